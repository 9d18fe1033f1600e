/*
 * Entry-set view over an EntryMap: size and clear go straight to the map, removal asks the map to
 * drop a key only with the given value, adding is refused, and iteration uses EntryIterator.
 */
package uz.myid.android.sdk

class EntrySet2(private val map: EntryMap) : AbstractEntrySet() {
    override val size: Int
        get() = map.size

    override fun add(element: MutableMap.MutableEntry<Any?, Any?>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun clear() =
        map.clear()

    override fun containsEntry(entry: Map.Entry<Any?, Any?>): Boolean {
        val value = map[entry.key]
        // A null lookup cannot tell an absent key from one mapped to null, so containsKey settles
        // it; an entry (k, null) matches only if k is present.
        return if (value != null) {
            return value == entry.value
        } else {
            return entry.value == null && map.containsKey(entry.key)
        }
    }

    override fun removeEntry(entry: Map.Entry<Any?, Any?>): Boolean =
        map.remove(entry.key, entry.value)

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<Any?, Any?>> = EntryIterator(map)
}
