/*
 * Reads an info pair's text and style from an options map, defaulting to empty text, and to NORMAL
 * for missing or unknown styles.
 */
package uz.click.evo.ui.pay.model

import java.util.HashMap

object InfoPairTextConfigs : BaseConfigs() {
    fun getValue(options: HashMap<String, Any>): String {
        return options[value] as String? ?: ""
    }

    fun getStyle(options: HashMap<String, Any>): InfoPairStyles {
        return InfoPairStyles.findByType(options[style] as String?) ?: InfoPairStyles.NORMAL
    }

    private const val value = "value"
    private const val style = "style"
}
