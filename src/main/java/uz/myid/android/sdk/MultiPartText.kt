/*
 * Holds text as a list of segments and exposes them joined into one string.
 */
package uz.myid.android.sdk

class MultiPartText(val segments: List<TextSegment2>) : BaseValue() {
    /**
     * Rebuilt on every read: each segment's text, then its parts, with no separators, so
     * ("a",["b","c"]) and ("d",[]) give "abcd".
     */
    override val text: String get() = segments.joinToString(separator = "") { segment -> segment.text + segment.parts.joinToString(separator = "") { it } }
    companion object {
        private val defaultStyle = BaseValue.BaseConfig(
            font = Font2.ModelVariant.V_2,
            maxLength = null,
            quality = QualityPreset.OPTIMAL
        )
    }
}
