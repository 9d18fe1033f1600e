/*
 * Reads a prefix dropdown's options from a Gson-parsed map; getItems converts each raw item map
 * into an ItemDropDownPrefix, and getValue returns the stored value uncast.
 */
package uz.click.evo.ui.pay.model

import com.google.gson.internal.LinkedTreeMap
import java.util.HashMap

object DropDownPrefixsConfigs : BaseConfigs() {
    const val items = "items"
    const val value = "value"

    fun getItems(options:HashMap<String, Any>) : MutableList<ItemDropDownPrefix> {
        return (options[items] as MutableList<LinkedTreeMap<String, Any>>).transform()
    }

    fun getValue(options:HashMap<String, Any>) : Any? {
        return options[value]
    }
    private fun MutableList<LinkedTreeMap<String, Any>>.transform() : ArrayList<ItemDropDownPrefix> {
        val items = arrayListOf<ItemDropDownPrefix>()

        this.forEach {
            // Each item's value must be a non-null String or the cast throws; offline defaults to
            // true when missing or not a Boolean.
            items.add(ItemDropDownPrefix(it[value] as String, it["offline"] as? Boolean ?: true))
        }
        return items

    }
}
