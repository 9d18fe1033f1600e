/*
 * Turns an index into a value by applying the callback to that position and its
 * BulkPaymentAccount.
 */
package uz.myid.android.sdk

class ListItemGetter(private val callback: (Int, BulkPaymentAccount) -> Any?, private val items: List<BulkPaymentAccount>) : (Int) -> Any? {

    fun getItem(index: Int): Any? {
        return callback(index, items[index])
    }

    override fun invoke(p1: Int): Any? {
        return getItem(index = p1)
    }
}
