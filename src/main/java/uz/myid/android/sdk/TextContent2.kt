/*
 * Holds a fixed string as a BaseValue whose content() returns it, with a shared default config.
 */
package uz.myid.android.sdk

import uz.click.evo.data.enums.Type

class TextContent2(
    val text: String,
) : BaseValue() {

    override fun content(): String = text

    companion object {
        @JvmField
        val DEFAULT = BaseValue.BaseConfig(
            Label.Type.V,
            null,
            QualityPreset.OPTIMAL,
        )
    }

}
