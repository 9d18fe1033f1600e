/*
 * Indexes a list of LazyItem by key. For each item keyToIndex holds an ItemPlacement built from
 * its list index, running offset and size. A multi-map of the same items is built lazily for
 * lookup and removal. reorderIndices shifts stored indices for a moved block, reorderPositions
 * shifts current indices for a single move, and resizeItem shifts later entries by a size change.
 */
package uz.myid.android.sdk

class LazyItemIndexMap(
    val items: List<LazyItem>,
    val startIndex: Int
) {
    val addedItems = mutableListOf<LazyItem>()
    var currentIndex = 0
    private val keyToIndex: ItemCache = ItemCache()

    /**
     * The map is built from items on first access to itemMap. Items in addedItems are never
     * included.
     */
    private val lookup = lazy {
        LazyItemMultiMap(LazyItemMapFactory.createMap(items.size)).apply {
            items.forEach {
                addValue(LazyItemMapFactory.keyOf(it), it)
            }
        }
    }

    init {
        failArgumentIf(startIndex < 0) { "Invalid start index" }
        // The offset is a running sum of sizes: sizes 3, 2 and 4 give offsets 0, 3 and 5.
        var offset = 0
        items.forEachIndexed { index, it ->
            keyToIndex.put(it.key(), ItemPlacement(index, offset, it.size()))
            offset += it.size()
        }
    }

    val itemMap: LazyItemMultiMap
        get() = lookup.value

    fun getItemForKey(index: Int, key: Any?): LazyItem? {
        // The entry is removed from the map as it is returned. A non-null key is combined with the
        // index into a JoinedKey, and a null key looks up the index alone.
        return itemMap.removeValue(if (key != null) JoinedKey(index, key) else index) as LazyItem?
    }

    fun indexOfItem(item: LazyItem): Int {
        // Returns -1 when the key is unknown.
        return keyToIndex[item.key()]?.index() ?: -1
    }

    fun addItem(item: LazyItem): Boolean {
        return addedItems.add(item)
    }

    fun setItemIndex(item: LazyItem, index: Int) {
        keyToIndex.put(item.key(), ItemPlacement(-1, index , 0))
    }

    fun reorderIndices(from: Int, to: Int, lazyScrollItemsSize: Int) {
        when {
            // Moving a block backwards: from=5, to=2, size=2 moves indices 5 and 6 to 2 and 3, and
            // shifts 2, 3 and 4 up to 4, 5 and 6.
            from > to -> keyToIndex.forEach {
                val index = it.index()
                when (index) {
                    in from until from + lazyScrollItemsSize -> it.setIndex(index - from + to)
                    in to until from -> it.setIndex(index + lazyScrollItemsSize)
                }
            }
            // Moving a block forwards: from=2, to=5, size=2 moves indices 2 and 3 to 5 and 6, and
            // shifts 4 through 6 down to 2 through 4.
            to > from -> keyToIndex.forEach {
                val index = it.index()
                when (index) {
                    in from until from + lazyScrollItemsSize -> it.setIndex(index - from + to)
                    in from + lazyScrollItemsSize until to + lazyScrollItemsSize -> it.setIndex(index - lazyScrollItemsSize)
                }
            }
        }
    }

    /**
     * Moves one position. For from=4 and to=1, position 4 becomes 1 and positions 1 to 3 become 2
     * to 4. For from=1 and to=4, position 1 becomes 4 and positions 2 to 4 become 1 to 3.
     */
    fun reorderPositions(from: Int, to: Int) {
        when {
            from > to -> {
                keyToIndex.forEach {
                    val pos = it.currentIndex()
                    when (pos) {
                        from -> it.setCurrentIndex(to)
                        in to until from -> it.setCurrentIndex(pos + 1)
                    }
                }
            }
            to > from -> {
                keyToIndex.forEach {
                    val pos = it.currentIndex()
                    when (pos) {
                        from -> it.setCurrentIndex(to)
                        in from + 1..to -> it.setCurrentIndex(pos - 1)
                    }
                }
            }
        }
    }

    fun getItemPosition(item: LazyItem): Int {
        return keyToIndex[item.key()]?.currentIndex() ?: -1
    }

    /**
     * delta is newSize minus the stored offset. Example: an offset of 3 resized to 5 gives delta
     * 2, and every other entry with an index at or after this one gains 2, unless the result would
     * be negative. Returns false when the key is unknown.
     */
    fun resizeItem(key: Int, newSize: Int): Boolean {
        val item = keyToIndex[key]
        return item?.let {
            val indexProperty = it.index()
            val delta = newSize - it.offset()
            it.setOffset(newSize)
            if (delta != 0) {
                keyToIndex.forEach { prop ->
                    val index = prop.index()
                    if (index >= indexProperty && prop != it) {
                        val shiftedIndex = index + delta
                        if (shiftedIndex >= 0) prop.setIndex(shiftedIndex)
                    }
                }
            }
            true
        } ?: false
    }

    fun getItemOffset(item: LazyItem): Int {
        // Falls back to the item's own size when its key is not stored.
        return keyToIndex[item.key()]?.offset() ?: item.size()
    }
}
