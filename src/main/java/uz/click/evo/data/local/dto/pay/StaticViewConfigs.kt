/*
 * Option keys for a static view; getText gives empty text when absent.
 */
package uz.click.evo.data.local.dto.pay

object StaticViewConfigs {
    const val text: String = "text"
    const val label: String = "label"

    fun getText(options: Map<String, Any?>): String = options[text] as String? ?: ""
}
