/*
 * Serializes CardApplicationDesign lists to JSON text with Gson and reads them back, using one
 * Gson per call.
 */
package uz.click.evo.data.local.convertors

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import uz.myid.android.sdk.CardApplicationDesign

class CardApplicationDesignListConvertor {
    /**
     * A null list is written as the text null.
     */
    fun listToString(list: List<CardApplicationDesign>?): String? = Gson().toJson(list)

    fun fromString(string: String?): List<CardApplicationDesign>? {
        val listType = object : TypeToken<List<CardApplicationDesign>>() {}.type
        return Gson().fromJson(string, listType)
    }
}
