/*
 * Launches MainActivity and follows services through the application shadow. Starting the timer
 * starts TimerForegroundService, the service then posts an ongoing notification built from its
 * intent, and closing the activity records a stop of the service. A second test checks that
 * launching the activity requests POST_NOTIFICATIONS.
 */
package fr.jaldevik.boxetimer

import android.Manifest
import android.app.Application
import android.app.Notification
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import fr.jaldevik.boxetimer.service.TimerForegroundService
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The foreground service of a running session, and the notification permission. */
@RunWith(RobolectricTestRunner::class)
class ForegroundServiceTest {
    private val application = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun aRunningSessionStartsTheServiceAndFinishingStopsIt() {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity {
            // While stopped, the activity starts no service; the first start comes from toggling
            // the timer.
            assertNull(shadowOf(application).nextStartedService) // nothing while stopped
            it.viewModel.value.toggleStartPause()
        }
        val started = shadowOf(application).nextStartedService
        assertEquals(TimerForegroundService::class.java.name, started.component!!.className)
        // the service, started with that intent, is in the foreground with the state in its notification
        val service = Robolectric.buildService(TimerForegroundService::class.java, started).create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification
        // Default preparation of 10 s, on round 1, gives "00:10" beside the label PRÉPARATION.
        assertEquals("Round 1 • PRÉPARATION • 00:10", notification.extras.getString(Notification.EXTRA_TEXT))
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)

        scenario.close()
        // Closing the scenario destroys the activity, and the shadow then holds a stop request for
        // the same service.
        assertEquals(TimerForegroundService::class.java.name, shadowOf(application).nextStoppedService.component!!.className)
    }

    @Test
    fun theNotificationPermissionIsAskedForAtStart() {
        // use closes the scenario at the end of the block.
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity {
                assertArrayEquals(
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    shadowOf(it).lastRequestedPermission.requestedPermissions
                )
            }
        }
    }
}
