/*
 * Wraps an Int without boxing, with two named constants for 0 and 1.
 */
package uz.myid.android.sdk

@JvmInline
internal value class IntFlagHolder(val value: Int) {

    companion object {
        val FIRST = IntFlagHolder(0)
        val SECOND = IntFlagHolder(1)
    }

}
