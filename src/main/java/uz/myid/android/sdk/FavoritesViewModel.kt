/*
 * Holds the state of a favorites mini-app widget: a state flow with the mapped favorite list and
 * dialog flags, and a shared flow of one-off navigation events. The base presenter gets this
 * class's data store, asset source and analytics through overrides. The onItemsChanged override
 * replaces the list, and onMiniAppClick sends each click to a navigation event, the maintenance
 * dialog flag or a session load.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.local.entity.menuV2.MenuServiceV2Entity

class FavoritesViewModel(
    systemInteractor: SystemInteractor,
    analyticsManager: AnalyticsTracker,
    private val webViewRepository: WebViewRepository,
    private val favoriteMenuV2Repository: ConfirmApi2,
    private val assetManager: AssetManager2,
    private val featureFlagsChecker: FeatureFlagsChecker,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BasePresenter(heldRequestOtpVerification) {

    private val _analyticsManager: AnalyticsTracker = analyticsManager
    private val _systemInteractor: SystemInteractor = systemInteractor

    /**
     * The feature flag is read once, during construction, and nothing in this class updates
     * isFavoritesEnabled afterwards.
     */
    private val _uiState = MutableStateFlow(
        MiniAppWidgetUiState(
            isFavoritesEnabled = isFavoritesEnabled(),
        )
    )

    val uiState = _uiState.asStateFlow()

    /**
     * There is no replay or buffer, so emit waits for active collectors, and an event emitted
     * while nobody collects is lost.
     */
    private val _uiEvent = MutableSharedFlow<MiniAppWidgetEvent>()
    val uiEventFlow = _uiEvent.asSharedFlow()

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this block must stay
     * below _uiState. Any state update these calls cause then finds the flow already created.
     */
    init {
        observeUpdates()
        refreshSource()
    }

    override val analyticsManager: AnalyticsTracker get() = _analyticsManager

    override val systemInteractor: SystemInteractor get() = _systemInteractor

    override fun getDataStore(): ConfirmApi2 = favoriteMenuV2Repository

    override fun getSourceProvider(): AssetManager2 = assetManager

    /**
     * The whole list is replaced rather than merged, every item is marked as a favorite, and
     * assetFiles goes to the mapper as the bundled icon names.
     */
    override fun onItemsChanged(favorites: List<MenuServiceV2Entity>, assetFiles: Array<String>) {
        _uiState.update { curState ->
            curState.copy(
                miniApps = favorites.map {
                    MenuServiceMapper.fromEntity(
                        entity = it,
                        bundledIconFileNames = assetFiles,
                        isFavorite = true,
                    )
                }.toPersistentList()
            )
        }
    }

    fun isFavoritesEnabled() = featureFlagsChecker.isAddFavoriteMiniAppEnabled()

    fun hideMaintenanceDialog() {
        _uiState.update { curState ->
            curState.copy(showMaintenanceDialog = false)
        }
    }

    fun onMiniAppClick(id: String) {
        // An id that is not in the current list returns silently, with no analytics event.
        val service = _uiState.value.miniApps.firstOrNull { it.id == id } ?: return
        sendEvent(FavoritesAnalyticsEvent.ServiceClick(service.title, false))
        scope.launch {
            // Branch order decides the result: when showWithAlphaEnabled is false, a maintenance
            // service still navigates, because the maintenance check is never reached.
            when {
                !_uiState.value.showWithAlphaEnabled -> {
                    _uiEvent.emit(MiniAppWidgetEvent.Navigate)
                }

                service.isMaintenance -> {
                    _uiState.update { it.copy(showMaintenanceDialog = true) }
                }

                // The deeplink event is emitted first, waiting for collectors, and only then is
                // the user session loaded.
                service.authFree -> {
                    _uiEvent.emit(MiniAppWidgetEvent.ErrorEvent(service.deeplink))
                    webViewRepository.loadUserSession()
                }

                else -> {
                    _uiEvent.emit(MiniAppWidgetEvent.Navigate)
                }
            }
        }
    }


    fun onDismiss() {
        sendEvent(FavoritesAnalyticsEvent.Dismiss(false))
    }


}
