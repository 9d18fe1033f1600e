/*
 * Wraps an Int as its own type, with three named constant instances.
 */
package uz.myid.android.sdk

@JvmInline
value class Direction(val value: Int) {

    companion object {
        val ZERO = Direction(0)
        val ONE = Direction(1)
        val TWO = Direction(2)
    }
}
