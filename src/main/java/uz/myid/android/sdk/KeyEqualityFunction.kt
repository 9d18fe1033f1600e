/*
 * Tests a key against an item with ==, where null matches only null.
 */
package uz.myid.android.sdk

internal object KeyEqualityFunction : Function2<Any?, Any?, Boolean> {
    override fun invoke(key: Any?, item: Any?): Boolean {
        return key == item
    }
}
