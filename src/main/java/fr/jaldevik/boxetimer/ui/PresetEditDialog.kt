/*
 * Shows a dialog for creating or editing a timer profile, holding the edits in one immutable draft
 * that is replaced whole on each change. PresetEditDialog seeds the draft from the preset or from
 * the default parameters. PresetEditFormBody renders a field and selectors for it, and every
 * callback hands back a copied draft with one field changed. On confirm, buildSavedPreset turns
 * the draft into a TimerPreset for onSave. PresetDialogDismissActions offers cancel and, when
 * editing, delete.
 */
package fr.jaldevik.boxetimer.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fr.jaldevik.boxetimer.data.TimerPreset
import fr.jaldevik.boxetimer.ui.components.CadenceBeepSelectorSection
import fr.jaldevik.boxetimer.ui.components.DurationSelectorSection
import fr.jaldevik.boxetimer.ui.components.RoundsSelectorSection
import fr.jaldevik.boxetimer.ui.components.formatDurationShort
import fr.jaldevik.boxetimer.ui.theme.darkSurface as DarkSurface
import fr.jaldevik.boxetimer.ui.theme.phaseRestColor as PhaseRestColor
import fr.jaldevik.boxetimer.ui.theme.phaseWorkColor as PhaseWorkColor
import fr.jaldevik.boxetimer.ui.theme.textPrimary as TextPrimary
import java.util.UUID

// ── Options des sélecteurs du dialog ───────────────────────────────────────

private val DIALOG_ROUND_OPTIONS = listOf(
    60 to "1:00",
    90 to "1:30",
    120 to "2:00",
    180 to "3:00",
    300 to "5:00",
)

/**
 * Each pair is a rest length in seconds with its button label; every value is a multiple of 5
 * inside the 10..180 range given to the rest selector.
 */
private val DIALOG_REST_OPTIONS = listOf(
    15 to "0:15",
    30 to "0:30",
    60 to "1:00",
    90 to "1:30",
    120 to "2:00",
)

/**
 * Pairs a beep interval in seconds with its label; 0 means no cadence beep, and both cadenceLabel
 * and buildSavedPreset test for that same 0.
 */
private val DIALOG_CADENCE_OPTIONS = listOf(
    0 to "Désactivé",
    10 to "10s",
    15 to "15s",
    20 to "20s",
    30 to "30s",
)

/** État du PresetEditDialog groupé dans un seul MutableState. */
private data class PresetDraft(
    val name: String,
    val roundSeconds: Int,
    val restSeconds: Int,
    val totalRounds: Int,
    val intervalBeepSeconds: Int,
)

// ── Dialog ─────────────────────────────────────────────────────────────────

/**
 * Dialog partagé de création / édition d'un profil chrono.
 * Sans preset : création à partir des valeurs passées ; avec preset : édition
 * (et suppression si `onDelete` est fourni).
 */
@Composable
fun PresetEditDialog(
    preset: TimerPreset?,
    roundSeconds: Int = 120,
    restSeconds: Int = 60,
    totalRounds: Int = 3,
    intervalBeepSeconds: Int = 10,
    onDismiss: () -> Unit,
    onSave: (TimerPreset) -> Unit,
    onDelete: ((String) -> Unit)? = null,
) {
    // A null preset means creation, which drives the title, hides delete and leads
    // buildSavedPreset to mint a new id.
    val isNew = preset == null

    // remember has no keys, so the draft is seeded only on first composition; changes to preset or
    // to the default parameters are not picked up while the dialog stays composed.
    val state = remember {
        // Each field falls back to its parameter only when preset is null. For example, creating
        // with defaults gives an empty name, 120 s rounds, 60 s rest, 3 rounds and a 10 s beep.
        mutableStateOf(
            PresetDraft(
                name = preset?.name ?: "",
                roundSeconds = preset?.roundSeconds ?: roundSeconds,
                restSeconds = preset?.restSeconds ?: restSeconds,
                totalRounds = preset?.totalRounds ?: totalRounds,
                intervalBeepSeconds = preset?.intervalBeepSeconds ?: intervalBeepSeconds,
            )
        )
    }

    // Neither save nor delete calls onDismiss, so closing the dialog after either action is left
    // to the caller.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(
                onClick = { onSave(buildSavedPreset(preset?.id, state.value)) },
                colors = ButtonDefaults.buttonColors(
                    containerColor = PhaseWorkColor,
                    contentColor = Color.Black,
                ),
            ) { Text("Enregistrer") }
        },
        dismissButton = {
            PresetDialogDismissActions(isNew, preset?.id, onDelete, onDismiss)
        },
        title = {
            Text(
                text = if (isNew) "Créer un profil" else "Modifier le profil",
                color = TextPrimary,
                style = MaterialTheme.typography.titleLarge,
            )
        },
        text = {
            PresetEditFormBody(
                draft = state.value,
                onDraftChange = { state.value = it },
            )
        },
        containerColor = DarkSurface,
    )
}

// ── Sous-composables du Dialog ─────────────────────────────────────────────

/**
 * Corps du formulaire d'édition de preset : nom + 4 paramètres (durée round / repos,
 * nombre de rounds, cadence de bip). Sans boutons Save/Cancel — gérés par le caller
 * (`AlertDialog` API M3).
 */
