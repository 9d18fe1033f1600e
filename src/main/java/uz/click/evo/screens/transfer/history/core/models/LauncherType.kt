package uz.click.evo.screens.transfer.history.core.models

/**
 * Launcher Type
 *
 * Defines the type of launcher action to trigger.
 *
 * @property CARD_SCANNER Open card scanner
 * @property INVITE_FRIEND Open invite friend screen
 * @property NFC_SETTINGS Open NFC settings
 */
enum class LauncherType {
    CARD_SCANNER,
    INVITE_FRIEND,
    NFC_SETTINGS
}
