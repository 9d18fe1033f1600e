/*
 * Value displaying its wrapped string, plus a shared default config of model variant V_1, a null
 * setting and OPTIMAL quality.
 */
package uz.myid.android.sdk

class NamedValue2(val text: String) : BaseValue() {
    override fun getDisplayText(): String {
        return text
    }

    companion object {
        val DEFAULT: BaseValue.BaseConfig  = BaseValue.BaseConfig(
            ModelSpec.ModelVariant.V_1,
            null,
            QualityPreset.OPTIMAL
        )
    }
}
