/*
 * Exposes the keys of a PersistentHashMap as a read-only Set, ignoring its values; every query
 * reads the delegate map directly.
 */
package uz.myid.android.sdk

internal abstract class PersistentSetView<E>(val delegate: PersistentHashMap<E, Any?>) : Set<E> {
    override val size: Int get() = delegate.size

    override fun contains(element: E): Boolean {
        return delegate.containsKey(element)
    }

    override fun containsAll(elements: Collection<E>): Boolean {
        return elements.all { delegate.containsKey(it) }
    }

    /**
     * Equal only to an instance of the exact same runtime class with an equal map, so a different
     * Set type holding the same elements compares unequal.
     */
    override fun equals(other: Any?): Boolean {
        return other === this ||
            (other != null && javaClass == other.javaClass && this.delegate == (other as PersistentSetView<*>).delegate)
    }

    override fun hashCode(): Int {
        return delegate.hashCode()
    }

    override fun isEmpty(): Boolean {
        return delegate.isEmpty()
    }

    override fun toString(): String {
        return delegate.toString()
    }
}
