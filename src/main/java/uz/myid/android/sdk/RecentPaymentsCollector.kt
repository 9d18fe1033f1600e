/*
 * Takes each emitted list of recent payments and keeps at most the first three. It stores them as
 * DTOs on the view model for selectPayment and publishes them as payment items in its state flow.
 * It flags EmptyPayments when the list is empty or when processing throws.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.toPersistentList

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import uz.click.evo.data.local.entity.RecentPayment

internal class RecentPaymentsCollector(
    private val viewModel: RecentPaymentsViewModel
) : FlowCollector<List<RecentPayment>> {

    override suspend fun emit(value: List<RecentPayment>) {
        try {
            // Transform and limit to first 3 items
            viewModel.recentPayments = value.take(3).map { it.toDto() }
            val items = value.take(3).map {
                it.toPaymentItem()
            }
            // The warning and the list are set in two separate updates, so a collector of the
            // state can see the new warning before the new list.
            viewModel.mutableState
                .update { it.copy(warningTypes = if (items.isEmpty()) PaymentState2.EmptyPayments.instance else null) }
            viewModel.mutableState
                .update { it.copy(recentPayments = items.toPersistentList()) }
        } catch (e: Exception) {
            // Handle error during payment processing
            viewModel.mutableState.update {
                it.copy(
                    warningTypes = PaymentState2.EmptyPayments.instance,
                )
            }
        }
    }
}
