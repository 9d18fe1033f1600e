/*
 * Small helpers for counting non-null arguments, wrapping lists as NonNullList, and escaping
 * strings for a bracketed list format.
 */
package uz.myid.android.sdk

internal fun countNonNull(a: Any?, b: Any?): Int {
    var count = 0
    if (a != null) ++count
    if (b != null) ++count
    return count
}

internal fun countNonNullArgs(a: Any?, b: Any?, c: Any?, d: Any?, vararg others: Any?): Int {
    var count = 0
    if (a != null) ++count
    if (b != null) ++count
    if (c != null) ++count
    if (d != null) ++count
    for (obj in others) {
        if (obj != null) ++count
    }
    return count
}

/**
 * Returns the list unchanged when it already is a NonNullList or the shared empty list. Otherwise
 * it returns a NonNullList over it. If a null element is found, requireNoNulls is called with the
 * name, and null is returned if that call does not throw.
 */
internal fun copyNonNullList(name: String, list: List<Any?>): List<Any?>? {
    // Copy the wrapped list instead of the wrapper itself.
    var source: List<Any?> = list
    if (source is UnmodifiableList<*>) {
        source = source.unwrap()
    }
    if (source === emptyList<Any?>() || source is NonNullList<*>) {
        return source
    }
    val safeList = NonNullList(source)
    if (!safeList.contains(null)) {
        return safeList
    }
    requireNoNulls(name, ".contains(null)")
    return null
}

fun emptyImmutableList(): List<Any> =
    UnmodifiableList(emptyList())

/**
 * Puts a backslash before each comma, square bracket, curly brace and backslash, so "a,b" becomes
 * "a\,b".
 */
fun sanitize(value: String): String {
    val buffer = StringBuilder(value.length)

    for (char in value) {
        when (char) {
            ',', '[', ']', '{', '}', '\\' -> buffer.append('\\')
            else -> {
            }
        }
        buffer.append(char)
    }

    return buffer.toString()
}

fun areEqual(a: Any?, b: Any?): Boolean =
    a == b

/**
 * Each element is escaped before joining, so ["a,b", "c"] becomes "[a\,b, c]" with the default ",
 * " separator.
 */
fun List<String>.formatList(): String =
    joinToString(prefix = "[", postfix = "]", transform = ::sanitize)
