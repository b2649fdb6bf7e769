/*
 * Runs one of three suspending jobs chosen by `variant`. The primary constructor is private, so
 * each public constructor fixes the variant. Variant 0 is the view model's countdown loop: it
 * ticks once per second against absolute deadlines read from the model's clock, lowers the
 * remaining seconds, posts warning or interval effects, and hands phase ends to the model. The
 * loop returns once the state stops running. Variant 1 animates to a target value. Variant 2 waits
 * a delay and then fails any pending waiter with a timeout.
 */
package unnamed

import fr.jaldevik.boxetimer.data.TimerPhase
import fr.jaldevik.boxetimer.viewmodel.BoxeTimerViewModel

/**
 * Suspending blocks sharing one class; [variant] selects the block that [run] executes.
 */
class TimerTickCoroutine private constructor(
    private val variant: Int,
    val deadlineMillis: Long,
    val owner: Any?,
) {
    /**
     * Here `deadlineMillis` carries the animation target, not a time.
     */
    constructor(animated: AnimatedValue, target: Long) : this(1, target, animated)

    /**
     * Here `deadlineMillis` carries the delay, which is also reported in the timeout signal.
     */
    constructor(delayMillis: Long, host: TimeoutHost) : this(2, delayMillis, host)

    constructor(model: BoxeTimerViewModel) : this(0, 0L, model)

    suspend fun run() {
        when (variant) {
            0 -> {
                val vm = owner as BoxeTimerViewModel
                val state = vm.timerState
                val clock = vm.clock
                // Deadlines advance by exactly one second per tick so the timer doesn't drift
                var deadline = clock.produce() + 1000L
                // A timer that is not running when this starts returns before any wait.
                if (!state.value.isRunning) {
                    return
                }
                val firstWait = deadline - clock.produce()
                UiRuntime.delayMillis(if (firstWait < 0L) 0L else firstWait)
                while (true) {
                    // After a late wake-up, `continue` processes missed ticks without waiting. If
                    // the clock is 1500 ms past the deadline, this ticks twice and then waits 500
                    // ms.
                    if (state.value.isRunning && clock.produce() >= deadline) {
                        val settings = vm.settings
                        val value = state.value
                        val phaseSeconds = value.remainingSeconds - 1
                        // At a remaining count of 1, `phaseSeconds` is 0, so the phase ends
                        // instead of counting down.
                        if (phaseSeconds > 0) {
                            if ((value.phase == TimerPhase.REST || value.phase == TimerPhase.PREPARATION) &&
                                phaseSeconds == settings.value.warningSeconds
                            ) {
                                vm.postEffect(TimerEffect(vm, 2))
                            } else if (value.phase == TimerPhase.WORK) {
                                val beepEvery = settings.value.intervalBeepSeconds
                                val elapsed = value.totalPhaseSeconds - phaseSeconds
                                // With a total of 60, `beepEvery` 10 and a remaining count of 51,
                                // `elapsed` is 10, so the interval effect fires.
                                if (beepEvery > 0 && elapsed > 0 && elapsed % beepEvery == 0) {
                                    vm.postEffect(TimerEffect(vm, 1))
                                }
                            }
                            // The retry rereads the state so that concurrent changes to other
                            // fields survive; only `remainingSeconds` is replaced.
                            do {
                                val current = state.value
                            } while (!state.compareAndSet(current, current.copy(remainingSeconds = phaseSeconds)))
                        } else if (value.phase == TimerPhase.FINISHED) {
                            vm.finishTimer()
                        } else {
                            vm.completePhase(value.phase)
                        }
                        // The deadline advances after every tick, including phase completion and
                        // finishing.
                        deadline += 1000L
                        continue
                    }
                    if (!state.value.isRunning) {
                        return
                    }
                    // Negative waits are clamped to zero, so a late loop never passes a negative
                    // delay.
                    val wait = deadline - clock.produce()
                    UiRuntime.delayMillis(if (wait < 0L) 0L else wait)
                }
            }

            1 -> {
                (owner as AnimatedValue).animateTo(TargetValue(deadlineMillis), AnimationSpecs.DEFAULT)
            }

            else -> {
                // The two delays add up to exactly `deadlineMillis`.
                UiRuntime.delayMillis(deadlineMillis - 1L)
                UiRuntime.delayMillis(1L)
                val waiter = (owner as TimeoutHost).waiter
                // With no pending waiter, the timeout passes without resuming anything.
                if (waiter != null) {
                    waiter.resumeWith(FailureResult(TimeoutSignal(deadlineMillis)))
                }
            }
        }
    }
}
