package unnamed

import android.content.res.AssetManager
import android.graphics.Path
import android.util.Log
import android.view.View

import androidx.compose.foundation.layout.LayoutWeightElement

import fr.jaldevik.boxetimer.data.TimerPhase
import fr.jaldevik.boxetimer.data.TimerSettings
import fr.jaldevik.boxetimer.data.TimerState
import fr.jaldevik.boxetimer.viewmodel.BoxeTimerViewModel

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.Arrays
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

/**
 * Splits a second count into whole minutes (this / 60) and leftover seconds (this % 60), passes
 * each as a string with the number 2 to f71.W, and joins the results with a colon; for 125 the
 * parts are "2" and "5". Kotlin integer division truncates toward zero, so a negative count such
 * as -65 yields "-1" and "-5".
 */
fun Int.formatMinutesSeconds(): String = "${f71.W((this / 60).toString(), 2)}:${f71.W((this % 60).toString(), 2)}"

/**
 * Whole minutes give a bare label, so 120 becomes "2m". Any remainder switches to the
 * minutes:seconds form, so 90 becomes "1:" followed by f71.W("30", 2). Only the seconds part goes
 * through f71.W here, unlike in formatMinutesSeconds.
 */
fun Int.formatMinutesLabel(): String {
    val minutes = this / 60
    val seconds = this % 60
    return if (seconds == 0) "${minutes}m" else "$minutes:${f71.W(seconds.toString(), 2)}"
}

/**
 * Lays out the main timer column: header, a weighted progress card that toggles start/pause on
 * click, the settings summary and the transport buttons. The phase colour is picked once and
 * shared by the header badge and the transport accent, so the two always agree. onSettings is not
 * checked here; its slot comes only from the caller's changed bits.
 */
