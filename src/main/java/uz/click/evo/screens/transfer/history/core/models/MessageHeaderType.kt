package uz.click.evo.screens.transfer.history.core.models

/**
 * Message Header Type
 *
 * Defines the type of message/state to display in the transfer history screen.
 *
 * @property EMPTY_ALL Empty state message
 * @property ENTER_FULL_INPUT Message asking for complete input
 * @property DEVICE_RESTRICTION Device restriction message
 */
enum class MessageHeaderType {
    EMPTY_ALL,
    ENTER_FULL_INPUT,
    DEVICE_RESTRICTION
}
