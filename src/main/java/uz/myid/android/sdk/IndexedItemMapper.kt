package uz.myid.android.sdk

/** Maps an index to a list element via a mapping function. */
private class IndexedItemMapper(
    private val transform: (Int, Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException unless p1 is in 0 until items.size.
     */
    override fun invoke(p1: Int): Any? = transform(p1, items[p1])
}
