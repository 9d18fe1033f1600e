/*
 * Wraps a Long as a BaseValue whose string form is its decimal text, with a fixed default base
 * config.
 */
package uz.myid.android.sdk

class LongValue2(override val value: Long) : BaseValue() {

    override fun asString(): String {
        return value.toString()
    }

    companion object {
        val DEFAULT_INFO: BaseValue.BaseConfig =
            BaseValue.BaseConfig(
                modelVariant = Font2.ModelVariant.V_1,
                formattedText = null,
                qualityPreset = QualityPreset.STABLE
            )
    }
}
