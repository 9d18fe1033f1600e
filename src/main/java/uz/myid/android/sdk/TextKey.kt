/*
 * Wraps a string key as a BaseValue and returns it from getKey.
 */
package uz.myid.android.sdk

class TextKey(
    private val key: String,
) : BaseValue(null) {

    override fun getKey() = rawKey
    val rawKey get() = key

    public companion object {
        internal val DEFAULT_OPTIONS = BaseValue.BaseConfig(
            Font2.ModelVariant.V_1,
            null,
            QualityPreset.OPTIMAL,
        )
    }
}
