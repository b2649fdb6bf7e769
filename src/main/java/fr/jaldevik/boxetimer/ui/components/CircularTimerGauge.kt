/*
 * Draws a square countdown gauge: a full-circle track, a progress arc starting at twelve o'clock,
 * and the remaining time and phase label in the middle. CircularTimerGauge maps the phase to an
 * active colour and a track colour and animates both over 400 ms. It also animates the progress
 * fraction over 300 ms. It then passes these values to GaugeArcCanvas and GaugeCenterDisplay,
 * which are stacked in one centred Box. The arc sweeps progress × 360 degrees, so 0.25 fills a
 * quarter turn clockwise.
 */
package fr.jaldevik.boxetimer.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fr.jaldevik.boxetimer.data.TimerPhase
import fr.jaldevik.boxetimer.ui.theme.phasePrepColor
import fr.jaldevik.boxetimer.ui.theme.phaseWorkColor
import fr.jaldevik.boxetimer.ui.theme.phaseWarningColor
import fr.jaldevik.boxetimer.ui.theme.phaseRestColor
import fr.jaldevik.boxetimer.ui.theme.phasePrepTrack
import fr.jaldevik.boxetimer.ui.theme.phaseWorkTrack
import fr.jaldevik.boxetimer.ui.theme.phaseWarningTrack
import fr.jaldevik.boxetimer.ui.theme.phaseRestTrack
import java.util.Locale

/**
 * Composant principal de l'écran : jauge circulaire + temps au centre.
 */
@Composable
fun CircularTimerGauge(
    remainingSeconds: Int,
    phase: TimerPhase,
    progress: Float,
    modifier: Modifier = Modifier,
) {
    // The same animated activeColor tints both the arc and the label, so they change colour in
    // step when the phase changes.
    val activeColor by animateColorAsState(
        targetValue = phaseActiveColor(phase),
        animationSpec = tween(400),
        label = "activeColor",
    )
    val trackColor by animateColorAsState(
        targetValue = phaseTrackColor(phase),
        animationSpec = tween(400),
        label = "trackColor",
    )

    // Every change in progress eases over 300 ms, including a drop from 1 back to 0, which unwinds
    // the arc instead of jumping.
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(300),
        label = "animatedProgress",
    )

    // Jauge carrée limitée à 310dp max
    Box(
        modifier = modifier
            .sizeIn(maxWidth = 310.dp, maxHeight = 310.dp)
            .aspectRatio(1f),
        contentAlignment = Alignment.Center,
    ) {
        // The canvas is drawn first, so the centre text declared after it is painted on top.
        GaugeArcCanvas(
            activeColor = activeColor,
            trackColor = trackColor,
            progress = animatedProgress,
        )
        GaugeCenterDisplay(
            seconds = remainingSeconds,
            label = phase.label,
            color = activeColor,
        )
    }
}

/**
 * Draws the track and then the progress arc over it, both using the same geometry.
 */
@Composable
private fun GaugeArcCanvas(
    activeColor: Color,
    trackColor: Color,
    progress: Float,
) {
    Canvas(modifier = Modifier.fillMaxSize()) {
        // The stroke width is converted to pixels here, so the ring thickness follows screen
        // density.
        val strokeWidth = 14.dp.toPx()
        // A stroke is centred on its path, so subtracting one stroke width keeps the outer edge
        // inside the canvas. For example, a 310 px canvas with a 28 px stroke gives a radius of
        // 141, and 141 + 14 reaches exactly the 155 px half-width.
        val radius = (size.minDimension - strokeWidth) / 2f
        val center = Offset(size.width / 2f, size.height / 2f)
        // The circle is centred from width and height separately, so it stays centred even if the
        // canvas is not square.
        val topLeft = Offset(center.x - radius, center.y - radius)
        val arcSize = Size(radius * 2, radius * 2)

        // Fond de la piste
        drawArc(
            color = trackColor,
            startAngle = -90f,
            sweepAngle = 360f,
            useCenter = false,
            topLeft = topLeft,
            size = arcSize,
            style = Stroke(width = strokeWidth, cap = StrokeCap.Round),
        )

        // Arc de progression
        drawArc(
            brush = Brush.sweepGradient(
                colors = listOf(
                    activeColor.copy(alpha = 0.8f),
                    activeColor,
                    activeColor,
                ),
            ),
            startAngle = -90f,
            sweepAngle = progress * 360f,
            useCenter = false,
            topLeft = topLeft,
            size = arcSize,
            style = Stroke(width = strokeWidth, cap = StrokeCap.Round),
        )
    }
}

@Composable
private fun GaugeCenterDisplay(
    seconds: Int,
    label: String,
    color: Color,
) {
    // Minutes are not wrapped into hours: 125 gives "02:05" and 3725 gives "62:05".
    val minutes = seconds / 60
    val secs = seconds % 60
    // Formatting with the default locale means the digits follow the device's language settings.
    val timeText = "%02d:%02d".format(Locale.getDefault(), minutes, secs)

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = timeText,
            color = Color.White,
            style = MaterialTheme.typography.displayLarge.copy(
                fontSize = 68.sp,
                fontWeight = FontWeight.Black,
                fontFamily = FontFamily.Monospace,
                letterSpacing = (-2).sp,
            ),
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = label,
            color = color,
            style = MaterialTheme.typography.labelLarge.copy(
                fontWeight = FontWeight.Bold,
                letterSpacing = 2.sp,
            ),
        )
    }
}

// ---------------------------------------------------------------------------
// Couleurs par phase
// ---------------------------------------------------------------------------

private fun phaseActiveColor(phase: TimerPhase): Color = when (phase) {
    // FINISHED reuses the preparation colour.
    TimerPhase.PREPARATION -> phasePrepColor
    TimerPhase.WORK        -> phaseWorkColor
    TimerPhase.WARNING     -> phaseWarningColor
    TimerPhase.REST        -> phaseRestColor
    TimerPhase.FINISHED    -> phasePrepColor
}

private fun phaseTrackColor(phase: TimerPhase): Color = when (phase) {
    // Track colours follow the same phase mapping as the active colours, and FINISHED again falls
    // back to the preparation track.
    TimerPhase.PREPARATION -> phasePrepTrack
    TimerPhase.WORK        -> phaseWorkTrack
    TimerPhase.WARNING     -> phaseWarningTrack
    TimerPhase.REST        -> phaseRestTrack
    TimerPhase.FINISHED    -> phasePrepTrack
}
