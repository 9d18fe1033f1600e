/*
 * Holds the state of an indoor payment screen and turns user choices into one-shot events that the
 * UI observes. selectService stores the chosen service and fires either the QR-only event or the
 * regular-payment event. navigateToPayment then picks QR scanning or payment using that same flag.
 * The latitude and longitude fields are public, so they are set from outside, and a value of 0.0
 * means no location.
 */
package uz.click.evo.ui.indoor.indoorpay

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import utils.DelayUtils
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.repository.PaymentRepository

class IndoorPaymentViewModel(
    private val paymentRepository: PaymentRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    val selectedService = MutableLiveData<IndoorService?>()

    val navigateEvent = SingleLiveEvent<Any>()
    val invalidInputEvent = SingleLiveEvent<Any>()
    val qrOnlyEvent = SingleLiveEvent<Any>()
    val qrScanEvent = SingleLiveEvent<Any>()
    val regularPaymentEvent = SingleLiveEvent<Any>()
    val qrOnlyState = MutableLiveData<Boolean>()
    val statusState = MutableLiveData<Boolean>()
    val paymentEvent = SingleLiveEvent<Any>()

    fun navigateToPayment() {
        // A null service or a qrOnly value of false both lead to paymentEvent.
        if (selectedService.value?.qrOnly == true) {
            qrScanEvent.call()
        } else {
            paymentEvent.call()
        }
    }

    fun validateCoordinates(): Boolean {
        // Either coordinate exactly 0.0 makes this invalid, so for example (41.3, 0.0) fails and
        // fires invalidInputEvent.
        val isValid = (latitude != 0.0 && longitude != 0.0)
        if (!isValid) {
            invalidInputEvent.call()
        }
        return isValid
    }

    // A missing coordinate counts as zero, i.e. no location
    fun hasLocation(): Boolean {
        return (selectedService.value?.location?.lat ?: 0f) != 0f &&
            (selectedService.value?.location?.long ?: 0f) != 0f
    }

    val mapRefresh = SingleLiveEvent<GoogleMap>()
    val mapReady = SingleLiveEvent<GoogleMap>()

    fun onMapReady(googleMap: GoogleMap) {
        // The service's own location takes precedence over the device coordinates, and the refresh
        // for it is posted through DelayUtils.runDelayed(100L) rather than at once.
        if ((selectedService.value?.location?.lat ?: 0f) != 0f &&
            (selectedService.value?.location?.long ?: 0f) != 0f
        ) {
            DelayUtils.runDelayed(100L) {
                mapRefresh.value = googleMap
            }
        } else if (latitude != 0.0 && longitude != 0.0) {
            mapReady.value = googleMap
        } else {
            invalidInputEvent.call()
        }
    }

    fun selectService(service: IndoorService?) {
        selectedService.value = service
        // A null service still clears selectedService, but it leaves qrOnlyState unchanged and
        // fires no event.
        service?.let {
            qrOnlyState.value = it.qrOnly
            if (it.qrOnly) {
                qrOnlyEvent.call()
            } else {
                regularPaymentEvent.call()
            }
        }
    }

    var googleMap: GoogleMap? = null
    var mapLoaded = false
    /**
     * This stays at 0.0 until it is set from outside, and validateCoordinates and onMapReady both
     * read 0.0 as a missing location.
     */
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var locationReady = false
    var params: HashMap<*, *>? = null


    fun checkPayment(serverTime: Long) {
        // The result of checkPaymentStatus is discarded, so observers get no status from this
        // call.
        scope.launch {
            paymentRepository.checkPaymentStatus(serverTime, true)
        }
    }
}
