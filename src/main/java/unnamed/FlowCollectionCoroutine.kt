/*
 * Runs one of five suspending jobs picked by `variant`, each casting the untyped source fields to
 * the types it needs and mostly taking the caller's task scope as `input`. Variant 0 drains an
 * event channel and hands each chosen element to an event block. Variant 1 threads a value through
 * preference migrations. Variant 2 claims a shared mutation slot, cancelling the previous holder,
 * and runs a block under a mutex. Variant 3 runs a tap-gesture block for every gesture, and any
 * other value runs a recompose frame loop, with cleanup in `finally`.
 */
package unnamed

import android.content.SharedPreferences
import android.view.View
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

/**
 * Several suspending blocks sharing one class; [variant] selects the block that [run] executes.
 */
class FlowCollectionCoroutine(
    val sourceA: Any?,
    val sourceB: Any?,
    val sourceC: Any?,
    val sourceD: Any?,
    val sourceE: Any?,
    private val variant: Int,
) {
    /**
     * Leaves `sourceA` to `sourceC` null, so it suits only variants 1 and 2, which read nothing
     * but `sourceD`, `sourceE` and `input`.
     */
    constructor(sourceD: Any?, sourceE: Any?, variant: Int) : this(null, null, null, sourceD, sourceE, variant)

    /**
     * Always selects variant 0, placing the channel, animated value and two states in the slots
     * that branch casts them from.
     */
    constructor(channel: EventChannel, animated: AnimatedValue, first: ValueState, second: ValueState) :
        this(null, channel, animated, first, second, 0)

    suspend fun run(input: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = input as TaskScope
                val channel = sourceB as EventChannel
                val iterator = channel.iterator()
                while (iterator.hasNext()) {
                    val element = iterator.next()
                    // Skip ahead to the newest queued element, if there is one
                    var latest = channel.tryReceive()
                    // An empty channel yields a failed receive, which maps to null so the
                    // iterator's element is used. Each pass takes at most one extra element: with
                    // a, b, c queued, the first pass launches b and the next pass sees c.
                    if (latest is FailedReceive) {
                        latest = null
                    }
                    val target = latest ?: element
                    // One event block is handed to `launchTask` per loop pass, carrying the chosen
                    // element together with the animated value and both states.
                    CoroutineHelpers.launchTask(
                        scope,
                        null,
                        EventBlock(target, sourceC as AnimatedValue, sourceD as ValueState, sourceE as ValueState, null, 1),
                        3
                    )
                }
                return Unit
            }

            1 -> {
                var current = input
                // The list passed in is filled in place with one cleanup per migration that
                // applied, in migration order.
                val cleanups = sourceE as ArrayList<Any?>
                for (migration in sourceD as List<*>) {
                    migration as PreferencesMigration
                    // Each migration tests the output of the one before it. If m1 applies, m2's
                    // `shouldMigrate` sees m1's result. An empty list returns `input` unchanged.
                    if (migration.shouldMigrate(current)) {
                        cleanups.add(MigrationCleanup(migration, null, 0))
                        val prefs = migration.preferences.value as SharedPreferences
                        // The migration works on a view limited to its own `keys` over the
                        // preferences it holds.
                        current = migration.migrate(PreferencesView(prefs, migration.keys), current)
                    }
                }
                return current
            }

            2 -> {
                val lock = sourceD as MutationLock
                // The `!!` throws if the scope's context has no job element.
                val job = (input as TaskScope).taskContext().elementFor(ContextKeys.JOB)!! as TaskJob
                val mutator = ActiveMutator(job)
                val currentMutator = lock.currentMutator
                // The outer loop rereads the slot whenever another mutator replaces it between the
                // read and the compare-and-set.
                claim@ while (true) {
                    val previous = currentMutator.get() as ActiveMutator?
                    if (previous != null && PriorityOrder.compare(1, 1) < 0) {
                        throw CancellationException("Current mutation had a higher priority")
                    }
                    do {
                        // A successful swap installs this mutator and cancels the job of the one
                        // it displaced. The inner loop retries only while the slot still holds
                        // that same previous value.
                        if (currentMutator.compareAndSet(previous, mutator)) {
                            previous?.job?.cancel(TaggedCancellation("Mutation interrupted", 4))
                            break@claim
                        }
                    } while (currentMutator.get() === previous)
                }
                val mutex = lock.mutex
                val block = sourceE as SuspendBlock
                // The mutex is taken only after the slot is claimed, so the block runs exclusively
                // once the displaced holder has unlocked in its own `finally`.
                mutex.lock()
                try {
                    return block.run()
                } finally {
                    // Release the slot only if no other mutator took it over
                    while (!currentMutator.compareAndSet(mutator, null) && currentMutator.get() === mutator) {
                    }
                    // The unlock comes after the slot is cleared, so a waiting mutator never
                    // acquires the mutex while this mutator still appears current.
                    mutex.unlock(null)
                }
            }

            3 -> {
                val gestureInput = sourceA as GestureInput
                val scope = input as TaskScope
                // The tracker is created once, outside `forEachGesture`, so every gesture's run of
                // the block shares the same tracker.
                val tracker = PressTracker(gestureInput)
                val block = TapGestureBlock(
                    scope,
                    sourceB as PressHandler,
                    sourceC as SuspendBlock,
                    sourceD as SuspendBlock,
                    sourceE as SuspendBlock,
                    tracker,
                    null
                )
                UiRuntime.forEachGesture(gestureInput, block)
                return Unit
            }

            else -> {
                val watcher = sourceD as LifecycleWatcher
                val lifecycleHost = sourceC as LifecycleHost
                val scope = input as TaskScope
                var scaleJob: TaskJob? = null
                try {
                    val scaleHolder = (sourceA as ObjectHolder).element as ScaleHolder?
                    scaleJob = if (scaleHolder != null) {
                        val scales = ContextFloatSources.forContext((sourceE as View).context.applicationContext)
                        // The scale is set from the current value before the updater is launched,
                        // so the loop starts with a real scale rather than waiting for the first
                        // update.
                        scaleHolder.scale.update((scales.value as Number).toFloat())
                        CoroutineHelpers.launchTask(scope, null, ScaleUpdateBlock(scales, scaleHolder, null, 2), 3)
                    } else {
                        null
                    }
                    val loop = sourceB as RecomposeLoop
                    val body = RecomposeBody(loop, null)
                    val clock = FrameClocks.clockOf(coroutineContext)
                    // The frame loop runs in the loop's work context but uses the frame clock
                    // taken from the caller's context.
                    CoroutineHelpers.runWithContext(loop.workContext, FrameLoopBlock(loop, body, clock, null))
                } finally {
                    // The scale job is null if there was no holder or if setup threw before
                    // assignment. The lifecycle observer is removed however the loop ends.
                    scaleJob?.cancel(null)
                    lifecycleHost.lifecycle().removeObserver(watcher)
                }
                return Unit
            }
        }
    }
}
