/*
 * Holds one chat message: its date, text and status, with direction and mode from the enums; every
 * field is mutable.
 */
package uz.click.evo.ui.transfer.message.model

import java.util.Date
import uz.click.evo.ui.transfer.message.model.enums.MessageDirection
import uz.click.evo.ui.transfer.message.model.enums.MessageMode
import uz.click.evo.ui.transfer.message.model.enums.MessageStatus

data class MessageItem (
    var date: Date,
    var messageText: String,
    var messageStatus: MessageStatus,
    var messageType: MessageDirection,
    var messageMode:MessageMode)
