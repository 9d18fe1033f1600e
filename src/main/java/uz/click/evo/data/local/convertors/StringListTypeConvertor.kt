/*
 * Maps a List of strings to Gson JSON text and back.
 */
package uz.click.evo.data.local.convertors

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StringListTypeConvertor {
    fun listToString(list: List<String>?): String = Gson().toJson(list)

    fun fromString(string: String?): List<String>? {
        val listType = object : TypeToken<List<String>>() {}.type
        // The text null, like a null input, parses to null.
        return Gson().fromJson(string, listType)
    }
}
