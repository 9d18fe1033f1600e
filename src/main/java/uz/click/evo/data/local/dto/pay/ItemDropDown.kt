/*
 * One dropdown option whose optional items list holds further options, so choices can nest as a
 * tree.
 */
package uz.click.evo.data.local.dto.pay

data class ItemDropDown(
    val value: Any?,
    val supportOffline: Boolean,
    val title: String,
    var items: List<ItemDropDown>? = null,
    var extra: HashMap<String, Any?>? = null
)
