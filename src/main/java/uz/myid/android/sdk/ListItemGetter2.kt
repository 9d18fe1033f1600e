package uz.myid.android.sdk

/** Reads the item at an index of the wrapped list and yields null for it. */
private class ListItemGetter2(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        // This lookup throws when p1 is out of range; the result is always null.
        items[p1]
        return null
    }
}
