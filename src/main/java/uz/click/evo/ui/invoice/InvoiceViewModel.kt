/*
 * Loads the invoice list from the repository into LiveData and shows a loading flag while each
 * load runs. Incoming invoice push events trigger the same reload.
 */
package uz.click.evo.ui.invoice

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import kotlinx.coroutines.rx2.await
import uz.click.evo.core.fcm.model.InvoiceNewRequest
import uz.click.evo.core.fcm.model.InvoiceReject
import uz.myid.android.sdk.isChanged
import uz.click.evo.data.local.entity.Invoice
import uz.click.evo.data.repository.InvoiceRepository

class InvoiceViewModel(
    private val invoiceRepository: InvoiceRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    val loadingState = MutableLiveData<Boolean>()
    val invoiceList = MutableLiveData<List<Invoice>>()
    val emptyState = SingleLiveEvent<Boolean>()
    val selectedInvoice = SingleLiveEvent<Invoice>()
    val paymentCompleteEvent = SingleLiveEvent<Any>()

    private fun loadInvoices() {
        scope.launch {
            loadingState.value = true
            val items = invoiceRepository.getInvoiceList().await()

            // When isChanged reports no difference, the list and emptyState are left alone, so
            // observers are not notified again.
            if (isChanged(invoiceList.value, items)) {
                invoiceList.value = items
                emptyState.value = items.isEmpty()
            }
        }.invokeOnCompletion {
            loadingState.value = false
        }
    }

    fun selectInvoice(invoice: Invoice) {
        selectedInvoice.value = invoice
    }

    fun getSavedInvoices(): List<Invoice> {
        // This reads only local data and does not touch loadingState.
        return invoiceRepository.getInvoiceListLocal()
    }

    fun onEvent(it: Any) {
        // Any other event type is ignored.
        when (it) {
            is InvoiceNewRequest, is InvoiceReject -> loadInvoices()
        }
    }

    fun reload() {
        loadInvoices()
    }

    fun payInvoice(invoice: Invoice) {
        scope.launch {
            loadingState.value = true
            try {
                invoiceRepository.rejectInvoice(invoice.invoiceId).await()
                // loadInvoices starts its own coroutine, so paymentCompleteEvent fires before the
                // refreshed list arrives, and that reload clears the loading flag.
                loadInvoices()
                paymentCompleteEvent.call()
            } catch (e: Exception) {
                loadingState.value = false
                handleError(e)
            }
        }
    }
}
