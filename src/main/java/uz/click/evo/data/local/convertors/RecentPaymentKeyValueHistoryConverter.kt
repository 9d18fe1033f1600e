package uz.click.evo.data.local.convertors

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import uz.myid.android.sdk.DetailItem

class RecentPaymentKeyValueHistoryConverter {
    /**
     * Null serializes to "null". fromString maps both a null input and "null" back to null.
     */
    fun listToString(list: List<DetailItem>?): String? = Gson().toJson(list)

    fun fromString(string: String?): List<DetailItem>? {
        // The TypeToken keeps DetailItem as the element type. Without it, Gson would return map
        // objects.
        val listType = object : TypeToken<List<DetailItem>>() {}.type
        return Gson().fromJson(string, listType)
    }
}
