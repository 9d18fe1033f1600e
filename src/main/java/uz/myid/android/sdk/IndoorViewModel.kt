package uz.myid.android.sdk

import uz.click.evo.data.repository.IndoorRepository

import java.text.DecimalFormat
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import uz.click.evo.data.local.entity.NearbyIndoor

/**
 * ViewModel for managing indoor location services and related UI state.
 *
 * This ViewModel handles:
 * - Requesting and tracking user location
 * - Fetching nearby indoor services
 * - Managing UI state related to indoor services
 * - Handling permissions and user interactions
 */
class IndoorViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val indoorRepository: IndoorRepository,
    private val locationManager: LocationManager,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel<Unit>(heldRequestOtpVerification) {

    val state = MutableStateFlow(NearbyWidgetUiState())

    private val _events = MutableSharedFlow<IndoorEvent>()
    val events: SharedFlow<IndoorEvent> get() = _events
    val locationAvailability: StateFlow<Boolean> = locationManager.locationAvailability()

    var indoors: List<NearbyIndoor> = emptyList()

    /** Format passed to the UI mapping of indoor services */
    private val formatter = DecimalFormat()

    private var refreshJob: Job? = null


    init {
        requestLocation()
        observeIndoors()
    }

    /**
     * Get indoor service object by ID
     */
    fun findIndoorById(id: Long): IndoorService? = indoors.find { it.id == id }?.toLocalObject()

    /**
     * Observes the list of nearby indoor services and updates the UI state.
     */
    private fun observeIndoors() {
        scope.launch {
            val latitude = state.value.latitude?.toFloat()
            val longitude = state.value.longitude?.toFloat()
            val indoorsFlow =
                indoorRepository.observeNearby(GeoLocation(latitude, longitude))
            // Coordinates are read once when collection starts. Later setCoordinates calls do not
            // change the location being observed.
            indoorsFlow.collect { indoors ->
                this@IndoorViewModel.indoors = indoors
                // Only the first two services reach the UI. The full list stays in indoors, so
                // findIndoorById can still resolve any id.
                val uiState =
                    indoors.take(2).map { indoor -> indoor.map(formatter) }.toPersistentList()
                state.updateStateWith { copy(indoorServices = uiState) }
            }
        }
    }

    /**
     * Starts location tracking via LocationManager.
     */
    private fun enableLocation() {
        locationManager.startTracking()
    }

    /**
     * Disables location tracking.
     */
    fun disableLocation() = locationManager.stopTracking()

    /**
     * Requests current location update from LocationManager.
     */
    fun requestLocation() = locationManager.requestLocation()

    /**
     * Emits a loading event to show loading state in the UI.
     */
    fun emitLoadingEvent() {
        scope.launch {
            _events.emit(IndoorEvent.LoadingEvent)
        }
    }

    /**
     * Hides the maintenance error of an indoor service.
     */
    fun clearSelection() {
        state.updateStateWith {
            copy(showMaintenanceIndoorError = false)
        }
    }

    /**
     * Handles when a user selects an indoor service from the list.
     *
     * This method processes the selected indoor service and emits the appropriate
     * event based on whether it requires QR code or can be selected directly.
     *
     * @param indoorUiState The selected indoor service
     */
    fun handleLocationResult(indoorUiState: NearbyIndoorUiState) {
        trackEvent(
            MainScreenEvent.IndoorClick(
                indoorUiState.id.toString(),
                indoorUiState.categoryId.toString()
            )
        )

        // Maintenance takes precedence over every other path, so no selection event is emitted for
        // such a service.
        if (indoorUiState.maintenance) {
            state.updateStateWith {
                copy(showMaintenanceIndoorError = true)
            }
        } else if (indoorUiState.version != null && !indoorUiState.qrOnly) {
            // emit suspends, so it needs a coroutine. With no replay or buffer, an event emitted
            // while nothing collects events is dropped.
            scope.launch {
                val indoor = findIndoorById(indoorUiState.id)
                // An id that is not in the current list emits nothing.
                if (indoor != null) _events.emit(IndoorEvent.IndoorSelectedEvent(indoor))
            }
        } else scope.launch {
            val indoor = findIndoorById(indoorUiState.id)
            if (indoor != null)
                _events.emit(
                    IndoorEvent.IndoorSelectedWithCoords(
                        state.value.latitude,
                        state.value.longitude,
                        indoor,
                    )
                )
        }
    }

    /**
     * Emits the current coordinates when they and nearby indoor services are present,
     * otherwise a missing location event.
     */
    fun emitValidatedEvent() {
        scope.launch {
            // Coordinates alone are not enough. An empty service list also yields
            // MissingLocationEvent.
            if (state.value.latitude != null && state.value.longitude != null && state.value.indoorServices.isNotEmpty())
                _events.emit(
                    IndoorEvent.CoordinatesUpdatedEvent(
                        state.value.latitude,
                        state.value.longitude
                    )
                )
            else _events.emit(IndoorEvent.MissingLocationEvent)
        }
    }

    /**
     * Sets the location service availability state.
     * Automatically enables location tracking if set to true.
     *
     * @param isAvailableGetLocation Whether location services are available
     */
    fun setLocationAvailable(isAvailableGetLocation: Boolean) {
        state.updateStateWith {
            copy(
                isLocationServiceEnabled = isAvailableGetLocation
            )
        }

        // Enable location tracking if location services are available
        if (isAvailableGetLocation) {
            enableLocation()
        }
    }

    /**
     * Sets the loading state for the UI.
     *
     * @param isLoading Whether the indoor services list is loading
     */
    fun setLoading(isLoading: Boolean) {
        state.updateStateWith {
            copy(
                isLoading = isLoading
            )
        }
    }

    /**
     * Updates location manager registration state.
     *
     * @param register True to register, false to unregister
     */
    fun updateLocationRegistration(register: Boolean) {
        if (register) {
            locationManager.register()
        } else {
            locationManager.unregister()
        }
    }

    /**
     * Sets the permission rationale dialog visibility state.
     *
     * @param show Whether to show the permission rationale dialog
     */
    fun setPermissionRationaleDialog(show: Boolean) {
        state.updateStateWith {
            copy(
                showPermissionRationaleDialog = show
            )
        }
    }

    /**
     * Updates the current location coordinates in the UI state.
     *
     * @param latitude The current latitude
     * @param longitude The current longitude
     */
    fun setCoordinates(latitude: Double?, longitude: Double?) {
        state.updateStateWith {
            copy(
                latitude = latitude
            )
        }
        state.updateStateWith {
            copy(
                longitude = longitude
            )
        }
    }

    /**
     * Stores the coordinates and reloads nearby indoor services for them,
     * cancelling a reload that is still running.
     */
    fun refreshIndoors(latitude: Double?, longitude: Double?) {
        // Coordinates are stored first because the fetch below reads them back from state.
        setCoordinates(latitude, longitude)
        setLoading(true)
        state.updateStateWith {
            copy(isLocationServiceEnabled = true)
        }
        // Only the latest refresh keeps running, so an earlier fetch for stale coordinates cannot
        // finish after a newer one.
        refreshJob?.cancel()
        refreshJob = scope.launch {
            try {
                indoorRepository.fetchIndoors(
                    location = GeoLocation(
                        state.value.latitude?.toFloat(),
                        state.value.longitude?.toFloat()
                    ),
                    null,
                    1,
                    null
                )
            } catch (e: Exception) {
                // Failures are logged and swallowed; no error state is set.
                Logger.log("updateIndoor: Exception while updating indoor list: ${e.message}")
            } finally {
                // Runs on success, failure and cancellation. A cancelled job leaves the flag to the
                // newer refresh that replaced it.
                if (coroutineContext[Job]?.isCancelled != true) setLoading(false)
            }
        }
    }
}
