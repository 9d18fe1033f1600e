/*
 * A persistent set whose size and membership come from a PersistentHashMap3. Its iteration order
 * comes from OrderedSetIterator walking links that start at root. The empty instance uses ChainEnd
 * for both root and sentinel. Adding elements goes through a PersistentSetBuilderBase created from
 * this set, and build() returns the resulting set.
 */
package uz.myid.android.sdk

class OrderedHashSet(
    root: Any?,
    sentinel: Any?,
    map: PersistentHashMap3
) : AbstractEntrySet2(), PersistentSet<Any?> {
    val map: PersistentHashMap3

    val root: Any?
    val sentinel: Any?
    override val size: Int
        get() = map.size

    override fun iterator(): Iterator<Any?> {
        return OrderedSetIterator(root, map)
    }

    override operator fun contains(element: Any?): Boolean {
        return map.containsKey(element)
    }

    override fun addAll(elements: Collection<Any?>): PersistentSet<Any?> {
        // An empty collection returns this same instance without creating a builder.
        if (elements.isEmpty()) return this
        val builder: PersistentSet.Builder<Any?> = builder()
        builder.addAll(elements)
        return builder.build()
    }

    override fun builder(): PersistentSet.Builder<Any?> {
        return PersistentSetBuilderBase(this)
    }

    /**
     * Uses the superclass set hash, so hashing agrees with equality with other Set
     * implementations.
     */
    override fun hashCode(): Int {
        return super.hashCode()
    }

    /**
     * After the identity and size checks, two of these sets, or this set and a builder, are
     * compared by their map nodes. The comparator given to equalsWith always answers true, so the
     * per-element link values never change the result. Other Sets fall back to the superclass
     * comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Set<*>) return false
        if (size != other.size) return false
        return if (other is OrderedHashSet) {
            map.node.equalsWith(
                other.map.node,
                AlwaysTrueKeyEquals
            )
        } else if (other is PersistentSetBuilderBase) {
            map.node.equalsWith(
                other.mapBuilder.node,
                AlwaysTrueValueEquals
            )
        } else super.equals(other)
    }

    companion object {
        private val EMPTY: OrderedHashSet

        val empty: PersistentSet<Any?>
            get() = EMPTY

        init {
            // One shared empty instance, built once when the companion is initialised.
            EMPTY = OrderedHashSet(ChainEnd, ChainEnd, PersistentHashMap3.empty())
        }
    }

    init {
        this.root = root
        this.sentinel = sentinel
        this.map = map
    }

    object AlwaysTrueValueEquals : Function2<ElementLinks, ElementLinks, Boolean> {
        override fun invoke(first: ElementLinks, second: ElementLinks): Boolean {
            return true
        }
    }

    object AlwaysTrueKeyEquals : Function2<ElementLinks, ElementLinks, Boolean> {
        override fun invoke(first: ElementLinks, second: ElementLinks): Boolean {
            return true
        }
    }
}
