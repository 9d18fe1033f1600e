/*
 * One shared ProfileConfiguration acts as a LoggerOwner, and the private constructor allows no
 * other instance.
 */
package uz.myid.android.sdk

/** The application-wide logger owner. */
class ProfileConfiguration private constructor() : LoggerOwner {
    companion object {
        @JvmField
        val instance = ProfileConfiguration()
    }
}
