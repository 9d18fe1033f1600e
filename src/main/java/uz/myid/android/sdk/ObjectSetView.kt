/*
 * A read-only Set over the keys of an OpenHashMap. Size, emptiness and membership read the table
 * directly, and the iterator yields keys lazily.
 */
package uz.myid.android.sdk

/**
 * Implementing [set][kotlin.collections.Set] interface with an [OpenHashMap]
 */
@PublishedApi
internal class ObjectSetView<K>(@PublishedApi internal val table: OpenHashMap<K, Any>) : Set<K> {
    override fun iterator(): Iterator<K> {
        return iterator {
            table.forEachKey {
                yield(it)
            }
        }
    }

    override val size: Int get() = table.size
    override fun isEmpty(): Boolean = table.isEmpty()
    override fun contains(element: K): Boolean = table.containsKey(element)
    /**
     * Returns true for an empty collection.
     */
    override fun containsAll(elements: Collection<K>): Boolean = elements.all { table.containsKey(it) }
}
