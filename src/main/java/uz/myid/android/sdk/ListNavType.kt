/*
 * Navigation argument type for lists whose elements follow an enum argument type built from the
 * given class. Lists are stored in a Bundle as a serializable ArrayList and read back with a safe
 * cast, so a missing or differently typed entry yields null. Parsing a string gives a one-element
 * list, and parseValueOrDefault appends that element to any earlier list.
 */
package uz.myid.android.sdk

import android.os.Bundle

internal class ListNavType(clazz: Class<*>) : DataSource<List<*>?>(true) {
    val elementType = NavArgumentType.EnumArg(clazz)

    override val name: String
        get() = "List<" + elementType.name + ">"

    override fun put(bundle: Bundle, key: String, value: List<*>?) {
        putList(bundle, key, value)
    }

    override fun serializeAsValues(value: List<*>?): List<*> {
        return serializeList(value)
    }

    override val key: List<*>
        get() = ListHelpers.emptyList()

    /**
     * Two instances are equal when their element types are equal, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListNavType) {
            return false
        }

        return elementType == other.elementType
    }

    override fun hashCode(): Int = elementType.hashCode()

    override fun get(bundle: Bundle, key: String): List<*>? {
        return bundle.get(key) as? List<*>
    }

    override fun parseValueOrDefault(key: String, value: List<*>?): List<*> {
        return mergeWithDefault(key, value)
    }

    override fun parseValue(key: String): List<*> {
        return listOf(elementType.parseValue(key))
    }

    override fun equals(first: List<*>?, second: List<*>?): Boolean {
        return listsEqual(first, second)
    }

    /**
     * For a null list this returns just the parsed element; otherwise, for example, [A] with key
     * "B" becomes [A, B].
     */
    private fun mergeWithDefault(key: String, list: List<*>?): List<*> {
        return if (list == null) {
            parseValue(key)
        } else {
            // Append the newly parsed value to the previous list
            list.plus(parseValue(key)) ?: parseValue(key)
        }
    }

    private fun putList(bundle: Bundle, key: String, value: List<*>?) {
        bundle.putSerializable(key, value?.let { ArrayList(it) })
    }

    private fun serializeList(value: List<*>?): List<*> {
        return value?.map { it.toString() } ?: ListHelpers.emptyList()
    }

    /**
     * Both lists are copied to ArrayLists before comparing. Two nulls are equal, and a null never
     * equals a non-null list.
     */
    private fun listsEqual(first: List<*>?, second: List<*>?): Boolean {
        return first?.let { ArrayList(it) } == second?.let { ArrayList(it) }
    }
}
