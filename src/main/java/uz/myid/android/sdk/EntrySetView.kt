/*
 * Live, read-only set of entries over a BackingMap, where size and iteration read the map on each
 * call.
 */
package uz.myid.android.sdk

class EntrySetView(private val map: BackingMap) : AbstractEntrySet2(), ReadOnlySet {
    override val size: Int
        get() = map.size

    override fun iterator(): MutableIterator<Map.Entry<Any, Any>> {
        return EntryIterator2(map.entryNodes())
    }

    override fun contains(element: Any?): Boolean {
        if (element !is Map.Entry<*, *>) return false
        return matchesEntry(element)
    }

    fun matchesEntry(entry: Map.Entry<*, *>?): Boolean {
        if (entry == null) return false
        val value = map[entry.key]
        // A null lookup may mean either an absent key or a key mapped to null, so containsKey
        // tells the two apart.
        return if (value != null) {
            value == entry.value
        } else {
            entry.value == null && map.containsKey(entry.key)
        }
    }
}
