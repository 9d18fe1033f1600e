/*
 * Room converter that maps AutoPayType to and from its Int value. An Int that matches no constant
 * reads back as OTHER.
 */
package uz.click.evo.data.local.convertors

import androidx.room.TypeConverter
import uz.click.evo.data.enums.AutoPayType

class AutoPayTypeConvertor {


    @TypeConverter
    fun fromInt(value: Int): AutoPayType = AutoPayType
        .values()
        .find { it.value == value }
        ?: AutoPayType.OTHER

    @TypeConverter
    fun fromType(type: AutoPayType): Int = type.value
}
