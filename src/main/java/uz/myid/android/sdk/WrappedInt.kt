/*
 * Companion helpers treat a plain Int as the wrapped value. wrap returns its argument unchanged,
 * and comparison uses ==.
 */
package uz.myid.android.sdk

abstract class WrappedInt {
    companion object {
        fun wrap(v: Int) = v
        fun isSameValue(x: Int, y: Int) = x == y
        fun hashValue(x: Int) = x.hashCode()
        val zeroValue: Int = wrap(0)
        val oneValue: Int = wrap(1)
    }
}
