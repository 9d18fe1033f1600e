/*
 * Drives an address search screen: each query change cancels the previous search, stores the typed
 * text and, for a non-blank trimmed query, starts a coroutine that waits 350 ms before asking the
 * suggestion source for matches in the area taken from the navigation route. Results go into one
 * state flow only while that state still reports the same query, so a late answer never overwrites
 * a newer one. Chosen suggestions leave as one-shot events through a buffered channel.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.receiveAsFlow

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.screens.address.ChooseAddressSearchRoute

class AddressSearchViewModel(
  private val yandexAddressSearchClient: YandexSuggestSource,
  savedStateHandle: SavedStateHandle,
  override val systemInteractor: SystemInteractor,
  override val analyticsManager: AnalyticsTracker,
  heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification = heldRequestOtpVerification) {

  /**
   * Route arguments are decoded once, and every request is bounded by the area they give.
   */
  private val route = savedStateHandle.toRoute<ChooseAddressSearchRoute>()

  private val _uiState = MutableStateFlow(AddressSearchUiState())
  val uiState = _uiState.asStateFlow()

  /**
   * Read through receiveAsFlow, so each event reaches a single collector and is not replayed.
   */
  private val _events = Channel<Event>(Channel.BUFFERED)
  val events = _events.receiveAsFlow()

  private var searchJob: Job? = null

  fun cancelSearch() {
    searchJob?.cancel()
    searchJob = null
  }

  fun clearSearch() {
    cancelSearch()
    _uiState.update { AddressSearchUiState() }
  }

  fun onQueryChanged(value: String) {
    // Cancelling first drops any pending delay, so typing "abc" quickly sends one request, for
    // "abc".
    cancelSearch()
    val query = value.trim()
    updateQuery(value, query)
    if (query.isBlank()) return

    searchJob =
      scope.launch {
        search(query)
      }
  }

  fun onSuggestionSelected(suggestion: AddressSearchSuggestion) {
    sendEvent(Event.SuggestionSelected(suggestion))
  }

  // Debounces the query, then applies the result only if the query is still the current one
  suspend fun search(query: String) {
    delay(350)
    val result = runCatching {
      yandexAddressSearchClient.suggest(query, route.toSearchArea()).getOrThrow()
    }
    val error = result.exceptionOrNull()
    // runCatching also catches cancellation, and rethrowing it ends a cancelled search without
    // marking the state as failed.
    if (error is CancellationException) throw error
    _uiState.update {
      when {
        it.currentQuery() != query -> it
        result.isSuccess ->
          it.copy(isLoading = false, isError = false, suggestions = result.getOrThrow().toPersistentList())
        else -> it.copy(isLoading = false, isError = true, suggestions = persistentListOf())
      }
    }
  }

  fun sendEvent(event: Event) {
    scope.launch {
      _events.send(event)
    }
  }

  fun updateQuery(value: String, query: String) {
    _uiState.update {
      it.copy(query = value, isLoading = query.isNotBlank(), isError = false, suggestions = persistentListOf())
    }
  }

  sealed interface Event {
    data class SuggestionSelected(val suggestion: AddressSearchSuggestion) : Event
  }
}
