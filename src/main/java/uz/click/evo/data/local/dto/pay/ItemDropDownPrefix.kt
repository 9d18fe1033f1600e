/*
 * Holds a dropdown prefix string and whether it can be used offline.
 */
package uz.click.evo.data.local.dto.pay

data class ItemDropDownPrefix(
    val value: String,
    val supportOffline: Boolean,
)
