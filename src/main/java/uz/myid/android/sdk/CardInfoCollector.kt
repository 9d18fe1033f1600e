package uz.myid.android.sdk

internal class CardInfoCollector(
    private val viewModel: CardsViewModel12
) : ValueCollector<CashbackData?> {
    override suspend fun emit(value: CashbackData?) {
        // A null snapshot is dropped, so uiState keeps its last value.
        val cashback = value ?: return
        viewModel.uiState.value = cashback
    }
}
