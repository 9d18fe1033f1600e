/*
 * Backs the screen that shows one payment's details. loadPaymentItem fills paymentItem, and nearly
 * every other action reads paymentItem.value and does nothing while it is null, so the item must
 * be loaded first. Each action launches a coroutine in viewModelScope, calls a repository or the
 * receipt generator, and posts the result to a LiveData or a one-shot event for the UI. Several
 * actions block repeat calls with a Boolean flag that is set before launch and cleared in
 * invokeOnCompletion, which runs whether the job finishes, throws or is cancelled.
 */
package uz.click.evo.ui.reports.details

import androidx.lifecycle.viewModelScope

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import com.app.basemodule.extensions.formatDate
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import java.io.File
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.dto.report.ServiceNameAndId
import uz.click.evo.data.remote.request.report.RepeatPaymentDetails
import uz.click.evo.data.remote.response.payment.cancel.CancelPayment
import uz.click.evo.data.remote.response.report.PaymentItem
import uz.click.evo.data.repository.DownloadingRepository
import uz.click.evo.data.repository.FavouritesRepository
import uz.click.evo.data.repository.PaymentRepository
import receipt.ReceiptGenerator
import receipt.ReceiptGeneratorFactory

class ReportDetailsViewModel(
    private val downloadingRepository: DownloadingRepository,
    private val favouritesRepository: FavouritesRepository,
    private val paymentRepository: PaymentRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {
    companion object

    val cardEvent = SingleLiveEvent<Unit>()

    private val loadingState = MutableLiveData<Boolean>()
    val paymentsLoading = MutableLiveData<Boolean>()
    val paymentItem = MutableLiveData<PaymentItem>()
    val unknownError = MutableLiveData<Boolean>()
    val errorText = MutableLiveData<String?>()
    val barcodeLoading = MutableLiveData<Boolean>()
    val favouriteEvent = SingleLiveEvent<Unit>()
    val errorEvent = SingleLiveEvent<Unit>()
    val repeatDetails =
        MutableLiveData<RepeatPaymentDetails?>()
    val receiptFile = SingleLiveEvent<File>()
    val nameResult = SingleLiveEvent<String?>()
    val renameInProgress = MutableLiveData<Boolean>()
    val downloadLoading = MutableLiveData<Boolean>()
    val cancelInProgress = MutableLiveData<Boolean>()
    val cancelEvent = SingleLiveEvent<CancelPayment>()
    val nameEvent = SingleLiveEvent<String>()
    val pdfUri = SingleLiveEvent<Uri>()
    /**
     * exportPdf and sharePdf read this value as it stands when their coroutine runs, so it may be
     * null if it was never set.
     */
    val cardsList = SingleLiveEvent<List<CardDto>>()
    val pdfFile = SingleLiveEvent<File>()
    val barcodeImage = MutableLiveData<Any?>()
    val serviceInfo = MutableLiveData<ServiceNameAndId?>()
    var nameLoading = MutableLiveData<Boolean>()
        private set
    var nameInput = SingleLiveEvent<String>()
        private set
    val refreshEvent = SingleLiveEvent<Unit?>()

    /**
     * loadServiceInfo copies this card into ServiceNameAndId when its coroutine runs, so it should
     * be set before that call.
     */
    var selectedCard: CardDto? = null

    /**
     * Built on the first PDF export or share and then reused for every later one.
     */
    private val service: ReceiptGenerator by lazy {
        ReceiptGeneratorFactory()
    }

    private fun loadRepeatPaymentDetails() {
        // The item is captured on the calling thread before launching, and the call is skipped if
        // no item is loaded.
        val item = paymentItem.value ?: return
        viewModelScope.launch {
            val paymentId = item.paymentId ?: return@launch
            val rpd = paymentRepository.repeatPaymentDetails(paymentId)
            repeatDetails.postValue(rpd)
        }
    }

    /**
     * Only queries isFavourite: a favourite fires favouriteEvent, anything else fires errorEvent,
     * and a missing item or paymentId fires nothing.
     */
    fun toggleFavourite() {
        viewModelScope.launch {
            paymentItem.value?.let { paymentItem ->
                paymentItem.paymentId?.let { id ->
                    if (favouritesRepository.isFavourite(id)) {
                        favouriteEvent.call()
                    } else {
                        errorEvent.call()
                    }
                }
            }
        }
    }

    fun renamePayment(id: Long, name: String) {
        // The flag is set synchronously before launch, so a second tap made before the coroutine
        // starts is ignored.
        if (renameInProgress.value == true) return
        renameInProgress.value = true
        viewModelScope.launch {
            paymentItem.value?.paymentId?.let { paymentId ->
                paymentRepository.renamePaymentById(paymentId, id, name)
                // Posted only after renamePaymentById returns; if it throws, no name is posted,
                // but invokeOnCompletion still clears the flag.
                nameResult.postValue(name)
            }
        }.apply {
            invokeOnCompletion {
                renameInProgress.postValue(false)
            }
        }
    }

    fun downloadReceipt(context: Context) {
        if (downloadLoading.value == true) return
        paymentItem.value?.let {
            // This return exits downloadReceipt itself, before the loading flag is set, because
            // let is inline.
            val paymentId = it.paymentId ?: return
            // Multiplying datetime by 1000 treats it as seconds, giving the milliseconds
            // formatDate receives; for example, 1700 becomes 1_700_000.
            val fileName =
                "${it.serviceName}_${(it.datetime * 1000L).formatDate("dd-MM-yyyy")}_$paymentId"
            downloadLoading.value = true
            viewModelScope.launch {
                it.paymentId?.let { id ->
                    downloadingRepository.downloadReceiptFile(id, fileName, context)
                        .run(receiptFile::postValue)
                }
            }.apply {
                invokeOnCompletion {
                    downloadLoading.postValue(false)
                }
            }
        }
    }

    fun exportPdf(context: Context) {
        val item = paymentItem.value ?: return
        // barcodeLoading doubles as the progress flag for PDF export and share. There is no repeat
        // guard here, so whichever job finishes first clears it.
        barcodeLoading.postValue(true)
        viewModelScope.launch {
            item.run {
                val cardsPager = cardsList.value
                service.generatePdfFile(
                    context,
                    this,
                    cardsPager
                ).run(pdfFile::postValue)
            }
        }.invokeOnCompletion {
            barcodeLoading.postValue(false)
        }
    }

    fun cancelPayment() {
        if (cancelInProgress.value == true) return
        paymentItem.value?.let {
            cancelInProgress.value = true
            viewModelScope.launch {
                // No payment id is passed; the loaded item only decides whether the call is made.
                paymentRepository.cancelPayment().run {
                    cancelEvent.postValue(this)
                }
            }.apply {
                invokeOnCompletion {
                    cancelInProgress.postValue(false)
                }
            }
        }
    }

    fun loadPaymentItem(id: Long) {
        viewModelScope.launch {
            // Observers, and later reads of paymentItem.value, see the new item only once the main
            // thread handles this post.
            paymentItem.postValue(paymentRepository.paymentItemById(id))
        }
    }

    fun refresh() {
        refreshEvent.call()
    }

    fun submitName(name: String?) {
        viewModelScope.launch {
            nameLoading.postValue(true)
            // A null or empty name keeps nameLoading true for three seconds and posts no input; a
            // real name is posted at once and loading then clears.
            if (name.isNullOrEmpty()) {
                delay(3000)
            } else {
                nameInput.postValue(name)
            }
        }.apply {
            invokeOnCompletion {
                nameLoading.postValue(false)
            }
        }
    }

    fun loadServiceInfo() {
        viewModelScope.launch {
            // A missing service name falls back to the literal "Service", but a missing serviceId
            // ends the coroutine without posting anything.
            val serviceName = paymentItem.value?.serviceName ?: "Service"
            val serviceId = paymentItem.value?.serviceId ?: return@launch
            ServiceNameAndId(serviceName, serviceId, selectedCard).run {
                serviceInfo.postValue(this)
            }
        }
    }

    fun openBarcode() {
        val item = paymentItem.value ?: return
        val barcodeUrl = item.barcodeUrl
        // With no barcode URL, repeat-payment details are fetched instead of an image.
        if (barcodeUrl.isNullOrEmpty()) loadRepeatPaymentDetails() else loadBarcodeImage(barcodeUrl)
    }

    fun loadBarcodeImage(url: String) {
        viewModelScope.launch {
            paymentRepository.barcodeImageFor(url).run {
                barcodeImage.postValue(this)
            }
        }
    }


    fun sharePdf(context: Context) {
        if (paymentItem.value == null) return
        barcodeLoading.postValue(true)
        viewModelScope.launch {
            // Unlike exportPdf, the item is read again inside the coroutine instead of being
            // captured before launch.
            paymentItem.value!!.run {
                val cardsPager = cardsList.value
                // Produces a Uri for sharing rather than a File, and posts it through pdfUri.
                service.generateShareUri(
                    context,
                    this,
                    cardsPager
                ).run(pdfUri::postValue)
            }
        }.invokeOnCompletion {
            barcodeLoading.postValue(false)
        }
    }
}
