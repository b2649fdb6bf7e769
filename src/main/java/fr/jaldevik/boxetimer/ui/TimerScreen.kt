/*
 * Draws the timer screen from the view model. BoxeTimerRoot collects the state, settings and
 * presets flows and passes plain values down, so each composable below takes only data and
 * callbacks. TimerScreen derives one phase colour from the phase and uses it for the header badge,
 * the centre button and its shadow. The gauge card and the centre button both call
 * toggleStartPause. A local flag shows the settings sheet: the gear sets it, the sheet's dismiss
 * clears it, and each other sheet action is a model method.
 */
package fr.jaldevik.boxetimer.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeMute
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fr.jaldevik.boxetimer.data.TimerPhase
import fr.jaldevik.boxetimer.data.TimerSettings
import fr.jaldevik.boxetimer.data.TimerState
import fr.jaldevik.boxetimer.ui.components.CircularTimerGauge
import fr.jaldevik.boxetimer.ui.theme.darkSurface
import fr.jaldevik.boxetimer.ui.theme.darkSurfaceElevated
import fr.jaldevik.boxetimer.ui.theme.phasePrepColor
import fr.jaldevik.boxetimer.ui.theme.phaseRestColor
import fr.jaldevik.boxetimer.ui.theme.phaseWarningColor
import fr.jaldevik.boxetimer.ui.theme.phaseWorkColor
import fr.jaldevik.boxetimer.ui.theme.textPrimary
import fr.jaldevik.boxetimer.ui.theme.textSecondary
import fr.jaldevik.boxetimer.viewmodel.BoxingTimerViewModel

/**
 * Root of the app's content: the timer screen on a dark surface, with the settings sheet over it
 * while it is shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BoxeTimerRoot(model: BoxingTimerViewModel) {
    // collectAsState recomposes on each new value, so the gauge and the header redraw on every
    // tick the model emits.
    val state by model.state.collectAsState()
    val settings by model.settings.collectAsState()
    val presets by model.presets.collectAsState()
    // No key: the visibility is made once, hidden, and kept across compositions.
    var showSettings by remember { mutableStateOf(false) }
    // Remembered at the root and not inside the if, so the sheet reuses the same state each time
    // it opens. skipPartiallyExpanded makes it open straight at full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // A dark scheme for the defaults of the sheet and the dialogs, and light content on the root.
    MaterialTheme(colorScheme = darkColorScheme()) {
        Surface(modifier = Modifier.fillMaxSize(), color = darkSurface, contentColor = textPrimary) {
            // onSettings only sets the flag, and the sheet appears on the next composition.
            TimerScreen(state, settings, model, onSettings = { showSettings = true })
            // Apart from onDismiss, every sheet callback is a model method reference, so saving,
            // starting a session and preset changes reach the app only through the model.
            if (showSettings) {
                SettingsBottomSheet(
                    sheetState = sheetState,
                    currentSettings = settings,
                    presets = presets,
                    onDismiss = { showSettings = false },
                    onSaveSettings = model::updateSettings,
                    onStartSession = model::startSession,
                    onApplyPreset = model::applyPreset,
                    onSavePreset = model::savePreset,
                    onDeletePreset = model::deletePreset
                )
            }
        }
    }
}

/**
 * One column holding the header, the gauge card, the summary chips and the controls, all driven by
 * the state and settings passed in.
 */
