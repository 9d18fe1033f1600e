/*
 * Room converter that stores ApplicationCardCategory as its type string. Lookup is an exact,
 * case-sensitive comparison, and any unmatched string becomes UNKNOWN.
 */
package uz.click.evo.data.local.convertors

import androidx.room.TypeConverter
import uz.click.evo.data.enums.ApplicationCardCategory

class CardApplicationCategoryConvertor {


    @TypeConverter
    fun fromString(category: String): ApplicationCardCategory = ApplicationCardCategory
        .values()
        .find { it.type == category }
        ?:ApplicationCardCategory.UNKNOWN

    @TypeConverter
    fun fromCategory(category: ApplicationCardCategory): String = category.type

}
