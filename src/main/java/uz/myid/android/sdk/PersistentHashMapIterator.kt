/*
 * Iterates the keys of a trie-based map and allows removing or replacing entries during iteration.
 * It stores the map's modCount and checks it on each next(), so outside changes are reported, and
 * it resyncs after its own edits. An edit can reshape the trie, so the path to the key that comes
 * next is rebuilt from the root.
 */
package uz.myid.android.sdk

internal open class PersistentHashMapIterator<K, V>(
    private val map: EntryMap<K, V>,
    path: Array<PersistentMapIterator<*>>
) : TrieIterator<K, V>(map.rootNode(), path), MutableIterator<K> {

    private var modCount = map.modCount()
    private var nextCalled: Boolean = false
    private var lastKey: K? = null

    private fun checkForComodification() {
        if (map.modCount() != modCount) FailureHandler.onConcurrentModification()
    }

    fun checkCanRemove() {
        if (!nextCalled) StateFailureHandler.onIllegalState()
    }

    /**
     * Walks down from node along hash, setting each level's path entry, until it reaches the level
     * that holds key.
     */
    fun rebuildPath(hash: Int, node: Trie<K, V>, key: K, currentShift: Int) {
        // 5 hash bits per level; beyond 30 bits the node holds keys with equal hashes
        val shift = currentShift * 5
        if (shift > 30) {
            // In an equal-hash node, keys are scanned one by one until key is found, so key must
            // be present there.
            path[currentShift].reset(node.buffer(), node.buffer().size, 0)
            while (path[currentShift].currentNodeKey() as K != key) path[currentShift].moveToNextKey()
            setPathLastIndex(currentShift)
            return
        }

        // bitpos has one set bit, chosen by the hash slice at this level. If that slice is 3,
        // bitpos is 8.
        val bitpos = 1 shl ArrayEditUtils.extractIndex(hash, shift)
        if (node.hasEntryAt(bitpos)) {
            val index = node.entryKeyIndex(bitpos)
            // The limit is twice the entry count, so 3 entries give a limit of 6.
            path[currentShift].reset(node.buffer(), node.entryCount() * 2, index)
            setPathLastIndex(currentShift)
        } else {
            val index = node.nodeIndex(bitpos)
            val child = node.nodeAtIndex(index)
            path[currentShift].reset(node.buffer(), node.entryCount() * 2, index)
            rebuildPath(hash, child, key, currentShift + 1)
        }
    }

    fun put(key: K, value: V) {
        // Keys that are absent are ignored, so put can never add an entry.
        if (!map.containsKey(key)) return
        if (hasNext()) {
            // The upcoming key is saved before the write, because the write may move it within the
            // trie.
            val iteratorKey = currentKey()
            map.put(key, value)
            rebuildPath(iteratorKey.hashCode(), map.rootNode(), iteratorKey, 0)
        } else {
            map.put(key, value)
        }
        modCount = map.modCount()
    }

    override fun next(): K {
        checkForComodification()
        // The key is recorded before advancing, so remove() knows which key to delete.
        lastKey = currentKey()
        nextCalled = true
        return super.next()
    }

    override fun remove() {
        checkCanRemove()
        if (hasNext()) {
            val iteratorKey = currentKey()
            (map as MutableMap<K?, V>).remove(lastKey)
            rebuildPath(iteratorKey.hashCode(), map.rootNode(), iteratorKey, 0)
        } else {
            (map as MutableMap<K?, V>).remove(lastKey)
        }
        lastKey = null
        // Clearing nextCalled makes a second remove without a new next() fail in checkCanRemove.
        nextCalled = false
        modCount = map.modCount()
    }
}
