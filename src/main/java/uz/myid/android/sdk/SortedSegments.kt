/*
 * Wraps a list of text segments. toPlainText joins them in order of their text, so segments "b"
 * and "a" render as "ab". The stored list keeps its original order.
 */
package uz.myid.android.sdk

class SortedSegments(
    val segments: List<TextSegment>
) : BaseValue(null) {

    override fun toPlainText(): String {
        return buildString {
            segments.sortedWith(SegmentComparator).forEach { append(it.text()) }
        }
    }

    companion object {
        val DEFAULT_STYLE = BaseValue.BaseConfig(Font2.ModelVariant.V_2, null, QualityPreset.OPTIMAL)
    }

    object SegmentComparator : Comparator<TextSegment> {
        override fun compare(left: TextSegment, right: TextSegment): Int {
            // compareValues places a null text before any non-null text.
            return compareValues(left.text(), right.text())
        }
    }
}
