/*
 * Pairs a string value with a flag for offline support.
 */
package uz.click.evo.ui.pay.model

data class ItemDropDownPrefix(
    val value: String,
    val supportOffline: Boolean
)
