/*
 * Shows a modal sheet that edits a local copy (the draft) of TimerSettings and sends every result
 * back through callbacks. SettingsBottomSheet holds all the state: the draft, the preset being
 * edited and whether the new-preset dialog is open. Each child composable is stateless and reports
 * edits upward, where the draft is replaced with a copy that changes one field. The draft leaves
 * the sheet in three ways: it is saved on dismissal if it changed, passed to onStartSession, or
 * turned into a new preset through PresetEditDialog. Applying a preset calls onDismiss directly,
 * so draft edits are not sent to onSaveSettings in that case.
 */
package fr.jaldevik.boxetimer.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.SportsMma
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fr.jaldevik.boxetimer.data.TimerPreset
import fr.jaldevik.boxetimer.data.TimerSettings
import fr.jaldevik.boxetimer.ui.components.CadenceBeepSelectorSection
import fr.jaldevik.boxetimer.ui.components.DurationSelectorSection
import fr.jaldevik.boxetimer.ui.components.RoundsSelectorSection
import fr.jaldevik.boxetimer.ui.components.formatDurationShort
import fr.jaldevik.boxetimer.ui.theme.darkSurface
import fr.jaldevik.boxetimer.ui.theme.darkSurfaceElevated
import fr.jaldevik.boxetimer.ui.theme.phasePrepColor
import fr.jaldevik.boxetimer.ui.theme.phaseRestColor
import fr.jaldevik.boxetimer.ui.theme.phaseWorkColor
import fr.jaldevik.boxetimer.ui.theme.textPrimary
import fr.jaldevik.boxetimer.ui.theme.textSecondary

/**
 * Bottom sheet for session configuration.
 * Groups: preset management, sliders and bottom buttons.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsBottomSheet(
    sheetState: SheetState,
    currentSettings: TimerSettings,
    presets: List<TimerPreset>,
    onDismiss: () -> Unit,
    onSaveSettings: (TimerSettings) -> Unit,
    onStartSession: (TimerSettings) -> Unit,
    onApplyPreset: (TimerPreset) -> Unit,
    onSavePreset: (TimerPreset) -> Unit,
    onDeletePreset: (String) -> Unit
) {
    // Keyed on currentSettings, so when the caller passes a value that is not equal to the
    // previous one, the draft resets to it and any unsaved edits are dropped.
    var editedSettings by remember(currentSettings) { mutableStateOf(currentSettings) }
    // A non-null value opens the edit dialog for that preset. The pencil icon sets it, and
    // closing, saving or deleting in that dialog sets it back to null.
    var editingPreset by remember { mutableStateOf<TimerPreset?>(null) }
    // When true, the creation dialog is shown, prefilled with the four timing values of the
    // current draft.
    var isPresetSaveDialogOpen by remember { mutableStateOf(false) }

    // Shared by the swipe or outside-tap dismissal, the "Fermer le panneau" button and saving a
    // new preset.
    // onSaveSettings is called only when the draft differs from currentSettings, so closing an
    // untouched sheet saves nothing.
    val handleDismiss = {
        if (editedSettings != currentSettings) {
            onSaveSettings(editedSettings)
        }
        onDismiss()
    }

    // This code never calls hide on sheetState, so the sheet stays visible while it is in
    // composition, and closing it depends on the caller reacting to onDismiss.
    ModalBottomSheet(
        onDismissRequest = { handleDismiss() },
        sheetState = sheetState,
        containerColor = darkSurface
    ) {
        // The body receives the draft, not currentSettings, so its controls show unsaved edits.
        // Starting passes the draft to onStartSession and then calls onDismiss without calling
        // onSaveSettings.
        SettingsSheetBody(
            settings = editedSettings,
            presets = presets,
            onSettingsChange = { editedSettings = it },
            onSaveAsPreset = { isPresetSaveDialogOpen = true },
            onApplyPreset = { preset -> onApplyPreset(preset); onDismiss() },
            onSelectPreset = { preset -> editingPreset = preset },
            onStart = { onStartSession(editedSettings); onDismiss() },
            onDismiss = handleDismiss
        )
    }

    // Placed outside the sheet content. The creation dialog and the edit dialog are driven by two
    // separate state values, so each is shown independently. Saving a new preset also runs
    // handleDismiss, which closes the sheet and saves the draft if it changed. Saving or deleting
    // an edited preset only closes its dialog and leaves the sheet open.
    SettingsPresetDialogs(
        showNewPreset = isPresetSaveDialogOpen,
        preset = editingPreset,
        settings = editedSettings,
        onDismissNew = { isPresetSaveDialogOpen = false },
        onDismissEdit = { editingPreset = null },
        onSaveNew = { newPreset ->
            onSavePreset(newPreset)
            isPresetSaveDialogOpen = false
            handleDismiss()
        },
        onSaveEdit = { updated -> onSavePreset(updated); editingPreset = null },
        onDelete = { id -> onDeletePreset(id); editingPreset = null }
    )
}

/**
 * Stacks the preset list, the selectors, the two switches and the action buttons in one scrolling
 * column. Both the "NOUVEAU" button and "ENREGISTRER COMME PROFIL" call onSaveAsPreset.
 */
