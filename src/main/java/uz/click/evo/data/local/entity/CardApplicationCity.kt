/*
 * Holds a city's numeric code and name, both with defaults.
 */
package uz.click.evo.data.local.entity

data class CardApplicationCity(
    var code: Long = 0,
    var name: String = ""
)
