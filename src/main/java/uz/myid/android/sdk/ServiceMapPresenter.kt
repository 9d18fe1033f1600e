/*
 * Holds map and service state for an indoor-service screen and turns it into one-shot LiveData
 * events. updateService stores the service and emits either a QR-only event or a service-choice
 * event. onMapReady picks which map event to send from the service location or, failing that, from
 * the presenter's own coordinates. The check helpers use the same rule: a latitude or longitude of
 * zero means there is no coordinate.
 */
package uz.myid.android.sdk

import com.app.basemodule.utils.LiveEvent

import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.entity.IndoorService

class ServiceMapPresenter(
    private val serviceHistoryRepository: SessionApiService,
    private val loggingManager: LoggingManager,
    private val repository: SystemInteractor
) : BaseViewModel(loggingManager) {
    override val systemInteractor: SystemInteractor?
        get() = repository

    val serviceLiveData = StateLiveData<IndoorService?>()
    val amount = androidx.lifecycle.MutableLiveData<java.math.BigDecimal?>()
    val mapLiveData = LiveEvent<GoogleMap>()
    val mapReadyLiveData = LiveEvent<GoogleMap>()
    val locationErrorLiveData = LiveEvent<GoogleMap>()
    val coordinatesMissingLiveData = LiveEvent<Boolean>()
    val qrServiceLiveData = LiveEvent<Boolean>()
    val qrOnlyLiveData = LiveEvent<Boolean>()
    val serviceChoiceLiveData = LiveEvent<Boolean>()
    val qrFlagLiveData = StateLiveData<Boolean>()
    val serviceLocationLiveData = StateLiveData<Any?>()
    val qrShownLiveData = LiveEvent<Boolean>()

    var googleMap: GoogleMap? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var cameraMoving: Boolean = false
    var mapInitialized: Boolean = false
    var markers: HashMap<String, Any?>? = null
    var mapConfig: BannerAdvertisementEntity? = null

    fun onMapReady(map: GoogleMap) {
        val serviceLat = serviceLiveData.getValue()?.location?.lat ?: 0f
        // Both service coordinates must be non-zero; a service at lat 41.3, long 0 falls through
        // to the presenter's own latitude and longitude.
        if (serviceLat != 0f && (serviceLiveData.getValue()?.location?.long ?: 0f) != 0f) {
            // The service has its own location: publish the map after a short delay.
            scope.launch {
                delay(100L)
                mapLiveData.setValue(map)
            }
            return
        }

        // If either own coordinate is 0.0 it counts as missing, so observers get
        // coordinatesMissing instead of mapReady.
        if (latitude == 0.0 || longitude == 0.0) {
            coordinatesMissingLiveData.setValue(true)
        } else {
            mapReadyLiveData.setValue(map)
        }
    }

    fun updateService(service: IndoorService?) {
        serviceLiveData.setValue(service)
        // A null service is still stored, but no QR flag and no event are sent.
        if (service != null) {
            qrFlagLiveData.setValue(service.qrOnly)
            if (service.qrOnly) {
                qrServiceLiveData.setValue(true)
            } else {
                serviceChoiceLiveData.setValue(true)
            }
        }
    }

    fun hasValidLocation(): Boolean {
        val lat = serviceLiveData.getValue()?.location?.lat ?: 0f
        val lng = serviceLiveData.getValue()?.location?.long ?: 0f
        return lat != 0f && lng != 0f
    }

    /**
     * Uses the same zero check as the fallback branch of onMapReady, and emits coordinatesMissing
     * as a side effect whenever it returns false.
     */
    fun checkCoordinatesValid(): Boolean {
        val hasCoords = latitude != 0.0 && longitude != 0.0
        if (!hasCoords) {
            coordinatesMissingLiveData.setValue(true)
        }
        return hasCoords
    }

    fun postQrVisibility() {
        // A service that is not QR-only and the case of no service at all both lead to
        // qrShownLiveData.
        if (serviceLiveData.getValue()?.qrOnly == true) {
            qrOnlyLiveData.setValue(true)
        } else {
            qrShownLiveData.setValue(true)
        }
    }

    fun fetchHistory(sessionId: Long) {
        // Runs the request in the presenter's scope and returns before the request finishes.
        scope.launch {
            serviceHistoryRepository.requestHistory(sessionId, true)
        }
    }
}
