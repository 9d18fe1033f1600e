/*
 * Orders HiddenImportantEventDto items ascending by order; a null argument throws
 * NullPointerException through !!.
 */
package uz.myid.android.sdk

internal class OrderComparator : Comparator<HiddenImportantEventDto> {
    override fun compare(o1: HiddenImportantEventDto?, o2: HiddenImportantEventDto?): Int {
        return compareValues(o1!!.order, o2!!.order)
    }
}