fun TimerScreen(
    state: TimerState,
    settings: TimerSettings,
    model: BoxeTimerViewModel,
    onSettings: j10,
    composer: ok,
    changed: Int,
) {
    composer.R(578480140)
    // Each argument owns a 3-bit slot starting at bit 1: state at shift 0 (4 or 2), settings at
    // shift 3 (32 or 16) and model at shift 6 (256 or 128). The fourth slot, for onSettings at
    // shift 9, is taken from changed as passed. The model slot uses composer.h, while the data
    // slots use composer.f.
    val dirty = (changed or (if (composer.f(state)) 4 else 2) or (if (composer.f(settings)) 32 else 16)
        or (if (composer.h(model)) 256 else 128))
    // Mask 0x493 keeps bit 0 and the low bit of each slot, and it equals 1170 (2 + 16 + 128 +
    // 1024) only when all four slots hold the 2-pattern and bit 0 is clear. Example: if
    // composer.f(state) is true, slot 0 holds 4, the masked value becomes 1168 and the body runs.
    // Even a full match skips only if composer.x() also returns true.
    if ((dirty and 0x493) == 1170 && composer.x()) {
        composer.L()
    } else {
        // The when is an expression over the TimerPhase enum, so it must list every phase; adding
        // a phase stops this from compiling until a colour is chosen. PREPARATION and FINISHED
        // share ci.j.
        val phaseColor: Long = when (state.phase) {
            TimerPhase.PREPARATION -> ci.j
            TimerPhase.WORK -> ci.d
            TimerPhase.REST -> ci.g
            TimerPhase.FINISHED -> ci.j
        }
        val columnModifier = androidx.compose.foundation.layout.a.g(
            xp.j(xp.j(androidx.compose.foundation.layout.c.b, f1(3, 9)), f1(3, 8)), 24.0f, 16.0f,
        )
        val horizontalAlignment = j2.q
        val columnPolicy = ni.a(xe0.e, horizontalAlignment, composer, 54)
        val compositeKeyHash = composer.O
        val localMap = composer.m()
        val materialized = xp.E(composer, columnModifier)
        val constructor = fk.b
        // Every layout in this file emits its node in this order: composer.S(), then
        // composer.l(constructor) when composer.N is true or composer.b0() otherwise, then the
        // measure policy, local map, key hash and modifier through the fk setters. Each
        // composer.S() is matched by one composer.p(true) after the node's children.
        composer.S()
        if (composer.N) {
            composer.l(constructor)
        } else {
            composer.b0()
        }
        wm0.r(composer, fk.f, columnPolicy)
        wm0.r(composer, fk.e, localMap)
        val setCompositeKeyHash = fk.g
        // The key hash is written only when composer.N is true or when the value from composer.G()
        // differs from it according to z60.J.
        if (composer.N || !z60.J(composer.G(), compositeKeyHash)) {
            w8.n(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        wm0.r(composer, fk.d, materialized)
        RoundHeader(
            settings.profileName,
            state.currentRound,
            settings.totalRounds,
            state.phase.label,
            phaseColor,
            composer,
            0,
        )
        SpacerLayout(composer, androidx.compose.foundation.layout.c.b(pg0.a, 8.0f))
        // The click callback is cached. A fresh y3 reference to toggleStartPause is built and
        // passed to composer.Y only when composer.h(model) is true or composer.G() returned jk.a
        // itself, so the card keeps the same instance across recompositions with the same model.
        val modelChanged = composer.h(model)
        var onTimerClick = composer.G()
        val empty = jk.a
        if (modelChanged || onTimerClick === empty) {
            // The last argument (7 here, 8 to 11 below) differs for each reference built in this
            // function, including the second toggleStartPause reference, which uses tag 10.
            val reference = y3(0, model, BoxeTimerViewModel::class.java, "toggleStartPause", "toggleStartPause()V", 0, 0, 7)
            composer.Y(reference)
            onTimerClick = reference
        }
        // Only dirty and 0xe, the state slot, is forwarded; the card computes its onClick and
        // modifier slots itself. The modifier wraps LayoutWeightElement(1.0f, true), so the card
        // takes the space its siblings leave in the column.
        TimerProgressCard(
            state,
            onTimerClick as j10,
            androidx.compose.foundation.layout.a.h(LayoutWeightElement(1.0f, true), 0.0f, 8.0f, 1),
            composer,
            dirty and 0xe,
        )
        // Shifting right by 3 moves the settings slot down to slot 0 for SettingsSummary: an
        // unchanged 16 becomes 2, and a changed 32 becomes 4.
        SettingsSummary(settings, composer, (dirty shr 3) and 0xe)
        val running = state.isRunning
        val muted = state.isMuted
        // Each of the four transport callbacks repeats the cache pattern with its own
        // composer.h(model) check and its own y3 tag, so a new model instance rebuilds all four.
        val resetChanged = composer.h(model)
        var onReset = composer.G()
        if (resetChanged || onReset === empty) {
            val reference = y3(0, model, BoxeTimerViewModel::class.java, "resetTimer", "resetTimer()V", 0, 0, 8)
            composer.Y(reference)
            onReset = reference
        }
        val skipChanged = composer.h(model)
        var onSkip = composer.G()
        if (skipChanged || onSkip === empty) {
            val reference = y3(0, model, BoxeTimerViewModel::class.java, "skipToNext", "skipToNext()V", 0, 0, 9)
            composer.Y(reference)
            onSkip = reference
        }
        val toggleChanged = composer.h(model)
        var onToggleStartPause = composer.G()
        if (toggleChanged || onToggleStartPause === empty) {
            val reference = y3(0, model, BoxeTimerViewModel::class.java, "toggleStartPause", "toggleStartPause()V", 0, 0, 10)
            composer.Y(reference)
            onToggleStartPause = reference
        }
        val muteChanged = composer.h(model)
        var onToggleMute = composer.G()
        if (muteChanged || onToggleMute === empty) {
            val reference = y3(0, model, BoxeTimerViewModel::class.java, "toggleMute", "toggleMute()V", 0, 0, 11)
            composer.Y(reference)
            onToggleMute = reference
        }
        // 12582912 is 0xC00000, both bits of the onSettings slot. TransportControls therefore
        // skips its own composer.h(onSettings) check, and the 0x400000 bit satisfies that
        // function's skip mask. The other seven slots are left at 0, so TransportControls computes
        // them.
        TransportControls(
            running,
            muted,
            phaseColor,
            onReset as j10,
            onSkip as j10,
            onToggleStartPause as j10,
            onToggleMute as j10,
            onSettings,
            composer,
            12582912,
        )
        // Closes the column opened by composer.S() above. The restart registration below runs on
        // both the render path and the skip path.
        composer.p(true)
    }
    // Restart the group with the same arguments on recomposition
    val scope = composer.r()
    if (scope != null) {
        // pc1 receives the caller's changed, not dirty, so the restarted call recomputes its own
        // slots.
        scope.d = pc1(state, settings, model, onSettings, changed)
    }
}

/**
 * Shows a row made of three parts: a weighted column with an optional upper-cased profile name and
 * the round line, an 8-wide spacer, and a badge built with phaseColor that holds phaseLabel.
 */
fun RoundHeader(
    profileName: String,
    currentRound: Int,
    totalRounds: Int,
    phaseLabel: String,
    phaseColor: Long,
    composer: ok,
    changed: Int,
) {
    composer.R(-1827320815)
    // Five slots: profileName at shift 0, currentRound at 3, totalRounds at 6, phaseLabel at 9 and
    // phaseColor at 12. The skip mask 0x2493 equals 9362 (2 + 16 + 128 + 1024 + 8192) only when
    // all five hold the 2-pattern.
    val dirty = (changed or (if (composer.f(profileName)) 4 else 2) or (if (composer.d(currentRound)) 32 else 16)
        or (if (composer.d(totalRounds)) 256 else 128) or (if (composer.f(phaseLabel)) 2048 else 1024)
        or (if (composer.e(phaseColor)) 16384 else 8192))
    if ((dirty and 0x2493) == 9362 && composer.x()) {
        composer.L()
    } else {
        val rowModifier = androidx.compose.foundation.layout.a.i(
            androidx.compose.foundation.layout.c.a, 0.0f, 8.0f, 0.0f, 0.0f, 13,
        )
        val rowPolicy = kw0.b(xe0.e, j2.o, composer, 54)
        val rowKeyHash = composer.O
        val rowLocalMap = composer.m()
        val rowMaterialized = xp.E(composer, rowModifier)
        val constructor = fk.b
        composer.S()
        if (composer.N) {
            composer.l(constructor)
        } else {
            composer.b0()
        }
        // The fk setter references are kept in locals so the nested column and badge nodes reuse
        // them in the same order as the row.
        val setMeasurePolicy = fk.f
        wm0.r(composer, setMeasurePolicy, rowPolicy)
        val setLocalMap = fk.e
        wm0.r(composer, setLocalMap, rowLocalMap)
        val setCompositeKeyHash = fk.g
        if (composer.N || !z60.J(composer.G(), rowKeyHash)) {
            w8.n(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
        }
        val setModifier = fk.d
        wm0.r(composer, setModifier, rowMaterialized)
        // The inner column gets LayoutWeightElement(1.0f, false), so it takes the row width not
        // used by the spacer and badge.
        val columnModifier = LayoutWeightElement(1.0f, false)
        val columnPolicy = ni.a(xe0.b, j2.p, composer, 0)
        val columnKeyHash = composer.O
        val columnLocalMap = composer.m()
        val columnMaterialized = xp.E(composer, columnModifier)
        composer.S()
        if (composer.N) {
            composer.l(constructor)
        } else {
            composer.b0()
        }
        wm0.r(composer, setMeasurePolicy, columnPolicy)
        wm0.r(composer, setLocalMap, columnLocalMap)
        if (composer.N || !z60.J(composer.G(), columnKeyHash)) {
            w8.n(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
        }
        wm0.r(composer, setModifier, columnMaterialized)
        // When f71.T(profileName) is false, the name is shown upper-cased with a 2-high spacer
        // after it; otherwise nothing is shown. The two branches open groups with different keys
        // through composer.Q, and composer.p(false) below closes whichever one was opened.
        val blankName = f71.T(profileName)
        val baseModifier = pg0.a
        if (!blankName) {
            composer.Q(438897143)
            val upperName = profileName.uppercase()
            val nameStyle = wb1.a(
                (composer.k(ie1.a) as he1).n, 0L, 0L, c10.i, null, ho0.q(1.2), 0L, null, 16777083,
            )
            fb1.b(upperName, null, ci.d, 0L, null, 0L, 0L, 0, false, 1, 0, nameStyle, composer, 384, 3072, 57338)
            SpacerLayout(composer, androidx.compose.foundation.layout.c.b(baseModifier, 2.0f))
        } else {
            composer.Q(431988235)
        }
        composer.p(false)
        // w8.i gets four pieces: "ROUND ", currentRound, " / " and totalRounds. With round 3 of
        // 12, the pieces are "ROUND ", 3, " / " and 12.
        val roundText = w8.i("ROUND ", currentRound, " / ", totalRounds)
        val typography = ie1.a
        val roundStyle = (composer.k(typography) as he1).e
        fb1.b(roundText, null, ci.l, 0L, null, 0L, 0L, 0, false, 0, 0, roundStyle, composer, 384, 0, 65530)
        // This close ends the weighted column before the spacer and badge are emitted, so they
        // become siblings of the column inside the row.
        composer.p(true)
        SpacerLayout(composer, androidx.compose.foundation.layout.c.j(8.0f))
        val badgeModifier = androidx.compose.foundation.layout.a.g(
            androidx.compose.foundation.a.a(vd1.I(baseModifier, hw0.a(50.0f)), phaseColor, z60.o), 14.0f, 6.0f,
        )
        val badgePolicy = kc.e(j2.e, false)
        val badgeKeyHash = composer.O
        val badgeLocalMap = composer.m()
        val badgeMaterialized = xp.E(composer, badgeModifier)
        composer.S()
        if (composer.N) {
            composer.l(constructor)
        } else {
            composer.b0()
        }
        wm0.r(composer, setMeasurePolicy, badgePolicy)
        wm0.r(composer, setLocalMap, badgeLocalMap)
        if (composer.N || !z60.J(composer.G(), badgeKeyHash)) {
            w8.n(badgeKeyHash, composer, badgeKeyHash, setCompositeKeyHash)
        }
        wm0.r(composer, setModifier, badgeMaterialized)
        val badgeStyle = wb1.a((composer.k(typography) as he1).m, 0L, 0L, c10.j, null, ho0.r(1), 0L, null, 16777083)
        // Shifting dirty right by 9 moves the phaseLabel slot down to slot 0, so 1024 becomes 2
        // and 2048 becomes 4. 0x180 sets both bits of the third argument's slot.
        fb1.b(
            phaseLabel, null, ai.b, 0L, null, 0L, 0L, 0, false, 0, 0, badgeStyle, composer,
            ((dirty shr 9) and 0xe) or 0x180, 0, 65530,
        )
        // Two closes in a row: the first ends the badge box and the second ends the outer row
        // opened at the top.
        composer.p(true)
        composer.p(true)
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = sc1(profileName, currentRound, totalRounds, phaseLabel, phaseColor, changed)
    }
}

/**
 * Wraps the caller's modifier with a click handler and centres the phase display in a box. The
 * French accessibility text switches between the pause wording and the start wording based on
 * state.isRunning.
 */
fun TimerProgressCard(
    state: TimerState,
    onClick: j10,
    modifier: sg0,
    composer: ok,
    changed: Int,
) {
    composer.R(1053938364)
    // Three slots: state (4/2), onClick (32/16) and modifier (256/128). Mask 0x93 equals 146 only
    // when all three hold their 2-pattern.
    val dirty = ((if (composer.f(state)) 4 else 2) or changed or (if (composer.h(onClick)) 32 else 16)
        or (if (composer.f(modifier)) 256 else 128))
    if ((dirty and 0x93) == 146 && composer.x()) {
        composer.L()
    } else {
        val description = if (state.isRunning) "Mettre en pause le chronom\u00e8tre" else "D\u00e9marrer le chronom\u00e8tre"
        val center = j2.i
        val clickableModifier = androidx.compose.foundation.a.d(modifier, false, description, aw0(0), onClick, 1)
        val boxPolicy = kc.e(center, false)
        val compositeKeyHash = composer.O
        val localMap = composer.m()
        val materialized = xp.E(composer, clickableModifier)
        val constructor = fk.b
        composer.S()
        if (composer.N) {
            composer.l(constructor)
        } else {
            composer.b0()
        }
        wm0.r(composer, fk.f, boxPolicy)
        wm0.r(composer, fk.e, localMap)
        val setCompositeKeyHash = fk.g
        if (composer.N || !z60.J(composer.G(), compositeKeyHash)) {
            w8.n(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        wm0.r(composer, fk.d, materialized)
        // Only remainingSeconds, phase and progress from state reach xe0.b; other TimerState
        // fields do not affect its arguments.
        xe0.b(state.remainingSeconds, state.phase, state.progress, null, composer, 0)
        composer.p(true)
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = lr0(state, onClick, modifier, changed)
    }
}

/**
 * Draws an 86-size round control with a 76-size inner disc based on accent and a 44-size icon
 * tinted with accent. The pause icon is used while isRunning is true, and h3.i() otherwise. Unlike
 * most functions here, changed is the first parameter.
 */
fun StartPauseControl(
    changed: Int,
    accent: Long,
    composer: ok,
    onToggleStartPause: j10,
    isRunning: Boolean,
) {
    composer.R(1611205715)
    // Slots: isRunning at shift 0, accent at 3 and onToggleStartPause at 6. Each slot is computed
    // only when the caller left its two bits at 0. TransportControls fills all three from its own
    // dirty, so these checks are skipped when it is the caller.
    var dirty = if ((changed and 6) == 0) (if (composer.g(isRunning)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.e(accent)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onToggleStartPause)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && composer.x()) {
        composer.L()
    } else {
        val center = j2.i
        val baseModifier = pg0.a
        val outerSize = androidx.compose.foundation.layout.c.f(baseModifier, 86.0f)
        val circle = hw0.a
        val shadowed = vd1.I(wl0.m(outerSize, 16.0f, circle, accent, 12), circle)
        val background = ci.c
        val backgroundShape = z60.o
        val outerModifier = androidx.compose.foundation.a.a(shadowed, background, backgroundShape)
        val description = if (isRunning) "Pause" else "D\u00e9marrer"
        val role = aw0(0)
        // (dirty and 0x380) == 256 matches exactly the changed pattern of the callback slot. A new
        // r11 wrapper is built only then, or when composer.G() returned jk.a, so a stable callback
        // keeps one wrapper instance.
        val callbackChanged = (dirty and 0x380) == 256
        var onClick = composer.G()
        if (callbackChanged || onClick === jk.a) {
            onClick = r11(onToggleStartPause, 1)
            composer.Y(onClick)
        }
        val clickableModifier = androidx.compose.foundation.a.d(outerModifier, false, description, role, onClick as j10, 1)
        val outerPolicy = kc.e(center, false)
        val outerKeyHash = composer.O
        val outerLocalMap = composer.m()
        val outerMaterialized = xp.E(composer, clickableModifier)
        val constructor = fk.b
        composer.S()
        if (composer.N) {
            composer.l(constructor)
        } else {
            composer.b0()
        }
        val setMeasurePolicy = fk.f
        wm0.r(composer, setMeasurePolicy, outerPolicy)
        val setLocalMap = fk.e
        wm0.r(composer, setLocalMap, outerLocalMap)
        val setCompositeKeyHash = fk.g
        if (composer.N || !z60.J(composer.G(), outerKeyHash)) {
            w8.n(outerKeyHash, composer, outerKeyHash, setCompositeKeyHash)
        }
        val setModifier = fk.d
        wm0.r(composer, setModifier, outerMaterialized)
        val innerModifier = androidx.compose.foundation.a.a(
            vd1.I(androidx.compose.foundation.layout.c.f(baseModifier, 76.0f), circle),
            ai.b(accent, 0.2f),
            backgroundShape,
        )
        val innerPolicy = kc.e(center, false)
        val innerKeyHash = composer.O
        val innerLocalMap = composer.m()
        val innerMaterialized = xp.E(composer, innerModifier)
        composer.S()
        if (composer.N) {
            composer.l(constructor)
        } else {
            composer.b0()
        }
        wm0.r(composer, setMeasurePolicy, innerPolicy)
        wm0.r(composer, setLocalMap, innerLocalMap)
        if (composer.N || !z60.J(composer.G(), innerKeyHash)) {
            w8.n(innerKeyHash, composer, innerKeyHash, setCompositeKeyHash)
        }
        wm0.r(composer, setModifier, innerMaterialized)
        val icon: o40
        if (isRunning) {
            // The pause icon is built once and cached
            var pauseIcon = ho0.b
            if (pauseIcon == null) {
                val builder = n40("Filled.Pause", false)
                val fill = q51(ai.b)
                val path = qn0(0, false)
                path.j(6.0f, 19.0f)
                path.g(4.0f)
                path.h(10.0f, 5.0f)
                path.h(6.0f, 5.0f)
                path.n(14.0f)
                path.c()
                path.j(14.0f, 5.0f)
                path.n(14.0f)
                path.g(4.0f)
                path.h(18.0f, 5.0f)
                path.g(-4.0f)
                path.c()
                n40.a(builder, path.d, fill)
                pauseIcon = builder.b()
                ho0.b = pauseIcon
            }
            icon = pauseIcon
        } else {
            icon = h3.i()
        }
        // Shifting dirty left by 6 moves the accent slot from shift 3 to shift 9, the tint
        // position in k40.a, so an unchanged 16 becomes 1024. 0x180 sets both bits of the modifier
        // slot.
        k40.a(
            icon,
            if (isRunning) "Pause" else "D\u00e9marrer",
            androidx.compose.foundation.layout.c.f(baseModifier, 44.0f),
            accent,
            composer,
            ((dirty shl 6) and 0x1c00) or 0x180,
            0,
        )
        composer.p(true)
        composer.p(true)
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = oc1(changed, accent, onToggleStartPause, isRunning)
    }
}

/**
 * Round button of diameter size, with a ci.c background. Its content lambda is built by c5.B with
 * a fixed key and captures iconSize, icon, label and accent. No node is opened here, so there is
 * no composer.p call.
 */
fun ControlButton(
    icon: o40,
    label: String,
    accent: Long,
    size: Float,
    iconSize: Float,
    onClick: j10,
    composer: ok,
    changed: Int,
) {
    composer.R(16026092)
    // Six slots at shifts 0, 3, 6, 9, 12 and 15 for icon, label, accent, size, iconSize and
    // onClick. A slot is checked only when the caller left it at 0, and TransportControls
    // pre-fills some of them for each button.
    var dirty = if ((changed and 6) == 0) (if (composer.f(icon)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(label)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.e(accent)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.c(size)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.c(iconSize)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.h(onClick)) 131072 else 65536)
    }
    // 0x12493 keeps bit 0 and the low bit of all six slots. It equals 74898 (2 + 16 + 128 + 1024 +
    // 8192 + 65536) only when every slot holds its 2-pattern.
    if ((0x12493 and dirty) == 74898 && composer.x()) {
        composer.L()
    } else {
        // Shifting right by 15 moves the onClick slot down to slot 0 for vd1.k, and 0x30000 sets
        // both bits of slot 5, where the content lambda sits.
        vd1.k(
            onClick,
            androidx.compose.foundation.a.a(
                vd1.I(androidx.compose.foundation.layout.c.f(pg0.a, size), hw0.a), ci.c, z60.o,
            ),
            false,
            null,
            c5.B(493103369, tc1(iconSize, icon, label, accent), composer),
            composer,
            ((dirty shr 15) and 0xe) or 0x30000,
            28,
        )
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = mc1(icon, label, accent, size, iconSize, onClick, changed)
    }
}

/**
 * Shows a label with the round count, then a row with a decrement button, the count and an
 * increment button. onRoundsChange is reached through the x11 wrappers. In defaults, bit 2 marks
 * showBackground and bit 4 marks spacing, matching their parameter positions 1 and 2.
 */
fun RoundCounter(
    rounds: Int,
    showBackground: Boolean,
    spacing: Float,
    onRoundsChange: l10,
    composer: ok,
    changed: Int,
    defaults: Int,
) {
    var showBackgroundArg = showBackground
    var spacingArg = spacing
    composer.R(-470608144)
    var dirty = (if (composer.d(rounds)) 4 else 2) or changed
    val showBackgroundDefault = defaults and 2
    // A defaulted argument gets both bits of its slot (0x30 or 0x180) instead of a check, so it
    // never blocks a skip. Its value is replaced only inside the render branch.
    if (showBackgroundDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.g(showBackgroundArg)) 32 else 16)
    }
    val spacingDefault = defaults and 4
    if (spacingDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.c(spacingArg)) 256 else 128)
    }
    dirty = dirty or (if (composer.h(onRoundsChange)) 2048 else 1024)
    if ((dirty and 0x493) == 1170 && composer.x()) {
        composer.L()
    } else {
        // Defaults resolve to showing the background (true) and a spacing of 24. On the skip path
        // the arguments keep whatever was passed, and the restart lambda receives those values.
        if (showBackgroundDefault != 0) {
            showBackgroundArg = true
        }
        if (spacingDefault != 0) {
            spacingArg = 24.0f
        }
        val label = w8.g("NOMBRE DE ROUNDS : ", rounds)
        val typography = ie1.a
        val labelStyle = (composer.k(typography) as he1).m
        val textColor = ci.l
        fb1.b(label, null, textColor, ho0.r(12), null, ho0.q(1.2), 0L, 0, false, 0, 0, labelStyle, composer, 12586368, 0, 65394)
        SpacerLayout(composer, androidx.compose.foundation.layout.c.b(pg0.a, 6.0f))
        val rowModifier: sg0 = if (showBackgroundArg) {
            androidx.compose.foundation.layout.a.f(
                androidx.compose.foundation.a.a(
                    vd1.I(androidx.compose.foundation.layout.c.a, hw0.a(12.0f)), ci.c, z60.o,
                ),
                8.0f,
            )
        } else {
            androidx.compose.foundation.layout.c.a
        }
        val verticalAlignment = j2.o
        val rowPolicy = kw0.b(xe0.c_2, verticalAlignment, composer, 54)
        val compositeKeyHash = composer.O
        val localMap = composer.m()
        val materialized = xp.E(composer, rowModifier)
        val constructor = fk.b
        composer.S()
        if (composer.N) {
            composer.l(constructor)
        } else {
            composer.b0()
        }
        wm0.r(composer, fk.f, rowPolicy)
        wm0.r(composer, fk.e, localMap)
        val setCompositeKeyHash = fk.g
        if (composer.N || !z60.J(composer.G(), compositeKeyHash)) {
            w8.n(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        wm0.r(composer, fk.d, materialized)
        val roundsDirty = dirty and 0xe
        val callbackDirty = dirty and 0x1c00
        // The x11 wrapper captures rounds, so it is rebuilt when the rounds slot shows its changed
        // pattern 4 or the callback slot shows 2048. Without this, after rounds goes from 3 to 4
        // the cached wrapper would still hold 3.
        val decrementChanged = (callbackDirty == 2048) or (roundsDirty == 4)
        var onDecrement = composer.G()
        val empty = jk.a
        if (decrementChanged || onDecrement === empty) {
            onDecrement = x11(rounds, onRoundsChange, 1)
            composer.Y(onDecrement)
        }
        // rounds > 1 is passed as the third argument of vd1.k, so at rounds 1 the decrement call
        // gets false in that position.
        val canDecrement = rounds > 1
        vd1.k(onDecrement as j10, null, canDecrement, null, z60.c, composer, 196608, 26)
        SpacerLayout(composer, androidx.compose.foundation.layout.c.j(spacingArg))
        val countText = rounds.toString()
        val countStyle = (composer.k(typography) as he1).g
        fb1.b(countText, null, textColor, 0L, c10.i, 0L, 0L, 0, false, 0, 0, countStyle, composer, 196992, 0, 65498)
        SpacerLayout(composer, androidx.compose.foundation.layout.c.j(spacingArg))
        val incrementChanged = (roundsDirty == 4) or (callbackDirty == 2048)
        var onIncrement = composer.G()
        if (incrementChanged || onIncrement === empty) {
            onIncrement = x11(rounds, onRoundsChange, 2)
            composer.Y(onIncrement)
        }
        // The trailing 30 differs from the decrement call's 26 by 4. Under the same defaults
        // layout this function uses for its own defaults parameter, that bit marks the third
        // argument as defaulted.
        vd1.k(onIncrement as j10, null, false, null, z60.d, composer, 196608, 30)
        composer.p(true)
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = y11(rounds, showBackgroundArg, spacingArg, onRoundsChange, changed, defaults)
    }
}

/**
 * Bottom row of five buttons: reset, skip, the large start/pause control, the mute toggle and
 * settings. Every slot check is gated on the caller leaving that slot at 0, and each child
 * receives slots shifted from this dirty, so the children do not repeat those comparisons.
 */
fun TransportControls(
    isRunning: Boolean,
    isMuted: Boolean,
    accent: Long,
    onReset: j10,
    onSkip: j10,
    onToggleStartPause: j10,
    onToggleMute: j10,
    onSettings: j10,
    composer: ok,
    changed: Int,
) {
    composer.R(1424243192)
    // Eight slots at shifts 0 to 21, in order: isRunning, isMuted, accent, onReset, onSkip,
    // onToggleStartPause, onToggleMute and onSettings.
    var dirty = if ((changed and 6) == 0) (if (composer.g(isRunning)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.g(isMuted)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.e(accent)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(onReset)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(onSkip)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onToggleStartPause)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onToggleMute)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onSettings)) 8388608 else 4194304)
    }
    // 0x492493 holds bit 0 and the low bit of all eight slots. 4793490 is the sum of the eight
    // 2-patterns from 2 up to 4194304, so it is reached only when every slot reads unchanged.
    if ((dirty and 0x492493) == 4793490 && composer.x()) {
        composer.L()
    } else {
        val rowModifier = androidx.compose.foundation.layout.a.i(
            androidx.compose.foundation.layout.c.a, 0.0f, 0.0f, 0.0f, 16.0f, 7,
        )
        val rowPolicy = kw0.b(xe0.d, j2.o, composer, 54)
        val compositeKeyHash = composer.O
        val localMap = composer.m()
        val materialized = xp.E(composer, rowModifier)
        val constructor = fk.b
        composer.S()
        if (composer.N) {
            composer.l(constructor)
        } else {
            composer.b0()
        }
        wm0.r(composer, fk.f, rowPolicy)
        wm0.r(composer, fk.e, localMap)
        val setCompositeKeyHash = fk.g
        if (composer.N || !z60.J(composer.G(), compositeKeyHash)) {
            w8.n(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        wm0.r(composer, fk.d, materialized)
        // The refresh icon is built only while fo0.a is null and is stored there, so every later
        // call reuses the same object.
        var refreshIcon = fo0.a
        if (refreshIcon == null) {
            val builder = n40("Filled.Refresh", false)
            val fill = q51(ai.b)
            val path = qn0(0, false)
            path.j(17.65f, 6.35f)
            path.d(16.2f, 4.9f, 14.21f, 4.0f, 12.0f, 4.0f)
            path.e(-4.42f, 0.0f, -7.99f, 3.58f, -7.99f, 8.0f)
            path.k(3.57f, 8.0f, 7.99f, 8.0f)
            path.e(3.73f, 0.0f, 6.84f, -2.55f, 7.73f, -6.0f)
            path.g(-2.08f)
            path.e(-0.82f, 2.33f, -3.04f, 4.0f, -5.65f, 4.0f)
            path.e(-3.31f, 0.0f, -6.0f, -2.69f, -6.0f, -6.0f)
            path.k(2.69f, -6.0f, 6.0f, -6.0f)
            path.e(1.66f, 0.0f, 3.14f, 0.69f, 4.22f, 1.78f)
            path.h(13.0f, 11.0f)
            path.g(7.0f)
            path.m(4.0f)
            path.i(-2.35f, 2.35f)
            path.c()
            n40.a(builder, path.d, fill)
            refreshIcon = builder.b()
            fo0.a = refreshIcon
        }
        val neutralColor = ci.m
        // Shifting left by 6 moves the onReset slot from shift 9 to ControlButton's onClick slot
        // at shift 15, so an unchanged 1024 becomes 65536. 0x6db0 sets both bits of slots 1 to 4
        // (label, accent, size, iconSize), so ControlButton checks only icon and onClick here.
        ControlButton(
            refreshIcon, "R\u00e9initialiser", neutralColor, 56.0f, 26.0f, onReset, composer,
            ((dirty shl 6) and 0x70000) or 0x6db0,
        )
        var skipIcon = c5.p
        if (skipIcon == null) {
            val builder = n40("Filled.FastForward", false)
            val fill = q51(ai.b)
            val path = qn0(0, false)
            path.j(4.0f, 18.0f)
            path.i(8.5f, -6.0f)
            path.h(4.0f, 6.0f)
            path.n(12.0f)
            path.c()
            path.j(13.0f, 6.0f)
            path.n(12.0f)
            path.i(8.5f, -6.0f)
            path.h(13.0f, 6.0f)
            path.c()
            n40.a(builder, path.d, fill)
            skipIcon = builder.b()
            c5.p = skipIcon
        }
        // Same scheme for the skip button: shifting left by 3 brings the onSkip slot from shift 12
        // to shift 15.
        ControlButton(skipIcon, "Suivant", ci.l, 64.0f, 30.0f, onSkip, composer, ((dirty shl 3) and 0x70000) or 0x6db0)
        val shiftedDirty = dirty shr 3
        // Builds StartPauseControl's three slots from this dirty. isRunning stays at shift 0,
        // accent moves from shift 6 to 3, and onToggleStartPause moves from shift 15 to 6.
        // Example: an unchanged accent slot of 128 shifted right by 3 gives 16, which is the
        // child's accent 2-pattern.
        StartPauseControl(
            (dirty and 0xe) or (shiftedDirty and 0x70) or ((dirty shr 9) and 0x380),
            accent,
            composer,
            onToggleStartPause,
            isRunning,
        )
        val muteIcon: o40
        if (isMuted) {
            var volumeMuteIcon = rl0.d
            if (volumeMuteIcon == null) {
                // Unlike the other icons, this one is assembled from a list of node objects, and
                // its builder gets true as the second argument. It is built only while rl0.d is
                // null and is stored there.
                val builder = n40("AutoMirrored.Filled.VolumeMute", true)
                val fill = q51(ai.b)
                val pathNodes = ArrayList<Any?>(32)
                pathNodes.add(wn0(7.0f, 9.0f))
                pathNodes.add(co0(6.0f))
                pathNodes.add(zn0(4.0f))
                pathNodes.add(ao0(5.0f, 5.0f))
                pathNodes.add(do0(4.0f))
                pathNodes.add(ao0(-5.0f, 5.0f))
                pathNodes.add(un0(7.0f))
                pathNodes.add(sn0.b)
                n40.a(builder, pathNodes, fill)
                volumeMuteIcon = builder.b()
                rl0.d = volumeMuteIcon
            }
            muteIcon = volumeMuteIcon
        } else {
            muteIcon = wl0.i()
        }
        // Label and accent depend on isMuted, so their slots are left at 0 and ControlButton
        // checks them. 0x6c00 fixes only size and iconSize, and the onToggleMute slot reaches
        // shift 15 through the already shifted dirty.
        ControlButton(
            muteIcon,
            if (isMuted) "Activer le son" else "Couper le son",
            if (isMuted) ci.h else neutralColor,
            56.0f,
            26.0f,
            onToggleMute,
            composer,
            (shiftedDirty and 0x70000) or 0x6c00,
        )
        var settingsIcon = rl0.a
        if (settingsIcon == null) {
            val builder = n40("Filled.Settings", false)
            val fill = q51(ai.b)
            val path = qn0(0, false)
            path.j(19.14f, 12.94f)
            path.e(0.04f, -0.3f, 0.06f, -0.61f, 0.06f, -0.94f)
            path.e(0.0f, -0.32f, -0.02f, -0.64f, -0.07f, -0.94f)
            path.i(2.03f, -1.58f)
            path.e(0.18f, -0.14f, 0.23f, -0.41f, 0.12f, -0.61f)
            path.i(-1.92f, -3.32f)
            path.e(-0.12f, -0.22f, -0.37f, -0.29f, -0.59f, -0.22f)
            path.i(-2.39f, 0.96f)
            path.e(-0.5f, -0.38f, -1.03f, -0.7f, -1.62f, -0.94f)
            path.h(14.4f, 2.81f)
            path.e(-0.04f, -0.24f, -0.24f, -0.41f, -0.48f, -0.41f)
            path.g(-3.84f)
            path.e(-0.24f, 0.0f, -0.43f, 0.17f, -0.47f, 0.41f)
            path.h(9.25f, 5.35f)
            path.d(8.66f, 5.59f, 8.12f, 5.92f, 7.63f, 6.29f)
            path.h(5.24f, 5.33f)
            path.e(-0.22f, -0.08f, -0.47f, 0.0f, -0.59f, 0.22f)
            path.h(2.74f, 8.87f)
            path.d(2.62f, 9.08f, 2.66f, 9.34f, 2.86f, 9.48f)
            path.i(2.03f, 1.58f)
            path.d(4.84f, 11.36f, 4.8f, 11.69f, 4.8f, 12.0f)
            path.k(0.02f, 0.64f, 0.07f, 0.94f)
            path.i(-2.03f, 1.58f)
            path.e(-0.18f, 0.14f, -0.23f, 0.41f, -0.12f, 0.61f)
            path.i(1.92f, 3.32f)
            path.e(0.12f, 0.22f, 0.37f, 0.29f, 0.59f, 0.22f)
            path.i(2.39f, -0.96f)
            path.e(0.5f, 0.38f, 1.03f, 0.7f, 1.62f, 0.94f)
            path.i(0.36f, 2.54f)
            path.e(0.05f, 0.24f, 0.24f, 0.41f, 0.48f, 0.41f)
            path.g(3.84f)
            path.e(0.24f, 0.0f, 0.44f, -0.17f, 0.47f, -0.41f)
            path.i(0.36f, -2.54f)
            path.e(0.59f, -0.24f, 1.13f, -0.56f, 1.62f, -0.94f)
            path.i(2.39f, 0.96f)
            path.e(0.22f, 0.08f, 0.47f, 0.0f, 0.59f, -0.22f)
            path.i(1.92f, -3.32f)
            path.e(0.12f, -0.22f, 0.07f, -0.47f, -0.12f, -0.61f)
            path.h(19.14f, 12.94f)
            path.c()
            path.j(12.0f, 15.6f)
            path.e(-1.98f, 0.0f, -3.6f, -1.62f, -3.6f, -3.6f)
            path.k(1.62f, -3.6f, 3.6f, -3.6f)
            path.k(3.6f, 1.62f, 3.6f, 3.6f)
            // The closing node xn0(2) is added straight to path.d after the second subpath's last
            // calls, before path.c() runs.
            val closingNode = xn0(2)
            val nodes = path.d
            nodes.add(closingNode)
            path.c()
            n40.a(builder, nodes, fill)
            settingsIcon = builder.b()
            rl0.a = settingsIcon
        }
        // Shifting right by 6 brings the onSettings slot from shift 21 to shift 15. When
        // TimerScreen is the caller, its 0xC00000 becomes 0x30000 here, so the settings button
        // never re-checks onSettings.
        ControlButton(
            settingsIcon, "R\u00e9glages", neutralColor, 56.0f, 26.0f, onSettings, composer,
            ((dirty shr 6) and 0x70000) or 0x6db0,
        )
        composer.p(true)
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = qc1(isRunning, isMuted, accent, onReset, onSkip, onToggleStartPause, onToggleMute, onSettings, changed)
    }
}

/**
 * Row of pill-shaped info rows: round length and rest length are always shown, and the interval
 * beep only when intervalBeepSeconds is above 0. There is one slot, and mask 3 equals 2 only when
 * settings reads unchanged and bit 0 is clear.
 */
fun SettingsSummary(settings: TimerSettings, composer: ok, changed: Int) {
    composer.R(-1112326871)
    val dirty = if ((changed and 6) == 0) (if (composer.f(settings)) 4 else 2) or changed else changed
    if ((dirty and 3) == 2 && composer.x()) {
        composer.L()
    } else {
        val rowModifier = androidx.compose.foundation.layout.a.h(androidx.compose.foundation.layout.c.a, 4.0f, 0.0f, 2)
        val rowPolicy = kw0.b(ba(8.0f), j2.o, composer, 54)
        val compositeKeyHash = composer.O
        val localMap = composer.m()
        val materialized = xp.E(composer, rowModifier)
        val constructor = fk.b
        composer.S()
        if (composer.N) {
            composer.l(constructor)
        } else {
            composer.b0()
        }
        wm0.r(composer, fk.f, rowPolicy)
        wm0.r(composer, fk.e, localMap)
        val setCompositeKeyHash = fk.g
        if (composer.N || !z60.J(composer.G(), compositeKeyHash)) {
            w8.n(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        wm0.r(composer, fk.d, materialized)
        // Example: a roundSeconds of 180 gives "Round " plus formatMinutesSeconds(180), built from
        // "3" and "0". The 384 passed to each row is 0x180, both bits of the iconColor slot, which
        // TimerInfoRow never checks on its own.
        TimerInfoRow(h3.k(), "Round " + settings.roundSeconds.formatMinutesSeconds(), ci.d, mw0.a(), composer, 384)
        TimerInfoRow(h3.k(), "Repos " + settings.restSeconds.formatMinutesSeconds(), ci.h, mw0.a(), composer, 384)
        // Zero or negative beep intervals hide the row. Each branch opens a group with its own
        // key, and composer.p(false) closes whichever group was opened before composer.p(true)
        // ends the row.
        if (settings.intervalBeepSeconds > 0) {
            composer.Q(153664818)
            TimerInfoRow(wl0.i(), w8.h("Bip ", settings.intervalBeepSeconds, "s"), ci.f, mw0.a(), composer, 384)
        } else {
            composer.Q(144823029)
        }
        composer.p(false)
        composer.p(true)
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = rc1(settings, changed)
    }
}

/**
 * Labelled chip list for choosing among options, plus a slider when showSlider is true; both
 * report through onValueChange. The showSlider slot at shift 9 is never checked here, so its bits
 * must come from changed for a skip to be possible.
 */
fun OptionSelector(
    label: String,
    value: Int,
    options: List<*>,
    showSlider: Boolean,
    chipColor: Long,
    spacing: Float,
    onValueChange: l10,
    composer: ok,
    changed: Int,
    defaults: Int,
) {
    var chipColorArg = chipColor
    var spacingArg = spacing
    composer.R(2067281992)
    // label, value and options are always checked. chipColor (shift 12) and spacing (shift 15) are
    // checked only when they are neither defaulted nor supplied in changed. The defaults bits 0x10
    // and 0x20 match their parameter positions 4 and 5.
    var dirty = ((if (composer.f(label)) 4 else 2) or changed or (if (composer.d(value)) 32 else 16)
        or (if (composer.h(options)) 256 else 128))
    val chipColorDefault = defaults and 0x10
    if (chipColorDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.e(chipColorArg)) 16384 else 8192)
    }
    val spacingDefault = defaults and 0x20
    if (spacingDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.c(spacingArg)) 131072 else 65536)
    }
    dirty = dirty or (if (composer.h(onValueChange)) 1048576 else 524288)
    // 0x92493 covers bit 0 and the low bit of seven slots. 599186 requires all seven to hold the
    // 2-pattern, including the unchecked showSlider slot at 1024.
    if ((dirty and 0x92493) == 599186 && composer.x()) {
        composer.L()
    } else {
        // A defaulted chip colour becomes zb1.c and a defaulted spacing becomes 8. After a render,
        // the restart lambda receives these resolved values.
        if (chipColorDefault != 0) {
            chipColorArg = zb1.c
        }
        if (spacingDefault != 0) {
            spacingArg = 8.0f
        }
        val labelStyle = (composer.k(ie1.a) as he1).m
        val accentColor = ci.d
        fb1.b(
            label, null, accentColor, ho0.r(12), null, ho0.q(1.2), 0L, 0, false, 0, 0, labelStyle, composer,
            (dirty and 0xe) or 0xc00d80, 0, 65394,
        )
        SpacerLayout(composer, androidx.compose.foundation.layout.c.b(pg0.a, 6.0f))
        val arrangement = ba(spacingArg)
        dz.a(
            androidx.compose.foundation.layout.c.a, arrangement, null, 0, 0, null,
            c5.B(-257689405, z11(options, value, onValueChange, chipColorArg), composer), composer, 1572870,
        )
        if (showSlider) {
            composer.Q(863022574)
            val sliderValue = value.toFloat()
            // The slider wrapper h(7, onValueChange) is rebuilt only when the callback slot equals
            // 1048576, its changed pattern. value is passed fresh on every render, so 45 goes in
            // as 45.0 together with the range kh(0.0f, 60.0f) and 11.
            val callbackChanged = (dirty and 0x380000) == 1048576
            var onSliderChange = composer.G()
            if (callbackChanged || onSliderChange === jk.a) {
                onSliderChange = h(7, onValueChange)
                composer.Y(onSliderChange)
            }
            val range = kh(0.0f, 60.0f)
            i41.a(
                sliderValue, onSliderChange as l10, null, false, range, 11, z31.c(accentColor, accentColor, composer),
                null, composer, 196608,
            )
        } else {
            composer.Q(856129786)
        }
        composer.p(false)
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = a21(label, value, options, showSlider, chipColorArg, spacingArg, onValueChange, changed, defaults)
    }
}

