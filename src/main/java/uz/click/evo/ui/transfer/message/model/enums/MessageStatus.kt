/*
 * Marks a message as succeeded, failed or still waiting; MessageItem stores it as messageStatus.
 */
package uz.click.evo.ui.transfer.message.model.enums

enum class MessageStatus{
    SUCCESS,FAILED,WAITING
}
