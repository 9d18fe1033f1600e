package uz.myid.android.sdk

internal object ArraySetUtils {
    /**
     * Both arrays are replaced by fresh ones of newSize; old contents are not copied.
     */
    fun allocateArrays(
        set: pf1,
        newSize: Int,
    ) {
        set.l(IntArray(newSize))
        set.k(arrayOfNulls<Any?>(newSize))
    }

    fun indexOfHash(
        set: pf1,
        key: Int,
    ): Int =
        try {
            // An index out of range during the search is reported as a concurrent modification.
            ArrayUtils2.binarySearchInts(set.e(), set.h(), key)
        } catch (e: IndexOutOfBoundsException) {
            ModificationGuard.throwConcurrentModification()
        }

    /**
     * Returns the index of key, or the bitwise NOT of an insertion point. Entries sharing a hash
     * sit next to each other, so the search scans both ways from the hit; e.g. a chain ending
     * before index 5 gives ~5 = -6.
     */
    fun indexOfKey(
        set: pf1,
        key: Any?,
        hash: Int,
    ): Int {
        val n = set.h()

        // With no entries the result is ~0 = -1, i.e. insert at 0.
        if (n == 0) {
            return -1
        }

        val index = indexOfHash(set, hash)

        // If the hash code wasn't found, then we have no entry for this key.
        if (index < 0) {
            return index
        }

        // If the key at the returned index matches, that's what we want.
        if (key == set.d()[index]) {
            return index
        }

        // Search for a matching key after the index.
        var end: Int
        end = index + 1
        while (end < n && set.e()[end] == hash) {
            if (key == set.d()[end]) return end
            end++
        }

        // Search for a matching key before the index.
        var i = index - 1
        while (i >= 0 && set.e()[i] == hash) {
            if (key == set.d()[i]) return i
            i--
        }

        // Key not found: return the negated insertion point at the end of the hash chain.
        return end.inv()
    }

    /**
     * A null key is looked up under hash 0.
     */
    fun indexOfNull(set: pf1): Int =
        indexOfKey(set, null, 0)
}
