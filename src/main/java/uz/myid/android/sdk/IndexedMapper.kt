/*
 * Maps an index to function applied to list[index], recomputing on every call.
 */
package uz.myid.android.sdk

internal class IndexedMapper<T, R>(
    private val function: (T) -> R,
    private val list: List<T>
) : (Int) -> R {
    fun getItem(index: Int): R = function(list[index])
    override fun invoke(p1: Int): R = getItem(p1)
}
