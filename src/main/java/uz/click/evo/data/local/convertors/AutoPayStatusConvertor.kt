/*
 * Room type converter that stores AutoPaymentStatus as its Int value. Any stored number that
 * matches no constant reads back as OTHER, so reading never fails.
 */
package uz.click.evo.data.local.convertors

import androidx.room.TypeConverter
import uz.click.evo.data.enums.AutoPaymentStatus

class AutoPayStatusConvertor {

    @TypeConverter
    fun fromInt(value: Int): AutoPaymentStatus = AutoPaymentStatus
        .values()
        .find { it.value == value }
        ?: AutoPaymentStatus.OTHER

    @TypeConverter
    fun fromType(type: AutoPaymentStatus): Int = type.value
}
