/*
 * Room converter that stores a whole List<Data> as Gson JSON text in one column; IssuerListDao
 * registers it.
 */
package uz.click.evo.data.local.convertors

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import uz.click.evo.data.remote.response.transfer.Data

class IssuerListItemDataConvertor {

    @TypeConverter
    fun fromString(value: String): List<Data> {
        // The TypeToken keeps the element type at runtime, so Gson builds Data objects rather than
        // generic maps.
        val listType = object :
            TypeToken<List<Data>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromList(list: List<Data>): String {
        return Gson().toJson(list)
    }
}
