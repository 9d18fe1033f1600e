/*
 * Renders text parts as one string: each part's prefix and suffix are joined, the results are
 * sorted in natural string order, and then they are concatenated, so list order does not affect
 * the output.
 */
package uz.myid.android.sdk

class TextPartsValue(override val items: List<TextPart>) : BaseValue() {
    companion object {
        val defaultStyle: BaseConfig = BaseConfig(
            disabledFeatures = Font2.ModelVariant.V_4,
            optOutListener = null,
            qualityPreset = QualityPreset.STABLE
        )
    }

    /**
     * compareValues puts null before any string.
     */
    class TextOrderComparator : Comparator<String?> {
        override fun compare(left: String?, right: String?): Int {
            return compareValues(left, right)
        }
    }

    override fun render(): String {
        return buildString {
            items.map { it.prefix + it.suffix }.sortedWith(TextOrderComparator()).forEach { alignedText ->
                append(alignedText)
            }
        }
    }
}
