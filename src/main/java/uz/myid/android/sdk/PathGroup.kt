/*
 * Groups child nodes with a label, bounds, dimensions, a pixel length and tags, and is itself a
 * node, so groups can nest. Children can be read by index, counted, or iterated. The iterator
 * wraps the list's iterator in a delegating object, so callers cannot cast it back to a mutable
 * iterator. equals and hashCode cover every property plus the child list, so groups built from
 * equal data compare equal.
 */
package uz.myid.android.sdk

public class PathGroup internal constructor(public val label: String, public val minX: Float, public val minY: Float, public val maxX: Float, public val maxY: Float, public val width: Float, public val height: Float, public val pixelLength: Float, public val tags: List<Any>, paths: List<EmptyBase2>) : EmptyBase2(), Iterable<EmptyBase2> {

    /**
     * The child nodes of this [PathGroup].
     */
    private val segments: List<EmptyBase2> = paths

    /**
     * The number of child nodes in this [PathGroup].
     */
    public val segmentCount: Int
        get() = segments.size

    /**
     * Returns the child node at the specified [index] in the receiving [PathGroup].
     */
    public fun getSegment(index: Int): EmptyBase2 {
        // Throws IndexOutOfBoundsException for an index outside 0 until segmentCount.
        return segments[index]
    }

    override fun iterator(): Iterator<EmptyBase2> {
        return object : Iterator<EmptyBase2> by(segments.iterator()) {}
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PathGroup) return false

        if (label != other.label) return false
        if (minX != other.minX) return false
        if (minY != other.minY) return false
        if (maxX != other.maxX) return false
        if (maxY != other.maxY) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (pixelLength != other.pixelLength) return false
        if (tags != other.tags) return false
        // The lists compare element by element with each child's equals, so nested groups are
        // compared recursively.
        if (segments != other.segments) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual multiply-by-31 fold over the same fields, in the same order, as equals.
        var result = label.hashCode()
        result = 31 * result + minX.hashCode()
        result = 31 * result + minY.hashCode()
        result = 31 * result + maxX.hashCode()
        result = 31 * result + maxY.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + pixelLength.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + segments.hashCode()
        return result
    }
}
