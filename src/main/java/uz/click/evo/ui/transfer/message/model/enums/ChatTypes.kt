/*
 * Enumerates two chat types, keyed by client or by card number.
 */
package uz.click.evo.ui.transfer.message.model.enums

enum class ChatTypes{
    BY_CLICK_CLIENT, BY_CARD_NUMBER
}
