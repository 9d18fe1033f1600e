/*
 * Reads the "value" string from an options map, defaulting to empty.
 */
package uz.click.evo.data.local.dto.pay

object FavouriteTextConfigs {
    private const val value = "value"

    fun getValue(options: Map<String, Any?>) = options[value] as String? ?: ""
}
