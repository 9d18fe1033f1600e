/*
 * Carries out invoice operations by calling a lazily built invoice repository. The remote refresh
 * and rejection subscribe on the io scheduler. The local read runs at once on the caller's thread.
 */
package uz.click.evo.ui.invoice

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import uz.click.evo.data.local.entity.Invoice
import uz.click.evo.data.repository.InvoiceRepository
import uz.click.evo.data.repository.InvoiceRepositoryImpl

class InvoiceInteractorImpl : InvoiceInteractor {
    private val invoiceRepository: InvoiceRepository by lazy { InvoiceRepositoryImpl() }

    override fun getInvoiceListLocal(): ArrayList<Invoice> {
        // The repository result is copied into a new ArrayList, so callers get their own mutable
        // list.
        return ArrayList(invoiceRepository.getInvoiceListLocal())
    }

    override fun updateInvoiceList(): Single<List<Invoice>> {
        return invoiceRepository.getInvoiceList().subscribeOn(Schedulers.io())
    }

    override fun acceptInvoice() {
    }

    override fun rejectInvoice(invoiceId: Long): Single<Response<Void>> {
        return invoiceRepository.rejectInvoice(invoiceId).subscribeOn(Schedulers.io())
    }
}
