package uz.myid.android.sdk

/**
 * Returns the current index of the item with the given key, or [index] when it cannot be found.
 */
fun findPosition(state: LazyItemProvider, key: Any?, index: Int): Int {
    if (key == null || state.itemCount == 0) return index
    // first check whether the item is still at the same index
    return if (index < state.itemCount && key == state.getItem(index)) {
        index
    } else {
        // indexOf gives -1 when the key is absent, so the old index is kept.
        state.indexOf(key).takeIf { it != -1 } ?: index
    }
}
