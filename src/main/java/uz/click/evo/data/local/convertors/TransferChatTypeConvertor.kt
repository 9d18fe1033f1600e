/*
 * Room converter that stores TransferChatType as its type string. Reading relies entirely on
 * TransferChatType.findByType.
 */
package uz.click.evo.data.local.convertors

import androidx.room.TypeConverter
import uz.click.evo.data.enums.TransferChatType

class TransferChatTypeConvertor {


    @TypeConverter
    fun fromString(type: String): TransferChatType = TransferChatType.findByType(type)

    @TypeConverter
    fun fromType(transferChatType: TransferChatType): String = transferChatType.type
}
