/*
 * Holds the screen state for a single payment and drives its actions: showing a barcode or payment
 * details, producing report files, downloading a receipt, cancelling the payment, marking its
 * status and removing a saved record. Almost every action reads `serviceInfo`, which
 * `loadServiceById` fills. Until it is set, those actions return without doing anything. Results
 * are published through separate LiveData fields. Actions that must not run twice set a Boolean
 * flag before launching and clear it in `invokeOnCompletion`, so the flag is cleared on success,
 * early return, cancellation or failure.
 */
package uz.myid.android.sdk

import uz.click.evo.data.repository.DownloadingRepository
import uz.click.evo.data.repository.PaymentRepository

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ServiceTicketViewModel(
    val downloadingRepository: DownloadingRepository,
    val favouritesRepository: RemoteDataSource,
    val paymentRepository: PaymentRepository,
    val barcodeQrRepository: BarcodeQrRepository,
    val loggingManager: ExceptionHandler,
    val reportDetailsFileGenerator: RemoteDataSource2,
    val settingsStorageLegacy: UserPreferences,
    val userDetailStorageLegacy: ReceiptFields,
    val myHomeRepository: MyHomeRepository,
    val remoteConfig: ConfigStore,
    val systemInteractor: SystemInteractor,
) : BaseViewModel3(loggingManager) {

    /**
     * Passed unchanged into the `ServiceNameAndId` built by `loadServiceInfo`; it may be null.
     */
    var userSession: CardDto? = null
    override val repository: SystemInteractor = systemInteractor

    val serviceList = MutableLiveData<List<PaymentServiceDto>>()
    val paymentStatusFlag = StateLiveData<ServiceNameAndId>()
    val barcodeData = StateLiveData<PaymentItem>()
    val serviceInfo = StateLiveData<PaymentItem>()
    val barcodeUrl = StateLiveData<String>()
    val saveInProgress = StateLiveData<Boolean>()
    val favouriteState = MutableLiveData<Boolean>()
    val paymentDetails = StateLiveData<RecentPaymentItem>()
    val receiptFile = MutableLiveData<File>()
    val errorSignal = MutableLiveData<String>()
    val paymentLoading = StateLiveData<Boolean>()
    val paymentResult = StateLiveData<Boolean>()
    val statusChecking = StateLiveData<Boolean>()
    val serviceState = MutableLiveData<CancelPaymentDto>()
    val qrCodeState = MutableLiveData<Boolean>()
    val uriResult = MutableLiveData<Uri>()
    val paymentsList = MutableLiveData<List<RecentPaymentItem>>()
    val fileResult = MutableLiveData<File>()
    val saveStatus = StateLiveData<RecentPaymentResponse>()
    val paymentStatus = StateLiveData<ServiceNameAndId>()
    var remoteFlag = StateLiveData<Boolean>()
    var tempMessage = MutableLiveData<String>()

    val resetSignal = MutableLiveData<Boolean>()

    fun markReset() {
        resetSignal.value = true
    }

    val remoteString: String
        get() = remoteConfig.string()
    val storedLong: Long
        get() = settingsStorageLegacy.lastSyncTime
    val isLegacyUserFlag: Boolean
        get() = userDetailStorageLegacy.isSaved ?: false

    fun loadServiceInfo() {
        launch {
            // A missing name falls back to "Service", but a missing id ends the coroutine without
            // publishing anything.
            val serviceName = serviceInfo.value?.serviceName ?: "Service"
            val serviceId = serviceInfo.value?.serviceId ?: return@launch
            paymentStatus.value = ServiceNameAndId(serviceName, serviceId, userSession)
        }
    }

    fun onBarcodeRequested() {
        // A blank or null `barcodeUrl` falls back to loading full payment details; otherwise the
        // barcode is fetched from that URL.
        serviceInfo.value?.let { data ->
            if (data.barcodeUrl.isNullOrEmpty()) {
                fetchPaymentDetails()
            } else {
                fetchBarcodeData(data.barcodeUrl.toString())
            }
        }
    }

    fun fetchPaymentDetails() {
        serviceInfo.value?.let { data ->
            launch {
                // Without a payment id, nothing is requested and `paymentDetails` keeps its old
                // value.
                val id = data.paymentId ?: return@launch
                val result = paymentRepository.getPaymentDetails(id)
                paymentDetails.value = result
            }
        }
    }

    fun fetchBarcodeData(url: String) {
        launch {
            val result = barcodeQrRepository.fetchBarcode(url)
            // The barcode result is published through `saveStatus`, not `barcodeData`.
            saveStatus.value = result
        }
    }

    fun generateReportUri(context: Context) {
        val data = serviceInfo.value ?: return
        // `generateReportUri` and `generateReportFile` share this flag, so a view watching it sees
        // progress for either one.
        saveInProgress.value = true
        launch {
            val avatar = data.image ?: ""
            val serviceName = data.serviceName ?: ""
            val date = data.datetime
            // The history is read when the coroutine runs. It can be null if `paymentsList` was
            // never set.
            val history = paymentsList.value
            val uri = reportDetailsFileGenerator.sendDataWithRetry(context, avatar, serviceName, date, history)
            uriResult.value = uri
        }.invokeOnCompletion {
            saveInProgress.value = false
        }
    }

    fun checkPaymentStatus() {
        launch {
            val data = serviceInfo.value ?: return@launch
            val paymentId = data.paymentId ?: return@launch
            val result = favouritesRepository.deleteRecord(paymentId)
            // On failure, only `errorMessage` is set, to null. On success, the favourite state is
            // raised and page 1 of the list is reloaded.
            if (!result) {
                errorMessage.value = null
            } else {
                favouriteState.value = true
                favouritesRepository.loadPage(1)
            }

        }
    }

    fun markPaymentStatus(status: Long, message: String) {
        // The flag is set synchronously before launching, so a second call made while the first is
        // running is ignored.
        if (paymentLoading.value == true) return
        paymentLoading.value = true

        launch {
            val data = serviceInfo.value ?: return@launch
            val paymentId = data.paymentId ?: return@launch
            myHomeRepository.markPayment( status, paymentId)
            // The caller's message is posted only after `markPayment` returns.
            errorSignal.value = message
        }.invokeOnCompletion {
            paymentLoading.value = false
        }
    }

    fun downloadReceipt(context: Context) {
        if (paymentResult.value == true) return
        serviceInfo.value?.let { data ->
            val time = FormatUtils.formatDate(data.datetime * 1000L, "dd-MM-yyyy")
            val serviceName = data.serviceName
            // This return leaves the `let` before `paymentResult` is raised, so a missing id
            // cannot leave the flag stuck at true.
            val paymentId = data.paymentId ?: return
            val fileName = "${serviceName}_${time}_$paymentId"
            paymentResult.value = true
            launch {
                val file = downloadingRepository.downloadReceipt(paymentId, fileName, context)
                receiptFile.value = file
            }.invokeOnCompletion {
                paymentResult.value = false
            }
        }
    }

    fun generateReportFile(context: Context) {
        val data = serviceInfo.value ?: return
        saveInProgress.value = true
        launch {
            val avatar = data.image ?: ""
            val serviceName = data.serviceName ?: ""
            val date = data.datetime
            val history = paymentsList.value
            val result =
                reportDetailsFileGenerator.sendData(context, avatar, serviceName, date, history)
            fileResult.value = result
        }.invokeOnCompletion {
            saveInProgress.value = false
        }
    }

    fun cancelPayment() {
        if (statusChecking.value == true) return
        // `serviceInfo` must be present for the cancel to start, even though the request itself
        // takes no argument from it.
        serviceInfo.value?.let { data ->
            statusChecking.value = true
            launch {
                val result = paymentRepository.cancelPayment()
                serviceState.value = result
            }.invokeOnCompletion {
                statusChecking.value = false
            }
        }
    }

    fun loadServiceById(paymentId: Long) {
        launch {
            val serviceItem = paymentRepository.getPaymentItem(paymentId)
            // Replacing `serviceInfo` changes the data that every other action in this class
            // reads.
            serviceInfo.value = serviceItem
        }
    }

    fun showDelayedMessage(message: String?) {
        launch {
            remoteFlag.value = true
            if (message.isNullOrEmpty()) {
                // With no message, `remoteFlag` stays true for 3000 ms. With a message, the text
                // is posted and the flag is cleared as soon as the coroutine finishes, with no
                // wait.
                delay(3000)
            } else {
                tempMessage.value = message
            }
        }.invokeOnCompletion {
            remoteFlag.value = false
        }
    }
}
