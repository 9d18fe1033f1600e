/*
 * Wraps a list of strings as a value that has a static default config.
 */
package uz.myid.android.sdk

class TextListValue(override val value: List<String>) : BaseValue() {
    /**
     * Joins the items without separators, so ["ab", "c"] becomes "abc".
     */
    override fun asString() = buildString {
        value.forEach { append(it) }
    }

    companion object {
        @JvmField
        val DEFAULT_CONFIG = BaseValue.BaseConfig(
            Font2.ModelVariant.V1,
            null,
            QualityPreset.OPTIMAL
        )
    }
}
