/*
 * Drives a transfer QR screen: it validates scanned barcodes through the repository, looks up
 * transfer chats by id, and publishes the results through LiveData fields. A failure in either
 * coroutine sets loadingLiveData, to the API error message or to null, before errorProcess handles
 * the exception. It also unpins through the pin service and reads the registration flag
 * synchronously.
 */
package uz.myid.android.sdk

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.data.local.pref.datastore.SettingsDataStore

class TransferQrViewModel constructor(
    private val barcodeQrRepository: BarcodeQrRepository,
    private val transferRepository: TransferHistoryRepository,
    private val loggingManager: LoggingManager,
    private val pinServiceManager: PinServiceManager,
    private val settingsDataStore: SettingsDataStore,
    override val systemInteractor: SystemInteractor,
    private val toastInteractor: ToastInteractor,
) : BaseViewModel(loggingManager) {

    /**
     * Set only on failure paths and for a null chat id. It carries an API error message or null.
     */
    val loadingLiveData = MutableLiveData<String?>()
    var barcodeResultLiveData = StateLiveData<BarcodeQrResult>()
    var chatLiveData = MutableLiveData<TransferChat>()
    var hasChatsLiveData = MutableLiveData<Boolean>()

    fun resetPin() {
        pinServiceManager.unpin()
    }

    fun validateBarcode(barcode: String) {
        scope.launch {
            try {
                barcodeQrRepository.loadBarcodeQr(barcode).also {
                    // The toast fires only for a PaymentRequest4 from a home link, and before the
                    // result is posted.
                    if (it is PaymentRequest4 && isMyHomeLink(barcode)) {
                        toastInteractor.show(HomeAddedEvent())
                    }
                    barcodeResultLiveData.value = it
                }
            } catch (e: Exception) {
                // Only ApiResponseException carries a server message to show. Any other exception
                // clears the value to null.
                if (e is ApiResponseException) {
                    loadingLiveData.value = e.error.message
                } else {
                    loadingLiveData.value = null
                }
                errorProcess(e)
            }

        }
    }

    /**
     * A null id clears loadingLiveData and returns without starting a search.
     */
    fun loadTransferChat(id: String?) {
        if (id == null) {
            loadingLiveData.value = null
            return
        }
        scope.launch {
            try {
                (transferRepository.searchChats(id) as List<TransferChat>).also {
                    // Exactly one match publishes that chat. Zero or several matches set
                    // hasChatsLiveData to true instead.
                    if (it.size == 1) {
                        chatLiveData.value = it[0]
                    } else {
                        hasChatsLiveData.value = true
                    }
                }
            } catch (e: Exception) {
                loadingLiveData.value = null
                errorProcess(e)
            }
        }
    }

    /**
     * runBlocking blocks the calling thread until the data store emits its first value or its flow
     * ends.
     */
    fun isSettingEnabled(): Boolean {
        // A null result is treated as disabled. The setting is the stored registration flag.
        return runBlocking { settingsDataStore.userRegistered.firstOrNull() } ?: false
    }
}
