/*
 * Builds a HintState from the pointers of a TouchEventHolder, carrying per-id data from one call
 * to the next in a cache. For each pointer, an id with no cache entry takes its own timestamp and
 * score and is marked inactive. An id with a cache entry takes the stored lastUsed, the stored
 * value passed through scores.resolve, and the stored pin flag. After each pointer is built, a
 * tracked pointer is written back to the cache and an untracked one is evicted. clear() forgets
 * all ids, so the next call treats every pointer as new.
 */
package uz.myid.android.sdk

import android.util.LongSparseArray

/** Build a [HintState] from a [TouchEventHolder]. */
class HintStateBuilder {

    /**
     * Keyed by pointer id. It holds only ids whose latest pointer in a buildState call was
     * tracked.
     */
    private val cache = LongSparseArray<HintStats>()

    /** Clear all cached state. */
    fun clear() {
        cache.clear()
    }

    /** Build a new [HintState] based on an event. */
    fun buildState(
        touchEvent: TouchEventHolder,
        scores: ScoreSource,
    ): HintState {
        // Presized to the pointer count, since one entry is added per pointer; a repeated id
        // overwrites its earlier entry.
        val map = LongSparseArray<Event3>(touchEvent.pointers.size)

        for (pointer in touchEvent.pointers) {
            val prev = cache[pointer.id]
            val lastUsed: Long
            val fairness: Long
            val active: Boolean

            if (prev == null) {
                lastUsed = pointer.timestamp
                fairness = pointer.score
                active = false
            } else {
                lastUsed = prev.lastUsed
                // The cached score field holds pointer.rank from the earlier call, so fairness is
                // that rank resolved through scores.
                fairness = scores.resolve(prev.score)
                // Entries are only stored when isTracked is true, so a cached pointer always
                // arrives here as active.
                active = prev.isPinned
            }

            map.put(pointer.id, Event3(
                pointer.id,
                pointer.timestamp,
                pointer.score,
                pointer.isTracked,
                pointer.weight,

                lastUsed,
                fairness,
                active,
                false,

                pointer.kind,
                pointer.history,
                pointer.delta,
                pointer.origin,
                pointer.source,
                pointer.tag,
            ))

            // This runs after the Event3 is built, so the state for this event reflects the
            // previous call's cache and not this pointer's own values.
            if (pointer.isTracked) {
                cache.put(pointer.id, HintStats(pointer.timestamp, pointer.rank, pointer.isTracked))
            } else {
                cache.delete(pointer.id)
            }
        }

        return HintState(map, touchEvent)
    }

    private class HintStats(
        val lastUsed: Long,
        val score: Long,
        val isPinned: Boolean,
    )
}
