package uz.click.evo.data.local.convertors

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import uz.click.evo.data.remote.response.report.KeyValueHistoryItem

class RecentPaymentKeyValueHistoryConverter {
    /**
     * Null serializes to "null". fromString maps both a null input and "null" back to null.
     */
    fun listToString(list: List<KeyValueHistoryItem>?): String? = Gson().toJson(list)

    fun fromString(string: String?): List<KeyValueHistoryItem>? {
        // The TypeToken keeps KeyValueHistoryItem as the element type. Without it, Gson would return map
        // objects.
        val listType = object : TypeToken<List<KeyValueHistoryItem>>() {}.type
        return Gson().fromJson(string, listType)
    }
}
