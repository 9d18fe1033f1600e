/*
 * Reads an info pair's text value, defaulting to empty, and its style, defaulting to NORMAL when
 * absent or unknown.
 */
package uz.click.evo.data.local.dto.pay

object InfoPairTextConfigs : BaseConfigs() {
    private const val value = "value"
    private const val style = "style"

    fun getValue(options: Map<String, Any?>) = options[value] as String? ?: ""

    fun getStyle(options: Map<String, Any?>) = InfoPairStyles.findByType(
        options[style] as String?
    ) ?: InfoPairStyles.NORMAL
}
