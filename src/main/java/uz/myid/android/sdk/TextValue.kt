/*
 * Wraps a string as a BaseValue whose text() returns it unchanged, with a shared default
 * configuration.
 */
package uz.myid.android.sdk

class TextValue(@JvmField val value: String) : BaseValue() {

    override fun text(): String = getValue()

    fun getValue(): String = value

    companion object {
        @JvmField
        val DEFAULT_CONFIG = BaseValue.BaseConfig(Font2.ModelVariant.V_1, null, QualityPreset.OPTIMAL)
    }
}
