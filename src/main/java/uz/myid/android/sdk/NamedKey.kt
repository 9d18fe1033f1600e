/*
 * Wraps a string as a BaseValue whose resolveKey returns that string unchanged; DEFAULT is a
 * shared BaseConfig built with V1 and UNIQUE.
 */
package uz.myid.android.sdk

class NamedKey(@JvmField val key: String) : BaseValue(null) {
    override fun resolveKey(): String{
        return keyName()
    }

    fun keyName(): String {
        return key
    }

    companion object {
        @JvmField
        val DEFAULT: BaseValue.BaseConfig = BaseValue.BaseConfig(
            Font2.ModelVariant.V1,
            null,
            QualityPreset.UNIQUE,
        )
    }
}
