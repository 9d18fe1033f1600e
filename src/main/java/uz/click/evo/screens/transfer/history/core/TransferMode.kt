package uz.click.evo.screens.transfer.history.core

/**
 * Transfer Mode
 *
 * Defines different modes for the transfer history screen.
 *
 * @property HISTORY Default mode showing transfer history
 * @property DEBT Debt mode
 * @property REQUEST Money request mode
 */
enum class TransferMode {
    /**
     * HISTORY is the mode a TransferHistoryNavRoute gets when no mode is passed.
     */
    HISTORY,
    DEBT,
    REQUEST
}
