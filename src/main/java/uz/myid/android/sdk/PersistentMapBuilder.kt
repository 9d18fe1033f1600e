/*
 * Holds a PersistentHashMap's trie root as a mutable map and turns it back into a map with build.
 * Every put or remove passes the builder itself into the TrieNode call, and the trie reports a
 * replaced value through previousValue. The size setter bumps modCount. Replacing root drops the
 * cached node, so build makes a new map only after a change.
 */
package uz.myid.android.sdk

internal class PersistentMapBuilder<K, V>(map: PersistentHashMap<K, V>) :
    AbstractMutableMap<K, V>(), ImmutableMapBuilder<K, V> {
    // holds the last used persistent hash map instance. if it is not null, we can return it from `build()`.
    internal var node: PersistentHashMap<K, V>? = map
        private set

    internal var root: TrieNode<Any?, Any?> = map.root
        set(newRoot) {
            // Only a different root instance clears node, so a trie call that returns the same
            // root keeps the built map reusable.
            if (newRoot !== field) {
                field = newRoot
                node = null
            }
        }

    internal var ownership = OwnershipToken()
        private set

    override fun put(key: K, value: V): V? {
        // Reset first, so a value left over from an earlier call is never returned.
        previousValue = null
        root = root.put(key.hashCode(), key, value, 0, this)
        return previousValue as V?
    }

    override fun remove(key: K): V? {
        previousValue = null
        // A null result from the trie becomes TrieNode.EMPTY, so root is never null.
        root = root.remove(key.hashCode(), key, 0, this) ?: TrieNode.EMPTY
        return previousValue as V?
    }

    override fun remove(key: K, value: V): Boolean {
        val size = size
        root = root.removeWithValue(key.hashCode(), key, value, 0, this) ?: TrieNode.EMPTY
        // A changed size means the key and value pair was found and removed.
        return this.size != size
    }

    override fun putAll(from: Map<out K, V>) {
        if (from.isEmpty())
            return

        // another builder is built first so that its trie can be merged directly
        val map = from as? PersistentHashMap<K, V>
            ?: (from as? PersistentMapBuilder<K, V>)?.build()

        // Maps of any other type go through AbstractMutableMap.putAll, one put per entry.
        if (map == null) {
            super.putAll(from)
            return
        }

        val delta = MutableInt(0)
        val oldSize = size
        root = root.putAll(map.root, 0, delta, this)
        // Shared keys count once: 3 entries plus a 2-entry map with delta 1 gives 3 + 2 - 1 = 4.
        val newSize = oldSize + map.size - delta.value
        // Size is assigned only when it changed, so a merge that added no new key leaves modCount
        // alone.
        if (oldSize != newSize)
            size = newSize
    }

    override var size: Int = map.size
        set(newSize) {
            field = newSize
            modCount++
        }

    override fun build(): PersistentHashMap<K, V> {
        return node ?: PersistentHashMap<K, V>(root, size)
            .also {
                node = it
                // A new token is made whenever a map is built, so the token in use differs before
                // and after each build.
                ownership = OwnershipToken()
            }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Map<*, *>) return false
        // Maps of different sizes return false before any trie walk.
        if (size != other.size) return false
        return when (other) {
            is PersistentHashMap<*, *> -> root.equalsWith(
                other.root,
                KeyEqualityFunction
            )

            is PersistentMapBuilder<*, *> -> root.equalsWith(
                other.root,
                ValueEqualityFunction
            )

            is OrderedPersistentMap<*, *> -> root.equalsWith(
                other.node.root,
                EntryValueEqualityFunction
            )

            is ForeignMap<*, *> -> {
                checkForeignMap(other)
                throw NullPointerException()
            }

            else -> MapEqualityHelper.mapsEqual(this, other)
        }
    }

    override fun hashCode(): Int {
        return MapEqualityHelper.mapHashCode(this)
    }

    internal var previousValue: Any? = null

    internal var modCount: Int = 0

    override val keys: MutableSet<K>
        get() {
            // Each access returns a new view object backed by this builder.
            return KeySet(this)
        }

    override val values: MutableCollection<V>
        get() {
            return ValueCollection<K, V>(this)
        }

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() {
            return EntrySet(this)
        }

    override fun get(key: K): V? {
        return root.get(key.hashCode(), key, 0) as V?
    }

    override fun containsKey(key: K): Boolean {
        return root.containsKey(key.hashCode(), key, 0)
    }

    override fun clear() {
        // Assigning root clears node and assigning size bumps modCount, so the next build makes an
        // empty map.
        root = TrieNode.EMPTY
        size = 0
    }
}
