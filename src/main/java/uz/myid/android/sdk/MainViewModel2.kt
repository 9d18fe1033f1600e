/*
 * Holds the widget state for favorite mini apps and turns taps on them into one-shot events.
 * Favorites are re-fetched at start and each time the repository's refresh flow emits.
 * observeFavorites maps each new favorites list into uiState2 with the asset file names.
 * observeSelectionFlags writes the identification and fraud flags from the settings store into the
 * same state. selectMenuItem reads that state to pick an event or raise the maintenance dialog,
 * and resetState clears the dialog flag.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.coroutineScope

import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.local.entity.menuV2.MenuServiceV2Entity

class MainViewModel2(
    private val systemInteractor: SystemInteractor,
    private val analyticsManager: AnalyticsTracker,
    private val appEventAnalytics: AppEventAnalytics,
    private val mainRepository: MainRepository,
    private val favoriteMenuV2Repository: ConfirmApi2,
    private val assetManager: AssetManager2,
    private val userDetailDataStore: SettingsStore,
    heldRequestOtpVerification: ProfileDataSource,
) : BasePresenter(heldRequestOtpVerification) {

    private val uiState2 = MutableStateFlow(MiniAppWidgetUiState())
    val uiStateFlow2 = uiState2.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nothing is collecting is dropped, and emit
     * suspends until every active collector has taken it.
     */
    private val events = MutableSharedFlow<MiniAppEvent>()
    val eventFlow = events.asSharedFlow()

    init {
        refreshFavorites()
        observeFavorites()
        observeSelectionFlags()
        mainRepository.refreshFlow()
            .onEach {
                refreshFavorites()
            }
            .launchIn(coroutineScope())
    }

    override fun getAnalyticsManager() = analyticsManager

    override fun getSystemInteractor() = systemInteractor

    override fun getSourceProvider() = assetManager

    override fun getDataStore() = favoriteMenuV2Repository

    /**
     * showEmpty follows the incoming list, so an empty favorites list gives no mini apps and
     * showEmpty true.
     */
    override fun onItemsChanged(favorites: List<MenuServiceV2Entity>, assetFiles: Array<String>) {
        uiState2.update { current ->
            current.copy(miniApps = favorites.map {
                it.mapToMenuServiceItem(assetFiles, isFavorite = true)
            }.toPersistentList(), showEmpty = favorites.isEmpty())
        }
    }

    fun selectMenuItem(id: String) {
        // An id that matches no loaded mini app is ignored, and no click event is posted.
        val item = uiState2.value.miniApps.find { it.id == id } ?: return
        postEvent(MainScreenEvent.ServiceClick(item.title, true))
        coroutineScope().launch {
            item.analyticsVariable?.let {
                appEventAnalytics.logAppEvent(it)
            }
            when {
                !item.isMaintenance -> {
                    when {
                        item.isAntiFraudCheck && uiState2.value.isFraud -> {
                            events.emit(MiniAppEvent.LoadingEvent)
                        }

                        // Reached when the item needs no identification or the user is identified;
                        // the item's deeplink goes out in the event.
                        !item.isIdentificationRequired || uiState2.value.isIdentified -> {
                            events.emit(MiniAppEvent.ErrorEvent(item.deeplink))
                        }

                        else -> {
                            events.emit(MiniAppEvent.MessageEvent(item.titleOneLine))
                        }
                    }
                }

                else -> {
                    uiState2.update { current ->
                        current.copy(showMaintenanceDialog = true)
                    }
                }
            }
        }
    }

    override fun showProgress() {
        postEvent(MainScreenEvent.ShowProgress(true))
    }

    override fun resetState() {
        uiState2.update { current ->
            current.copy(showMaintenanceDialog = false)
        }
    }

    fun observeFavorites() {
        coroutineScope().launch {
            // Only the first emission of asset file names is used, so later changes to that flow
            // do not reach the mapped items.
            val fileNames = getSourceProvider().assetFilesFlow().first()
            getDataStore().favoritesFlow().distinctUntilChanged().collect {
                onItemsChanged(it, fileNames)
            }
        }
    }

    private fun observeSelectionFlags() {
        // A null value from loadE counts as false, while the value from loadR is passed on
        // unchanged.
        userDetailDataStore.loadE().combine(userDetailDataStore.loadR()) { e, r ->
            (e ?: false) to r
        }.distinctUntilChanged().onEach {
            val (isIdentified, isFraud) = it
            uiState2.update { current ->
                current.copy(isIdentified = isIdentified, isFraud = isFraud)
            }
        }.launchIn(coroutineScope())
    }

    fun refreshFavorites() {
        coroutineScope().launch {
            // Both calls run in one coroutine, so loading starts only after syncing has returned.
            getDataStore().syncFavorites()
            getDataStore().loadFavorites()
        }
    }
}
