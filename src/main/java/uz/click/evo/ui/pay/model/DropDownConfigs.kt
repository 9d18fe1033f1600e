/*
 * Reads dropdown options from a Gson-parsed map, where nested JSON objects arrive as
 * LinkedTreeMap. The placeholder and hint getters fall back to empty strings, while value is
 * returned raw. getItems turns the raw item list into ItemDropDown objects, recursing into nested
 * item lists and copying each extra object.
 */
package uz.click.evo.ui.pay.model

import com.google.gson.internal.LinkedTreeMap
import java.util.HashMap

object DropDownConfigs : BaseConfigs() {
    const val placeholder = "placeholder"
    const val hint = "hint"
    const val value = "value"
    const val title = "title"
    const val items = "items"
    const val active = "active"

    fun getPlaceHolder(options:HashMap<String, Any>) : String {
        return options[placeholder] as String? ?: ""
    }

    fun getHint(options:HashMap<String, Any>) : String {
        return options[hint] as String? ?: ""
    }

    fun getValue(options:HashMap<String, Any>) : Any? {
        return options[value]
    }

    fun getItems(options:HashMap<String, Any>) : MutableList<ItemDropDown> {
        // The cast is non-nullable, so a missing or non-list items entry throws instead of giving
        // an empty list.
        return (options[items] as MutableList<LinkedTreeMap<String, Any>>).transform()
    }

    private fun MutableList<LinkedTreeMap<String, Any>>.transform() : ArrayList<ItemDropDown> {
        val items = arrayListOf<ItemDropDown>()
        this.forEach {
            // offline defaults to true when absent or not a Boolean; title must be a non-null
            // String or the cast throws.
            val item = ItemDropDown(it[value], it["offline"] as? Boolean ?: true, it[title] as String)
            if (it[DropDownConfigs.items] != null) {
                // Recurses with the same rules, so any depth of nested items becomes ItemDropDown
                // children.
                item.items = (it[DropDownConfigs.items] as MutableList<LinkedTreeMap<String, Any>>).transform()
            }
            if (it["extra"] != null) {
                // Copies the entries into a plain HashMap, so item.extra does not hold the parsed
                // map itself.
                val extra = hashMapOf<String,Any>()
                (it["extra"] as LinkedTreeMap<String,Any>).forEach {
                    extra[it.key]=it.value
                }
                item.extra = extra
            }
            items.add(item)
        }
        return items
    }

}
