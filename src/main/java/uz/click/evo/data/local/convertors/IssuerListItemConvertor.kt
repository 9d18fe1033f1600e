/*
 * Turns lists into Gson JSON strings and parses such strings back into lists of Item.
 */
package uz.click.evo.data.local.convertors

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import uz.click.evo.data.remote.response.transfer.Item

class IssuerListItemConvertor {
    fun toJson2(list: List<*>): String {
        return Gson().toJson(list)
    }

    fun fromJson2(value: String): List<Item> {
        // The anonymous TypeToken keeps the List<Item> element type, which Gson needs to build
        // Item objects.
        val listType = object : TypeToken<List<Item>>() {}.type
        return Gson().fromJson(value, listType)
    }
}
