/*
 * Wraps an untyped list in a data class, so equality follows the list's contents.
 */
package uz.myid.android.sdk

data class BigCashbackServiceList(

    val data: List<Any> ) {


}
