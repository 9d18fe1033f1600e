/*
 * Builds the favourites screen state and its one-time navigation events. Favourites from
 * favouritesRepository.getConfig() are mapped to list items and written into uiState. Clicks are
 * sent to analytics first and then become an effect or an error flag. Construction starts both the
 * favourites collection and a first remote page fetch, and the two run at the same time in scope.
 * uiState also carries two flags: error, raised by a click on a maintenance item and cleared by
 * clearError, and connectionError, which only retryConnection sets.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.local.entity.Favourites

class FavouritesViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val favouritesRepository: RemoteDataSource,
    private val appEventAnalytics: AppEventAnalytics,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {

    val uiState = MutableStateFlow(FavoritePaymentsUiState())

    /**
     * With default settings this flow has no replay, so an effect emitted while nothing collects
     * is dropped.
     */
    val effects = MutableSharedFlow<FavoritePaymentsEffect>()
    init {
        loadFavourites()
        retryConnection()
    }
    fun clearError() {
        uiState.update { it.copy(error = false) }
    }

    /**
     * Each call starts a new collector in scope and keeps no Job, so a second call adds another
     * subscription rather than replacing the first.
     */
    fun loadFavourites() {
        favouritesRepository.getConfig()
            .onEach { list ->
                val items: List<FavoritesListItem> = list.map(Favourites::toFavoriteUiModel)
                // An empty list becomes a lone Header and a non-empty one gets a Footer appended,
                // e.g. 3 favourites give 4 items ending in Footer, and 0 favourites give [Header].
                val persistentItems = items.toMutableList().apply {
                    if (isEmpty()) {
                        add(FavoritesListItem.Header)
                    } else add(FavoritesListItem.Footer)
                }.toPersistentList()

                uiState.update { it.copy(items = persistentItems) }
            }
            .launchIn(scope)
    }

    fun sendOpenEvent() {
        scope.launch {
            appEventAnalytics.track(FavoritePaymentEvent.AddFavoritePayment)
            effects.emit(FavoritePaymentsEffect.NavigateToAddFavorite)
        }
    }

    fun handleItemClick(item: FavoriteUiModel) {
        scope.launch {
            appEventAnalytics.track(
                FavoritePaymentEvent.FavoritePaymentClick(
                    serviceName = item.name,
                    serviceId = item.serviceId
                )
            )
            // Maintenance items never navigate. They only raise the error flag, which stays set
            // until clearError.
            if (item.isMaintenance) {
                uiState.update {
                    it.copy(error = true)
                }
            } else {
                effects.emit(FavoritePaymentsEffect.NavigateToPayment(item))
            }
        }
    }

    fun handleButtonClick() {
        scope.launch {
            appEventAnalytics.track(FavoritePaymentEvent.SeeAllFavoritePayment)
            effects.emit(FavoritePaymentsEffect.NavigateToAllFavorites)
        }
    }

    fun retryConnection() {
        scope.launch {
            try {
                favouritesRepository.loadPage(1)

                // Если запрос успешен, сбрасываем ошибку соединения
                uiState.update { it.copy(connectionError = false) }
            } catch (e: Exception) {
                // Ошибку соединения показываем, только если список избранного пуст
                val localFavorites = favouritesRepository.items
                // Only an SdkIoException with no stored favourites counts as a connection error.
                // Any other exception, or an I/O failure while items exist, sets the flag to
                // false.
                val isConnectionError = e is SdkIoException && localFavorites.isEmpty()
                uiState.update { it.copy(connectionError = isConnectionError) }
            }
        }
    }
}
