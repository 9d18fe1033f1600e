/*
 * Adapts a list into an index function that applies transform to each element.
 */
package uz.myid.android.sdk

internal class ListItemMapper(private val transform: (Any?) -> Any?, private val list: List<*>) :
    (Int) -> Any? {

    operator fun get(p0: Int): Any? {
        // An index outside the list throws from the list lookup.
        return transform(list[p0])
    }

    override fun invoke(p1: Int): Any? {
        return get(p1)
    }
}
