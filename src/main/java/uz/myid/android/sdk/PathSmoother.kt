package uz.myid.android.sdk

/**
 * Smooths a stream of pointer positions with a sliding-window average.
 */
class PathSmoother {

    private var window = ValueBucket<IndirectPointerInputChange>()
    private var count = 0

    /**
     * Consumes [change] and returns a packed [Long] containing the smoothed (x, y) position.
     * The pack layout is: high 32 bits = x (Float bits), low 32 bits = y (Float bits).
     * A down event clears the window; down and up events are returned unsmoothed.
     *
     * @param change The latest [IndirectPointerInputChange] from the pointer stream.
     * @return A packed [Long] with smoothed x in the high word and smoothed y in the low word.
     */
    fun smooth(change: IndirectPointerInputChange): Long {
        var smoothX = java.lang.Float.intBitsToFloat((change.position shr 32).toInt())
        var smoothY = java.lang.Float.intBitsToFloat((change.position and 0xFFFFFFFFL).toInt())

        if (PointerChanges.isDownEvent(change)) {
            // A new gesture must not be averaged with positions from the previous one.
            count = 0
            window.clear()
        }

        if (!PointerChanges.isUpEvent(change) && !PointerChanges.isDownEvent(change)) {
            // Once three changes are stored, count is the ring slot to overwrite, so the fourth
            // move replaces slot 0, the fifth slot 1, and so on.
            if (window.size == WINDOW_SIZE) {
                window[count++] = change
            } else {
                window += change
            }

            if (count == WINDOW_SIZE) {
                count = 0
            }

            // Early in a gesture fewer than three changes are stored, so the first move after a
            // down averages only itself.
            smoothX = average(window, ::xOf)
            smoothY = average(window, ::yOf)
        }

        // The y bits are masked so a negative float's sign extension cannot spill into the x word.
        return DragEventData.pack(java.lang.Float.floatToRawIntBits(smoothX).toLong() shl 32
                or (java.lang.Float.floatToRawIntBits(smoothY).toLong() and 0xFFFFFFFFL))
    }

    private companion object {
        private const val WINDOW_SIZE = 3

        private fun xOf(change: IndirectPointerInputChange): Float =
            java.lang.Float.intBitsToFloat((change.position shr 32).toInt())

        private fun yOf(change: IndirectPointerInputChange): Float =
            java.lang.Float.intBitsToFloat((change.position and 0xFFFFFFFFL).toInt())

        private fun average(
            collection: ValueCollection<IndirectPointerInputChange>,
            accessor: (IndirectPointerInputChange) -> Float
        ): Float {
            val content = collection.content
            var sum = 0f
            for (i in 0 until collection.count) {
                sum += accessor(content[i] as IndirectPointerInputChange)
            }
            return sum / collection.size
        }
    }
}
