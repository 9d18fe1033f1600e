/*
 * Read-only map over a MapNode tree, where each lookup passes the key's hash, the key and a
 * starting level of 0. withEntry and withoutKey return new instances, or the same instance when
 * the tree is unchanged. The size is carried in count rather than computed from the tree.
 */
package uz.myid.android.sdk

open class ObfuscatedMap(
    private val root: MapNode,
    private val count: Int,
) : AbstractMap<Any?, Any?>(), ReadOnlyMap<Any?, Any?> {

    override fun get(key: Any?): Any? {
        // A null key hashes to 0 through Kotlin's Any?.hashCode().
        return root.get(key.hashCode(), key, 0)
    }

    override fun containsKey(key: Any?): Boolean {
        return root.containsKey(key.hashCode(), key, 0)
    }

    override val size: Int
        get() = count

    fun keySetView(): ReadOnlySet<Map.Entry<Any?, Any?>> = ObfuscatedMapEntries(this)

    final override val entries: Set<Map.Entry<Any?, Any?>>
        get() = keySetView()

    override val keys: ReadOnlySet<Any?>
        get() = ObfuscatedMapKeys(this)

    override val values: ReadOnlyCollection<Any?>
        get() = ObfuscatedMapValues(this)

    fun getRoot(): MapNode {
        return root
    }

    // Returns this map itself when the node tree did not change
    open fun withEntry(key: Any?, value: Any?): ObfuscatedMap {
        val result = root.insert(key.hashCode(), key, value, 0) ?: return this
        // The new count adds the size change reported by the insert result to the current size.
        return ObfuscatedMap(result.getRoot(), size + result.getSizeChange())
    }

    open fun withoutKey(key: Any?): ObfuscatedMap {
        val newRoot = root.remove(key.hashCode(), key, 0)

        // Identity check: when remove hands back the same root, this map is returned as is.
        if (root === newRoot) {
            return this
        }

        // A null root means the last entry was removed, so the shared empty instance is returned.
        return if (newRoot == null) {
            ObfuscatedMap.emptyMap()
        } else {
            ObfuscatedMap(newRoot, size - 1)
        }
    }

    companion object {
        private val EMPTY = ObfuscatedMap(MapNode.empty(), 0)

        fun emptyMap(): ObfuscatedMap {
            return EMPTY
        }
    }
}
