/*
 * Reads a date input field's string settings from an options map, substituting an empty string for
 * any missing key. The keys are public, so other code can build matching options.
 */
package uz.click.evo.ui.pay.model

import java.util.HashMap

object InputDateConfigs : BaseConfigs() {

    fun getPlaceHolder(options: HashMap<String, Any>): String {
        return (options[placeholder] as String?) ?: ""
    }

    fun getHint(options: HashMap<String, Any>): String {
        return (options[hint] as String?) ?: ""
    }

    fun getOutputFormat(options: HashMap<String, Any>): String {
        return (options[outputFormat] as String?) ?: ""
    }

    fun getValue(options: HashMap<String, Any>): String {
        return (options[value] as String?) ?: ""
    }

    const val placeholder = "placeholder"
    const val value = "value"
    const val outputFormat = "output_format"
    const val hint = "hint"
}
