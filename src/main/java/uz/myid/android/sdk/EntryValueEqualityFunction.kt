/*
 * Compares a value with the value held by a map entry using ==, so two nulls count as equal.
 */
package uz.myid.android.sdk

internal object EntryValueEqualityFunction : Function2<Any?, MapEntry<*, *>, Boolean> {

    private fun compareValue(value: Any?, entry: MapEntry<*, *>): Boolean {
        return value == entry.value
    }

    override fun invoke(value: Any?, entry: MapEntry<*, *>): Boolean {
        return compareValue(value, entry)
    }
}