/**
 * Works like OptionSelector but always shows the slider, with a caller-given range and steps.
 * Chips are drawn using color, secondaryColor and the chip colour, and the slider callback e21
 * captures sliderScale.
 */
fun RangeOptionSelector(
    label: String,
    color: Long,
    secondaryColor: Long,
    value: Int,
    options: List<*>,
    range: kh,
    sliderScale: Int,
    steps: Int,
    chipColor: Long,
    spacing: Float,
    onValueChange: l10,
    composer: ok,
    changed: Int,
    defaults: Int,
) {
    var stepsArg = steps
    var chipColorArg = chipColor
    var spacingArg = spacing
    composer.R(-335933098)
    // Ten slots fill bits 1 to 30 of dirty, so onValueChange, the eleventh argument, gets its own
    // callbackDirty word. color, secondaryColor and sliderScale (slots 1, 2 and 6) are never
    // checked and come only from changed. value, options and range sit at shifts 9, 12 and 15.
    var dirty = (changed or (if (composer.f(label)) 4 else 2) or (if (composer.d(value)) 2048 else 1024)
        or (if (composer.h(options)) 16384 else 8192) or (if (composer.f(range)) 131072 else 65536))
    val stepsDefault = defaults and 0x80
    if (stepsDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composer.d(stepsArg)) 8388608 else 4194304)
    }
    val chipColorDefault = defaults and 0x100
    if (chipColorDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composer.e(chipColorArg)) 67108864 else 33554432)
    }
    val spacingDefault = defaults and 0x200
    if (spacingDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composer.c(spacingArg)) 536870912 else 268435456)
    }
    val callbackDirty = if (composer.h(onValueChange)) 4 else 2
    // 306783378 is 0x12492492, the 2-pattern of all ten slots. The callback word must also read 2,
    // and composer.x() must return true, for the body to be skipped.
    if ((dirty and 0x12492493) == 306783378 && (callbackDirty and 3) == 2 && composer.x()) {
        composer.L()
    } else {
        // The defaults bits 0x80, 0x100 and 0x200 mark steps, chipColor and spacing (positions 7,
        // 8 and 9). They resolve to 0, zb1.c and 8.
        stepsArg = if (stepsDefault != 0) 0 else stepsArg
        val resolvedChipColor = if (chipColorDefault != 0) zb1.c else chipColorArg
        spacingArg = if (spacingDefault != 0) 8.0f else spacingArg
        val labelStyle = (composer.k(ie1.a) as he1).m
        fb1.b(
            label, null, color, ho0.r(12), null, ho0.q(1.2), 0L, 0, false, 0, 0, labelStyle, composer,
            (dirty and 0xe) or 0xc00d80, 0, 65394,
        )
        SpacerLayout(composer, androidx.compose.foundation.layout.c.b(pg0.a, 6.0f))
        val arrangement = ba(spacingArg)
        dz.a(
            androidx.compose.foundation.layout.c.a, arrangement, null, 0, 0, null,
            c5.B(1083831057, d21(options, value, onValueChange, color, secondaryColor, resolvedChipColor), composer),
            composer, 1572870,
        )
        val sliderValue = value.toFloat()
        // A new e21 wrapper is built only when callbackDirty is 4 or composer.G() returned jk.a.
        val callbackChanged = (callbackDirty and 0xe) == 4
        var onSliderChange = composer.G()
        if (callbackChanged || onSliderChange === jk.a) {
            onSliderChange = e21(onValueChange, sliderScale)
            composer.Y(onSliderChange)
        }
        // Shifting right by 3 moves the range slot from shift 15 to 12, and shifting right by 6
        // moves the steps slot from shift 21 to 15. Those are the positions of range and steps in
        // i41.a's argument list.
        i41.a(
            sliderValue, onSliderChange as l10, null, false, range, stepsArg, z31.c(color, color, composer), null,
            composer, ((dirty shr 3) and 0xe000) or (0x70000 and (dirty shr 6)),
        )
        // Written after rendering, so the restart lambda below gets the resolved colour, just as
        // stepsArg and spacingArg already hold their resolved values.
        chipColorArg = resolvedChipColor
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = f21(
            label, color, secondaryColor, value, options, range, sliderScale, stepsArg, chipColorArg, spacingArg,
            onValueChange, changed, defaults,
        )
    }
}

