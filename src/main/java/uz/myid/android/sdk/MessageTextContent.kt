/*
 * Content whose value is its text, returned unchanged. The companion holds a shared default base
 * config with variant V_1, a null second argument and the OPTIMAL quality preset.
 */
package uz.myid.android.sdk

/**
 * Content that carries a plain text value.
 */
public class MessageTextContent(public val text: String) : ContentConfig() {
    override fun content(): String {
        return text
    }

    public companion object {
        @JvmField
        public val DEFAULT_CONFIG: ContentConfig.BaseConfig =
            ContentConfig.BaseConfig(
                Font2.ModelVariant.V_1,
                null,
                QualityPreset.OPTIMAL
            )
    }
}
