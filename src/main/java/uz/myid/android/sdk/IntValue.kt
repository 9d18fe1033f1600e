/*
 * Wraps an Int as a BaseValue whose text is its decimal string; DEFAULT is a shared config.
 */
package uz.myid.android.sdk

internal class IntValue(override val value: Int) : BaseValue(null) {
	override fun asText(): String = value.toString()

	companion object {
		@JvmField
		val DEFAULT =
			BaseValue.BaseConfig(
				variant = Font2.ModelVariant.V_2,
        fallback = null,
				preset = QualityPreset.STABLE
			)
	}
}
