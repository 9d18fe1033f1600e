/*
 * Keeps the service search screen's state in one StateFlow: the full service list loaded at start,
 * the current query, the results, and the loading and empty flags. Typed text is always stored.
 * Only queries of three or more characters reach the repository, each after a short delay that a
 * newer query can cancel.
 */
package uz.click.evo.ui.more.search

import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.store.UserDetailStorage
import uz.click.evo.data.repository.MenuServiceRepository

class MenuServiceSearchViewModel(
    private val menuServiceRepository: MenuServiceRepository,
    private val userDetailStorage: UserDetailStorage,
    loggingManager: LoggingManager
) : BaseViewModel(loggingManager = loggingManager) {

    private val _uiState = MutableStateFlow(MenuServiceSearchState())
    val uiState: StateFlow<MenuServiceSearchState> = _uiState.asStateFlow()

    private var searchJob: Job? = null

    init {
        loadMenuItems()
    }

    fun isUserIdentified(): Boolean = userDetailStorage.isIdentified ?: false

    fun onSearchTextChanged(searchText: String) {
        _uiState.update { it.copy(query = searchText) }
        // Example: "ab" is only stored and earlier results stay, while "abc" starts a search.
        if (searchText.length >= 3) {
            search(searchText)
        }
    }

    private fun loadMenuItems() {
        scope.launch {
            // Flattened like the menu screen but without a spacer: each category header is
            // followed by its service rows.
            val items = menuServiceRepository.getAllServices().flatMap { category ->
                listOf(MenuCategoryHeader(category.id, category.name)) +
                        category.services.map { MenuServiceListItem.from(it) }
            }
            _uiState.update { it.copy(allItems = items) }
        }
    }

    private fun search(query: String) {
        searchJob?.cancel()
        _uiState.update { it.copy(isLoading = true) }
        searchJob = scope.launch {
            // Short pause so fast typing cancels the previous query first
            delay(200)
            val results = menuServiceRepository.searchServices(query).map { MenuServiceListItem.from(it) }
            _uiState.update {
                it.copy(results = results, noResults = results.isEmpty())
            }
        }
        val job = searchJob
        job?.invokeOnCompletion {
            // Comparing with the current job keeps a replaced, cancelled search from clearing the
            // flag while its successor still runs. If the current job ends by failure or
            // cancellation, the flag is cleared too.
            if (searchJob === job) _uiState.update { it.copy(isLoading = false) }
        }
    }
}
