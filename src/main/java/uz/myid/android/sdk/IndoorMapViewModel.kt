/*
 * Drives an indoor map screen. loadBuildings fetches pages of indoor services for the stored
 * coordinates and adds them to buildings. It then publishes mapped UI models through indoorState,
 * and fills buildingsState with the first three entries once. onBuildingSelected looks a tapped
 * item up in the loaded list and either flags a maintenance error or emits a QR or select event on
 * mapEvent. setLocation should be called before loadBuildings, otherwise the coordinates stay at
 * 0.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.remote.request.indoor.Location
import uz.click.evo.data.repository.IndoorRepository
import kotlinx.coroutines.rx2.await

import androidx.lifecycle.viewModelScope
import java.text.DecimalFormat
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class IndoorMapViewModel(
    private val indoorRepository: IndoorRepository,
    override val analyticsManager: AnalyticsTracker,
    override val systemInteractor: SystemInteractor,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {
    companion object

    /**
     * Coordinates sent with every load; they stay 0 until setLocation runs.
     */
    private var latitude: Float = 0f
    private var longitude: Float = 0f

    private val _indoorState = MutableStateFlow(IndoorServiceUiState())
    val indoorState: StateFlow<IndoorServiceUiState> get() = _indoorState
    private val _mapEvent = MutableSharedFlow<IndoorEvent>()
    /**
     * A MutableSharedFlow with default settings has no replay, so events emitted while nothing
     * collects are dropped.
     */
    val mapEvent: SharedFlow<IndoorEvent> get() = _mapEvent
    private val decimalFormat = DecimalFormat()
    // Page number requested by the next load
    private var pendingRequest = 1
    /**
     * Holds every page loaded so far, in request order; the UI list is rebuilt from this whole
     * list, not only from the newest page.
     */
    private var buildings = mutableListOf<IndoorService>()
    private val _buildings = MutableStateFlow((emptyList<IndoorService>()))
    val buildingsState: StateFlow<List<IndoorService>> get() = _buildings
    fun loadBuildings() {
        scope.launch {
            _indoorState.update { it.copy(isLoading = true) }
            val location = Location(lat = latitude, long = longitude)
            // The counter advances before the request so the next call asks for the following
            // page, and onLoadError undoes it if the coroutine ends with an error; the first call
            // uses page 1 and leaves 2.
            val requestId = pendingRequest++
            val paginated = indoorRepository.getIndoorServices(location, page = requestId).await()
            buildings.addAll(paginated)
            val indoorServices = buildings.map { it.mapToUiModel(decimalFormat) }.toPersistentList()
            // A page shorter than 20 marks the end: 20 items keep paging open, while 7 items set
            // reachLastPage.
            _indoorState.update {
                it.copy(
                    indoorServices = indoorServices,
                    reachLastPage = paginated.size < 20
                )
            }
            // Only the first load that yields results fills buildingsState, with at most three
            // entries; later pages leave it unchanged.
            if (_buildings.value.isEmpty()){
                _buildings.emit(buildings.take(3))
            }
        }.invokeOnCompletion { onLoadError(it) }
    }

    /**
     * Runs on every completion, successful or not, so isLoading is cleared either way.
     */
    private fun onLoadError(it: Throwable?) {
        // A failed request does not advance the page counter
        if (it != null) {
            pendingRequest--
        }
        _indoorState.update { state -> state.copy(isLoading = false) }
    }

    fun onBuildingSelected(item: BuildingItem) {
        // Items that are not in the loaded list are ignored.
        val building = buildings.firstOrNull { it.id == item.id } ?: return
        if (building.maintenance) {
            _indoorState.update { it.copy(showMaintenanceIndoorError = true) }
            return
        }
        // The maintenance check comes first; a building with no version, or one marked qrOnly,
        // goes to the QR flow instead of selection.
        if (building.version == null || building.qrOnly) {
            viewModelScope.launch {
                _mapEvent.emit(
                    IndoorEvent.ShowQr(building)
                )
            }
            return
        }
        viewModelScope.launch {
            _mapEvent.emit(
                IndoorEvent.Select(
                    building
                )
            )
        }
    }

    fun setLocation(latitude: Float, longitude: Float) {
        this.latitude = latitude
        this.longitude = longitude
    }

}
