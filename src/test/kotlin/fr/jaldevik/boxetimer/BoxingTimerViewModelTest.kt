/*
 * Drives BoxingTimerViewModel on Robolectric's main looper, moving virtual time forward by whole
 * seconds, under EmptyStoreRule. It checks the order of phases, the cues by counting the tones the
 * ToneGenerator shadow records, and how settings changes act on a stopped or running session. Each
 * test builds its own model from the application context.
 */
package fr.jaldevik.boxetimer

import android.app.Application
import android.media.ToneGenerator
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import fr.jaldevik.boxetimer.data.TimerPhase
import fr.jaldevik.boxetimer.data.TimerSettings
import fr.jaldevik.boxetimer.viewmodel.BoxingTimerViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToneGenerator

/** The session rules of the view model, with the store and the sound manager the app gives it. */
@RunWith(RobolectricTestRunner::class)
class BoxingTimerViewModelTest {
    @get:Rule val emptyStore = EmptyStoreRule()

    private val model = BoxingTimerViewModel(ApplicationProvider.getApplicationContext<Application>())

    /**
     * The count covers every tone of that type played so far in the test, so each assert checks a
     * running total.
     */
    private fun tones(type: Int) = ShadowToneGenerator.getPlayedTones().count { it.type() == type }

    @Test
    fun aShortSessionRunsEveryRoundWithOneRestBetweenAndFinishes() {
        // Timeline: 1 s of preparation, a 3 s round, a 2 s rest and a 3 s round make 1 + 3 + 2 + 3
        // = 9 s, hence the nine steps. There is no rest after the last round.
        model.startSession(TimerSettings(roundSeconds = 3, restSeconds = 2, totalRounds = 2, prepSeconds = 1, intervalBeepSeconds = 0))
        val seen = mutableListOf<String>()
        repeat(9) {
            // no screen here, so no frame moves the clock on: each second is one tick exactly
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            model.state.value.let { seen += "${it.phase} ${it.currentRound} ${it.remainingSeconds}" }
        }
        // The first tick ends the preparation and reads "WORK 1 3". The ninth ends round 2 on
        // FINISHED, with the round kept at 2 and 0 seconds left.
        assertEquals(
            listOf("WORK 1 3", "WORK 1 2", "WORK 1 1", "REST 1 2", "REST 1 1", "WORK 2 3", "WORK 2 2", "WORK 2 1", "FINISHED 2 0"),
            seen
        )
        assertFalse(model.state.value.isRunning)
        // each round opens on the round cue and ends on the gong
        assertEquals(2, tones(ToneGenerator.TONE_CDMA_HIGH_L))
        // Two gongs: the end of round 1 and the end of the final round.
        assertEquals(2, tones(ToneGenerator.TONE_CDMA_LOW_L))
        // a start from TERMINÉ begins the session again at round 1
        model.startTimer()
        assertEquals(TimerPhase.PREPARATION, model.state.value.phase)
        assertEquals(1, model.state.value.currentRound)
        assertTrue(model.state.value.isRunning)
    }

    @Test
    fun theTenSecondWarningSoundsInPreparationAndRest() {
        // The warning comes at 10 s left. With 20 s of preparation, 9 s leaves 11 and no beep, and
        // the tenth second gives the first one. In the 15 s rest, 5 s leaves 10, which gives the
        // second.
        model.startSession(TimerSettings(roundSeconds = 60, restSeconds = 15, prepSeconds = 20))
        advanceSeconds(9)
        assertEquals(0, tones(ToneGenerator.TONE_PROP_BEEP2))
        advanceSeconds(1)
        assertEquals(1, tones(ToneGenerator.TONE_PROP_BEEP2))
        // Skipping into the round and then out of it plays no warning, since the count stays at 1
        // until the rest.
        model.skipToNext() // into the round
        model.skipToNext() // into the rest
        advanceSeconds(5)
        assertEquals(2, tones(ToneGenerator.TONE_PROP_BEEP2))
    }

    @Test
    fun theCadenceBeepSoundsEveryNSecondsOfWork() {
        model.startSession(TimerSettings(roundSeconds = 30, prepSeconds = 0, intervalBeepSeconds = 10))
        // Stopping at 29 s keeps the end of the round out of the count.
        advanceSeconds(29)
        assertEquals(2, tones(ToneGenerator.TONE_PROP_BEEP)) // at 10 and 20 s; the end of the round is the gong
    }

    @Test
    fun soundSwitchedOffPlaysNoTone() {
        // Preparation ends within the second, yet no tone of any kind is played.
        model.startSession(TimerSettings(prepSeconds = 1, isSoundEnabled = false))
        advanceSeconds(1)
        assertEquals(TimerPhase.WORK, model.state.value.phase)
        assertEquals(0, ShadowToneGenerator.getPlayedTones().size)
    }

    @Test
    fun noPreparationOpensOnTheFirstRound() {
        // With no preparation, the stopped session already sits on round 1, at the default round
        // time of 120 s.
        model.updateSettings(model.settings.value.copy(prepSeconds = 0))
        assertEquals(TimerPhase.WORK, model.state.value.phase)
        assertEquals(120, model.state.value.remainingSeconds)
    }

    @Test
    fun changedSettingsTakeAMatchingPresetNameElsePersonnalise() {
        // 180 s rounds with 3 rounds match the Boxe Amateur preset, so its name is taken. Changing
        // to 4 rounds matches no preset.
        model.updateSettings(model.settings.value.copy(roundSeconds = 180, totalRounds = 3))
        assertEquals("Boxe Amateur", model.settings.value.profileName)
        model.updateSettings(model.settings.value.copy(totalRounds = 4))
        assertEquals("Personnalisé", model.settings.value.profileName)
        // a name changed by the caller stays as it is
        model.updateSettings(model.settings.value.copy(totalRounds = 5, profileName = "Mon club"))
        assertEquals("Mon club", model.settings.value.profileName)
    }

    @Test
    fun newSettingsDoNotResetARunningSession() {
        // The default preparation is 10 s, so 3 s in leaves 7. The assert shows that the update
        // kept that count.
        model.toggleStartPause()
        advanceSeconds(3)
        model.updateSettings(model.settings.value.copy(totalRounds = 4))
        assertEquals(4, model.settings.value.totalRounds)
        assertEquals(7, model.state.value.remainingSeconds)
        assertTrue(model.state.value.isRunning)
    }
}
