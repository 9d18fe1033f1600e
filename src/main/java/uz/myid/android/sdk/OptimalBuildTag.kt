/*
 * Build tag value with the optimal quality preset. Its CONFIG links back to variant V_2 and has no
 * next version.
 */
package uz.myid.android.sdk

class OptimalBuildTag(val buildTag: String) : BaseValue() {

    companion object {
        @JvmField
        val CONFIG = BaseValue.BaseConfig(
            previousVersion = Font2.ModelVariant.V_2,
            nextVersion = null,
            qualityPreset = QualityPreset.OPTIMAL
        )
    }

    override fun getTag(): String = buildTag
}
