package uz.myid.android.sdk

import androidx.compose.ui.text.input.TextFieldValue
import java.math.BigDecimal
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * The reports' service search (SearchServiceRoute on SearchHintsViewModel): the service and
 * amount tabs, each with its query and its last picked values. Written from the view model.
 */
data class SearchServiceUiState(
    val isLoading: Boolean = false,
    val serviceQuery: TextFieldValue = TextFieldValue(),
    val amountQuery: TextFieldValue = TextFieldValue(),
    val searchResults: PersistentList<SearchHintItem> = persistentListOf(),
    val lastSearchedServices: PersistentList<SearchHintItem> = persistentListOf(),
    val lastSearchedAmounts: PersistentList<BigDecimal> = persistentListOf(),
    val isLastSearchedLoaded: Boolean = false,
    val isLastSearchedAmountLoaded: Boolean = false,
    val expandedLastSearchedHint: Boolean = false,
    val expandedLastSearchedAmountHint: Boolean = false,
    val selectedTabIndex: Int = 0,
)

/** A found or last picked service. */
data class SearchHintItem(val id: Long, val image: String = "", val name: String)

/** What the search hands back: a picked service or an amount (plain digits). */
sealed interface SearchHintEvent {
    data class ServiceSelected(val item: SearchHintItem) : SearchHintEvent
    data class AmountSelected(val amount: String) : SearchHintEvent
}
