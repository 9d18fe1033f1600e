/*
 * Wraps a string as a BaseValue whose asString returns it unchanged.
 */
package uz.myid.android.sdk

class TextValue6(
    val text: String,
) : BaseValue() {
    override fun asString(): String = text

    companion object {
        /**
         * A single shared BaseConfig built from two Font2 variants and the OPTIMAL preset.
         */
        @JvmField
        val DEFAULT_STYLE = BaseValue.BaseConfig(
            Font2.ModelVariant.V_1,
            Font2.ModelVariant.V_2,
            QualityPreset.OPTIMAL
        )
    }
}
