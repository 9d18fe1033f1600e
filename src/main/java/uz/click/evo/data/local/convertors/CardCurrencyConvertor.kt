/*
 * Room converter that stores CardCurrency as its currency string. Parsing is delegated to
 * CardCurrency.findByCurreny, and CardDao registers this converter for its card queries.
 */
package uz.click.evo.data.local.convertors

import androidx.room.TypeConverter
import uz.click.evo.data.enums.CardCurrency

class CardCurrencyConvertor {

    @TypeConverter
    fun fromString(value: String): CardCurrency {
        return CardCurrency.findByCurreny(value)
    }

    @TypeConverter
    fun fromType(cardCurrency: CardCurrency): String {
        return cardCurrency.currency
    }
}
