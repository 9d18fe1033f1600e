/*
 * Build tag value with the stable quality preset. Its CONFIG links from variant V_2 to V_6, and
 * getTag returns the given tag.
 */
package uz.myid.android.sdk

class StableBuildTag(val buildTag: String) : BaseValue() {

    companion object {
        @JvmField
        val CONFIG = BaseValue.BaseConfig(
            previousVersion = Font2.ModelVariant.V_2,
            nextVersion = Font2.ModelVariant.V_6,
            qualityPreset = QualityPreset.STABLE
        )
    }

    override fun getTag(): String = buildTag
}
