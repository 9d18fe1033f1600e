/*
 * Contract for invoice access: a blocking local read, a network fetch of the list, and reject or
 * accept calls by invoice id.
 */
package uz.click.evo.data.repository

import io.reactivex.Single

import retrofit2.Response

import uz.click.evo.data.local.entity.Invoice
import uz.click.evo.data.remote.response.payment.PaymentResponse

interface InvoiceRepository {
    fun getInvoiceListLocal():List<Invoice>
    fun getInvoiceList():Single<List<Invoice>>
    fun rejectInvoice(invoiceId:Long):Single<Response<Void>>
    fun acceptInvoice(invoiceId:Long,accountId:Long):Single<PaymentResponse>
}
