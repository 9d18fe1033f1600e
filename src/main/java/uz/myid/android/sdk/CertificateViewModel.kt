/*
 * Runs a two-step form that gathers session and device fields, then document fields, and sends
 * them through the repository's addPassengers call, with a separate load of the nationality list.
 * Callers set the plain var fields, call validateForm to refresh formValid, and move with
 * incrementStep and decrementStep. Moving forward from step 1 triggers submit. Both coroutines
 * clear their busy flag in a completion handler, so it resets whether the call succeeds, fails or
 * returns early.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.rx2.await
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.remote.request.airticket.DocumentType
import uz.click.evo.data.remote.response.airticket.Nationality
import uz.click.evo.data.remote.response.airticket.Passenger
import uz.click.evo.data.repository.AirTicketsRepository
import uz.click.evo.ui.personalize.Gender

import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.launch

class CertificateViewModel(
    private val repository: AirTicketsRepository,
    loggingManager: LoggingManager,
) : BaseViewModel(loggingManager) {

    val stepState = MutableLiveData<Int>()
    val successState = MutableLiveData<Boolean>()

    val formValid = StateLiveData<Boolean>()
    val submitting = StateLiveData<Boolean>()
    val loadingList = StateLiveData<Boolean>()

    val listLoaded = MutableLiveData<Boolean>()

    val pending = StateLiveData<Passenger?>()
    var listData = StateLiveData<List<Nationality>>()
        private set

    var sessionToken: String? = null
    var requestId: String? = null
    var deviceId: String? = null
    var serialNumber: String? = null
    var deviceKey: String? = null
    var keyInfo: Gender? = null
    var passportNumber: String? = null
    var pinCode: String? = null

    var documentNumber: String? = null
    var agreed = false
    var certificateType: DocumentType? = null

    var mode: Int = 1
    var attemptLimit: Int = 1

    /**
     * Current step is 0 for the session and device fields and 1 for the document fields;
     * validateForm and incrementStep branch on it.
     */
    var step = 0

    fun loadList() {
        scope.launch {
            loadingList.value = true
            val gates = repository.getNationalities().await()
            listData.value = gates
            listLoaded.value = true
        }.invokeOnCompletion {
            loadingList.value = false
        }
    }

    fun validateForm() {
        if (step == 0) {
            formValid.value =
                sessionToken.isNotEmpty() && requestId.isNotEmpty() && deviceKey.isNotEmpty() && serialNumber.isNotEmpty() && keyInfo != null
            return
        }
        // A PIN is needed only when the type is not CERTIFICATE; type CERTIFICATE with pinCode
        // null still gives isPin true.
        val isPin = DocumentType.CERTIFICATE == certificateType || pinCode.isNotEmpty()
        formValid.value =
            agreed && certificateType != null && documentNumber.isNotEmpty() && passportNumber.isNotEmpty() && isPin
    }

    /**
     * Member extension on nullable strings: null and "" both count as empty, so fields that were
     * never set fail validation.
     */
    fun String?.isNotEmpty(): Boolean {
        return this != null && this.length > 0
    }

    fun decrementStep() {
        step--
        stepState.value = step
    }

    fun incrementStep() {
        if (step < 1) {
            step++
            stepState.value = step
        } else {
            // Step 1 is the last step, so moving forward submits instead of advancing.
            submit()
        }
    }

    fun submit() {
        scope.launch {
            submitting.value = true
            val attemps = mode
            // If any required field is missing, the coroutine ends here with no request and no
            // success signal.
            val sessionToken = sessionToken ?: return@launch
            val requestId = requestId ?: return@launch
            val serialNumber = serialNumber ?: return@launch
            val keyInfo = keyInfo ?: return@launch
            val deviceKey = deviceKey ?: return@launch
            val type = certificateType ?: return@launch
            val document = documentNumber ?: return@launch
            val passport = passportNumber ?: return@launch
            // A missing PIN is sent as an empty string, and deviceId is passed on even when null.
            val pin = pinCode ?: ""
            val deviceId = deviceId

            repository.addPassengers(
                attemps,
                requestId,
                sessionToken,
                serialNumber,
                keyInfo,
                deviceKey,
                type,
                document,
                passport,
                pin,
                deviceId
            ).await()

            successState.value = true
        }.invokeOnCompletion {
            submitting.value = false
        }
    }
}
