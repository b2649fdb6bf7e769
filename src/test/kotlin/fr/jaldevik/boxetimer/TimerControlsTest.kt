/*
 * Drives the main screen's transport controls through taps and a simulated clock, and checks the
 * shown count, the phase labels and the cues. EmptyStoreRule clears saved preferences before the
 * activity starts, so each test begins from the default session: ten seconds of preparation,
 * two-minute rounds and one-minute rests. Time passes only when passSeconds idles the main looper
 * and then waits for Compose to settle, so assertions see the screen after those ticks. Tones are
 * read from Robolectric's ToneGenerator shadow and the vibration pattern from the Vibrator shadow.
 */
package fr.jaldevik.boxetimer

import android.media.ToneGenerator
import android.os.Vibrator
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToneGenerator

/** The transport controls of the main screen, through MainActivity and its view model. */
@RunWith(RobolectricTestRunner::class)
class TimerControlsTest {
    private val compose = createAndroidComposeRule<MainActivity>()
    /**
     * The chain runs the store clearing outside the compose rule, so preferences are emptied
     * before MainActivity launches and cannot bring back another test's settings.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(EmptyStoreRule()).around(compose)

    private fun passSeconds(seconds: Long) {
        advanceSeconds(seconds)
        compose.waitForIdle()
    }

    /**
     * Counts only TONE_CDMA_HIGH_L among the played tones, so other tones do not enter the total.
     */
    private fun roundStartTones() = ShadowToneGenerator.getPlayedTones().count { it.type() == ToneGenerator.TONE_CDMA_HIGH_L }

    @Test
    fun startRunsThePreparationIntoTheFirstRoundWithItsCues() {
        compose.onNodeWithContentDescription("Démarrer").performClick()
        passSeconds(10)
        compose.onNodeWithText("02:00").assertExists()
        assertEquals(2, compose.onAllNodesWithText("COMBAT").fetchSemanticsNodes().size) // badge and gauge
        assertEquals(1, roundStartTones())
        val vibrator = compose.activity.getSystemService(Vibrator::class.java)
        assertArrayEquals(longArrayOf(0, 600), shadowOf(vibrator).pattern)
    }

    @Test
    fun pauseAndATapOnTheGaugeStopAndResumeTheCount() {
        compose.onNodeWithContentDescription("Démarrer").performClick()
        passSeconds(3)
        compose.onNodeWithContentDescription("Pause").performClick()
        // Three running seconds from 00:10 give 00:07, and the five paused seconds must leave it
        // there.
        passSeconds(5)
        compose.onNodeWithText("00:07").assertExists()
        compose.onNode(hasClickAction() and hasText("00:07")).performClick()
        passSeconds(2)
        compose.onNodeWithText("00:05").assertExists()
        // A second tap on the gauge pauses again, so two more seconds still show 00:05.
        compose.onNode(hasClickAction() and hasText("00:05")).performClick()
        passSeconds(2)
        compose.onNodeWithText("00:05").assertExists()
    }

    @Test
    fun muteSilencesTheCuesAndItsLabelFlips() {
        compose.onNodeWithContentDescription("Couper le son").performClick()
        compose.onNodeWithContentDescription("Activer le son").assertExists()
        compose.onNodeWithContentDescription("Démarrer").performClick()
        passSeconds(10)
        compose.onNodeWithText("02:00").assertExists()
        assertEquals(0, ShadowToneGenerator.getPlayedTones().size)
        compose.onNodeWithContentDescription("Activer le son").performClick()
        compose.onNodeWithContentDescription("Couper le son").assertExists()
    }

    @Test
    fun skipGoesToTheNextPhaseAndResetBringsBackThePreparation() {
        // From preparation, a skip goes to the first round at 02:00 and a second skip goes to the
        // rest at 01:00.
        compose.onNodeWithContentDescription("Suivant").performClick()
        compose.onNodeWithText("02:00").assertExists()
        compose.onNodeWithContentDescription("Suivant").performClick()
        compose.onNodeWithText("01:00").assertExists()
        assertEquals(2, compose.onAllNodesWithText("REPOS").fetchSemanticsNodes().size)
        compose.onNodeWithContentDescription("Réinitialiser").performClick()
        compose.onNodeWithText("00:10").assertExists()
        compose.onNodeWithText("ROUND 1 / 8").assertExists()
    }
}
