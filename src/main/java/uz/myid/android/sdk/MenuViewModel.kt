/*
 * Drives a menu screen by folding several repository flows into one MenuState and emitting
 * one-shot FavoriteEvent values. Construction starts remote syncs of the menu and favorites and
 * launches collectors for the favorites list (items), the grouped menu (menuItems), categories and
 * the banner setting. Each collector changes only its own field. The favorites list can be
 * reordered locally, after which saveOrder sends the id order to the favorites repository.
 * onCleared clears that repository.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.lazy.items

import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MenuViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val menuV2Repository: MenuV2Repository,
    private val favoriteMenuV2Repository: ConfirmApi2,
    private val assetManager: AssetManager2,
    private val settingsDataStore: uz.click.evo.data.local.pref.datastore.SettingsDataStore,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {

    /**
     * Every write goes through update, an atomic compare-and-set, so concurrent collectors each
     * copying one field never overwrite one another's fields.
     */
    private val _state = MutableStateFlow(MenuState())
    val state: StateFlow<MenuState> = _state.asStateFlow()

    /**
     * With no replay or buffer, emit waits until current collectors take the event, and an event
     * emitted while nobody collects is lost.
     */
    private val _events = MutableSharedFlow<FavoriteEvent>()
    val events: SharedFlow<FavoriteEvent> = _events.asSharedFlow()

    /**
     * warmUp runs before any collector starts, and the syncs are launched before the flows are
     * observed.
     */
    init {
        favoriteMenuV2Repository.warmUp()
        loadInitialData()
        loadAll()
        observeSettings()
    }

    /**
     * Used as the completion handler of saveOrder, so it runs after success, failure or
     * cancellation alike and always clears isLoading; the cause is ignored.
     */
    private fun resetStateOnError(cause: Throwable?) {
        _state.update { it.copy(isLoading = false) }
    }

    /**
     * Writes to the same setting observeSettings collects, so the state updates through that flow
     * rather than directly.
     */
    fun enableSettingsFlag() {
        viewModelScope.launch {
            settingsDataStore.setIsMenuServiceInfoBannerClosed(
                true
            )
        }
    }

    /**
     * Clears only errorMessage and leaves the other fields unchanged.
     */
    fun resetState() {
        _state.update {
            it.copy(
                errorMessage = null
            )
        }
    }

    /**
     * Labels are read once, so a later language change does not remap these items. Each emission
     * replaces items wholesale, which discards any local reordering not yet saved.
     */
    fun loadMenuOrder() {
        viewModelScope.launch {
            val lang = assetManager.labelsFlow().first()

            favoriteMenuV2Repository.observeServices().collect { services ->
                _state.update {
                    it.copy(
                        items = services
                            .map { service ->
                                MenuServiceMapper.fromEntity(
                                    service,
                                    lang,
                                    itemKey = "fv_${service.id}",
                                    isFavorite = true
                                )
                            }
                            .toImmutableList()
                    )
                }

            }
        }
    }

    private fun observeSettings() {
        viewModelScope.launch {
            // The setting value is copied as-is into settingsVisible, and equal consecutive values
            // are skipped.
            settingsDataStore.isMenuServiceInfoBannerClosed.distinctUntilChanged().collect { data ->
                _state.update {
                    it.copy(
                        settingsVisible = data
                    )
                }
            }
        }
    }

    fun loadAll() {
        loadMenuOrder()
        observeMenu()
        loadCategories()
    }


    fun loadCategories() {
        viewModelScope.launch {
            val lang = assetManager.labelsFlow().first()
            menuV2Repository.observeCategories(isForService = false)
                .distinctUntilChanged().collectLatest { dbCategories ->
                    _state.update {
                        it.copy(
                            categories = dbCategories
                                .map { category -> MenuCategoryMapper.toMenuItem(category, lang) }
                                .toImmutableList()
                        )
                    }
                }
        }

    }

    fun observeMenu() {
        // Re-runs whenever labels, favorite ids or the category data change. Example: category A
        // with services 1 and 2 plus an empty category B yields [A, A_1, A_2], and the favorite
        // flag is set for each service whose id is in favoriteIds.
        combine(
            assetManager.labelsFlow(),
            favoriteMenuV2Repository.observeFavoriteIds(),
            menuV2Repository.observeCategoriesWithServices()
        ) { lang, favoriteIds, data ->
            // Each non-empty category is followed by its services; empty categories are skipped
            data.flatMap { (category, services) ->
                if (services.isEmpty()) return@flatMap emptyList()

                listOf(MenuCategoryMapper.toMenuItem(category)) +
                        services.map { service ->
                            MenuServiceMapper.fromEntity(
                                service,
                                lang,
                                itemKey = "${category.id}_${service.id}",
                                isFavorite = service.id in favoriteIds
                            )
                        }
            }
        }.distinctUntilChanged()
            .onEach { list ->
                _state.update { it.copy(menuItems = list.toImmutableList()) }
            }.launchIn(viewModelScope)
    }

    fun saveFavorite(id: String) {
        viewModelScope.launch {
            favoriteMenuV2Repository.saveFavorite(id)
        }
    }

    /**
     * Positions are found by id in the current items and the move is done by removal and then
     * insertion. Example: for [a,b,c] with a moved to c, index 0 goes to 2 and the result is
     * [b,c,a]. The call returns early if either id is missing or both are at the same index.
     */
    fun reorderItems(from: MiniAppItemUiState, to: MiniAppItemUiState) {
        val items = _state.value.items
        val oldIndex = items.indexOfFirst { it.id == from.id }
        val newIndex = items.indexOfFirst { it.id == to.id }

        if (oldIndex < 0 || newIndex < 0 || oldIndex == newIndex) return

        _state.update {
            val newItems = it.items.toMutableList().apply {
                val moved = removeAt(oldIndex)
                add(newIndex, moved)
            }
            it.copy(items = newItems.toImmutableList())
        }
        // The repository is told the two ids, not the indices.
        favoriteMenuV2Repository.reorderFavorites(from.id, to.id)
    }

    fun removeFavorite(id: String) {
        favoriteMenuV2Repository.remove(id)
    }

    fun saveOrder() {
        viewModelScope.launch {
            try {
                _state.update {
                    it.copy(
                        isLoading = true
                    )
                }
                // The order is read after isLoading is set, from whatever items the state holds at
                // that moment.
                val order =
                    _state.value.items.map {
                        it.id
                    }
                favoriteMenuV2Repository.saveFavoritesOrder(idList = order)
                _events.emit(FavoriteEvent.FavoriteMiniAppSaved.INSTANCE)
            } catch (ex: Exception) {
                // Only an ApiResponseException whose error code is -33036 has its message shown in
                // the state. Every other exception, or a missing error, goes to handleError.
                val err = ex as? ApiResponseException
                err?.error.apply {
                    if (this?.code == -33036) {
                        _state.update {
                            it.copy(
                                errorMessage = err?.error?.message
                            )
                        }
                        // Returning early still triggers invokeOnCompletion, so isLoading is reset
                        // on this path too.
                        return@launch
                    }
                }
                handleError(ex)
            }
        }.invokeOnCompletion(::resetStateOnError)
    }

    fun loadInitialData() {
        // The two syncs run in separate coroutines, so one failing or stalling does not hold up
        // the other.
        viewModelScope.launch {
            menuV2Repository.sync()
        }
        viewModelScope.launch {
            favoriteMenuV2Repository.syncFavorites()
        }
    }

    override fun onCleared() {
        // The favorites repository is cleared before the base class runs its own cleanup.
        favoriteMenuV2Repository.clear()
        super.onCleared()
    }

    companion object {
        const val DEFAULT_SPAN = 8
    }
}
