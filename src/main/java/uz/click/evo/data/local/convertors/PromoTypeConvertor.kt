/*
 * Room converter that persists PromoType by its code string. Reading takes the first constant with
 * an equal code, or PROMO_UNKNOWN if none matches.
 */
package uz.click.evo.data.local.convertors

import androidx.room.TypeConverter
import uz.click.evo.data.enums.PromoType

class PromoTypeConvertor {


    @TypeConverter
    fun fromString(promoType: String): PromoType = PromoType
        .values()
        .find { it.code == promoType }
        ?: PromoType.PROMO_UNKNOWN

    @TypeConverter
    fun fromCardType(promoType: PromoType): String = promoType.code
}
