/*
 * Declares a holder that exposes a read-only entries map; StringKey compares, hashes and prints as
 * its wrapped string.
 */
package uz.myid.android.sdk

internal abstract class KeyedMapHolder {
    abstract class KeyBase

    class StringKey(val key: String) {
        override fun equals(other: Any?): Boolean {
            return other is StringKey && key == other.key
        }

        override fun hashCode(): Int = key.hashCode()

        override fun toString() = key
    }

    abstract val entries: Map<out Any, Any>
}
