/*
 * Turns a CardApplicationCity list into Gson JSON text and back, creating a new Gson on each call.
 */
package uz.click.evo.data.local.convertors

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import uz.myid.android.sdk.CardApplicationCity

class CardApplicationCityListConvertor {
    fun listToString(list: List<CardApplicationCity>?): String? = Gson().toJson(list)

    fun fromString(string: String?): List<CardApplicationCity>? {
        val listType = object : TypeToken<List<CardApplicationCity>>() {}.type
        // A null string yields a null list.
        return Gson().fromJson(string, listType)
    }
}
