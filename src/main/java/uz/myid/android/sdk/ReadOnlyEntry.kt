/*
 * An immutable map entry that equals any Map.Entry with equal key and value, hashing as key hash
 * xor value hash, with null counting as zero.
 */
package uz.myid.android.sdk

internal open class ReadOnlyEntry<out K : Any?, out V : Any?>(
    override val key: K,
    override val value: V,
) : Map.Entry<K, V> {
    override fun equals(other: Any?): Boolean = other is Map.Entry<*, *> && other.key == key && other.value == value
    override fun hashCode(): Int = (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
    override fun toString(): String = "$key=$value"
}
