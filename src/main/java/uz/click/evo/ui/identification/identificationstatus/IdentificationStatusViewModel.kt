/*
 * Drives an identification status screen. fetchIdentificationStatus loads the user's status and
 * either emits a one-shot event or calls refreshStatus, which loads the QR reader element to
 * decide whether payment is needed. paymentStatus is shared state: the status response sets it and
 * refreshStatus reads it, and a value of 2 skips the request and reports that no payment is
 * required. Both methods switch loading on, and the completion handlers switch it off once no
 * refresh job is still running.
 */
package uz.click.evo.ui.identification.identificationstatus

import uz.myid.android.sdk.ApiResponseException as ApiException
import uz.myid.android.sdk.ApiException4 as ServerException
import uz.click.evo.core.base.BaseViewModel
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.remote.response.payment.confirm.ServiceConfirm
import uz.click.evo.data.remote.response.payment.qrcode.QRCodeReaderElement
import uz.click.evo.data.repository.IdentificationRepository
import uz.click.evo.data.repository.PaymentRepository
import uz.myid.android.sdk.IdentityStatus as IdentificationStatus

class IdentificationStatusViewModel(
    private val identificationRepository: IdentificationRepository,
    private val paymentRepository: PaymentRepository,
    loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    /**
     * The IDENTIFIED branch resets this to null so that refreshStatus always requests the QR
     * element.
     */
    var paymentStatus: Int? = null
    val loading = SingleLiveEvent<Boolean>()
    val qrCodeResult = SingleLiveEvent<QRCodeReaderElement>()
    val paymentRequired = SingleLiveEvent<Boolean>()
    val blockedEvent = SingleLiveEvent<Unit>()
    val maintenanceEvent = SingleLiveEvent<Unit>()
    val identifiedEvent = SingleLiveEvent<Unit>()
    val paymentProgressEvent = SingleLiveEvent<Unit>()
    val resultNote = SingleLiveEvent<String>()
    val errorMessage = SingleLiveEvent<String>()
    private var refreshJob: Job? = null

    private fun refreshStatus() {
        loading.value = true
        // Any value other than 2, including null, loads the QR element. A value of 2 sets
        // paymentRequired to false without a request.
        if (paymentStatus == null || paymentStatus != 2) {
            refreshJob = scope.launch {
                val response = paymentRepository.getQrCodeReaderElement()
                // Maintenance is checked first, so a confirm service under maintenance never
                // reaches the amount check.
                if (response.service is ServiceConfirm && (response.service as ServiceConfirm).maintenance) {
                    maintenanceEvent.call()
                } else if (response.parameter?.get("amount")
                        ?.toString()
                        ?.toBigDecimalOrNull()
                        ?.isValid() == true
                ) {
                    // Reached only when the "amount" parameter parses to a number above zero, such
                    // as "1500". Values like "0", "-5" or "abc", or a missing key, fall through to
                    // paymentRequired = true.
                    qrCodeResult.value = response
                } else {
                    paymentRequired.value = true
                }
            }
            // This runs when the refresh coroutine ends in any way (completed, failed or
            // cancelled), so loading is cleared on every path.
            refreshJob?.invokeOnCompletion {
                loading.value = false
            }
        } else {
            paymentRequired.value = false
        }
    }

    fun fetchIdentificationStatus() {
        loading.value = true
        scope.launch {
            try {
                val identificationStatusResponse =
                    identificationRepository.getIdentificationStatus()
                // Comparing to true makes a null isIdentified count as not identified.
                if (identificationStatusResponse.isIdentified == true)
                    identifiedEvent.call()
                else {
                    paymentStatus = identificationStatusResponse.paymentStatus
                    // An unknown or missing abbreviation maps to null and is handled the same way
                    // as NOT_IDENTIFIED.
                    when (IdentificationStatus.fromAbbr(identificationStatusResponse.identificationStatus)) {
                        null,
                        IdentificationStatus.NOT_IDENTIFIED,
                        IdentificationStatus.INVALID_DATA,
                        IdentificationStatus.UNABLE,
                        IdentificationStatus.CONTINUED,
                        IdentificationStatus.EXPIRED -> {
                            if (identificationStatusResponse.paymentStatus != 2)
                                refreshStatus()
                            else
                                paymentRequired.value = false
                        }
                        IdentificationStatus.IDENTIFIED -> {
                            // Clearing paymentStatus makes refreshStatus fetch the QR element even
                            // if the response reported payment status 2.
                            paymentStatus = null
                            refreshStatus()
                        }
                        IdentificationStatus.BLOCKED -> blockedEvent.call()
                        IdentificationStatus.PAYMENT_PROGRESS -> paymentProgressEvent.call()
                        IdentificationStatus.PROCESSING -> resultNote.value =
                            identificationStatusResponse.resultNote.orEmpty()
                    }
                }
            } catch (e: ApiException) {
                errorMessage.value = e.error.message
            } catch (e: ServerException) {
                errorMessage.value = e.details.orEmpty()
            } catch (e: Exception) {
                // Uses the localized message first, then the plain message, then a fixed text.
                errorMessage.value =
                    e.localizedMessage ?: e.message ?: "Server side error"
            }
        }.invokeOnCompletion {
            // While a refresh coroutine is still active, its own completion handler clears
            // loading, which keeps the indicator from hiding too early.
            if (refreshJob?.isActive != true) loading.value = false
        }
    }

    companion object
}

/** An amount counts when it is above zero. */
private fun BigDecimal.isValid(): Boolean = signum() > 0
