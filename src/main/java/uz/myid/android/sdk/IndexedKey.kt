/*
 * Cache key pairing another CacheKey2 with an int, equal only when both parts are equal.
 */
package uz.myid.android.sdk

class IndexedKey(
    val index: CacheKey2,
    val tx: Int,
) : CacheKey2() {
    override fun equals(other: Any?): Boolean {
        val other = other as? IndexedKey ?: return false
        return other.index == index && other.tx == tx
    }

    override fun hashCode(): Int {
        return tx * 31 + index.hashCode()
    }
}
