/*
 * Supplies transfer data to the view model after a card link is chosen. Data that is already at
 * hand is applied at once. Otherwise the state is first marked as loading, then data is fetched
 * for the card's account and the link's card number hash, mapped, and applied.
 */
package uz.myid.android.sdk

import kotlin.coroutines.cancellation.CancellationException

 class SubmitCardLinkJob(
    private val localTransferData: LocalTransferData?,
    private val source: CardTransferViewModel,
    private val card: CardDto,
    private val cardLink: CardDto
) {
    public suspend fun TaskScope.invoke() {
        if (localTransferData != null) {
            source.applyTransferData(localTransferData)
        } else {
            val state = source.uiState
            // Compare and set retry loop, so a concurrent state change is not overwritten.
            while (true) {
                val current = state.value
                if (state.compareAndSet(current, current.copy(transferDataLoading = true))) break
            }
            val finalState = run fetchData@{
                val newTransferData = try {
                    val transferData = source.transferRepository.fetchTransferData(
                        card.accountId,
                        cardLink.cardNumberHash
                    )

                    source.transferDataMapper.createTransferData(
                        card.accountId,
                        cardLink.cardNumberHash,
                        transferData,
                        null
                    )
                } catch (exception: Exception) {
                     // Cancellation is rethrown so that the coroutine stops, instead of being
                     // turned into an error result.
                     if (exception is CancellationException) throw exception
                     // Any other failure still yields transfer data, built with no data and with
                     // the exception.
                     source.transferDataMapper.createTransferData(
                        card.accountId,
                        cardLink.cardNumberHash,
                        null,
                        exception
                    )
                }

                newTransferData
            }
            source.applyTransferData(finalState)
        }
    }
}
