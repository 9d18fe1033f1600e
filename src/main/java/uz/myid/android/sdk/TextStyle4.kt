/*
 * Wraps a string that getContent() returns unchanged, and exposes one shared default BaseConfig
 * with V_1 model and V_2 downscale variants and the OPTIMAL preset.
 */
package uz.myid.android.sdk

internal class TextStyle4(
    val text: String
) : BaseValue() {

    override fun getContent(): String {
        return text
    }

    companion object {

        val DEFAULT_STYLE = BaseValue.BaseConfig(
            modelVariant = ModelSpec.Variant.V_1, downscaleVariant = ModelSpec.Variant.V_2, preset = Preset.OPTIMAL
        )
    }
}
