/*
 * Checks under Robolectric, on a fixed phone-sized screen with native graphics, that launching
 * MainActivity shows the session title, the first of eight rounds in preparation at 00:10, the
 * three setting chips and the five controls. It also checks that the window keeps the screen on
 * and that the drawn screenshot is not blank.
 */
package fr.jaldevik.boxetimer

import android.view.WindowManager
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The start: MainActivity, as launched, opens the main screen. Writes target/screenshots/main.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun mainScreenShowsTheSessionAndItsControls() {
        rule.onNodeWithText("SPARRING CLUB").assertExists()
        rule.onNodeWithText("ROUND 1 / 8").assertExists()
        assertEquals(2, rule.onAllNodesWithText("PRÉPARATION").fetchSemanticsNodes().size) // badge and gauge
        rule.onNodeWithText("00:10").assertExists()
        for (chip in listOf("Round 02:00", "Repos 01:00", "Bip 10s")) rule.onNodeWithText(chip).assertExists()
        for (control in listOf("Réinitialiser", "Suivant", "Démarrer", "Couper le son", "Réglages")) {
            rule.onNodeWithContentDescription(control).assertExists()
        }
        // FLAG_KEEP_SCREEN_ON is one bit in the window's flag mask, so it is tested by masking and
        // not by equality.
        val flags = rule.activity.window.attributes.flags
        assertTrue("screen kept on", flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)

        val bitmap = rule.screenshot("main")
        val colours = HashSet<Int>()
        // Sampling every seventh pixel in both directions keeps the loop cheap. A drawn screen
        // with text, gauge and chips yields many distinct colours, while a blank or flat render
        // yields few.
        for (x in 0 until bitmap.width step 7) for (y in 0 until bitmap.height step 7) colours += bitmap.getPixel(x, y)
        assertTrue("screenshot looks blank", colours.size > 20)
    }
}
