/*
 * Holds the menu screen state for one selected category. selectCategory stores the id, starts a
 * load, and starts combining titles, menu entities, the show-favorites flag and favorite ids into
 * state.menus. It also reloads the menus whenever the client flow emits. Both collector jobs are
 * cancelled and replaced on each new category, so at most one of each runs. Item clicks go out
 * through eventFlow.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MenuCategoryViewModel(
    private val menuServiceRepository: FeedbackApi,
    private val menuV2Repository: MenuV2Repository,
    private val favoriteMenuV2Repository: ConfirmApi2,
    private val assetManager: AssetManager2,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {

    val state = MutableStateFlow(MenuState())

    private val events = MutableSharedFlow<UiEvent2>()

    val eventFlow = events.asSharedFlow()

    /**
     * Stays empty until selectCategory runs, and every loader returns early while it is empty.
     */
    var categoryId = ""
        private set

    private var favoritesJob: Job? = null

    private var clientJob: Job? = null

    fun selectCategory(categoryId: String) {
        // Selecting the same id again does nothing, so the jobs are not restarted and no reload
        // fires.
        if (this.categoryId == categoryId) return
        this.categoryId = categoryId

        loadMenus()

        observeFavorites()

        // Reload the menus on every emission of the service repository
        clientJob?.cancel()
        clientJob = menuServiceRepository.getClient()
            .onEach { loadMenus() }
            .launchIn(scope)
    }

    fun loadMenus() {
        if (categoryId.isEmpty()) return
        // invokeOnCompletion clears isLoading whether the call finishes, fails or is cancelled
        // with the scope.
        scope.launch {
            state.update { s -> s.copy(isLoading = true) }
            menuV2Repository.loadMenuServices(categoryId)
        }
            .invokeOnCompletion { state.update { s -> s.copy(isLoading = false) } }
    }

    fun refreshMenus() {
        if (categoryId.isEmpty()) return
        // This follows the loadMenus pattern but toggles isRefreshing instead, so a refresh and a
        // load can show separately.
        scope.launch {
            state.update { s -> s.copy(isRefreshing = true) }
            menuV2Repository.refreshMenuServices(categoryId)
        }
            .invokeOnCompletion { state.update { s -> s.copy(isRefreshing = false) } }
    }

    fun observeFavorites() {
        if (categoryId.isEmpty()) return
        // Cancelling the old collector first leaves only one collector writing menus to state.
        favoritesJob?.cancel()
        // Each item's key joins categoryId and id, so category "a" with id "7" gives "a7".
        // distinctUntilChanged skips the state update when the list and flag equal the last pair.
        favoritesJob = combine(
            assetManager.getTitles(),
            menuV2Repository.getMenuServices(),
            menuV2Repository.observeShowFavorites(),
            favoriteMenuV2Repository.getFavoriteIds()
        ) { titles, entities, showFavorites, favoriteIds ->
            entities
                .map { entity ->
                    entity.toMenuServiceItem(
                        titles,
                        key = entity.categoryId + entity.id,
                        isFavorite = entity.id in favoriteIds,
                    )
                }
                .toImmutableList() to showFavorites
        }
            .distinctUntilChanged()
            .onEach { (menus, showFavorites) -> state.update { s -> s.copy(menus = menus, showFavorites = showFavorites) } }
            .launchIn(scope)
    }

    fun emitEvent(item: MiniAppItemUiState) {
        // events has no replay or buffer, so an event emitted while nothing collects eventFlow is
        // dropped.
        scope.launch { events.emit(UiEvent2.UiEventWrapper(item)) }
    }
}
