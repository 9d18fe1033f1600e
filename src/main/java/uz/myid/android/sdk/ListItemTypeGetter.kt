/*
 * Reports no content type for any row; indexing first makes out-of-range indexes throw.
 */
package uz.myid.android.sdk

class ListItemTypeGetter(private val items: List<BulkPaymentAccount>) : (Int) -> Any? {

    fun getItemType(index: Int): Any? {
        items[index]
        return null
    }

    override fun invoke(p1: Int): Any? {
        return getItemType(index = p1)
    }
}
