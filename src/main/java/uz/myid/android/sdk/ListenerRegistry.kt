/*
 * Keeps listener slots in a map keyed by ListenerKey and creates a slot the first time a key is
 * requested.
 */
package uz.myid.android.sdk

class ListenerRegistry : ListenerSlotStore {
    private val store = mutableMapOf<ListenerKey, ListenerSlot>()

    override fun slot(key: ListenerKey) = store.getOrPut(key) { ListenerSlot(key) }

    override fun exists(key: ListenerKey) = key in store

    /**
     * Removes every slot whose key name equals keyName and returns them, or an empty list if none
     * match.
     */
    override fun remove(keyName: String): List<ListenerSlot> {
        val matched = store.filterKeys { it.name() == keyName }
        matched.keys.forEach { store.remove(it) }
        return matched.values.toList()
    }

    override fun dropExact(key: ListenerKey): ListenerSlot? = store.remove(key)
}
