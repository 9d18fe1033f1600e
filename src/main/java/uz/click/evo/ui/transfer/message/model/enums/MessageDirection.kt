/*
 * Marks a message as outgoing or incoming; MessageItem stores it as messageType.
 */
package uz.click.evo.ui.transfer.message.model.enums

enum class MessageDirection{
        MSG_OUT, MSG_IN
}
