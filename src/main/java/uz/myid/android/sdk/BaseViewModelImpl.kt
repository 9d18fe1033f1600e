/*
 * Drives the identification start screen. checkIdentification asks the identification repository
 * for the user's status, then either posts a screen-state event or chains into loadServiceInfo,
 * which fetches the payment request and posts maintenance, payment or service data. Every outcome
 * goes to one of the LiveData fields that the view reads through the getter methods.
 * loadingLiveData is raised when each request starts and lowered by the completion handlers.
 * paymentStatus is shared between the two calls: checkIdentification stores it before
 * loadServiceInfo reads it, so the order of calls matters.
 */
package uz.myid.android.sdk

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BaseViewModelImpl(
    private val identificationRepository: IdentificationRepository,
    private val barcodeQrRepository: BarcodeQrRepository,
    private val userDetailStorageLegacy: ReceiptFields,
    loggingManager: ExceptionHandler,
    private val systemInteractor: SystemInteractor
) : BaseViewModel3(loggingManager) {

    private val loadingLiveData = MutableLiveData<Any>()

    private val serviceLiveData = MutableLiveData<Any>()

    private val paymentLiveData = MutableLiveData<Any>()

    private val blockedLiveData = MutableLiveData<Any>()

    private val resultNoteLiveData = MutableLiveData<Any>()

    private val paymentProgressLiveData = MutableLiveData<Any>()

    private val maintenanceLiveData = MutableLiveData<Any>()

    private val navigateNotIdentifiedLiveData = MutableLiveData<Any>()

    private val navigateIdentifiedLiveData = MutableLiveData<Any>()

    private val errorLiveData = MutableLiveData<Any>()

    /**
     * Set from the identification response and read by loadServiceInfo. The value 2 makes both
     * methods skip the payment request and post false to paymentLiveData instead.
     */
    private var paymentStatus: Int? = null

    private var resultNote: String? = null

    /**
     * Holds the most recent loadServiceInfo coroutine, so the completion handler in
     * checkIdentification can tell whether a payment request is still running before it clears the
     * loading flag.
     */
    private var paymentJob: Job? = null

    override val repository: SystemInteractor
        get() = systemInteractor

    fun getErrorLiveData(): MutableLiveData<Any> {
        return errorLiveData
    }

    fun checkIdentification() {
        loadingLiveData.value = true
        scope.launch {
            try {
                val response = identificationRepository.getIdentificationStatus()
                // A null isIdentified is treated like false, so only an explicit true reaches the
                // isLocked check below.
                if (response.isIdentified != true) {
                    // Stored before the branch so that loadServiceInfo, which several branches
                    // call, sees the payment status from this response.
                    setPaymentStatus(response.paymentStatus)
                    // fromValue may return null for a status it does not map. Null shares the
                    // branch with the not-identified statuses, so an unmapped status still leads
                    // to the payment check.
                    when (IdentityStatus.fromValue(response.identificationStatus)) {
                        IdentityStatus.NOT_IDENTIFIED,
                        IdentityStatus.INVALID_DATA,
                        IdentityStatus.UNABLE,
                        IdentityStatus.CONTINUED,
                        IdentityStatus.EXPIRED,
                        null -> if (response.paymentStatus != 2) {
                            loadServiceInfo()
                        } else {
                            paymentLiveData.value = false
                        }


                        // Payment status is cleared first so loadServiceInfo never takes its
                        // paymentStatus == 2 shortcut here, even if the response carried 2.
                        IdentityStatus.IDENTIFIED -> {
                            setPaymentStatus(null)
                            loadServiceInfo()
                        }

                        IdentityStatus.PROCESSING -> resultNoteLiveData.value = response.resultNote.orEmpty()
                        IdentityStatus.PAYMENT_PROGRESS -> paymentProgressLiveData.value = true

                        IdentityStatus.BLOCKED -> blockedLiveData.value = true
                    }
                } else if (userDetailStorageLegacy.isLocked) {
                    navigateIdentifiedLiveData.value = true
                } else {
                    navigateNotIdentifiedLiveData.value = true
                }
            } catch (e: ApiResponseException) {
                errorLiveData.value = e.error.message
            } catch (e: ApiException) {
                errorLiveData.value = e.details.orEmpty()
            } catch (e: CancellationException) {
                // Rethrown so a cancelled scope stops the coroutine instead of falling into the
                // generic Exception branch below and posting an error.
                throw e
            } catch (e: Exception) {
                errorLiveData.value = e.localizedMessage ?: e.message ?: "Server side error"
            }
        }.invokeOnCompletion {
            // invokeOnCompletion runs after success, a caught error or cancellation, so the
            // loading flag is cleared on every path out of the launched block, unless a payment
            // request is still running and will clear it itself.
            if (paymentJob?.isActive != true) onIdentifyFailed(it)
        }
    }

    fun getLoadingLiveData(): MutableLiveData<Any> {
        return loadingLiveData
    }

    fun getServiceLiveData(): MutableLiveData<Any> {
        return serviceLiveData
    }

    fun getPaymentLiveData(): MutableLiveData<Any> {
        return paymentLiveData
    }

    fun getBlockedLiveData(): MutableLiveData<Any> {
        return blockedLiveData
    }

    fun getResultNoteLiveData(): MutableLiveData<Any> {
        return resultNoteLiveData
    }

    fun getPaymentProgressLiveData(): MutableLiveData<Any> {
        return paymentProgressLiveData
    }

    fun getMaintenanceLiveData(): MutableLiveData<Any> {
        return maintenanceLiveData
    }

    fun getNavigateNotIdentifiedLiveData(): MutableLiveData<Any> {
        return navigateNotIdentifiedLiveData
    }

    fun getNavigateIdentifiedLiveData(): MutableLiveData<Any> {
        return navigateIdentifiedLiveData
    }

    /**
     * Shows loading, then takes one of two paths. When paymentStatus is 2 it posts false to
     * paymentLiveData at once. Otherwise it launches the payment request, whose completion handler
     * clears loading.
     */
    fun loadServiceInfo() {
        loadingLiveData.value = true
        if (paymentStatus == 2) {
            paymentLiveData.value = false
        } else {
            // The job is stored before invokeOnCompletion is attached. When this runs inside
            // checkIdentification's coroutine, paymentJob is already set by the time that
            // coroutine's completion handler checks it.
            scope.launch {
                val response = barcodeQrRepository.getPaymentRequest()
                val service = response.service
                // Maintenance is reported only when the service is a ServiceConfig with
                // maintenance set. Any other service value falls through to the amount check.
                if (service is ServiceConfig && service.maintenance) {
                    maintenanceLiveData.value = true
                } else {
                    // The amount is converted through its string form, so a parameter of 150
                    // becomes BigDecimal 150. A missing parameter map or a missing "amount" key
                    // gives null.
                    val amount = response.parameter?.get("amount")?.toString()?.toBigDecimal()
                    // A null amount, or one that FormatUtils.isNonZero rejects, posts true to
                    // paymentLiveData. Only an amount it accepts publishes the whole response to
                    // serviceLiveData.
                    if (amount == null || FormatUtils.isNonZero(amount).not()) {
                        paymentLiveData.value = true
                    } else {
                        serviceLiveData.value = response
                    }
                }
            }.also { paymentJob = it }.invokeOnCompletion {
                onCheckFailed(it)
            }
        }
    }

    private fun onCheckFailed(e: Throwable?) {
        loadingLiveData.value = false
    }

    private fun onIdentifyFailed(e: Throwable?) {
        loadingLiveData.value = false
    }

    fun getResultNote(): String? {
        return resultNote
    }

    fun setPaymentStatus(value: Int?) {
        paymentStatus = value
    }

    fun setResultNote(value: String?) {
        resultNote = value
    }

    companion object

}
