/*
 * Room converter that persists CardStatusType by its value string. CardDao registers it, and
 * stored strings that match no constant read back as UNKNOWN.
 */
package uz.click.evo.data.local.convertors

import androidx.room.TypeConverter
import uz.click.evo.data.remote.adapter.CardStatusType

class CardStateTypeConvertor {

    @TypeConverter
    fun fromString(value: String): CardStatusType = CardStatusType
        .values()
        .find { it.value == value }
        ?: CardStatusType.UNKNOWN

    @TypeConverter
    fun fromCategory(type: CardStatusType): String = type.value
}
