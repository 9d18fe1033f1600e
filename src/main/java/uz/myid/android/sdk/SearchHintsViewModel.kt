/*
 * Drives a search screen for services and amounts through one state flow and a flow of one-shot
 * events. On creation it collects two repository flows into the state, and each fills a list and
 * sets its loaded flag. A change to the query text cancels any running search, then starts a new
 * one or clears the results. Item clicks and amount choices first call the repository and then
 * emit an event. Every state change goes through update, so concurrent writers from these
 * coroutines do not lose each other's fields.
 */
package uz.myid.android.sdk

import androidx.compose.ui.text.input.TextFieldValue
import java.math.BigDecimal
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.local.entity.report.AmountSearchHintInReport

class SearchHintsViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification,
    private val searchRepository: SearchServicesApi
) : BaseViewModel(heldRequestOtpVerification) {


    private val _state = MutableStateFlow(SearchServiceUiState())
    val state: MutableStateFlow<SearchServiceUiState> get() = _state

    private val _events = MutableSharedFlow<SearchHintEvent>()
    val events: MutableSharedFlow<SearchHintEvent> get() = _events

    /**
     * Holds the latest search so a new query can cancel it and the completion handler can tell
     * whether it is still current.
     */
    private var job: Job? = null

    init {
        // distinctUntilChanged skips a repeated identical list, so the state is not rebuilt for
        // it.
        searchRepository.getFavoritesFlow()
            .distinctUntilChanged()
            .onEach { list ->
                _state.update { current ->
                    current.copy(
                        lastSearchedServices = list.map { SearchHintItem(it.id, name = it.name) }.toPersistentList(),
                        isLastSearchedLoaded = true
                    )
                }
            }
            .launchIn(scope)
        searchRepository.getCategoriesFlow()
            .distinctUntilChanged()
            .onEach { list ->
                _state.update { current ->
                    current.copy(
                        lastSearchedAmounts = list.map(AmountSearchHintInReport::amount).toPersistentList(),
                        isLastSearchedAmountLoaded = true
                    )
                }
            }.launchIn(scope)
    }

    private fun searchServices(query: String) {
        job = scope.launch {
            // The spinner shows only when no results are on screen yet, so earlier results stay
            // visible without a spinner while the next search runs.
            _state.update { current ->
                current.copy(isLoading = current.searchResults.isEmpty())
            }
            searchRepository.search(query, type = "history")
                .run {
                    // The repository returns a pair of lists, and the first list's items come
                    // before the second list's in the shown results.
                    first.map { SearchHintItem(it.id, it.image, it.name) } + second.map { SearchHintItem(it.id, it.image, it.name) }
                }.also { resultList ->
                    _state.update { current -> current.copy(searchResults = resultList.toPersistentList()) }
                }
        }
        // Runs on normal end, cancellation or failure; isLoading is cleared unless a newer search
        // has replaced this job.
        val searchJob = job
        searchJob?.invokeOnCompletion {
            if (job !== searchJob) return@invokeOnCompletion
            _state.update { current ->
                current.copy(isLoading = false)
            }
        }
    }

    fun onQueryChanged(query: TextFieldValue) {
        // The old text is captured before the state update, so the comparison below sees the
        // previous query.
        val text = _state.value.serviceQuery.text
        _state.update { current ->
            current.copy(serviceQuery = query)
        }
        // A change to the selection or cursor alone stores the new value but does not restart the
        // search.
        if(text == query.text) {
            return
        }
        job?.cancel()
        // One character, such as "a", clears the results, while "ab" starts a search.
        if (query.text.length > 1) {
            searchServices(query.text)
        } else {
            _state.update { current ->
                current.copy(searchResults = persistentListOf())
            }
        }

    }

    fun onItemClicked(item: SearchHintItem) {
        // The event is emitted only after fetchServiceDetails returns, so if that call throws, no
        // selection event is sent.
        scope.launch {
            searchRepository.fetchServiceDetails(
                item.id,
                item.name,
                System.currentTimeMillis(),
            )
            _events.emit(SearchHintEvent.ServiceSelected(item))
        }
    }

    fun setQuery(query: TextFieldValue) {
        _state.update { current ->
            current.copy(amountQuery = query)
        }
    }

    fun onAmountChanged(amount: BigDecimal) {
        searchAmount(amount)
    }

    fun selectTab(index: Int) {
        _state.update { current ->
            current.copy(selectedTabIndex = index)
        }
    }

    fun useCurrentAmount() {
        // Text that does not parse as a number, such as "12a", ends the call without a search.
        val amount = _state.value.amountQuery.text.toBigDecimalOrNull() ?: return
        searchAmount(amount)
    }

    fun setServiceHintShown(shown: Boolean) {
        _state.update { current ->
            current.copy(expandedLastSearchedHint = shown)
        }
    }

    fun setAmountHintShown(shown: Boolean) {
        _state.update { current ->
            current.copy(expandedLastSearchedAmountHint = shown)
        }
    }

    fun searchAmount(amount: BigDecimal) {
        scope.launch {
            searchRepository.calculateFee(amount, System.currentTimeMillis())
            // toPlainString avoids exponent notation, so an amount of 1E+3 is sent as "1000".
            _events.emit(SearchHintEvent.AmountSelected(amount.toPlainString()))
        }
    }

}
