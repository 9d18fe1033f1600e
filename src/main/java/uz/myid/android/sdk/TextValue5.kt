/*
 * Wraps one string as a value returned unchanged as its text, with a static default config.
 */
package uz.myid.android.sdk

class TextValue5(override val value: String) : BaseValue() {
    override fun asString() = value
    companion object {
        @JvmField
        val DEFAULT_CONFIG = BaseValue.BaseConfig(
            Font2.ModelVariant.V1,
            null,
            QualityPreset.OPTIMAL
        )
    }
}
