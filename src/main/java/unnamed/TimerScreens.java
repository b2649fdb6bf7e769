/*
 * Builds the preset editing UI with Compose: option lists for round, rest and beep durations, plus
 * composable functions for the editor, its form body, its action area and its name field.
 * PresetEditDialog resolves defaulted arguments and keeps one ir0 editor state in a composer slot.
 * It hands that state, with onSave, onDelete and onDismiss, to content blocks passed to y60.a.
 * PresetEditFormBody reads the state and sends every edit to onChange through kr0 callbacks. Each
 * function folds argument changes into dirty bits, skips its body when nothing changed, and at the
 * end gives composer.r()'s result a rebuild object.
 */
package unnamed;

import fr.jaldevik.boxetimer.data.TimerPreset;

import java.util.List;

public abstract class TimerScreens {
    /**
     * Ordered option lists for the form controls, each filled once by the static block below.
     */
    public static final List ROUND_DURATION_OPTIONS;
    public static final List REST_DURATION_OPTIONS;
    public static final List BEEP_INTERVAL_OPTIONS;

    static {
        // Each ym0 pairs seconds with a display label. The editor's defaults of a 120 s round, 60
        // s rest and 10 s beep each appear among these options.
        ym0[] restOptions = new ym0[5];
        ym0[] roundOptions = new ym0[5];
        roundOptions[0] = new ym0(60, "1:00");
        roundOptions[1] = new ym0(90, "1:30");
        roundOptions[2] = new ym0(120, "2:00");
        roundOptions[3] = new ym0(180, "3:00");
        roundOptions[4] = new ym0(300, "5:00");
        ROUND_DURATION_OPTIONS = xp.C(roundOptions);
        restOptions[0] = new ym0(15, "0:15");
        restOptions[1] = new ym0(30, "0:30");
        restOptions[2] = new ym0(60, "1:00");
        restOptions[3] = new ym0(90, "1:30");
        restOptions[4] = new ym0(120, "2:00");
        REST_DURATION_OPTIONS = xp.C(restOptions);
        // A beep value of 0 means disabled. PresetEditFormBody shows the same text when state.e is 0.
        ym0 disabled = new ym0(0, "D\u00e9sactiv\u00e9");
        ym0 tenOption = new ym0(10, "10s");
        ym0 fifteenOption = new ym0(15, "15s");
        BEEP_INTERVAL_OPTIONS = xp.C(new ym0[]{disabled, tenOption, fifteenOption, new ym0(20, "20s"),
                new ym0(30, "30s")});
    }