@Composable
private fun SettingsSheetBody(
    settings: TimerSettings,
    presets: List<TimerPreset>,
    onSettingsChange: (TimerSettings) -> Unit,
    onSaveAsPreset: () -> Unit,
    onApplyPreset: (TimerPreset) -> Unit,
    onSelectPreset: (TimerPreset) -> Unit,
    onStart: () -> Unit,
    onDismiss: () -> Unit
) {
    // The padding comes before verticalScroll, so it stays fixed around the scrolling content.
    // Presets and selectors all scroll together, because nothing in the column is lazy.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp).padding(bottom = 36.dp)
            .verticalScroll(rememberScrollState())
    ) {
        Text(
            "Configuration de la séance",
            style = MaterialTheme.typography.titleLarge,
            color = textPrimary,
            modifier = Modifier.padding(bottom = 16.dp)
        )
        PresetsListSection(presets, onSaveAsPreset, onApplyPreset, onSelectPreset)
        Spacer(modifier = Modifier.height(24.dp))
        SettingsSlidersGroup(settings, onSettingsChange)
        Spacer(modifier = Modifier.height(16.dp))
        // Each switch builds its copy from the settings of this composition and changes only its
        // own flag, isSoundEnabled or isVibrationEnabled.
        AudioVibrationTogglesSection(
            settings.isSoundEnabled, settings.isVibrationEnabled,
            { onSettingsChange(settings.copy(isSoundEnabled = it)) },
            { onSettingsChange(settings.copy(isVibrationEnabled = it)) }
        )
        Spacer(modifier = Modifier.height(24.dp))
        SettingsActionButtons(onStart, onSaveAsPreset, onDismiss)
    }
}

/**
 * Renders the four selectors. Each one reports a single new value, which is merged into a copy of
 * settings. The duration ranges are in seconds, since the quick options pair 60 with "1:00". The
 * trailing integers fit each range as (600 − 30) / 15 − 1 = 37 and (180 − 10) / 5 − 1 = 33, so
 * changing a range or its first integer alone breaks that relation. All round quick options
 * (60–300) fall inside 30..600, and all rest options (15–120) fall inside 10..180.
 */
