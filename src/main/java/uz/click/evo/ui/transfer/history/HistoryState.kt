/*
 * A sealed set of transfer history screen states, so a when over it can be exhaustive; only
 * Loading carries data, two flags defaulting to false.
 */
package uz.click.evo.ui.transfer.history

sealed interface HistoryState {
    data object NoHistory : HistoryState
    data object Result : HistoryState
    data object ResultByPhone : HistoryState
    data class Loading(val isSearching: Boolean = false, val searchByCardNumber: Boolean = false) : HistoryState
    data object InputWholeNumber : HistoryState
    data object NotFoundParticipant : HistoryState
}
