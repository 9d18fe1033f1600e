/*
 * Wraps a string whose equality, hash and text all come from the wrapped value.
 */
package uz.myid.android.sdk

internal class WrappedString(val value: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WrappedString) return false
        return value == other.value
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value
}
