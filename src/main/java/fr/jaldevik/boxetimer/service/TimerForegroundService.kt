package fr.jaldevik.boxetimer.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import fr.jaldevik.boxetimer.data.TimerState
import fr.jaldevik.boxetimer.ui.formatMinutesSeconds

/**
 * Keeps a running session in the foreground. Each start command posts the ongoing notification
 * again with the round, the phase and the time left that its intent carries.
 */
class TimerForegroundService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    // Once per service, not on each start command: a running session sends one every second.
    override fun onCreate() {
        super.onCreate()
        getSystemService(NotificationManager::class.java)!!.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, "Séance en cours", NotificationManager.IMPORTANCE_LOW)
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val round = intent?.getIntExtra(EXTRA_ROUND, 1) ?: 1
        val phase = intent?.getStringExtra(EXTRA_PHASE).orEmpty()
        val time = (intent?.getIntExtra(EXTRA_REMAINING, 0) ?: 0).formatMinutesSeconds()
        val notification = Notification.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
            .setContentTitle("Séance en cours")
            .setContentText("Round $round • $phase • $time")
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()
        startForeground(NOTIFICATION_ID, notification)
        return START_NOT_STICKY
    }

    companion object {
        private const val CHANNEL_ID = "boxe_timer_session"
        private const val NOTIFICATION_ID = 1
        private const val EXTRA_ROUND = "round"
        private const val EXTRA_PHASE = "phase"
        private const val EXTRA_REMAINING = "remaining_seconds"

        /** The start command that shows [state] in the notification. */
        fun intentFor(context: Context, state: TimerState): Intent =
            Intent(context, TimerForegroundService::class.java)
                .putExtra(EXTRA_ROUND, state.currentRound)
                .putExtra(EXTRA_PHASE, state.phase.label)
                .putExtra(EXTRA_REMAINING, state.remainingSeconds)
    }
}
