/*
 * Function value that forwards a searched card state to the list fragment's
 * openVisaTransferScreen.
 */
package uz.click.evo.ui.transfer.history

import uz.myid.android.sdk.SearchedCardUiState

internal class OpenVisaTransferScreenAction(
    private val fragment: TransferHistoryListFragment
) : (SearchedCardUiState) -> Unit {
    override fun invoke(p1: SearchedCardUiState) = fragment.openVisaTransferScreen(p1)
}
