/*
 * Holds one dropdown entry; value may be null, and children can nest.
 */
package uz.click.evo.ui.pay.model

data class ItemDropDown(
    val value: Any?,
    val supportOffline: Boolean,
    val title: String,
    var items: MutableList<ItemDropDown>? = null,
    var extra: HashMap<String, Any>? = null
)
