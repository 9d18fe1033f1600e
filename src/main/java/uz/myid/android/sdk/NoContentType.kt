/*
 * Content-type function that returns null for every item, so all calendar grid cells share one
 * type.
 */
package uz.myid.android.sdk

internal object NoContentType : (Any) -> Any? {
    override fun invoke(item: Any): Any? = null
}