@Composable
fun TimerScreen(
    state: TimerState,
    settings: TimerSettings,
    model: BoxingTimerViewModel,
    onSettings: () -> Unit
) {
    // Exhaustive over TimerPhase, so a new phase does not compile until it gets a colour here.
    // PREPARATION and FINISHED share one.
    val phaseColor = when (state.phase) {
        TimerPhase.PREPARATION -> phasePrepColor
        TimerPhase.WORK -> phaseWorkColor
        TimerPhase.WARNING -> phaseWarningColor
        TimerPhase.REST -> phaseRestColor
        TimerPhase.FINISHED -> phasePrepColor
    }
    Column(
        modifier = Modifier.fillMaxSize().systemBarsPadding().padding(horizontal = 24.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The total comes from settings and not from state, so a settings change shows its new
        // total here as soon as the settings flow emits, even during a session.
        RoundHeader(settings.profileName, state.currentRound, settings.totalRounds, state.phase.label, phaseColor)
        Spacer(modifier = Modifier.height(8.dp))
        // weight(1f) gives the card all the height the other children leave. A tap on the card
        // toggles start and pause, just like the centre button.
        TimerProgressCard(state, model::toggleStartPause, Modifier.weight(1f).padding(vertical = 8.dp))
        SettingsSummary(settings)
        TransportControls(
            isRunning = state.isRunning,
            isMuted = state.isMuted,
            accent = phaseColor,
            onReset = model::resetTimer,
            onSkip = model::skipToNext,
            onToggleStartPause = model::toggleStartPause,
            onToggleMute = model::toggleMute,
            onSettings = onSettings
        )
    }
}

/**
 * The profile name and "ROUND n / total" on the left, for example "ROUND 2 / 9", with the phase
 * badge on the right in the phase colour.
 */
@Composable
fun RoundHeader(
    profileName: String,
    currentRound: Int,
    totalRounds: Int,
    phaseLabel: String,
    phaseColor: Color
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight without fill: the text column takes the width left beside the phase badge.
        Column(modifier = Modifier.weight(1f, fill = false)) {
            // A blank profile name shows neither the name nor its spacer.
            if (profileName.isNotBlank()) {
                // Shown uppercased, so the preset "Boxe Amateur" reads "BOXE AMATEUR". The name
                // always uses the work colour, whatever the phase.
                Text(
                    profileName.uppercase(),
                    color = phaseWorkColor,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold, letterSpacing = 1.2.sp)
                )
                Spacer(modifier = Modifier.height(2.dp))
            }
            // Always shown, including during FINISHED, when the current round stays at the last
            // round.
            Text("ROUND $currentRound / $totalRounds", color = textPrimary, style = MaterialTheme.typography.headlineMedium)
        }
        // A fixed gap so that a long name or round line never touches the badge.
        Spacer(modifier = Modifier.width(8.dp))
        // A 50dp corner radius on a badge far less than 100dp tall gives it fully round ends.
        Box(
            modifier = Modifier.clip(RoundedCornerShape(50.dp)).background(phaseColor)
                .padding(horizontal = 14.dp, vertical = 6.dp)
        ) {
            // Black text, for contrast on the bright phase colours.
            Text(
                phaseLabel,
                color = Color.Black,
                style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.ExtraBold, letterSpacing = 1.sp)
            )
        }
    }
}

/**
 * A tap target around the gauge. The ring is drawn only from remainingSeconds, phase and progress.
 */
@Composable
fun TimerProgressCard(
    state: TimerState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The spoken label follows isRunning, so it names the action a tap will take.
    val description = if (state.isRunning) "Mettre en pause le chronomètre" else "Démarrer le chronomètre"
    // The whole card is the tap target for the caller's onClick.
    Box(
        modifier = modifier.clickable(onClickLabel = description, role = Role.Button, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        CircularTimerGauge(state.remainingSeconds, state.phase, state.progress)
    }
}

/**
 * Chips of equal weight share the width of the row: a third each with the beep chip, a half each
 * without it.
 */
@Composable
fun SettingsSummary(settings: TimerSettings) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // roundSeconds 180 reads "Round 03:00", the text a sheet test looks for after a preset is
        // applied.
        TimerInfoRow(Icons.Default.Timer, "Round " + settings.roundSeconds.formatMinutesSeconds(), phaseWorkColor, Modifier.weight(1f))
        TimerInfoRow(Icons.Default.Timer, "Repos " + settings.restSeconds.formatMinutesSeconds(), phaseRestColor, Modifier.weight(1f))
        // A beep interval of 0 or less drops the third chip entirely.
        if (settings.intervalBeepSeconds > 0) {
            TimerInfoRow(
                Icons.AutoMirrored.Filled.VolumeUp, "Bip ${settings.intervalBeepSeconds}s", phaseWarningColor,
                Modifier.weight(1f)
            )
        }
    }
}

/**
 * A pill-shaped chip whose icon and text share one colour.
 */
