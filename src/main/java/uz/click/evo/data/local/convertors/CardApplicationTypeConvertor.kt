/*
 * Room converter that persists ApplicationCardType by its type string. Reading scans every
 * constant for an exact match and falls back to UNKNOWN.
 */
package uz.click.evo.data.local.convertors

import androidx.room.TypeConverter
import uz.click.evo.data.enums.ApplicationCardType

class CardApplicationTypeConvertor {


    @TypeConverter
    fun fromString(type: String): ApplicationCardType = ApplicationCardType
        .values()
        .find { it.type == type }
        ?: ApplicationCardType.UNKNOWN

    @TypeConverter
    fun fromCardType(type: ApplicationCardType): String = type.type

}
