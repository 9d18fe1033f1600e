/*
 * Insertion-ordered persistent map layered on PersistentHashMap3. Each key maps to a MapEntry that
 * carries the value plus links to neighbouring keys, and firstKey and lastKey mark the ends of
 * that chain. put returns a new map and leaves this one's fields unchanged. Lookups, size and key
 * tests go straight to nodes, while entries, keys and values are views built on demand.
 */
package uz.myid.android.sdk

class PersistentHashMap(
    firstKey: Any?,
    lastKey: Any?,
    nodes: PersistentHashMap3,
) : AbstractMap<Any?, Any?>(), PersistentMap<Any?, Any?> {
    val firstKey: Any?
    val lastKey: Any?
    val nodes: PersistentHashMap3

    init {
        this.firstKey = firstKey
        this.lastKey = lastKey
        this.nodes = nodes
    }

    private fun createEntrySet(): ImmutableSet<Map.Entry<Any?, Any?>> {
        return EntriesSet(this)
    }

    override fun containsKey(key: Any?): Boolean {
        return nodes.containsKey(key)
    }

    override val entries: Set<Map.Entry<Any?, Any?>>
        get() = createEntrySet()

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is Map<*, *>) {
            return false
        }
        if (size != other.size) {
            return false
        }
        if (other is PersistentHashMap) {
            // Two instances of this class are compared node by node, with values matched through
            // EntryValueEquals.
            return nodes.root
                .equalsWith(other.nodes.root, EntryValueEquals)
        }
        if (other is ForeignMap) {
            nodes.root
            NullCheck.check(other)
            throw NullPointerException()
        }
        if (other is PersistentHashMap3) {
            // A bare PersistentHashMap3 is compared by matching each entry's value against the
            // other side's stored value.
            return nodes.root
                .equalsWith(other.root, EntryValueMatches)
        }
        return if (other is PersistentMapBuilder<*, *>) {
            nodes.root
                .equalsWith(other.hashMap, EntryValueMatchesKey)
        } else {
            // Any other map falls back to AbstractMap's entry-by-entry comparison.
            super.equals(other)
        }
    }

    override val size: Int
        get() = nodes.size

    override fun get(key: Any?): Any? {
        // nodes stores MapEntry wrappers, so the value is unwrapped. A missing key yields null,
        // just as a key mapped to null does.
        val entry: MapEntry<*, *>? = nodes[key] as MapEntry<*, *>?
        return entry?.value
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    override val keys: ImmutableSet<Any?>
        get() = KeysSet(this)

    override fun put(key: Any?, value: Any?): PersistentHashMap {
        // The first key becomes both first and last, replacing the EndOfChain markers of the empty
        // map.
        if (isEmpty()) {
            val newNodes = nodes.put(key, MapEntry(value))
            return PersistentHashMap(key, key, newNodes)
        }
        val entry = nodes[key] as MapEntry<*, *>?
        if (entry != null) {
            // This is an identity check: storing the same value object returns this map, while an
            // equal but distinct object still produces a new map.
            if (entry.value === value) {
                return this
            }
            val newNodes = nodes.put(key, entry.withValue(value))
            return PersistentHashMap(firstKey, lastKey, newNodes)
        }
        // A new key is linked after the current last key
        val lastKey = this.lastKey
        val lastEntry = nodes[lastKey]!! as MapEntry<*, *>
        // Two puts are made: the old last entry is rewritten through withNext(key), then the new
        // entry is built from the value and the former last key. Adding c to a map ordered a, b
        // gives first a, last c, with b's entry updated.
        val newNodes = nodes.put(lastKey, lastEntry.withNext(key)).put(key, MapEntry(value, lastKey))
        return PersistentHashMap(firstKey, key, newNodes)
    }

    override val values: ImmutableCollection<Any?>
        get() = MapValuesList(this)

    object EntryValueEquals : LambdaBase(2),
        (MapEntry<*, *>, MapEntry<*, *>) -> Boolean {
        fun valuesEqual(a: MapEntry<*, *>, b: MapEntry<*, *>): Boolean {
            return a.value == b.value
        }

        override operator fun invoke(p1: MapEntry<*, *>, p2: MapEntry<*, *>): Boolean {
            return valuesEqual(p1, p2)
        }
    }

    object EntryValueMatches : LambdaBase(2),
        (MapEntry<*, *>, Any?) -> Boolean {
        fun valueEquals(a: MapEntry<*, *>, b: Any?): Boolean {
            return a.value == b
        }

        override operator fun invoke(p1: MapEntry<*, *>, p2: Any?): Boolean {
            return valueEquals(p1, p2)
        }
    }

    object EntryValueMatchesKey : LambdaBase(2),
        (MapEntry<*, *>, Any?) -> Boolean {
        fun valueEqualsKey(a: MapEntry<*, *>, b: Any?): Boolean {
            return a.value == b
        }

        override operator fun invoke(p1: MapEntry<*, *>, p2: Any?): Boolean {
            return valueEqualsKey(p1, p2)
        }
    }

    companion object {
        /**
         * Shared empty instance returned by createEmpty, with EndOfChain at both ends.
         */
        private val EMPTY = PersistentHashMap(EndOfChain, EndOfChain, PersistentHashMap3.emptyOf())

        fun createEmpty(): PersistentHashMap {
            return EMPTY
        }
    }
}
