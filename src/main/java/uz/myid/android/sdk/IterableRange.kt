package uz.myid.android.sdk

/**
 * An iterable range.
 *
 * @param source the data source.
 * @param first the first index.
 * @param modCount the modification count of the source this range was created for.
 */
class IterableRange(val source: IterableSource, val first: Int, val modCount: Int) :
    Bounded, Iterable<Any?> {

    /**
     * Throws when the source changed after this range was created, so a stale range never
     * iterates.
     */
    private fun checkModCount() {
        if (source.modificationCount() != modCount) {
            RangeUtils.throwConcurrentModification()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is IterableRange) {
            return false
        }
        return (other.first == this.first
                && other.modCount == this.modCount
                && other.source == this.source)
    }

    /**
     * Leaves out modCount, which is fine because ranges that are equal still share the same source
     * and first.
     */
    override fun hashCode(): Int {
        return source.hashCode() * 31 + first
    }

    /**
     * Iteration skips the first index itself and ends at first plus the size the layout stores at
     * first.
     */
    override fun iterator(): Iterator<Any?> {
        checkModCount()
        source.checkIndex(first)
        return RangeIterator(source, first + 1, first + RangeUtils.sizeAt(source.layout(), first))
    }
}
