package uz.myid.android.sdk

/**
 * Map of extra values keyed by [Key]. Equality, hash code and string form depend only on the held values.
 */
abstract class CreationExtras internal constructor() {

    /** Key of a value held by [CreationExtras]. */
    interface Key<out T>

    internal val extras = mutableMapOf<Key<*>, Any?>()

    /** Value stored for [key], or null. */
    abstract operator fun <T> get(key: Key<T>): T?

    /** Extras without any values. */
    object Empty : CreationExtras() {
        /**
         * The extras map is never consulted here.
         */
        override fun <T> get(key: Key<T>): T? = null
    }

    /**
     * Only the maps are compared, so Empty equals any instance whose map is empty, whatever its
     * subclass.
     */
    override fun equals(other: Any?): Boolean = other is CreationExtras && extras == other.extras

    override fun hashCode(): Int = extras.hashCode()

    override fun toString(): String = "CreationExtras(extras=$extras)"

    companion object
}
