/*
 * Holds a snapshot of the timer: round, phase, countdown, and running and mute flags.
 */
package fr.jaldevik.boxetimer.data

data class TimerState(
    val currentRound: Int = 1,
    val phase: TimerPhase = TimerPhase.PREPARATION,
    val remainingSeconds: Int = 10,
    val totalPhaseSeconds: Int = 10,
    val isRunning: Boolean = false,
    val isMuted: Boolean = false
) {
    /**
     * Fraction of the phase left: 30 of 120 gives 0.25, and a zero-length phase gives 0.
     */
    val progress: Float
        get() = if (totalPhaseSeconds > 0) {
            remainingSeconds.toFloat() / totalPhaseSeconds
        } else {
            0f
        }
}
