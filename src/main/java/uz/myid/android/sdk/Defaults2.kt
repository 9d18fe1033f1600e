/*
 * Wraps a single Int as an inline value class with an empty companion.
 */
package uz.myid.android.sdk

@JvmInline
value class Defaults(val value: Int) {
    companion object
}
