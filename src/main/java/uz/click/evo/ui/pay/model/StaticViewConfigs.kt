/*
 * Returns the map's text entry, or empty when absent; non-string values throw.
 */
package uz.click.evo.ui.pay.model

object StaticViewConfigs {
    const val label = "label"
    const val text = "text"

    fun getText(options: HashMap<String, Any>) = options[text] as String? ?: ""
}