/**
 * A 48-high row whose toggle modifier, bm(isChecked, aw0(2), onCheckedChange), sits on the row
 * itself. The switch is handed null as its second argument.
 */
fun SwitchRow(
    label: String,
    isChecked: Boolean,
    accent: Long,
    onCheckedChange: l10,
    composer: ok,
    changed: Int,
) {
    composer.R(1412878617)
    // Four slots at shifts 0 to 9 for label, isChecked, accent and onCheckedChange, each checked
    // only when the caller left it at 0. 0x493 equals 1170 only when all four hold the 2-pattern.
    var dirty = if ((changed and 6) == 0) (if (composer.f(label)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.g(isChecked)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.e(accent)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(onCheckedChange)) 2048 else 1024)
    }
    if ((dirty and 0x493) == 1170 && composer.x()) {
        composer.L()
    } else {
        val rowHeight = androidx.compose.foundation.layout.c.c(androidx.compose.foundation.layout.c.a, 48.0f, Float.NaN)
        val role = aw0(2)
        val rowModifier = xp.j(rowHeight, bm(isChecked, role, onCheckedChange))
        val rowPolicy = kw0.b(xe0.e, j2.o, composer, 54)
        val compositeKeyHash = composer.O
        val localMap = composer.m()
        val materialized = xp.E(composer, rowModifier)
        val constructor = fk.b
        composer.S()
        if (composer.N) {
            composer.l(constructor)
        } else {
            composer.b0()
        }
        wm0.r(composer, fk.f, rowPolicy)
        wm0.r(composer, fk.e, localMap)
        val setCompositeKeyHash = fk.g
        if (composer.N || !z60.J(composer.G(), compositeKeyHash)) {
            w8.n(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        wm0.r(composer, fk.d, materialized)
        val labelStyle = (composer.k(ie1.a) as he1).k
        fb1.b(
            label, null, ci.l, 0L, null, 0L, 0L, 0, false, 0, 0, labelStyle, composer,
            (dirty and 0xe) or 0x180, 0, 65530,
        )
        // The switch colour set is rebuilt on every render from accent and palette entries read
        // through gi.c. The disabled variants combine ai.b results with fi.p of the current colour
        // scheme through y60.v, and border is passed to l81 in both position 3 and position 11.
        val checkedTrack = ai.b(accent, 0.5f)
        val border = ai.f
        val checkedIcon = gi.c(11, composer)
        val uncheckedThumb = gi.c(24, composer)
        val uncheckedTrack = gi.c(39, composer)
        val uncheckedBorder = gi.c(24, composer)
        val uncheckedIcon = gi.c(39, composer)
        val opaqueThumb = ai.b(gi.c(35, composer), 1.0f)
        val colorSchemeLocal = gi.a
        val disabledCheckedThumb = y60.v(opaqueThumb, (composer.k(colorSchemeLocal) as fi).p)
        val disabledCheckedTrack = y60.v(ai.b(gi.c(18, composer), 0.12f), (composer.k(colorSchemeLocal) as fi).p)
        val disabledCheckedIcon = y60.v(ai.b(gi.c(18, composer), 0.38f), (composer.k(colorSchemeLocal) as fi).p)
        val disabledUncheckedThumb = y60.v(ai.b(gi.c(18, composer), 0.38f), (composer.k(colorSchemeLocal) as fi).p)
        val disabledUncheckedTrack = y60.v(ai.b(gi.c(39, composer), 0.12f), (composer.k(colorSchemeLocal) as fi).p)
        val disabledUncheckedBorder = y60.v(ai.b(gi.c(18, composer), 0.12f), (composer.k(colorSchemeLocal) as fi).p)
        val disabledUncheckedIcon = y60.v(ai.b(gi.c(39, composer), 0.38f), (composer.k(colorSchemeLocal) as fi).p)
        // Shifting right by 3 moves the isChecked slot to slot 0, and 0x30 sets both bits of the
        // second argument's slot.
        androidx.compose.material3.a.a(
            isChecked,
            null,
            false,
            l81(
                accent, checkedTrack, border, checkedIcon, uncheckedThumb, uncheckedTrack, uncheckedBorder,
                uncheckedIcon, disabledCheckedThumb, disabledCheckedTrack, border, disabledCheckedIcon,
                disabledUncheckedThumb, disabledUncheckedTrack, disabledUncheckedBorder, disabledUncheckedIcon,
            ),
            composer,
            ((dirty shr 3) and 0xe) or 0x30,
        )
        composer.p(true)
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = b21(label, isChecked, accent, onCheckedChange, changed)
    }
}

/**
 * Pill-shaped row with a 16-size icon and a title, both tinted with iconColor. The title style's
 * size is set through ho0.r(13) and its weight through c10.h.
 */
fun TimerInfoRow(
    icon: o40,
    title: String,
    iconColor: Long,
    modifier: sg0,
    composer: ok,
    changed: Int,
) {
    composer.R(289771998)
    // iconColor (slot 2, shift 6) is never checked here, so callers must set its bits in changed;
    // SettingsSummary passes 0x180. Without bit 128 in that slot, the mask 0x493 can never equal
    // 1170 and the body always runs.
    val dirty = (changed or (if (composer.f(icon)) 4 else 2) or (if (composer.f(title)) 32 else 16)
        or (if (composer.f(modifier)) 2048 else 1024))
    if ((dirty and 0x493) == 1170 && composer.x()) {
        composer.L()
    } else {
        val rowModifier = androidx.compose.foundation.layout.a.g(
            androidx.compose.foundation.a.a(vd1.I(modifier, hw0.a(50.0f)), ci.c, z60.o), 8.0f, 8.0f,
        )
        val rowPolicy = kw0.b(xe0.c_2, j2.o, composer, 54)
        val compositeKeyHash = composer.O
        val localMap = composer.m()
        val materialized = xp.E(composer, rowModifier)
        val constructor = fk.b
        composer.S()
        if (composer.N) {
            composer.l(constructor)
        } else {
            composer.b0()
        }
        wm0.r(composer, fk.f, rowPolicy)
        wm0.r(composer, fk.e, localMap)
        val setCompositeKeyHash = fk.g
        if (composer.N || !z60.J(composer.G(), compositeKeyHash)) {
            w8.n(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        wm0.r(composer, fk.d, materialized)
        // (dirty and 0xe) forwards the icon slot. 0xdb0 sets both bits of slots 1 to 3, for the
        // null description, the size modifier and the tint, so k40.a does not check them again.
        k40.a(
            icon, null, androidx.compose.foundation.layout.c.f(pg0.a, 16.0f), iconColor, composer,
            (dirty and 0xe) or 0xdb0, 0,
        )
        SpacerLayout(composer, androidx.compose.foundation.layout.c.j(4.0f))
        val bodyStyle = (composer.k(ie1.a) as he1).k
        val fontWeight = c10.h
        fb1.b(
            title, null, iconColor, 0L, null, 0L, 0L, 0, false, 1, 0,
            wb1.a(bodyStyle, 0L, ho0.r(13), fontWeight, null, 0L, 0L, null, 16777209), composer,
            ((dirty shr 3) and 0xe) or 0x180, 3072, 57338,
        )
        composer.p(true)
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = nc1(icon, title, iconColor, modifier, changed)
    }
}

/**
 * changed is the only parameter: slots 0 and 1, under mask 0x13, must read 18 (2 + 16) from the
 * caller for a skip. The click handler is read through composer.k(zk.p) and wrapped by ra(5, ...),
 * and the wrapper is rebuilt when composer.h reports the handler as changed.
 */
fun IconActionButton(changed: Int, composer: ok) {
    composer.R(-143961877)
    if ((changed and 0x13) == 18 && composer.x()) {
        composer.L()
    } else {
        val localHandler = composer.k(zk.p) as j8
        val handlerChanged = composer.h(localHandler)
        var onClick = composer.G()
        if (handlerChanged || onClick === jk.a) {
            onClick = ra(5, localHandler)
            composer.Y(onClick)
        }
        z60.G(
            onClick as j10,
            androidx.compose.foundation.layout.c.c(androidx.compose.foundation.layout.c.a, 48.0f, Float.NaN),
            false,
            null,
            null,
            null,
            c5.B(1166747880, wj(6), composer),
            composer,
            805306416,
            508,
        )
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = ri(changed)
    }
}

/**
 * Collects model.j, model.h and model.f through fo0.j and hosts the screen in y71.a. Its c5.B
 * content lambda receives those three values together with the sheet state and the visibility
 * holder.
 */
fun BoxeTimerRoot(model: BoxeTimerViewModel, modifier: sg0, composer: ok, changed: Int) {
    var modifierArg = modifier
    composer.R(-2135617866)
    // 0x30 is ORed in, so the modifier slot always reads both bits and never blocks a skip; the
    // decision rests on the model slot and changed.
    if ((((if (composer.h(model)) 4 else 2) or changed or 0x30) and 0x13) == 18 && composer.x()) {
        composer.L()
    } else {
        val timerState = fo0.j(model.j, composer)
        val timerSettings = fo0.j(model.h, composer)
        val viewModelFlowState = fo0.j(model.f, composer)
        var remembered = composer.G()
        // The visibility holder fo0.y(false, j2.W) is created only when composer.G() returns jk.a
        // itself. Nothing else triggers a rebuild, not even a new model.
        if (remembered === jk.a) {
            remembered = fo0.y(false, j2.W)
            composer.Y(remembered)
        }
        val sheetVisible = remembered as hi0
        val sheetState = ng0.f(composer, 6, 2)
        y71.a(
            androidx.compose.foundation.layout.c.b, null, ci.a, 0L, 0.0f,
            c5.B(-1487251567, lc1(model, sheetState, timerState, timerSettings, sheetVisible, viewModelFlowState), composer),
            composer, 12583296, 122,
        )
        // After a render, the restart lambda gets pg0.a. jr0 also receives 2, the defaults bit for
        // the modifier at position 1.
        modifierArg = pg0.a
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = jr0(changed, 2, model, modifierArg)
    }
}

/**
 * Emits one leaf node with the b6.h measure policy and the given modifier. It opens no restart
 * group and registers no restart lambda. Unlike the other node sequences, it sets the modifier
 * before the key hash.
 */
fun SpacerLayout(composer: ok, modifier: sg0) {
    val measurePolicy = b6.h
    val compositeKeyHash = composer.O
    val materialized = xp.E(composer, modifier)
    val localMap = composer.m()
    val constructor = fk.b
    composer.S()
    if (composer.N) {
        composer.l(constructor)
    } else {
        composer.b0()
    }
    wm0.r(composer, fk.f, measurePolicy)
    wm0.r(composer, fk.e, localMap)
    wm0.r(composer, fk.d, materialized)
    val setCompositeKeyHash = fk.g
    if (composer.N || !z60.J(composer.G(), compositeKeyHash)) {
        w8.n(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
    }
    composer.p(true)
}

/**
 * Remembers three objects tied to manager and isStartHandle: the la1 drag observer, the na1
 * position provider, and a pointer block built from the observer. It then passes all three with
 * the collapsed flag to ze0.f.
 */
fun TextSelectionHandle(isStartHandle: Boolean, direction: vu0, manager: ma1, composer: ok, changed: Int) {
    composer.R(-1344558920)
    var dirty = if ((changed and 6) == 0) (if (composer.g(isStartHandle)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(direction)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(manager)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && composer.x()) {
        composer.L()
    } else {
        val startDirty = dirty and 0xe
        // Both changed() calls must run every time, so the non-short-circuit form is used
        val observerChanged = (startDirty == 4) or composer.f(manager)
        var remembered = composer.G()
        val empty = jk.a
        if (observerChanged || remembered === empty) {
            remembered = la1(manager, isStartHandle)
            composer.Y(remembered)
        }
        val dragObserver = remembered as r91
        // Unlike the first cache, this one checks manager with composer.h, so the two caches may
        // rebuild under different conditions for the same manager.
        val providerChanged = composer.h(manager) or (startDirty == 4)
        var rememberedProvider = composer.G()
        if (providerChanged || rememberedProvider === empty) {
            rememberedProvider = na1(manager, isStartHandle)
            composer.Y(rememberedProvider)
        }
        val positionProvider = rememberedProvider as ck0
        // collapsed is computed by pb1.f from manager.j().b on every render; it is not cached.
        val collapsed = pb1.f(manager.j().b)
        val observerInstanceChanged = composer.h(dragObserver)
        var rememberedBlock = composer.G()
        // The pointer block captures dragObserver, so it is rebuilt whenever the remembered
        // observer instance is replaced.
        if (observerInstanceChanged || rememberedBlock === empty) {
            rememberedBlock = c(dragObserver, null, 29)
            composer.Y(rememberedBlock)
        }
        val pointerBlock = rememberedBlock as n10
        // Shifting left by 3 moves isStartHandle and direction from slots 0 and 1 to slots 1 and
        // 2, their positions in ze0.f. The mask 0x3f0 keeps just those two slots.
        ze0.f(
            positionProvider, isStartHandle, direction, collapsed, 0L, e81.a(pg0.a, dragObserver, pointerBlock),
            composer, (dirty shl 3) and 0x3f0,
        )
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = w7(isStartHandle, direction, manager, changed)
    }
}

/**
 * The cast to nj? lets a null result through, but it throws ClassCastException if the chain yields
 * an object of another type.
 */
fun findOwnerInViewTree(view: View): nj? {
    return w01.v(w01.x(w01.w(view, ug1.n), ug1.o)) as nj?
}

/**
 * Reads bounds as [x0, y0, x1, y1]: width is index 2 minus index 0, and height is index 3 minus
 * index 1. Example: [10, 20, 110, 70] gives min(100, 50) = 50. Arrays shorter than 4 throw
 * ArrayIndexOutOfBoundsException, and inverted bounds give a negative result.
 */
fun minSideLength(bounds: IntArray): Int {
    return Math.min(bounds[2] - bounds[0], bounds[3] - bounds[1])
}

/**
 * A null result from context.k(j2.H) gives a scale of 1.0. Negative values are passed to h9.p with
 * a message, and the function returns 0 if that call returns. NaN fails the >= 0 test and takes
 * the same path.
 */
fun durationScaleOf(context: qn): Float {
    val durationScale = context.k(j2.H) as zg0?
    val scale = durationScale?.s() ?: 1.0f
    if (scale >= 0.0f) {
        return scale
    }
    h9.p("negative scale factor")
    return 0.0f
}

/**
 * Starts from descriptor.b() and the typeParameters array, then makes two passes over
 * p(descriptor): one folds each element's b() and the other folds each element's c(). Each fold
 * starts at 1, multiplies by 31 per step and counts null as 0, and a fresh iterator is requested
 * for each pass. An empty sequence leaves both folds at 1, and Int overflow wraps silently.
 */
fun descriptorHashCode(descriptor: z01, typeParameters: Array<z01>): Int {
    val result = descriptor.b().hashCode() * 31 + Arrays.hashCode(typeParameters)
    val namesIterator = p(descriptor)
    var kindsHash = 1
    var namesHash = 1
    while (namesIterator.hasNext()) {
        val name = (namesIterator.next() as z01).b()
        namesHash = namesHash * 31 + (name?.hashCode() ?: 0)
    }
    val kindsIterator = p(descriptor)
    while (kindsIterator.hasNext()) {
        val kind = (kindsIterator.next() as z01).c()
        kindsHash = kindsHash * 31 + (kind?.hashCode() ?: 0)
    }
    return (result * 31 + namesHash) * 31 + kindsHash
}

fun isPunctuation(codePoint: Int): Boolean {
    val type = Character.getType(codePoint)
    // Character.getType codes 20 to 24 are dash, start, end, connector and other punctuation, and
    // 29 and 30 are initial and final quote punctuation. The symbol types 25 to 28 are excluded.
    // Example: '!' is OTHER_PUNCTUATION (24) and returns true, while '$' is CURRENCY_SYMBOL (26)
    // and returns false.
    return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21
}

/**
 * Returns true only when manager.d and its c() coordinates are non-null and the position from
 * manager.i lies inside visibleBoundsOf those coordinates. Both edges are inclusive, so a point
 * exactly on the right edge counts as inside.
 */
fun isHandleWithinVisibleBounds(manager: ma1, isStartHandle: Boolean): Boolean {
    val layoutState = manager.d
    if (layoutState != null) {
        val coordinates = layoutState.c()
        if (coordinates != null) {
            val bounds = visibleBoundsOf(coordinates)
            val position = manager.i(isStartHandle)
            val left = bounds.a
            val right = bounds.c
            val x = zj0.d(position)
            if (left <= x && x <= right) {
                val top = bounds.b
                val bottom = bounds.d
                val y = zj0.e(position)
                if (top <= y && y <= bottom) {
                    return true
                }
            }
        }
    }
    return false
}

/**
 * Tries three sources for the prefixed path, in order: the AssetManager held by xu0.a, the assets
 * of p5.a(), and the class loader of yu0. A FileNotFoundException from one source moves to the
 * next, while other exceptions from the first two propagate. With no class loader, h9.p is called
 * and null is returned; a resource the class loader cannot find throws tf0.
 */
@Throws(IOException::class, tf0::class)
fun readResourceBytes(path: String): Any? {
    val fullPath = "composeResources/fr.jaldevik.boxetimer.resources/" + path
    val reader = xu0.a
    val stream: InputStream = try {
        val assetManager = (reader.e as o81).value
        (assetManager as AssetManager).open(fullPath)
    } catch (e: FileNotFoundException) {
        try {
            val assets: AssetManager? = try {
                p5.a().assets
            } catch (e1: NoClassDefFoundError) {
                Log.d("ResourceReader", "Android Instrumentation context is not available.")
                null
            }
            assets?.open(fullPath) ?: throw FileNotFoundException("Current AssetManager is null.")
        } catch (e1: FileNotFoundException) {
            val classLoader = yu0::class.java.classLoader
            if (classLoader == null) {
                h9.p("Cannot find class loader")
                return null
            }
            classLoader.getResourceAsStream(fullPath) ?: throw tf0("Missing resource with path: " + fullPath)
        }
    }
    val bytes = try {
        // The output buffer starts at the larger of 8192 and stream.available(). Reads run in
        // 8192-byte chunks until read returns a negative count, and a read of 0 bytes just loops
        // again.
        val output = ByteArrayOutputStream(Math.max(8192, stream.available()))
        val buffer = ByteArray(8192)
        var read = stream.read(buffer)
        while (read >= 0) {
            output.write(buffer, 0, read)
            read = stream.read(buffer)
        }
        output.toByteArray()
    } catch (e: Throwable) {
        try {
            throw e
        } finally {
            xk1.m(stream, e)
        }
    }
    stream.close()
    return bytes
}

/**
 * Keeps range.d and range.e and replaces the step by 2 with the sign of range.f. A positive step
 * of 5 becomes 2, and a step of 0 or any negative step becomes -2.
 */
fun withStepTwo(range: h60): f60 {
    val first = range.d
    val last = range.e
    val step = if (range.f > 0) 2 else -2
    return f60(first, last, step)
}

/**
 * Multiplies r31.d(size) by the float in the high 32 bits of scaleFactor and r31.b(size) by the
 * float in the low 32 bits, the layout packScaleFactor writes. The two products go to fo0.a, so
 * packScaleFactor(2f, 0.5f) doubles the first value and halves the second. When scaleFactor equals
 * vx0.a, z60.b0 is called with a message before either half is used.
 */
fun scaleSize(size: Long, scaleFactor: Long): Long {
    val width = r31.d(size)
    val unspecified = vx0.a
    if (scaleFactor == unspecified) {
        z60.b0("ScaleFactor is unspecified")
    }
    val scaledWidth = Float.fromBits((scaleFactor shr 32).toInt()) * width
    val height = r31.b(size)
    if (scaleFactor == unspecified) {
        z60.b0("ScaleFactor is unspecified")
    }
    return fo0.a(scaledWidth, Float.fromBits((scaleFactor and 0xffffffffL).toInt()) * height)
}

/**
 * Parses decimal text into a 32-bit unsigned value passed to qe1. It returns null for empty input,
 * a bad leading character, any non-digit, or a value above 4294967295.
 */
fun parseUIntOrNull(input: String): qe1? {
    y60.t(10)
    val length = input.length
    if (length == 0) {
        return null
    }
    var result = 0
    val firstChar = input[0]
    var index: Int
    // When z60.K(firstChar.code, 48) is negative, the first character must be '+' and more
    // characters must follow. A lone "+" returns null, and "+5" continues at index 1.
    if (z60.K(firstChar.code, 48) < 0) {
        index = 1
        if (length == 1 || firstChar != '+') {
            return null
        }
    } else {
        index = 0
    }
    // Tighter limit first; the exact unsigned limit is computed only when it is exceeded
    var limitBeforeMultiply = 119304647
    while (index < length) {
        // Character.digit with radix 10 accepts any Unicode decimal digit, not only ASCII 0-9.
        val digit = Character.digit(input[index].code, 10)
        if (digit < 0) {
            return null
        }
        // Once result passes the first threshold, the limit is replaced by divideUnsigned(-1, 10)
        // = 429496729, the largest prefix that can be multiplied by 10 and stay in the unsigned
        // range. Passing the limit again returns null.
        if (java.lang.Integer.compareUnsigned(result, limitBeforeMultiply) > 0) {
            if (limitBeforeMultiply != 119304647) {
                return null
            }
            limitBeforeMultiply = java.lang.Integer.divideUnsigned(-1, 10)
            if (java.lang.Integer.compareUnsigned(result, limitBeforeMultiply) > 0) {
                return null
            }
        }
        val scaled = result * 10
        result = digit + scaled
        // The add can still wrap on the last digit. For "4294967296", result is 429496729 (not
        // above the limit), scaled is 4294967290 as unsigned, and adding 6 wraps to 0; 0 compares
        // below scaled, so null is returned. "4294967295" ends at unsigned 4294967295 and
        // succeeds.
        if (java.lang.Integer.compareUnsigned(result, scaled) < 0) {
            return null
        }
        index++
    }
    // The raw Int is passed to qe1, so values above Int.MAX_VALUE go in as negative Ints;
    // 4294967295 goes in as -1.
    return qe1(result)
}

/**
 * Uses the same unsigned decimal scheme in 64 bits, with divideUnsigned(-1L, 10L) =
 * 1844674407370955161 as the second limit and an add-wrap check on each digit. When parsing yields
 * null, m71.K(input) supplies the value instead. The d field of whichever value was used is
 * returned, and results above Long.MAX_VALUE are passed to ve1 as negative Longs.
 */
fun parseULongOrThrow(input: String): Long {
    y60.t(10)
    val length = input.length
    val parsed: ve1? = run parse@{
        if (length == 0) {
            return@parse null
        }
        var index = 0
        val firstChar = input[0]
        if (z60.K(firstChar.code, 48) < 0) {
            index = 1
            if (length == 1 || firstChar != '+') {
                return@parse null
            }
        }
        var result = 0L
        var limitBeforeMultiply = 512409557603043100L
        while (index < length) {
            val digit = Character.digit(input[index].code, 10)
            if (digit < 0) {
                return@parse null
            }
            if (java.lang.Long.compareUnsigned(result, limitBeforeMultiply) > 0) {
                if (limitBeforeMultiply != 512409557603043100L) {
                    return@parse null
                }
                limitBeforeMultiply = java.lang.Long.divideUnsigned(-1L, 10L)
                if (java.lang.Long.compareUnsigned(result, limitBeforeMultiply) > 0) {
                    return@parse null
                }
            }
            val scaled = result * 10L
            result = (digit.toLong() and 0xffffffffL) + scaled
            if (java.lang.Long.compareUnsigned(result, scaled) < 0) {
                return@parse null
            }
            index++
        }
        ve1(result)
    }
    val value = parsed ?: m71.K(input)
    return value.d
}

/**
 * Converts a half-open bound to an inclusive h60 with step 1: (0, 5) gives (0, 4, 1), and (3, 3)
 * gives (3, 2, 1). An endExclusive of Int.MIN_VALUE would wrap to Int.MAX_VALUE when decremented,
 * so h60.g is returned instead.
 */
fun exclusiveRange(start: Int, endExclusive: Int): h60 {
    if (endExclusive <= Int.MIN_VALUE) {
        return h60.g
    }
    return h60(start, endExclusive - 1, 1)
}

/**
 * Copies one frame from the running scope into the persistent state: the value, each element of
 * the f vector, h, g and the running flag. The loop length comes from target.b().
 */
fun copyFrameToState(scope: y8, state: a9) {
    val value = scope.e.value
    state.e.value = value
    val target = state.f
    val source = scope.f
    val size = target.b()
    for (index in 0 until size) {
        target.e(source.a(index), index)
    }
    state.h = scope.h
    state.g = scope.g
    state.i = scope.i.value as Boolean
}

/**
 * Maps the top-left and bottom-right corners of vd1.D(coordinates) through coordinates.f and
 * builds the result from the components of those two mapped corners.
 */
fun visibleBoundsOf(coordinates: ia0): tt0 {
    val bounds = vd1.D(coordinates)
    val topLeft = coordinates.f(xp.e(bounds.a, bounds.b))
    val bottomRight = coordinates.f(xp.e(bounds.c, bounds.d))
    return tt0(zj0.d(topLeft), zj0.e(topLeft), zj0.d(bottomRight), zj0.e(bottomRight))
}

/**
 * The low word is masked with 0xffffffff because toLong sign-extends. For y = -1f, the raw bits
 * 0xBF800000 form a negative Int whose extension would fill the high 32 bits and overwrite x. x
 * needs no mask, since shl 32 pushes its extension out of the Long.
 */
fun packScaleFactor(x: Float, y: Float): Long {
    val xBits = x.toRawBits().toLong()
    return (y.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32)
}

/**
 * Builds an a9 state and an f91 animation from initialValue to targetValue with the given initial
 * velocity. It hands them to runAnimationLoop with Long.MIN_VALUE as the start time and block
 * adapted through ku0.
 */
suspend fun animateFloatValue(
    initialValue: Float,
    targetValue: Float,
    initialVelocity: Float,
    animationSpec: z8,
    block: n10,
) {
    val converter = vg1.a
    val velocity = b9(initialVelocity)
    val animation = f91(animationSpec, converter, initialValue, targetValue, velocity)
    runAnimationLoop(a9(converter, initialValue, velocity, 56), animation, Long.MIN_VALUE, ku0(block, 1))
}

/**
 * Suspends until the animation stops. The first frame is either awaited (start time
 * Long.MIN_VALUE) or processed at once at startTimeNanos. After that, each frame is awaited while
 * the scope's i flag stays true, and the duration scale is re-read from the coroutine context
 * before each awaited frame.
 */
suspend fun runAnimationLoop(state: a9, animation: v8, startTimeNanos: Long, block: l10) {
    val initialValue = animation.b(0L)
    val initialVelocity = animation.f(0L)
    val scopeHolder = yt0()
    try {
        if (startTimeNanos == Long.MIN_VALUE) {
            // Start time is taken from the first frame
            val durationScale = durationScaleOf(coroutineContext)
            awaitNextFrame(
                animation,
                b81(scopeHolder, initialValue, animation, initialVelocity, state, durationScale, block),
            )
        } else {
            // The given start time is passed to y8 twice, in the fourth and sixth positions. The
            // first frame is advanced at that same time before the scope is stored in
            // scopeHolder.d.
            val scope = y8(
                initialValue, animation.d(), initialVelocity, startTimeNanos, animation.e(), startTimeNanos,
                a81(state, 1),
            )
            val durationScale = durationScaleOf(coroutineContext)
            advanceAnimationFrame(scope, startTimeNanos, durationScale, animation, state, block)
            scopeHolder.d = scope
        }
        while ((scopeHolder.d as y8).i.value as Boolean) {
            val durationScale = durationScaleOf(coroutineContext)
            awaitNextFrame(animation, c81(scopeHolder, durationScale, animation, state, block))
        }
    } catch (e: CancellationException) {
        val runningScope = scopeHolder.d as y8?
        if (runningScope != null) {
            runningScope.i.value = false
        }
        val lastScope = scopeHolder.d as y8?
        if (lastScope != null && lastScope.g == state.g) {
            state.i = false
        }
        throw e
    }
}

/**
 * When animation.a() is true and the context has no j2.D element, onFrame goes straight to
 * xe0.F(coroutineContext).l; if that element is present, h9.c() is called and null is returned.
 * When animation.a() is false, onFrame is wrapped in f20 first.
 */
suspend fun awaitNextFrame(animation: v8, onFrame: l10): Any? {
    if (animation.a()) {
        if (coroutineContext[j2.D] == null) {
            return xe0.F(coroutineContext).l(onFrame)
        }
        h9.c()
        return null
    }
    val frameCallback = f20(onFrame, 3)
    return xe0.F(coroutineContext).l(frameCallback)
}

/**
 * Bounds are inclusive: clampDouble(5.0, 0.0, 10.0) is 5.0, and 12.0 gives 10.0. A NaN value fails
 * both comparisons and is returned unchanged, and NaN bounds never trigger the empty-range
 * exception.
 */
fun clampDouble(value: Double, min: Double, max: Double): Double {
    if (min > max) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
    }
    if (value < min) {
        return min
    }
    if (value > max) {
        return max
    }
    return value
}

/**
 * Follows the same rules as clampDouble for Float, including returning a NaN value unchanged.
 */
fun clampFloat(value: Float, min: Float, max: Float): Float {
    if (min > max) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
    }
    if (value < min) {
        return min
    }
    if (value > max) {
        return max
    }
    return value
}

/**
 * clampInt(15, 0, 10) returns 10 and clampInt(-3, 0, 10) returns 0. Equal bounds, as in (7, 4, 4),
 * return 4, while min 5 with max 4 throws IllegalArgumentException.
 */
fun clampInt(value: Int, min: Int, max: Int): Int {
    if (min > max) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
    }
    if (value < min) {
        return min
    }
    if (value > max) {
        return max
    }
    return value
}

/**
 * Follows the same rules as clampInt for Long.
 */
fun clampLong(value: Long, min: Long, max: Long): Long {
    if (min > max) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
    }
    if (value < min) {
        return min
    }
    if (value > max) {
        return max
    }
    return value
}

/**
 * Walks node.e and inserts into group, at the same index, an rn0 for each ah1 child and a new w20
 * for each wg1 child. Children of any other type are skipped, and their index is left unused.
 * Nested groups are filled by the recursive call before being inserted, so recursion depth equals
 * nesting depth.
 */
fun buildVectorGroup(group: w20, node: wg1) {
    val children = node.e
    val size = children.size
    for (index in 0 until size) {
        val child = children[index] as yg1
        // Each path takes child.d as its c field and child.e as its b field, with WINDING fill and
        // 1.0 for d. Every field write here is followed by pathComponent.c().
        if (child is ah1) {
            val pathComponent = rn0()
            pathComponent.c = child.d
            pathComponent.e = true
            pathComponent.c()
            pathComponent.h.a.setFillType(Path.FillType.WINDING)
            pathComponent.c()
            pathComponent.c()
            pathComponent.b = child.e
            pathComponent.c()
            pathComponent.c()
            pathComponent.c()
            pathComponent.c()
            pathComponent.c()
            pathComponent.c()
            pathComponent.c()
            pathComponent.c()
            pathComponent.f = true
            pathComponent.c()
            pathComponent.d = 1.0f
            pathComponent.f = true
            pathComponent.c()
            pathComponent.f = true
            pathComponent.c()
            group.e(index, pathComponent)
        } else if (child is wg1) {
            // Groups start with 1.0 in l and m and take child.d into f. Each write is again
            // followed by groupComponent.c().
            val groupComponent = w20()
            groupComponent.k = ""
            groupComponent.c()
            groupComponent.n = true
            groupComponent.c()
            groupComponent.l = 1.0f
            groupComponent.n = true
            groupComponent.c()
            groupComponent.m = 1.0f
            groupComponent.n = true
            groupComponent.c()
            groupComponent.n = true
            groupComponent.c()
            groupComponent.n = true
            groupComponent.c()
            groupComponent.n = true
            groupComponent.c()
            groupComponent.n = true
            groupComponent.c()
            groupComponent.f = child.d
            groupComponent.g = true
            groupComponent.c()
            buildVectorGroup(groupComponent, child)
            group.e(index, groupComponent)
        }
    }
}

/**
 * Play time is the nanoseconds since scope.c divided by the duration scale. With scope.c at
 * 1,000,000,000, a frame at 1,500,000,000 and a scale of 2, the play time is 250,000,000. A scale
 * of 0 skips the division and uses animation.c() directly.
 */
fun advanceAnimationFrame(scope: y8, frameTimeNanos: Long, durationScale: Float, animation: v8, state: a9, block: l10) {
    val playTimeNanos: Long
    if (durationScale == 0.0f) {
        playTimeNanos = animation.c()
    } else {
        playTimeNanos = ((frameTimeNanos - scope.c) / durationScale).toLong()
    }
    scope.g = frameTimeNanos
    val value = animation.b(playTimeNanos)
    scope.e.value = value
    scope.f = animation.f(playTimeNanos)
    // When animation.g(playTimeNanos) is true, h is set to this frame's time and the i flag to
    // false, which ends the while loop in runAnimationLoop.
    if (animation.g(playTimeNanos)) {
        scope.h = scope.g
        scope.i.value = false
    }
    // state is updated before block runs, so block sees state already holding this frame's value
    // and velocity.
    copyFrameToState(scope, state)
    block.c(scope)
}
