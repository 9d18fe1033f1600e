/*
 * Wraps one label string as a BaseValue whose label and value are that same string, with a shared
 * DEFAULT config.
 */
package uz.myid.android.sdk

class LabelledSelection(
    private val label: String,
) : BaseValue() {
    override fun getLabel(): String {
        return label
    }

    companion object {
        @JvmField
        val DEFAULT = BaseConfig(ModelVariant.V_1, null, QualityPreset.STABLE)
    }

    override fun getValue(): String {
        return getLabel()
    }
}
