/*
 * Declares an equivalence check and a collecting hook, plus a Collection view that forwards reads
 * and edits to a MutableCollectionBase delegate. ReadOnlyWrapper exposes size, membership and
 * iteration as a Kotlin Collection, while add, remove and clear change the same delegate, so its
 * contents are not fixed.
 */
package uz.myid.android.sdk

public interface CollectionView {
    public fun areEquivalent(first: Any?, second: Any?): Boolean

    public fun collectInto(values: ReadOnlyWrapper)

    public class ReadOnlyWrapper(
        public val delegate: MutableCollectionBase = newMutableCollectionBase(),
    ) : Collection<Any?> {
        override val size: Int get() = delegate.size

        public fun add(element: Any?): Boolean {
            return delegate.add(element)
        }

        public fun clear() {
            delegate.clear()
        }

        override fun contains(element: Any?): Boolean {
            return delegate.contains(element)
        }

        // Returns true for an empty argument and stops at the first element the delegate lacks.
        override fun containsAll(elements: Collection<Any?>): Boolean {
            for (element in elements) {
                if (!delegate.contains(element)) {
                    return false
                }
            }
            return true
        }

        override fun isEmpty(): Boolean = delegate.isEmpty()

        // Iteration goes through the delegate's asSet() view rather than the delegate itself.
        override fun iterator(): Iterator<Any?> {
            return delegate.asSet().iterator()
        }

        public fun remove(element: Any?): Boolean {
            return delegate.remove(element)
        }

        public fun removeAll(elements: Collection<Any?>): Boolean {
            return delegate.removeAll(elements)
        }

        public fun retainAll(elements: Collection<Any?>): Boolean {
            return delegate.retainAll(elements)
        }
    }
}