@Composable
private fun SettingsSlidersGroup(
    settings: TimerSettings,
    onSettingsChange: (TimerSettings) -> Unit
) {
    DurationSelectorSection(
        "DURÉE DU ROUND : ${formatDurationShort(settings.roundSeconds)}",
        phaseWorkColor, Color.Black, settings.roundSeconds,
        ROUND_QUICK_OPTIONS, 30f..600f, 15, 37
    ) { onSettingsChange(settings.copy(roundSeconds = it)) }
    Spacer(modifier = Modifier.height(16.dp))
    DurationSelectorSection(
        "DURÉE DU REPOS : ${formatDurationShort(settings.restSeconds)}",
        phaseRestColor, Color.White, settings.restSeconds,
        REST_QUICK_OPTIONS, 10f..180f, 5, 33
    ) { onSettingsChange(settings.copy(restSeconds = it)) }
    Spacer(modifier = Modifier.height(16.dp))
    RoundsSelectorSection(
        settings.totalRounds
    ) { onSettingsChange(settings.copy(totalRounds = it)) }
    Spacer(modifier = Modifier.height(16.dp))
    // A value of 0 is shown as "DÉSACTIVÉ", and any other value n as "TOUTES LES ns", for example
    // 10 gives "TOUTES LES 10s". CADENCE_QUICK_OPTIONS offers 0 so the beep can be turned off.
    CadenceBeepSelectorSection(
        "BIP DE CADENCE (COMBAT) : " + if (settings.intervalBeepSeconds == 0) "DÉSACTIVÉ"
            else "TOUTES LES ${settings.intervalBeepSeconds}s",
        settings.intervalBeepSeconds, CADENCE_QUICK_OPTIONS, true
    ) { onSettingsChange(settings.copy(intervalBeepSeconds = it)) }
}

/**
 * A header row with the "NOUVEAU" button, then one card per preset in list order. An empty list
 * shows only the header.
 */
@Composable
private fun PresetsListSection(
    presets: List<TimerPreset>,
    onNewPreset: () -> Unit,
    onApplyPreset: (TimerPreset) -> Unit,
    onSelectPreset: (TimerPreset) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "PROFILS & PROGRAMMES",
            style = MaterialTheme.typography.labelLarge,
            color = phaseWorkColor,
            fontSize = 12.sp,
            letterSpacing = 1.5.sp
        )
        OutlinedButton(
            onClick = onNewPreset,
            shape = RoundedCornerShape(50.dp),
            colors = ButtonDefaults.outlinedButtonColors(contentColor = phaseWorkColor),
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp)
        ) {
            Icon(Icons.Default.Add, contentDescription = null, modifier = Modifier.size(16.dp).padding(end = 4.dp))
            Text("NOUVEAU", fontSize = 11.sp)
        }
    }

    Spacer(modifier = Modifier.height(10.dp))

    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each lambda captures this loop's preset. Tapping a card applies that preset at once,
        // while the pencil icon only selects it for editing.
        for (preset in presets) {
            PresetItemCard(
                preset = preset,
                onClick = { onApplyPreset(preset) },
                onEdit = { onSelectPreset(preset) }
            )
        }
    }
}

@Composable
private fun PresetItemCard(
    preset: TimerPreset,
    onClick: () -> Unit,
    onEdit: () -> Unit
) {
    // clip comes before background and clickable, so both the fill and the touch ripple follow the
    // rounded corners. padding comes after clickable, so the padded area is part of the tap
    // target.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(darkSurfaceElevated)
            .clickable { onClick() }
            .padding(horizontal = 14.dp, vertical = 10.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Default.SportsMma,
                contentDescription = null,
                tint = phaseWorkColor,
                modifier = Modifier.padding(end = 12.dp)
            )
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = preset.name,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                    color = textPrimary
                )
                Text(
                    text = preset.description,
                    style = MaterialTheme.typography.bodyMedium.copy(fontSize = 12.sp),
                    color = textSecondary
                )
            }
            // The IconButton handles its own tap, so pressing the pencil opens the editor without
            // also applying the preset through the card's clickable.
            IconButton(onClick = onEdit, modifier = Modifier.size(36.dp)) {
                Icon(Icons.Default.Edit, contentDescription = "Edit", tint = textSecondary, modifier = Modifier.size(18.dp))
            }
        }
    }
}

/**
 * Two label-and-switch rows. The switches are controlled: they show only the values passed in and
 * change only after the caller updates settings.
 */
