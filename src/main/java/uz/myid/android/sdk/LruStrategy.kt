/*
 * Keeps weakly referenced images per cache key, each key's list ordered by timestamp with the
 * newest first. put inserts in that order, get returns the newest entry whose image is still
 * reachable, and both advance a shared operations counter that periodically runs trim, which drops
 * entries whose images were collected and keys left with nothing.
 */
package uz.myid.android.sdk

import java.lang.ref.WeakReference

class LruStrategy : CacheWeigher {

    private var operations = 0

    private val map = LinkedHashMap<ImageCache.Key2, ArrayList<Entry>>()

    override fun get(key: ImageCache.Key2): ImageCache.Value? {
        val entries = map[key] ?: return null
        val entriesSize = entries.size
        var value: ImageCache.Value? = null
        var entry: Entry
        for (i in 0 until entriesSize) {
            entry = entries[i]
            val source2 = entry.reference.get()
            value = if (source2 != null) ImageCache.Value(source2, entry.extras) else null
            if (value != null) {
                break
            }
        }
        trimOnThreshold()
        return value
    }

    override fun remove(key: ImageCache.Key2?): Boolean {
        return (map.remove(key) != null)
    }

    fun trim() {
        operations = 0
        val itt: MutableIterator<ArrayList<Entry>> = map.values.iterator()
        while (itt.hasNext()) {
            val entries: ArrayList<Entry> = itt.next()
            if (entries.size <= 1) {
                val first: Entry? = entries.firstOrNull()
                if (first?.reference?.get() == null) {
                    itt.remove()
                }
            } else {
                var removedCount = 0
                val entriesSize: Int = entries.size
                for (i in 0 until entriesSize) {
                    // Each removal shifts later items left, so subtracting removedCount keeps
                    // index on the next unvisited entry; for [dead, live], i=0 removes index 0,
                    // then i=1 reads index 0.
                    val index = i - removedCount
                    val entry: Entry = entries[index]
                    if (entry.reference.get() == null) {
                        entries.removeAt(index)
                        removedCount++
                    }
                }
                if (entries.isEmpty()) {
                    itt.remove()
                }
            }
        }
    }

    override fun clear() {
        operations = 0
        map.clear()
    }

    override fun put(key: ImageCache.Key2, image: ImageSource2, extras: Map<*, * >, timestamp: Long) {
        var entries = map[key]
        if (entries == null) {
            entries = ArrayList<Entry>()
            map[key] = entries
        }
        val entry = Entry(WeakReference(image), extras, timestamp)
        if (entries.isEmpty()) {
            entries.add(entry)
        } else {
            val entriesSize = entries.size
            var i = 0
            while (i < entriesSize) {
                val anotherEntry = entries[i]
                // Stops at the first entry not newer than the new one: with timestamps [30, 20,
                // 10], a put at 20 lands at index 1, replacing that entry if it holds the same
                // image object or inserting before it otherwise; a put at 5 never breaks and is
                // appended.
                if (timestamp >= anotherEntry.timestamp) {
                    if (anotherEntry.reference.get() === image) {
                        entries[i] = entry
                    } else {
                        entries.add(i, entry)
                    }
                    break
                }
                i++
            }
            if (i == entriesSize) {
                entries.add(entry)
            }
        }
        trimOnThreshold()
    }

    private fun trimOnThreshold() {
        // The post-increment means the check sees 0 through 9 on ten calls and 10 on the eleventh,
        // which trims and resets the count to 0.
        if (operations++ >= 10) {
            trim()
        }
    }

    class Entry {

        val reference: WeakReference<ImageSource2>

        val extras: Map<*, *>

        val timestamp: Long

        constructor(
            reference: WeakReference<ImageSource2>,
            extras: Map<*, *>,
            timestamp: Long
        ) {
            this.reference = reference
            this.extras = extras
            this.timestamp = timestamp
        }
    }
}
