/*
 * Room converter that stores MessageType by its typeName. Whenever findByTypeName returns null for
 * a stored name, the value reads back as TRANSFER.
 */
package uz.click.evo.data.local.convertors

import androidx.room.TypeConverter
import uz.click.evo.data.local.entity.MessageType

class MessageTypeConvertor {

    @TypeConverter
    fun fromString(messageType: String): MessageType = MessageType.findByTypeName(messageType)
        ?: MessageType.TRANSFER

    @TypeConverter
    fun fromMessageType(messageType: MessageType): String = messageType.typeName
}
