/*
 * Wraps a string that it also returns as its type name, plus a shared default config.
 */
package uz.myid.android.sdk

class PlainText(val content: String) : BaseValue() {
    override fun typeName() = this.content

    companion object {
        val defaultStyle = BaseValue.BaseConfig(
            variant = ModelInfo.ModelVariant.V_2,
            locale = null,
            quality = QualityPreset.OPTIMAL
        )
    }
}
