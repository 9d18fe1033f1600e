/*
 * Compares two nullable values with ==, so null matches only null.
 */
package uz.myid.android.sdk

internal object ValueEqualityFunction : Function2<Any?, Any?, Boolean> {
    override fun invoke(value: Any?, item: Any?): Boolean {
        return value == item
    }
}
