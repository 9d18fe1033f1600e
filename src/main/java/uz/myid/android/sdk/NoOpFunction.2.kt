/*
 * Shared function that ignores its argument and always returns null.
 */
package uz.myid.android.sdk

internal object NoOpFunction : (Any?) -> Nothing? {
    override fun invoke(p1: Any?) = null
}
