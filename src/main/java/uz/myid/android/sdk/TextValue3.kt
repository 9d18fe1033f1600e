/*
 * Wraps a fixed string as a BaseValue whose text() returns it unchanged, with a shared default
 * config that uses optimal quality and no style.
 */
package uz.myid.android.sdk

public class TextValue3(
    private val value: String
) : BaseValue<String>() {

    public fun getValue(): String = value

    override fun text(): String = getValue()

    public companion object {
        @JvmField
        public val DEFAULT: BaseValue.BaseConfig = BaseValue.BaseConfig(
            model = Font2.ModelVariant.V_1,
            style = null,
            quality = QualityPreset.OPTIMAL
        )
    }
}
