package uz.myid.android.sdk

import androidx.compose.ui.geometry.Offset

/**
 * Represents a change in position, scale and pan at a particular time.
 *
 * @param uptimeMillis The time, in ms, of this change.
 * @param position Position of the change.
 * @param scaleFactor Scale factor of the change.
 * @param panOffset Pan offset of the change.
 * @property timestamp Offset given with this [HistoricalChange]; [Offset.Zero] when none is given.
 */
internal class HistoricalChange(
    uptimeMillis: Long,
    position: Offset,
    scaleFactor: Float,
    panOffset: Offset,
) {
    val uptimeMillis: Long = uptimeMillis
    val position: Offset = position
    val scaleFactor: Float = scaleFactor
    val panOffset: Offset = panOffset
    /**
     * Stays Offset.Zero unless the five-argument constructor is used; the private setter keeps it
     * fixed afterwards.
     */
    var timestamp: Offset = Offset.Zero
        private set

    /**
     * Runs the primary constructor first, then overwrites the zero default with the given offset.
     */
    constructor(
        uptimeMillis: Long,
        position: Offset,
        scaleFactor: Float,
        panOffset: Offset,
        timestamp: Offset,
    ) : this(uptimeMillis, position, scaleFactor, panOffset) {
        this.timestamp = timestamp
    }

    /**
     * Timestamp is left out, so two changes that differ only in timestamp print the same.
     */
    override fun toString(): String {
        return "HistoricalChange(" +
                "uptimeMillis=$uptimeMillis, position=$position, " +
                "scaleFactor=$scaleFactor, panOffset=$panOffset)"
    }
}
