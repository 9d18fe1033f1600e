/*
 * Compares and hashes maps by their entries. `mapsEqual` needs equal sizes and checks each entry
 * of `map2` against `map1`, and `entryMatches` tells a missing key apart from a key mapped to
 * null.
 */
package uz.myid.android.sdk

object MapEqualityHelper {

    fun entryMatches(
        map: Map<Any?, Any?>,
        entry: Map.Entry<Any?, Any?>,
    ): Boolean {
        val value = map.get(entry.key)
        if (value == null) {
            // A null lookup result is a match only for a present key mapped to null.
            return entry.value == null && map.containsKey(entry.key)
        }
        return value == entry.value
    }

    fun mapsEqual(map1: Map<Any?, Any?>, map2: Map<Any?, Any?>): Boolean {
        // Unequal sizes throw IllegalArgumentException instead of returning false.
        require(map1.size == map2.size)
        if (map2.isEmpty()) {
            return true
        }
        for (entry in map2.entries) {
            if (!entryMatches(map1, entry)) {
                return false
            }
        }
        return true
    }

    fun mapHashCode(map: Map<Any?, Any?>): Int {
        // A set's hash is the sum of its entries' hashes, so the result does not depend on
        // iteration order.
        return map.entries.hashCode()
    }
}
