/*
 * Pushes each non-null cashback value from a flow into the view model's uiState, ignoring nulls so
 * the previous value stays.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector
import uz.click.evo.data.local.dto.promo.CashbackData

internal class CardInfoCollector(
    private val viewModel: CardsViewModel12
) : FlowCollector<CashbackData?> {
    override suspend fun emit(value: CashbackData?) {
        val cashback = value ?: return
        viewModel.uiState.value = cashback
    }
}
