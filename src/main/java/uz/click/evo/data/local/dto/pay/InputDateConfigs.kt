/*
 * Reads a date input's hint, value, placeholder and output format as strings, each defaulting to
 * empty. It reads the "custom_date" entry as a Long, defaulting to 0.
 */
package uz.click.evo.data.local.dto.pay

object InputDateConfigs : BaseConfigs() {
    const val value = "value"
    const val hint = "hint"
    const val placeholder = "placeholder"
    const val outputFormat = "output_format"
    const val customUpdateFieldForDate = "custom_date"

    fun getHint(options: Map<String, Any?>) = options[hint] as String? ?: ""

    /**
     * The date comes back as the raw string from the map, with no parsing.
     */
    fun getValue(options: Map<String, Any?>) = options[value] as String? ?: ""

    fun getPlaceHolder(options: Map<String, Any?>) = options[placeholder] as String? ?: ""

    fun getOutputFormat(options: Map<String, Any?>) = options[outputFormat] as String? ?: ""

    fun getCustomFieldValue(options: Map<String, Any?>) = options[customUpdateFieldForDate] as Long? ?: 0L
}
