/*
 * Transform that ignores its argument and returns null for every input.
 */
package uz.myid.android.sdk

internal object NoOpFunction : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