    /**
     * Emits the delete action only for an existing preset, meaning isNew is false and id and
     * onDelete are both non-null. The dismiss action is emitted in every case.
     */
    public static final void PresetDialogDismissActions(boolean isNew, String id, l10 onDelete, j10 onDismiss,
            ok composer, int changed) {
        composer.R(1231392045);
        // bit flags recording which arguments changed since the last composition
        int dirty = changed | (composer.g(isNew) ? 4 : 2) | (composer.f(id) ? 32 : 16)
                | (composer.h(onDelete) ? 256 : 128) | (composer.h(onDismiss) ? 2048 : 1024);
        // Each argument sets a two-bit group, taking the higher value when composer reports a
        // change: 4/2 for isNew, 32/16 for id, 256/128 for onDelete, 2048/1024 for onDismiss. With
        // nothing changed the groups read 2+16+128+1024 = 1170. The 0x493 mask also requires bit 1
        // to be clear, and only then can composer.x() lead to composer.L() in place of the body.
        if ((dirty & 0x493) == 1170 && composer.x()) {
            composer.L();
        } else {
            lw0 rowMeasurePolicy = kw0.b(xe0.a_2, j2.n, composer, 0);
            int compositeKeyHash = composer.O;
            lo0 localMap = composer.m();
            sg0 modifier = xp.E(composer, pg0.a);
            yk factory = fk.b;
            composer.S();
            // composer.N chooses between composer.l(factory) and composer.b0(). The wm0.r calls
            // then set the measure policy, local map, key hash and modifier, in the same order
            // PresetEditFormBody uses.
            if (composer.N) {
                composer.l(factory);
            } else {
                composer.b0();
            }
            wm0.r(composer, fk.f, rowMeasurePolicy);
            wm0.r(composer, fk.e, localMap);
            ea setCompositeKeyHash = fk.g;
            if (composer.N || !z60.J(composer.G(), compositeKeyHash)) {
                w8.n(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
            }
            wm0.r(composer, fk.d, modifier);
            if (!isNew && onDelete != null && id != null) {
                composer.Q(-2027059199);
                // argsChanged is 1 when id's group reads 32 or onDelete's reads 256. In that case,
                // or when the slot holds jk.a, a fresh r80 capturing onDelete and id replaces the
                // cached click handler, so it always holds the current pair.
                int argsChanged = ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0x380) == 256 ? 1 : 0);
                Object onClick = composer.G();
                if (argsChanged != 0 || onClick == jk.a) {
                    onClick = new r80(1, onDelete, id);
                    composer.Y(onClick);
                }
                vd1.k((j10) onClick, null, false, null, xp.d, composer, 196608, 30);
            } else {
                composer.Q(-2034161671);
            }
            composer.p(false);
            // Shifting dirty right by 9 and masking with 0xe moves onDismiss's 1024/2048 bits to
            // 2/4, the group for z60.G's first argument, which is onDismiss.
            z60.G(onDismiss, null, false, null, null, null, xp.e, composer, dirty >> 9 & 0xe | 0x30000000, 510);
            composer.p(true);
        }
        // When composer.r() returns an object, its d field gets an mr0 holding every argument and
        // the original changed, not dirty.
        kt0 scope = composer.r();
        if (scope != null) {
            scope.d = new mr0(isNew, id, onDelete, onDismiss, changed);
        }
    }

    /**
     * Defaulted parameters are flagged in defaults: bit 2 for roundSeconds, 4 for restSeconds, 8
     * for totalRounds, 16 for intervalBeepSeconds and 128 for onDelete. preset, onDismiss and
     * onSave have no default bit.
     */
    public static final void PresetEditDialog(TimerPreset preset, int roundSeconds, int restSeconds, int totalRounds,
            int intervalBeepSeconds, j10 onDismiss, l10 onSave, l10 onDelete, ok composer, int changed,
            int defaults) {
        composer.R(337666158);
        int dirty;
        // A group already set in changed is taken as given, and only a group reading 0 there is
        // compared through composer. For example, preset adds 4 if composer.f reports a change and
        // 2 otherwise.
        if ((changed & 6) == 0) {
            dirty = (composer.f(preset) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int roundDefault = defaults & 2;
        if (roundDefault != 0) {
            // A defaulted argument sets both bits of its group, for example 0x30 = 48 for
            // roundSeconds. Under the 0x492493 mask only 16 survives, so a defaulted argument
            // counts as unchanged.
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.d(roundSeconds) ? 32 : 16;
        }
        int restDefault = defaults & 4;
        if (restDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.d(restSeconds) ? 256 : 128;
        }
        int roundsDefault = defaults & 8;
        if (roundsDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.d(totalRounds) ? 2048 : 1024;
        }
        int beepDefault = defaults & 0x10;
        if (beepDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composer.d(intervalBeepSeconds) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.h(onDismiss) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.h(onSave) ? 1048576 : 524288;
        }
        int deleteDefault = defaults & 0x80;
        if (deleteDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= composer.h(onDelete) ? 8388608 : 4194304;
        }
        l10 deleteAction;
        // With nothing changed the groups read 2+16+128+1024+8192+65536+524288+4194304 = 4793490.
        // Only then can composer.x() lead to composer.L() and skip the body.
        if ((dirty & 0x492493) == 4793490 && composer.x()) {
            composer.L();
            deleteAction = onDelete;
        } else {
            // Defaults are resolved only when the body runs. defaults = 10, which is bits 2 and 8,
            // makes roundSeconds 120 and totalRounds 3 and leaves the other values as passed.
            if (roundDefault != 0) {
                roundSeconds = 120;
            }
            if (restDefault != 0) {
                restSeconds = 60;
            }
            if (roundsDefault != 0) {
                totalRounds = 3;
            }
            if (beepDefault != 0) {
                intervalBeepSeconds = 10;
            }
            if (deleteDefault != 0) {
                deleteAction = null;
            } else {
                deleteAction = onDelete;
            }
            boolean isNew;
            // A null preset means creation; isNew then goes to the mr0 and nr0 blocks.
            if (preset == null) {
                isNew = true;
            } else {
                isNew = false;
            }
            Object remembered = composer.G();
            // The editor state is built only when the slot holds jk.a. Later passes reuse the
            // stored object, so new argument values do not rebuild it.
            if (remembered == jk.a) {
                String name;
                if (preset == null || (name = preset.getName()) == null) {
                    name = "";
                }
                int round = preset != null ? preset.getRoundSeconds() : roundSeconds;
                int rest = preset != null ? preset.getRestSeconds() : restSeconds;
                int rounds = preset != null ? preset.getTotalRounds() : totalRounds;
                int beep = preset != null ? preset.getIntervalBeepSeconds() : intervalBeepSeconds;
                // ir0 takes name, round, rest, rounds and beep in that order, which
                // PresetEditFormBody reads back as fields a to e. A preset supplies all five
                // values, with an empty name when its name is null.
                remembered = fo0.y(new ir0(name, round, rest, rounds, beep), j2.W);
                composer.Y(remembered);
            }
            hi0 editorState = (hi0) remembered;
            long containerColor = ThemeColors.b;
            // lr0 gets onSave, preset and the editor state, and or0 gets the editor state. mr0
            // gets deleteAction, which is null when defaulted. The flag argument shifts
            // onDismiss's 65536/131072 bits right by 15 to 2/4.
            y60.a(onDismiss, c5.B(-1260465370, new lr0(onSave, preset, editorState), composer), null,
                    c5.B(-1871734428, new mr0(isNew, preset, deleteAction, onDismiss), composer),
                    c5.B(1811963810, new nr0(isNew), composer),
                    c5.B(1506329281, new or0(0, editorState), composer), null, containerColor, 0L, 0L, 0L, null,
                    composer, dirty >> 15 & 0xe | 0x61b0c30);
        }
        // Stores the resolved values, deleteAction, and the unmodified changed and defaults.
        kt0 scope = composer.r();
        if (scope != null) {
            scope.d = new pr0(preset, roundSeconds, restSeconds, totalRounds, intervalBeepSeconds, onDismiss, onSave,
                    deleteAction, changed, defaults);
        }
    }

    /**
     * Lays out, in order, the name field, round control, rest control, rounds control and beep
     * selector, with aq0.k calls given 16, 12, 12 and 12 between them. Edits reach onChange
     * through kr0 objects indexed 0 to 4 in the same order.
     */
    public static final void PresetEditFormBody(ir0 state, l10 onChange, ok composer, int changed) {
        composer.R(-931082441);
        int dirty = changed | (composer.f(state) ? 4 : 2);
        // Only the state group is compared here, so the 16 in 18 has to come through changed. With
        // state unchanged (2) and that bit set, composer.x() decides the skip.
        if ((dirty & 0x13) == 18 && composer.x()) {
            composer.L();
        } else {
            int beepSeconds = state.e;
            // Any nonzero beep goes to w8.h between the prefix and "s"; for example, state.e of 15
            // passes 15.
            String beepLabel = beepSeconds == 0 ? "BIP CADENCE (COMBAT) : D\u00c9SACTIV\u00c9"
                    : w8.h("BIP CADENCE (COMBAT) : TOUTES LES ", beepSeconds, "s");
            sg0 columnModifier = wm0.z(androidx.compose.foundation.layout.c.a, wm0.q(composer));
            pi columnMeasurePolicy = ni.a(xe0.b, j2.p, composer, 0);
            int compositeKeyHash = composer.O;
            lo0 localMap = composer.m();
            sg0 modifier = xp.E(composer, columnModifier);
            yk factory = fk.b;
            composer.S();
            if (composer.N) {
                composer.l(factory);
            } else {
                composer.b0();
            }
            wm0.r(composer, fk.f, columnMeasurePolicy);
            wm0.r(composer, fk.e, localMap);
            ea setCompositeKeyHash = fk.g;
            if (composer.N || !z60.J(composer.G(), compositeKeyHash)) {
                w8.n(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
            }
            wm0.r(composer, fk.d, modifier);
            String name = state.a;
            // 4 means the state argument changed, so the cached callbacks are rebuilt
            int stateChanged = dirty & 0xe;
            Object onNameChange = composer.G();
            af1 empty = jk.a;
            // The five callbacks are read and stored through composer.G() and composer.Y() in a
            // fixed order: name, round, rest, rounds, beep.
            if (stateChanged == 4 || onNameChange == empty) {
                onNameChange = new kr0(onChange, state, 0);
                composer.Y(onNameChange);
            }
            PresetNameField(name, (l10) onNameChange, composer, 0);
            pg0 baseModifier = pg0.a;
            aq0.k(composer, androidx.compose.foundation.layout.c.b(baseModifier, 16.0F));
            String roundLabel = "DUR\u00c9E DU ROUND : ".concat(aq0.A(state.b));
            long accentColor = ThemeColors.d;
            long trackColor = ai.b;
            int roundSeconds = state.b;
            // The round range of 30 to 600 and the rest range of 10 to 180 both enclose their
            // option lists, 60 to 300 and 15 to 120.
            kh roundRange = new kh(30.0F, 600.0F);
            long roundTextSize = ho0.r(12);
            Object onRoundChange = composer.G();
            if (stateChanged == 4 || onRoundChange == empty) {
                onRoundChange = new kr0(onChange, state, 1);
                composer.Y(onRoundChange);
            }
            aq0.c(roundLabel, accentColor, trackColor, roundSeconds, ROUND_DURATION_OPTIONS, roundRange, 15, 0,
                    roundTextSize, 6.0F, (l10) onRoundChange, composer, 907542960, 128);
            aq0.k(composer, androidx.compose.foundation.layout.c.b(baseModifier, 12.0F));
            String restLabel = "DUR\u00c9E DU REPOS : ".concat(aq0.A(state.c));
            long restColor = ThemeColors.g;
            int restSeconds = state.c;
            kh restRange = new kh(10.0F, 180.0F);
            long restTextSize = ho0.r(12);
            Object onRestChange = composer.G();
            if (stateChanged == 4 || onRestChange == empty) {
                onRestChange = new kr0(onChange, state, 2);
                composer.Y(onRestChange);
            }
            aq0.c(restLabel, restColor, trackColor, restSeconds, REST_DURATION_OPTIONS, restRange, 5, 0,
                    restTextSize, 6.0F, (l10) onRestChange, composer, 907542960, 128);
            aq0.k(composer, androidx.compose.foundation.layout.c.b(baseModifier, 12.0F));
            int totalRounds = state.d;
            Object onRoundsChange = composer.G();
            if (stateChanged == 4 || onRoundsChange == empty) {
                onRoundsChange = new kr0(onChange, state, 3);
                composer.Y(onRoundsChange);
            }
            // The rounds control receives state.d without an option list or range.
            aq0.i(totalRounds, false, 16.0F, (l10) onRoundsChange, composer, 432, 0);
            aq0.k(composer, androidx.compose.foundation.layout.c.b(baseModifier, 12.0F));
            int selectedBeep = state.e;
            long beepTextSize = ho0.r(12);
            Object onBeepChange = composer.G();
            if (stateChanged == 4 || onBeepChange == empty) {
                onBeepChange = new kr0(onChange, state, 4);
                composer.Y(onBeepChange);
            }
            // The beep selector gets the label computed at the top from state.e, together with
            // BEEP_INTERVAL_OPTIONS.
            aq0.a(beepLabel, selectedBeep, BEEP_INTERVAL_OPTIONS, false, beepTextSize, 6.0F, (l10) onBeepChange,
                    composer, 224256, 0);
            composer.p(true);
        }
        // jr0 also serves PresetNameField, which passes 0 where this passes 1.
        kt0 scope = composer.r();
        if (scope != null) {
            scope.d = new jr0(changed, 1, state, onChange);
        }
    }

    /**
     * Shows text with onTextChanged through hm0.a, using an s91 color set built from three theme
     * colors.
     */
    public static final void PresetNameField(String text, l10 onTextChanged, ok composer, int changed) {
        composer.R(-1958616745);
        int dirty = changed | (composer.f(text) ? 4 : 2) | (composer.h(onTextChanged) ? 32 : 16);
        // text adds 4 or 2 and onTextChanged adds 32 or 16. 18 means both read unchanged, and only
        // then can composer.x() lead to the skip.
        if ((dirty & 0x13) == 18 && composer.x()) {
            composer.L();
        } else {
            long accentColor = ThemeColors.d;
            long textColor = ThemeColors.l;
            long clearColor = ai.g;
            // accentColor fills slots i, l and x, and textColor fills a and b. Slot k always comes
            // from defaults, and every other slot uses clearColor.
            s91 defaults = j2.l((fi) composer.k(gi.a), composer);
            // 16L marks an unspecified color; such entries fall back to the theme defaults
            s91 colors = new s91(
                    textColor != 16L ? textColor : defaults.a,
                    textColor != 16L ? textColor : defaults.b,
                    clearColor != 16L ? clearColor : defaults.c,
                    clearColor != 16L ? clearColor : defaults.d,
                    clearColor != 16L ? clearColor : defaults.e,
                    clearColor != 16L ? clearColor : defaults.f,
                    clearColor != 16L ? clearColor : defaults.g,
                    clearColor != 16L ? clearColor : defaults.h,
                    accentColor != 16L ? accentColor : defaults.i,
                    clearColor != 16L ? clearColor : defaults.j,
                    defaults.k,
                    accentColor != 16L ? accentColor : defaults.l,
                    clearColor != 16L ? clearColor : defaults.m,
                    clearColor != 16L ? clearColor : defaults.n,
                    clearColor != 16L ? clearColor : defaults.o,
                    clearColor != 16L ? clearColor : defaults.p,
                    clearColor != 16L ? clearColor : defaults.q,
                    clearColor != 16L ? clearColor : defaults.r,
                    clearColor != 16L ? clearColor : defaults.s,
                    clearColor != 16L ? clearColor : defaults.t,
                    clearColor != 16L ? clearColor : defaults.u,
                    clearColor != 16L ? clearColor : defaults.v,
                    clearColor != 16L ? clearColor : defaults.w,
                    accentColor != 16L ? accentColor : defaults.x,
                    clearColor != 16L ? clearColor : defaults.y,
                    clearColor != 16L ? clearColor : defaults.z,
                    clearColor != 16L ? clearColor : defaults.A,
                    clearColor != 16L ? clearColor : defaults.B,
                    clearColor != 16L ? clearColor : defaults.C,
                    clearColor != 16L ? clearColor : defaults.D,
                    clearColor != 16L ? clearColor : defaults.E,
                    clearColor != 16L ? clearColor : defaults.F,
                    clearColor != 16L ? clearColor : defaults.G,
                    clearColor != 16L ? clearColor : defaults.H,
                    clearColor != 16L ? clearColor : defaults.I,
                    clearColor != 16L ? clearColor : defaults.J,
                    clearColor != 16L ? clearColor : defaults.K,
                    clearColor != 16L ? clearColor : defaults.L,
                    clearColor != 16L ? clearColor : defaults.M,
                    clearColor != 16L ? clearColor : defaults.N,
                    clearColor != 16L ? clearColor : defaults.O,
                    clearColor != 16L ? clearColor : defaults.P,
                    clearColor != 16L ? clearColor : defaults.Q);

            // dirty & 0xe and dirty & 0x70 forward the groups for text and onTextChanged at their
            // own positions, since those are also hm0.a's first two arguments.
            hm0.a(
                    text,
                    onTextChanged,
                    androidx.compose.foundation.layout.c.a,
                    false,
                    null,
                    xp.c,
                    null,
                    null,
                    null,
                    true,
                    0,
                    0,
                    null,
                    colors,
                    composer,
                    dirty & 0xe | 0x180180 | dirty & 0x70);
        }

        // The rebuild object carries index 0, the original changed, text and onTextChanged.
        kt0 scope = composer.r();
        if (scope != null) {
            scope.d = new jr0(changed, 0, text, onTextChanged);
        }
    }
}
