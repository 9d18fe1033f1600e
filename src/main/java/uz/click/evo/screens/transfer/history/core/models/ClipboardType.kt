package uz.click.evo.screens.transfer.history.core.models

/**
 * Clipboard Type
 *
 * Defines the type of data that can be pasted from clipboard.
 *
 * @property CARD Card number paste
 * @property PHONE Phone number paste
 */
enum class ClipboardType {
    CARD,
    PHONE
}
