/*
 * Maps an ArrayList of strings to JSON text with Gson and back.
 */
package uz.click.evo.data.local.convertors

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StringArrayListTypeConvertor {
    /**
     * Never returns null: a null list becomes the text null.
     */
    fun arrayListToString(list: ArrayList<String>?): String = Gson().toJson(list)

    fun fromString(string: String?): ArrayList<String>? {
        val listType = object : TypeToken<ArrayList<String>>() {}.type
        return Gson().fromJson(string, listType)
    }
}
