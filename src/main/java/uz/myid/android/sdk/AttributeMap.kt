/*
 * Wraps a caller-supplied mutable map keyed by StringKey and exposes it read-only through entries,
 * a view that reflects later writes. Equality, hash and string form come only from that map.
 */
package uz.myid.android.sdk

import java.util.Collections

class AttributeMap(
    val map: MutableMap<KeyedMapHolder.StringKey, Any?>,
) : KeyedMapHolder() {
    override val entries: Map<KeyedMapHolder.StringKey, Any?>
        get() = Collections.unmodifiableMap(map)

    fun getValue(key: KeyedMapHolder.StringKey): Any? = map[key]

    fun removeValue(key: KeyedMapHolder.StringKey): Any? = map.remove(key)

    /**
     * A null value removes the key instead of storing null, so this method never leaves a
     * null-valued entry. It returns the previous value, or null if the key was absent.
     */
    fun putValue(
        key: KeyedMapHolder.StringKey,
        value: Any?,
    ): Any? {
        val oldValue = getValue(key)
        if (value == null) {
            removeValue(key)
        } else {
            map.put(key, value)
        }
        return oldValue
    }

    override fun equals(other: Any?): Boolean = other is AttributeMap && map == other.map

    override fun hashCode(): Int = map.hashCode()

    override fun toString(): String = map.toString()
}
