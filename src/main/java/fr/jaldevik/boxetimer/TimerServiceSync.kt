package fr.jaldevik.boxetimer

import android.content.Context
import fr.jaldevik.boxetimer.data.TimerState
import fr.jaldevik.boxetimer.service.TimerForegroundService
import kotlinx.coroutines.flow.StateFlow

/**
 * The block that MainActivity launches in its lifecycle scope: while a session runs, each state
 * goes to the foreground service, which keeps the count alive and its notification in step.
 */
suspend fun keepServiceInStep(context: Context, state: StateFlow<TimerState>) {
    state.collect {
        if (it.isRunning) context.startForegroundService(TimerForegroundService.intentFor(context, it))
    }
}
