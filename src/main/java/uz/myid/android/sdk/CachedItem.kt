/*
 * Holds a key and its mainAxisSize; both can be reassigned in place.
 */
package uz.myid.android.sdk

class CachedItem(
    var key: Any?,
    var mainAxisSize: Int,
) {
    override fun toString(): String {
        return "CachedItem(key=$key, mainAxisSize=$mainAxisSize)"
    }

    companion object
}
