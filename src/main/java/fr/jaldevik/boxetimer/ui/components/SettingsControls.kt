/*
 * Compose controls for a timer settings screen: a duration formatter, two chip-and-slider pickers
 * for durations and beep cadence, and a minus/plus stepper for the round count. None of the
 * sections holds state. Each one draws the value it is given and reports a new value through its
 * callback, so the caller must store that value and recompose before the highlighted chip, slider
 * thumb or count moves. In the pickers, chips and slider feed the same callback.
 */
package fr.jaldevik.boxetimer.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fr.jaldevik.boxetimer.ui.theme.darkSurfaceElevated
import fr.jaldevik.boxetimer.ui.theme.phaseWorkColor
import fr.jaldevik.boxetimer.ui.theme.textPrimary
import java.util.Locale
import kotlin.ranges.ClosedFloatingPointRange

/**
 * Splits a second count into minutes and zero-padded seconds: 90 gives "1:30", while whole minutes
 * drop the seconds, so 120 gives "2m" and 0 gives "0m".
 */
fun formatDurationShort(total: Int): String {
    val min = total / 60
    val sec = total % 60
    return if (sec == 0) "${min}m" else String.format(Locale.getDefault(), "%d:%02d", min, sec)
}

/**
 * A chip is shown as selected only when its value equals selectedValue exactly, so a slider value
 * that falls between presets highlights no chip.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DurationSelectorSection(
    title: String,
    color: Color,
    accentColor: Color,
    selectedValue: Int,
    options: List<Pair<Int, String>>,
    valueRange: ClosedFloatingPointRange<Float>,
    step: Int,
    steps: Int = 0,
    labelFontSize: TextUnit = TextUnit.Unspecified,
    spacing: Dp = 8.dp,
    onValueChange: (Int) -> Unit
) {
    Text(title, style = MaterialTheme.typography.labelLarge, color = color, fontSize = 12.sp, letterSpacing = 1.2.sp)
    Spacer(modifier = Modifier.height(6.dp))
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalArrangement = Arrangement.Top
    ) {
        // Each pair is the value sent on click and the chip text. Chips sharing a value would be
        // highlighted together.
        options.forEach { (value, label) ->
            val selected = selectedValue == value
            FilterChip(
                selected = selected,
                onClick = { onValueChange(value) },
                label = { Text(label, fontSize = labelFontSize) },
                colors = FilterChipDefaults.filterChipColors(
                    containerColor = darkSurfaceElevated,
                    labelColor = textPrimary,
                    selectedContainerColor = color,
                    selectedLabelColor = accentColor
                )
            )
        }
    }
    // The thumb position comes from selectedValue, and steps is the number of discrete stops
    // between the ends, where the default of 0 gives a continuous track. With step 15, a raw 47.3
    // becomes 47.3 / 15 = 3.15, truncated to 3, times 15 = 45.
    Slider(
        value = selectedValue.toFloat(),
        // Snap the slider value down to a multiple of step
        onValueChange = { onValueChange((it / step).toInt() * step) },
        valueRange = valueRange,
        steps = steps,
        colors = SliderDefaults.colors(thumbColor = color, activeTrackColor = color)
    )
}

/**
 * Stepper for the round count. The minus and plus buttons report the count one lower or higher,
 * within 1 to 30 as far as these buttons go.
 */
@Composable
fun RoundsSelectorSection(
    rounds: Int,
    highlighted: Boolean = true,
    spacing: Dp = 24.dp,
    onRoundsChange: (Int) -> Unit
) {
    Text(
        "NOMBRE DE ROUNDS : $rounds",
        style = MaterialTheme.typography.labelLarge,
        color = textPrimary,
        fontSize = 12.sp,
        letterSpacing = 1.2.sp
    )
    Spacer(modifier = Modifier.height(6.dp))
    // When highlighted, the row sits in a rounded panel on the elevated surface color with inner
    // padding. Otherwise it only spans the width.
    val rowModifier = if (highlighted) {
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(darkSurfaceElevated)
            .padding(8.dp)
    } else {
        Modifier.fillMaxWidth()
    }
    Row(modifier = rowModifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        // The button is disabled at 1 and the click repeats the check, so this button never
        // reports a count below 1.
        IconButton(
            onClick = { if (rounds > 1) onRoundsChange(rounds - 1) },
            enabled = rounds > 1
        ) { Icon(Icons.Default.Remove, contentDescription = "Retirer un round") }
        Spacer(modifier = Modifier.width(spacing))
        Text(rounds.toString(), style = MaterialTheme.typography.titleLarge, color = textPrimary, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.width(spacing))
        // This button stays enabled, but clicks at 30 or above report nothing, so it caps the
        // count at 30.
        IconButton(
            onClick = { if (rounds < 30) onRoundsChange(rounds + 1) }
        ) { Icon(Icons.Default.Add, contentDescription = "Ajouter un round") }
    }
}

/**
 * Same chip-and-slider layout as the duration picker, but with the work-phase color fixed as the
 * accent and black text on selected chips.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CadenceBeepSelectorSection(
    title: String,
    selectedValue: Int,
    options: List<Pair<Int, String>>,
    showSlider: Boolean,
    labelFontSize: TextUnit = TextUnit.Unspecified,
    spacing: Dp = 8.dp,
    onValueChange: (Int) -> Unit
) {
    Text(title, style = MaterialTheme.typography.labelLarge, color = phaseWorkColor, fontSize = 12.sp, letterSpacing = 1.2.sp)
    Spacer(modifier = Modifier.height(6.dp))
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalArrangement = Arrangement.Top
    ) {
        options.forEach { (value, label) ->
            val selected = selectedValue == value
            FilterChip(
                selected = selected,
                onClick = { onValueChange(value) },
                label = { Text(label, fontSize = labelFontSize) },
                colors = FilterChipDefaults.filterChipColors(
                    containerColor = darkSurfaceElevated,
                    labelColor = textPrimary,
                    selectedContainerColor = phaseWorkColor,
                    selectedLabelColor = Color.Black
                )
            )
        }
    }
    // The slider is optional. A range of 0 to 60 with 11 inner steps gives 13 stops spaced 5
    // apart. A raw 23.7 becomes 23.7 / 5 = 4.74, truncated to 4, times 5 = 20.
    if (showSlider) {
        Slider(
            value = selectedValue.toFloat(),
            // Snap the slider value down to a multiple of 5
            onValueChange = { onValueChange((it / 5f).toInt() * 5) },
            valueRange = 0f..60f,
            steps = 11,
            colors = SliderDefaults.colors(thumbColor = phaseWorkColor, activeTrackColor = phaseWorkColor)
        )
    }
}
