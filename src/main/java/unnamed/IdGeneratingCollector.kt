package unnamed

import java.util.concurrent.atomic.AtomicInteger

/**
 * Assigns the next id to [countHolder], emits [value] and optionally reports the emission.
 */
class IdGeneratingCollector(val countHolder: IntCounter, val owner: IdRegistry, val value: Any?, val notifyOnEmit: Boolean)
{
    suspend fun emit(input: Any?) {
        // incrementAndGet gives every emission a distinct id, even across threads.
        countHolder.count = (owner.counters().state.nextId as AtomicInteger).incrementAndGet()
        (input as EmitTarget).emitValue(value)
        // A null value is reported with hash 0.
        if (notifyOnEmit) owner.events.post(IdEvent(value?.hashCode() ?: 0, countHolder.count, value))
    }
}
