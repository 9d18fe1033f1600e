/*
 * Holds a fixed key and value pair that compares equal to any map entry with equal key and value.
 */
package uz.myid.android.sdk

open class ReadOnlyEntry2(override val key: Any?,override val value: Any?) : Map.Entry<Any?, Any?> {
    override fun equals(other: Any?): Boolean = other is Map.Entry<*, *> && other.key == key && other.value == value

    /**
     * Null parts hash as zero, matching the usual map entry contract.
     */
    override fun hashCode(): Int = (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)

    override fun toString(): String = "$key=$value"
}
