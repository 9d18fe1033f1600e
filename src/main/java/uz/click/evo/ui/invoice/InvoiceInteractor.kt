/*
 * Defines the invoice operations: a synchronous local read, a remote refresh as a Single, and
 * rejection by invoice id.
 */
package uz.click.evo.ui.invoice

import io.reactivex.Single
import retrofit2.Response
import uz.click.evo.data.local.entity.Invoice

interface InvoiceInteractor {
    fun getInvoiceListLocal(): ArrayList<Invoice>
    fun updateInvoiceList(): Single<List<Invoice>>
    fun acceptInvoice()
    fun rejectInvoice(invoiceId: Long): Single<Response<Void>>
}
