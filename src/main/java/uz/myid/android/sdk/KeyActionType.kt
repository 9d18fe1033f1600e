/*
 * Plain Int constants 0, 1 and 2; fromInt returns its input, and equalsFlags tests exact equality,
 * not bits.
 */
package uz.myid.android.sdk

object KeyActionType {
    val NONE: Int = fromInt(0)
    val FIRST: Int = fromInt(1)
    val SECOND: Int = fromInt(2)

    fun fromInt(value: Int): Int = value
    fun equalsFlags(flags: Int, value: Int): Boolean {
        return flags == value
    }
}
