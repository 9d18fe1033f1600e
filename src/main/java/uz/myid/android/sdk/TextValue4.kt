/*
 * Wraps a plain string as a BaseValue that displays the string unchanged, with a fixed default
 * style in its companion.
 */
package uz.myid.android.sdk

class TextValue4(val text: String) : BaseValue() {
    override fun getDisplayText(): String = text

    companion object {
        internal val defaultStyle = BaseValue.BaseConfig(
            flag = Font2.ModelVariant.V_1,
            type = null,
            value = QualityPreset.OPTIMAL,
        )
    }
}