@Composable
private fun PresetEditFormBody(
    draft: PresetDraft,
    onDraftChange: (PresetDraft) -> Unit,
) {
    // Built from the current draft on each recomposition, so the heading follows the selected
    // cadence; 10 gives "TOUTES LES 10s".
    val cadenceLabel = if (draft.intervalBeepSeconds == 0) {
        "BIP CADENCE (COMBAT) : DÉSACTIVÉ"
    } else {
        "BIP CADENCE (COMBAT) : TOUTES LES ${draft.intervalBeepSeconds}s"
    }

    // The scroll lets the form be reached in full when it is taller than the dialog's text slot.
    Column(
        Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Every callback copies the draft captured in this composition; the state write recomposes
        // with the new draft, so the next edit starts from the updated values.
        PresetNameField(name = draft.name, onNameChange = { onDraftChange(draft.copy(name = it)) })

        Spacer(modifier = Modifier.height(16.dp))

        // The round options (60 to 300 s) are multiples of 15 inside 30..600, matching the step
        // and range passed here.
        DurationSelectorSection(
            title = "DURÉE DU ROUND : ${formatDurationShort(draft.roundSeconds)}",
            color = PhaseWorkColor,
            accentColor = Color.Black,
            selectedValue = draft.roundSeconds,
            options = DIALOG_ROUND_OPTIONS,
            valueRange = 30f..600f,
            step = 15,
            labelFontSize = 12.sp,
            spacing = 6.dp,
            onValueChange = { onDraftChange(draft.copy(roundSeconds = it)) },
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Same component as the round selector, with the rest options, the rest colour, a 10..180
        // range and a step of 5.
        DurationSelectorSection(
            title = "DURÉE DU REPOS : ${formatDurationShort(draft.restSeconds)}",
            color = PhaseRestColor,
            accentColor = Color.White,
            selectedValue = draft.restSeconds,
            options = DIALOG_REST_OPTIONS,
            valueRange = 10f..180f,
            step = 5,
            labelFontSize = 12.sp,
            spacing = 6.dp,
            onValueChange = { onDraftChange(draft.copy(restSeconds = it)) },
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Only the round count is passed; no option list or range is given here.
        RoundsSelectorSection(
            rounds = draft.totalRounds,
            highlighted = false,
            spacing = 16.dp,
            onRoundsChange = { onDraftChange(draft.copy(totalRounds = it)) },
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Passes showSlider = false and the cadence options, where 0 selects the disabled state.
        CadenceBeepSelectorSection(
            title = cadenceLabel,
            selectedValue = draft.intervalBeepSeconds,
            options = DIALOG_CADENCE_OPTIONS,
            showSlider = false,
            labelFontSize = 12.sp,
            spacing = 6.dp,
            onValueChange = { onDraftChange(draft.copy(intervalBeepSeconds = it)) },
        )
    }
}

/**
 * Champ 'Nom du profil', mono-ligne, avec bordure, label et curseur aux couleurs de la phase de travail.
 */
@Composable
private fun PresetNameField(
    name: String,
    onNameChange: (String) -> Unit,
) {
    // The field only shows the raw name; trimming and the fallback name are applied later in
    // buildSavedPreset.
    OutlinedTextField(
        value = name,
        onValueChange = onNameChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Nom du profil") },
        singleLine = true,
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = TextPrimary,
            unfocusedTextColor = TextPrimary,
            focusedBorderColor = PhaseWorkColor,
            focusedLabelColor = PhaseWorkColor,
            cursorColor = PhaseWorkColor,
        ),
    )
}

/**
 * Boutons secondaires du Dialog : [Supprimer (icône, conditionnel)] [Annuler].
 * La suppression n'est proposée qu'en édition, avec un id et un callback `onDelete`.
 */
@Composable
private fun PresetDialogDismissActions(
    isNew: Boolean,
    presetId: String?,
    onDelete: ((String) -> Unit)?,
    onDismiss: () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // All three checks must hold: editing mode, a delete callback and a known id, so a new
        // profile never shows the delete icon.
        if (!isNew && onDelete != null && presetId != null) {
            // Passes the existing id to the caller, which handles removal and closing.
            IconButton(onClick = { onDelete(presetId) }) {
                Icon(Icons.Filled.Delete, contentDescription = "Supprimer")
            }
        }
        TextButton(onClick = onDismiss) {
            Text("Annuler")
        }
    }
}

/**
 * Construit le `TimerPreset` final à sauvegarder depuis le draft en cours.
 */
private fun buildSavedPreset(existingId: String?, draft: PresetDraft): TimerPreset {
    // A zero interval adds no suffix, so a disabled cadence leaves the description ending after
    // the rest duration.
    val beepSuffix = if (draft.intervalBeepSeconds > 0) {
        " • bip ${draft.intervalBeepSeconds}s"
    } else {
        ""
    }
    // The description is rebuilt from the draft on every save, so it always matches the stored
    // values. For example, 3 rounds, 120 s, 60 s rest and a 10 s beep give "3 rounds de " +
    // formatDurationShort(120) + " (repos " + formatDurationShort(60) + ") • bip 10s".
    val recap = "${draft.totalRounds} rounds de " +
        "${formatDurationShort(draft.roundSeconds)} (repos " +
        "${formatDurationShort(draft.restSeconds)})$beepSuffix"

    // An existing id is kept, so an edit replaces that profile, while creation gets "custom_" plus
    // a random UUID. A blank or all-space name becomes "Profil personnalisé". isCustom is set to
    // true on every save, including edits of an existing preset.
    return TimerPreset(
        id = existingId ?: "custom_${UUID.randomUUID()}",
        name = draft.name.trim().takeIf { it.isNotEmpty() } ?: "Profil personnalisé",
        description = recap,
        roundSeconds = draft.roundSeconds,
        restSeconds = draft.restSeconds,
        totalRounds = draft.totalRounds,
        intervalBeepSeconds = draft.intervalBeepSeconds,
        isCustom = true,
    )
}
