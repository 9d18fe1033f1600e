/*
 * Abstract lookup over params, a map keyed by typed keys; subclasses supply params, contains and
 * get. Both conversion methods pass params through wee.A into a new iif and differ only in the
 * boolean flag.
 */
package uz.myid.android.sdk

abstract class EntityQuery {
    /**
     * Data provider to override
     */
    abstract val params: Map<Key<*>, Any>

    abstract operator fun contains(key: Key<*>): Boolean

    abstract operator fun <T : Any> get(key: Key<T>): T?

    fun toMutablePreferences(): iif {
        return iif(wee.A(params), false)
    }

    abstract class Options

    class Key<T>(val value: String) {

        override fun equals(other: Any?): Boolean {
            // Keys compare and hash by their string alone, so a Key<Int> and a Key<String> with
            // the same value are equal.
            return other is Key<*> && value == other.value
        }

        override fun hashCode(): Int {
            return value.hashCode()
        }

        override fun toString(): String {
            return value
        }
    }

    fun toMutableParams(): EntityQuery {
        return iif(wee.A(params), true)
    }
}
