/*
 * Room converter that stores CardButtonSet as its code. Reading hands the string to
 * CardButtonSet.findByCode, which does all of the lookup.
 */
package uz.click.evo.data.local.convertors

import androidx.room.TypeConverter
import uz.click.evo.data.enums.CardButtonSet

class CardButtonSetConvertor {

    @TypeConverter
    fun fromString(cardButtonSet: String): CardButtonSet =
        CardButtonSet.findByCode(cardButtonSet)

    @TypeConverter
    fun fromCardType(cardButtonSet: CardButtonSet): String = cardButtonSet.code
}