@Composable
fun TimerInfoRow(
    icon: ImageVector,
    title: String,
    iconColor: Color,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.clip(RoundedCornerShape(50.dp)).background(darkSurfaceElevated)
            .padding(horizontal = 8.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // No content description, because the text beside the icon already says what the chip
        // shows.
        Icon(icon, contentDescription = null, modifier = Modifier.size(16.dp), tint = iconColor)
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            title,
            color = iconColor,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium.copy(fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
        )
    }
}

/**
 * Five buttons spaced evenly: reset, skip, start and pause in the centre, mute, settings. Only the
 * centre button takes the phase accent.
 */
@Composable
fun TransportControls(
    isRunning: Boolean,
    isMuted: Boolean,
    accent: Color,
    onReset: () -> Unit,
    onSkip: () -> Unit,
    onToggleStartPause: () -> Unit,
    onToggleMute: () -> Unit,
    onSettings: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Labels are also the content descriptions tests look up: "Réglages" opens the sheet in
        // SettingsSheetTest, so renaming a label breaks those lookups.
        ControlButton(Icons.Default.Refresh, "Réinitialiser", textSecondary, 56.dp, 26.dp, onReset)
        // Skip is slightly larger than the outer buttons: 64dp with a 30dp icon, against 56dp with
        // 26dp.
        ControlButton(Icons.Default.FastForward, "Suivant", textPrimary, 64.dp, 30.dp, onSkip)
        StartPauseControl(isRunning, accent, onToggleStartPause)
        // The label names what a tap will do, and the icon stands out while the sound is cut.
        ControlButton(
            if (isMuted) Icons.AutoMirrored.Filled.VolumeMute else Icons.AutoMirrored.Filled.VolumeUp,
            if (isMuted) "Activer le son" else "Couper le son",
            if (isMuted) phaseRestColor else textSecondary,
            56.dp, 26.dp, onToggleMute
        )
        ControlButton(Icons.Default.Settings, "Réglages", textSecondary, 56.dp, 26.dp, onSettings)
    }
}

/**
 * A round icon button: size sets the circle, iconSize the glyph, and label is used only as the
 * icon's content description.
 */
@Composable
fun ControlButton(
    icon: ImageVector,
    label: String,
    accent: Color,
    size: Dp,
    iconSize: Dp,
    onClick: () -> Unit
) {
    // Clipped before the background, so the fill and the touch ripple stay within the circle.
    IconButton(
        onClick = onClick,
        modifier = Modifier.size(size).clip(CircleShape).background(darkSurfaceElevated)
    ) {
        Icon(icon, contentDescription = label, modifier = Modifier.size(iconSize), tint = accent)
    }
}

/**
 * An 86dp circle with an accent-tinted shadow, an inner 76dp disc at 20% of the accent, and a 44dp
 * icon. The whole outer circle is the tap target.
 */
@Composable
fun StartPauseControl(
    isRunning: Boolean,
    accent: Color,
    onToggleStartPause: () -> Unit
) {
    // One word serves as both the click label and the icon description. "Pause" is what a sheet
    // test looks for once a session starts.
    val description = if (isRunning) "Pause" else "Démarrer"
    // The shadow comes before the clip, so the clip does not cut away the shadow drawn outside the
    // circle. clickable comes after the clip, so the ripple stays round.
    Box(
        modifier = Modifier.size(86.dp).shadow(16.dp, CircleShape, spotColor = accent).clip(CircleShape)
            .background(darkSurfaceElevated)
            .clickable(onClickLabel = description, role = Role.Button, onClick = onToggleStartPause),
        contentAlignment = Alignment.Center
    ) {
        // (86 − 76) / 2 leaves a 5dp dark ring between the tinted disc and the edge.
        Box(
            modifier = Modifier.size(76.dp).clip(CircleShape).background(accent.copy(alpha = 0.2f)),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                if (isRunning) Icons.Default.Pause else Icons.Default.PlayArrow,
                contentDescription = description,
                modifier = Modifier.size(44.dp),
                tint = accent
            )
        }
    }
}

/**
 * Minutes are not wrapped at 60: 3725 seconds gives "62:05".
 */
fun Int.formatMinutesSeconds(): String = "${(this / 60).toString().padStart(2, '0')}:${(this % 60).toString().padStart(2, '0')}"
