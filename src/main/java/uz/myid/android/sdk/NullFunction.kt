/*
 * Singleton no-argument function whose invoke always returns null.
 */
package uz.myid.android.sdk

object NullFunction : () -> Void? {
    override fun invoke() = null
}
