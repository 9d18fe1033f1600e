/*
 * Exposes TransferHistoryViewModel.getCardInfo as a suspend function taking a transfer type and
 * string pair.
 */
package uz.click.evo.ui.transfer.history

internal class GetCardInfoReference(
    private val viewModel: TransferHistoryViewModel
) : suspend (Pair<TransferType, String>) -> Unit {
    override suspend fun invoke(p1: Pair<TransferType, String>) = viewModel.getCardInfo(p1)
}
