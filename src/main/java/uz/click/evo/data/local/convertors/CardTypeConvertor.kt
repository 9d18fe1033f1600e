/*
 * Room converter that stores CardType as its code. CardDao registers it, and parsing is left
 * entirely to CardType.findByCode.
 */
package uz.click.evo.data.local.convertors

import androidx.room.TypeConverter
import uz.click.evo.data.enums.CardType

class CardTypeConvertor {
    @TypeConverter
    fun fromString(cardType: String): CardType =
        CardType.findByCode(cardType)

    @TypeConverter
    fun fromCardType(cardType: CardType): String = cardType.code
}
