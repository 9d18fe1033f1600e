/*
 * Ordered set that never changes in place: add and remove build a new set from the map returned by
 * put or remove. The first and last keys anchor iteration, and each element's node stores its
 * neighbours' keys, so a change rewrites only the touched node and its neighbours.
 */
package uz.myid.android.sdk

/**
 * Persistent set that keeps insertion order: every element maps to a [SetNode]
 * holding links to its previous and next elements.
 */
class PersistentOrderedSet<out E>(
    private val first: Any?,
    private val last: Any?,
    private val nodes: ObfuscatedMap
) : AbstractEntrySet2<E>(), PersistentSet2<E> {

    override fun add(element: @UnsafeVariance E): PersistentSet2<E> {
        // A duplicate returns the same instance, so the element keeps its original position.
        if (nodes.containsKey(element)) {
            return this
        }

        // The first element becomes both first and last, and its node has no links.
        if (isEmpty()) {
            val newNodes = nodes.put(element, SetNode())
            return PersistentOrderedSet(element, element, newNodes)
        }

        // Appending links the old last node forward to the new element and points the new node
        // back at it; adding c to [a, b] sets b.next to c, c.prev to b, and last to c.
        val lastNode = this.nodes[last] as SetNode
        val newNodes = nodes
            .put(last, lastNode.withNext(element))
            .put(element, SetNode(last))

        return PersistentOrderedSet(this.first, element, newNodes)
    }

    override fun contains(element: @UnsafeVariance E): Boolean {
        return nodes.containsKey(element)
    }

    override val size: Int
        get() = nodes.size

    override fun iterator(): Iterator<E> {
        return PersistentSetIterator(first, nodes)
    }

    /**
     * Removing b from [a, b, c] relinks a.next to c and c.prev to a while leaving first and last
     * as they are; removing a, which has no prev, makes b the new first.
     */
    override fun remove(element: @UnsafeVariance E): PersistentSet2<E> {
        val node = nodes[element] as SetNode? ?: return this
        val perturbedNodes = this.nodes.remove(element)
        val newNodes = when {
            node.hasPrev() -> {
                val prev = perturbedNodes[node.prev] as SetNode
                perturbedNodes.put(node.prev, prev.withNext(node.next))
            }
            else -> perturbedNodes
        }.let {
            when {
                node.hasNext() -> {
                    val next = it[node.next] as SetNode
                    it.put(node.next, next.withPrev(node.prev))
                }
                else -> it
            }
        }
        return PersistentOrderedSet(
            if (!node.hasPrev()) {
                node.next
            } else {
                first
            },
            if (!node.hasNext()) {
                node.prev
            } else {
                last
            },
            newNodes
        )
    }

    companion object {
        /**
         * SingletonHolder fills first and last in the shared empty set, which every call to empty
         * returns.
         */
        private val EMPTY =
            PersistentOrderedSet<Nothing>(SingletonHolder, SingletonHolder, ObfuscatedMap.empty())

        fun <E> empty(): PersistentSet2<E> {
            return EMPTY
        }
    }
}