@Composable
private fun AudioVibrationTogglesSection(
    soundEnabled: Boolean, vibrationEnabled: Boolean,
    onSoundChange: (Boolean) -> Unit, onVibrationChange: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("Effets sonores (Gong, Cloches & Bips)", style = MaterialTheme.typography.bodyMedium, color = textPrimary)
        Switch(
            checked = soundEnabled, onCheckedChange = onSoundChange,
            colors = SwitchDefaults.colors(checkedThumbColor = phaseWorkColor, checkedTrackColor = phaseWorkColor.copy(alpha = 0.5f))
        )
    }
    Row(
        modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("Vibrations tactiles", style = MaterialTheme.typography.bodyMedium, color = textPrimary)
        Switch(
            checked = vibrationEnabled, onCheckedChange = onVibrationChange,
            colors = SwitchDefaults.colors(checkedThumbColor = phasePrepColor, checkedTrackColor = phasePrepColor.copy(alpha = 0.5f))
        )
    }
}

/**
 * Three stacked actions: start the session, open the new-preset dialog, and close the sheet
 * through the same handler as swipe dismissal.
 */
@Composable
private fun SettingsActionButtons(
    onStart: () -> Unit,
    onSaveAsPreset: () -> Unit,
    onDismiss: () -> Unit
) {
    Button(
        onClick = onStart,
        modifier = Modifier.fillMaxWidth().height(54.dp),
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.buttonColors(containerColor = phaseWorkColor, contentColor = Color.Black)
    ) { Text("DÉMARRER LA SÉANCE", fontWeight = FontWeight.Bold) }

    Spacer(modifier = Modifier.height(10.dp))

    OutlinedButton(
        onClick = onSaveAsPreset,
        modifier = Modifier.fillMaxWidth().height(50.dp),
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = textPrimary)
    ) {
        Icon(Icons.Default.Save, contentDescription = null, modifier = Modifier.size(18.dp).padding(end = 6.dp))
        Text("ENREGISTRER COMME PROFIL", fontSize = 13.sp)
    }

    Spacer(modifier = Modifier.height(6.dp))

    TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) {
        Text("Fermer le panneau", color = textSecondary)
    }
}

/**
 * The creation dialog gets preset = null and the draft's round, rest, rounds and cadence values;
 * sound and vibration flags are not passed to it. The edit dialog gets only the existing preset,
 * and its delete callback receives a String id.
 */
@Composable
private fun SettingsPresetDialogs(
    showNewPreset: Boolean, preset: TimerPreset?,
    settings: TimerSettings,
    onDismissNew: () -> Unit, onDismissEdit: () -> Unit,
    onSaveNew: (TimerPreset) -> Unit, onSaveEdit: (TimerPreset) -> Unit,
    onDelete: (String) -> Unit
) {
    // Each dialog is composed only while its condition holds, so clearing the flag or the preset
    // removes it.
    if (showNewPreset) {
        PresetEditDialog(
            preset = null,
            roundSeconds = settings.roundSeconds, restSeconds = settings.restSeconds,
            totalRounds = settings.totalRounds, intervalBeepSeconds = settings.intervalBeepSeconds,
            onDismiss = onDismissNew, onSave ={ onSaveNew(it) }
        )
    }
    if (preset != null) {
        PresetEditDialog(
            preset = preset,
            onDismiss = onDismissEdit, onSave = onSaveEdit,
            onDelete = { onDelete(it) }
        )
    }
}

/**
 * Each pair is a value in seconds and the label shown for it. The labels are written out by hand
 * rather than produced by formatDurationShort, so a changed value needs its label updated too.
 */
private val ROUND_QUICK_OPTIONS = listOf(60 to "1:00", 90 to "1:30", 120 to "2:00", 180 to "3:00", 300 to "5:00")
private val REST_QUICK_OPTIONS = listOf(15 to "0:15", 30 to "0:30", 60 to "1:00", 90 to "1:30", 120 to "2:00")
private val CADENCE_QUICK_OPTIONS = listOf(0 to "Désactivé", 10 to "10s (Défaut)", 15 to "15s", 20 to "20s", 30 to "30s")
