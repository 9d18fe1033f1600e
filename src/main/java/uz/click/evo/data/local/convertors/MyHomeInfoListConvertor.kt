/*
 * Converts MyHomePaymentInfo lists to and from JSON strings with Gson, so the two methods form a
 * round-trip pair.
 */
package uz.click.evo.data.local.convertors

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import uz.click.evo.data.local.entity.MyHomePaymentInfo

class MyHomeInfoListConvertor {
    fun listToJson(list: List<MyHomePaymentInfo?>): String {
        return Gson().toJson(list)
    }

    fun fromString(value: String): List<MyHomePaymentInfo> {
        // The anonymous TypeToken keeps the generic element type at runtime for Gson.
        val listType: Type = object : TypeToken<List<MyHomePaymentInfo?>?>() {
        }.type
        return Gson().fromJson<List<MyHomePaymentInfo>>(value, listType)
    }
}
