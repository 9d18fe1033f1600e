/*
 * Orders pairs by their String second element in natural, case-sensitive order.
 */
package uz.myid.android.sdk

class PairKeyComparator : Comparator<Pair<*, String>> {
    override fun compare(o1: Pair<*, String>, o2: Pair<*, String>): Int {
        return compareValues(o1.second, o2.second)
    }
}
