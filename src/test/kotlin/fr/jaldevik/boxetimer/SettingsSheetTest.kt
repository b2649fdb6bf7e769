/*
 * Drives the settings sheet through MainActivity's real UI, finding controls by content
 * description or text, with EmptyStoreRule applied before the activity launches. Each step waits
 * on semantics nodes, because the sheet opens and store writes finish asynchronously. The asserts
 * read the main screen as RoundHeader and SettingsSummary draw it, such as "ROUND 1 / 9" and
 * "Round 03:00".
 */
package fr.jaldevik.boxetimer

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The settings sheet and its presets, through MainActivity, its view model and the app's store.
 * On Robolectric's default screen: on a taller one, a text field in a dialog never lets Compose
 * get idle under Robolectric.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsSheetTest {
    private val compose = createAndroidComposeRule<MainActivity>()
    /**
     * outerRule puts EmptyStoreRule around the compose rule, so it acts before the activity starts
     * and after it ends.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(EmptyStoreRule()).around(compose)

    private fun openSettings() {
        compose.onNodeWithContentDescription("Réglages").performClick()
        // The sheet counts as open once six Edit nodes exist, the count
        // editingAPresetReplacesItAndDeleteRemovesIt also sees before it deletes.
        compose.waitUntil(5_000) { compose.onAllNodesWithContentDescription("Edit").fetchSemanticsNodes().size >= 6 }
    }

    /**
     * Scrolls first, because the control may lie below the visible part of the sheet.
     */
    private fun click(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()

    /** The preset dialog opens over the sheet: its controls are the last of their name. */
    private fun inDialog(description: String) = compose.onAllNodesWithContentDescription(description).onLast()

    private fun waitFor(text: String) =
        compose.waitUntil(5_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun closingTheSheetSavesTheDraft() {
        openSettings()
        compose.screenshot("settings")
        // The default 8 rounds become 9.
        compose.onNodeWithContentDescription("Ajouter un round").performScrollTo().performClick()
        click("Fermer le panneau")
        compose.onNodeWithText("ROUND 1 / 9").assertExists()
        // 9 rounds match no preset, so the name becomes Personnalisé, uppercased by the header.
        compose.onNodeWithText("PERSONNALISÉ").assertExists()
    }

    @Test
    fun startTheSessionStartsTheCountWithTheDraft() {
        openSettings()
        compose.onNodeWithContentDescription("Ajouter un round").performScrollTo().performClick()
        click("DÉMARRER LA SÉANCE")
        compose.onNodeWithContentDescription("Pause").assertExists()
        advanceSeconds(1)
        // The 10 s preparation minus one second reads 00:09.
        compose.onNodeWithText("00:09").assertExists()
        compose.onNodeWithText("ROUND 1 / 9").assertExists()
    }

    @Test
    fun tappingAPresetAppliesIt() {
        openSettings()
        // Applying the preset takes its name, its 3 rounds and its 180 s rounds, which the three
        // asserts check.
        click("Boxe Amateur")
        compose.onNodeWithText("BOXE AMATEUR").assertExists()
        compose.onNodeWithText("ROUND 1 / 3").assertExists()
        compose.onNodeWithText("Round 03:00").assertExists()
    }

    @Test
    fun aNewPresetIsSavedListedAndApplied() {
        openSettings()
        compose.onAllNodes(isToggleable())[1].performScrollTo().performClick() // vibrations off
        click("NOUVEAU")
        compose.onNode(hasSetTextAction()).performTextInput("Mon club")
        compose.screenshot("preset-dialog")
        compose.onNodeWithText("Enregistrer").performClick()
        waitFor("MON CLUB")
        openSettings()
        compose.onNodeWithText("Mon club").assertExists()
        // The draft's 8 rounds of 120 s with 60 s of rest and a 10 s beep give this description.
        compose.onNodeWithText("8 rounds de 2m (repos 1m) • bip 10s").assertExists()
        // the rest of the draft is kept with the new preset
        compose.onAllNodes(isToggleable())[1].assertIsOff()

        // a blank name gives the default one
        click("ENREGISTRER COMME PROFIL")
        // The name field is left empty this time.
        compose.onNodeWithText("Enregistrer").performClick()
        waitFor("PROFIL PERSONNALISÉ")
    }

    @Test
    fun editingAPresetReplacesItAndDeleteRemovesIt() {
        openSettings()
        compose.onAllNodesWithContentDescription("Edit")[1].performScrollTo().performClick() // Boxe Amateur
        // The sheet also has an "Ajouter un round" button; the dialog's copy is the last one, and
        // it raises Boxe Amateur from 3 to 4 rounds.
        inDialog("Ajouter un round").performScrollTo().performClick()
        compose.onNodeWithText("Enregistrer").performClick()
        // The description is rebuilt from the new values, and the count stays at 6, so the edit
        // replaced the preset and did not add one.
        waitFor("4 rounds de 3m (repos 1m) • bip 10s")
        assertEquals(6, compose.onAllNodesWithContentDescription("Edit").fetchSemanticsNodes().size)
        compose.onNodeWithText("3 rounds de 3 min (repos 1 min)").assertDoesNotExist()

        compose.onAllNodesWithContentDescription("Edit")[1].performScrollTo().performClick()
        inDialog("Supprimer").performClick()
        // One fewer Edit node means the preset is gone from the list.
        compose.waitUntil(5_000) { compose.onAllNodesWithContentDescription("Edit").fetchSemanticsNodes().size == 5 }
        compose.onNodeWithText("Boxe Amateur").assertDoesNotExist()
    }
}
