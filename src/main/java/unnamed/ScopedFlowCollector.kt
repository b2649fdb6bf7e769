/*
 * Implements `ValueCollector` with three behaviours picked by `variant`, and each branch casts the
 * four slots to different types. Variant 0 keeps one child task per value in `jobHolder`. Before
 * launching a task for a new value, it cancels the old task and waits for it to finish. Variant 1
 * binds or unbinds a node from a visibility flag. The last branch keeps focus counters per kind
 * and pushes their positive-or-not state into an indicator, redrawing only on change.
 */
package unnamed

/**
 * Collectors sharing one class; [variant] selects what [emit] does with each value.
 */
class ScopedFlowCollector(
    val jobHolder: Any?,
    val scope: Any?,
    val flowOwner: Any?,
    val upstream: Any?,
    private val variant: Int,
) : ValueCollector {
    override suspend fun emit(value: Any?) {
        when (variant) {
            0 -> {
                // Cancel and wait for the previous child before launching one for the new value
                val job = (jobHolder as ObjectHolder).element as TaskJob?
                if (job != null) {
                    job.cancel(TaggedCancellation("Child of the scoped flow was cancelled", 0))
                    // Because of the `join`, the next launch waits until the cancelled child has
                    // finished.
                    job.join()
                }
                (jobHolder as ObjectHolder).element = CoroutineHelpers.launchTask(
                    scope as TaskScope,
                    null,
                    ScopedCollectBlock(flowOwner as ScopedFlow, upstream as ValueCollector, value, null),
                    1
                )
            }

            1 -> {
                val visible = value as Boolean
                val layoutState = flowOwner as LayoutState
                val node = jobHolder as AttachedNode
                // Binding needs both a true value and an attached node, so a visible but detached
                // node is unbound.
                if (visible && node.isAttached()) {
                    CoroutineHelpers.bindItem(scope as HostView, node, layoutState.snapshot(), upstream as LayoutConfig, layoutState.bounds)
                } else {
                    CoroutineHelpers.unbindItem(node)
                }
            }

            else -> {
                val event = value as FocusEvent
                val hasHumanFocus = flowOwner as IntCounter
                val hasGameFocus = scope as IntCounter
                val hasVideoFocus = jobHolder as IntCounter

                // Events of other types leave the counters unchanged, but the flags below are
                // still recomputed.
                when (event) {
                    is VideoFocusGained -> hasVideoFocus.count++
                    is VideoFocusLost -> hasVideoFocus.count--
                    is VideoFocusCancelled -> hasVideoFocus.count--
                    is GameFocusGained -> hasGameFocus.count++
                    is GameFocusLost -> hasGameFocus.count--
                    is HumanFocusGained -> hasHumanFocus.count++
                    is HumanFocusLost -> hasHumanFocus.count--
                }

                val video = hasVideoFocus.count > 0
                val game = hasGameFocus.count > 0
                val human = hasHumanFocus.count > 0
                val indicator = upstream as FocusIndicator
                // Changes from all three flags are gathered so one event causes at most one draw
                // invalidation.
                var changed = false
                if (indicator.isVideo != video) {
                    indicator.isVideo = video
                    changed = true
                }
                if (indicator.isGame != game) {
                    indicator.isGame = game
                    changed = true
                }
                if (indicator.isHuman != human) {
                    indicator.isHuman = human
                    changed = true
                }
                if (changed) UiRuntime.invalidateDraw(indicator)
            }
        }
    }
}
