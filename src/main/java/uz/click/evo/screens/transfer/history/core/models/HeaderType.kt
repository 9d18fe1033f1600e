package uz.click.evo.screens.transfer.history.core.models

/**
 * Header Type for Transfer History
 *
 * Defines the different categories of content in the transfer history list.
 *
 * @property CONTACTS Contact-based transfer items
 * @property PINNED Pinned items
 * @property OTHERS Remaining transfer history items
 */
enum class HeaderType {
    CONTACTS,
    PINNED,
    OTHERS
}
