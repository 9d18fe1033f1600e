/*
 * A value whose label is exactly its text. DEFAULT_STYLE combines font size M, no gravity and the
 * OPTIMAL color scheme.
 */
package uz.myid.android.sdk

class TextLabel2(val text: String) : BaseValue() {
    override val label: String get() {
        return text
    }

    companion object {
        val DEFAULT_STYLE = BaseValue.BaseConfig(
            fontSize = FontSizePreset.M,
            gravity = null,
            colorScheme = QualityPreset.OPTIMAL
        )
    }
}
