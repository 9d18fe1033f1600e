/*
 * Tracks responses per component in one map and a ScreenData-keyed index in another. removeEntry
 * drops a component's first response and empties the index once no responses remain. removeByKey
 * consults the index, then removes every response whose key equals the given key. clear empties
 * both maps.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.lazy.items

class ResponseRegistry {
    @JvmField
    val responses: EntryMap = MultiValueMapHolder.createIfAbsent()
    @JvmField
    val keyIndex: EntryMap = MultiValueMapHolder.createIfAbsent()


    companion object {

        @JvmStatic
        fun hasKey(key: ScreenData, entry: ResponseEntry): Boolean {
            // Plain equality on the entry's key decides a match.
            return entry.key() == key
        }
    }

    operator fun contains(component: AbstractSdkComponent): Boolean {
        return MultiValueMapHolder.containsKey(responses, component)
    }

    fun removeEntry(component: AbstractSdkComponent): ResponseEntry? {
        val entry = MultiValueMapHolder.removeFirstValue(responses, component) as ResponseEntry?
        if (MultiValueMapHolder.isEmptyMap(responses)) {
            MultiValueMapHolder.clear(keyIndex)
        }
        return entry
    }


    fun removeByKey(key: ScreenData) {
        val o = keyIndex.get(key)
        if (o != null) {
            if (o is ValueCollection) {
                // Several values are stored under this key: handle each one
                val list = o as ValueList
                val items = list.items
                val itemCount = list.itemCount
                // Only the first itemCount slots are read; each pass reruns the same key predicate
                // over responses.
                for (i in 0 until itemCount) {
                    val item = items[i]!!
                    NullCheck.failIfNonNull(item)
                    MultiValueMapHolder.removeValuesIf(responses, null) { hasKey(key, it) }
                }
            } else {
                NullCheck.failIfNonNull(o)
                MultiValueMapHolder.removeValuesIf(responses, null) { hasKey(key, it) }
            }
        }
    }

    fun clear() {
        MultiValueMapHolder.clear(responses)
        MultiValueMapHolder.clear(keyIndex)
    }
}
