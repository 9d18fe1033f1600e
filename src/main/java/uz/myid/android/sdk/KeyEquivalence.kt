/*
 * Two values match when the key mapper gives them the same type; bind walks the wrapper's entry
 * chain and keeps at most seven keys of each type.
 */
package uz.myid.android.sdk

class KeyEquivalence(private val keyMapper: LazyItemFactoryProvider) : CollectionView {
    private val countMap: LayoutCache = layoutCacheOf()
    override fun matches(first: Any?, second: Any?): Boolean = keyMapper.typeOf(first) == keyMapper.typeOf(second)

    override fun bind(wrapper: CollectionView.ReadOnlyWrapper) {
        // Counts restart on every bind, so the limit applies per pass.
        countMap.clear()
        val entries = wrapper.delegate

        val keyTable = entries.keys
        val hashTable = entries.hashes

        var e = entries.firstIndex

        // each link word holds the next index in bits 31..61; Int.MAX_VALUE ends the chain
        while (e != Int.MAX_VALUE) {
            // For example, a link word of (5L shl 31) gives a next index of 5.
            val next = (hashTable[e] shr 31 and 0x7fffffffL).toInt()
            val key = keyTable[e]
            val value = keyMapper.typeOf(key)
            val count = countMap.getOrDefault(value, 0)

            // The eighth and any later key of one type is removed, so no count ever goes above 7.
            if (count == 7) wrapper.remove(key)
            else countMap.set(value, count + 1)

            e = next
        }
    }

}
