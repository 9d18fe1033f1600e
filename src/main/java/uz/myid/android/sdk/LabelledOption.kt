/*
 * A BaseValue that uses its label as its title, with a shared default BaseConfig preset.
 */
package uz.myid.android.sdk

class LabelledOption(private val label: String) : BaseValue() {

    override fun getTitle(): String = getLabel()

    fun getLabel(): String = label

    companion object {
        /**
         * Exposed to Java as a static field rather than through a getter.
         */
        @JvmField
        val DEFAULT = BaseValue.BaseConfig(
            ModelInfo.ModelVariant.V_2,
            null,
            QualityPreset.OPTIMAL
        )
    }
}
