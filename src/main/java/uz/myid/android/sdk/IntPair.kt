/*
 * Inline wrapper around one Int. The companion exposes the instances holding 0 and 1.
 */
package uz.myid.android.sdk

@JvmInline
value class IntPair(val value: Int) {
    companion object {
        val firstValue = IntPair(0)
        val secondValue = IntPair(1)
    }
}
