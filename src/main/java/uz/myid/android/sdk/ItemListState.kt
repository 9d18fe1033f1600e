/*
 * Turns a list of text segments into one string by sorting the segments by their values and
 * joining those values in ascending order; the companion holds a shared default config.
 */
package uz.myid.android.sdk

class ItemListState(
    val items: MutableList<TextSegment>
) : BaseValue() {

    // Concatenates the segments' values in sorted order.
    override fun render(): String {
        val items: MutableList<TextSegment> = items
        val sb = StringBuilder()
        // sortedWith returns a sorted copy, so the caller's list keeps its order, and segments
        // with equal values stay in their original order.
        for (segment in items.sortedWith(TextComparator())) {
            sb.append(segment.value())
        }
        return sb.toString()
    }

    class TextComparator : Comparator<TextSegment?> {
        override fun compare(s1: TextSegment?, s2: TextSegment?): Int {
            // A null segment throws here because of the non-null assertions.
            return compareValues(s1!!.value(), s2!!.value())
        }
    }

    companion object {
        @JvmField
        val DEFAULT: BaseValue.BaseConfig =
            BaseValue.BaseConfig(
                Font2.ModelVariant.V_1,
                null,
                QualityPreset.UNIQUE)
    }
}
