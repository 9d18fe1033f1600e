package uz.myid.android.sdk

/**
 * Helpers for collecting items whose index lies in a range, ordered by index.
 */
internal abstract class IndexedItems {

    companion object {
        val INDEX_COMPARATOR = Comparator { o1: PlaceableItemInfo, o2: PlaceableItemInfo ->
            compareByIndex(o1, o2)
        }

        private fun compareByIndex(first: PlaceableItemInfo, second: PlaceableItemInfo): Int {
            return first.index.compareTo(second.index)
        }

        /**
         * Returns [seed] plus the items of [items] whose index lies in [from]..[to], sorted by index,
         * or an empty list when [items] is empty.
         */
        fun collectInRange(
            from: Int,
            to: Int,
            items: List<PlaceableItemInfo>,
            seed: List<PlaceableItemInfo>
        ): List<PlaceableItemInfo> {
            // Empty items give an empty list even when seed is non-empty.
            if (items.isEmpty()) return emptyList()

            // Copies seed, so the add and sort below leave the caller's list untouched.
            val result = mutableListOf<PlaceableItemInfo>().apply { addAll(seed) }

            for (i in 0 until items.size) {
                val item = items[i]
                val index = item.index

                // Both bounds are inclusive. When from is greater than to, nothing from items is
                // added.
                if (from <= index && index <= to) {
                    result.add(item)
                }
            }

            // Seed items are sorted together with the matched ones.
            return result.apply { sortWith(INDEX_COMPARATOR) }
        }
    }
}
