/*
 * Loads invoices from the remote invoice service and replaces the local invoice table with them.
 * It also sends accept and reject requests for a single invoice. The local read is synchronous,
 * while the network calls return Singles wrapped in the base module's retryUntilNetworkSuccess.
 */
package uz.click.evo.data.repository

import com.app.basemodule.extensions.retryUntilNetworkSuccess

import io.reactivex.Single

import retrofit2.Response

import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.EvoDatabase
import uz.click.evo.data.local.entity.Invoice
import uz.click.evo.data.remote.request.invoice.AcceptInvoiceRequest
import uz.click.evo.data.remote.request.invoice.RejectInvoiceRequest
import uz.click.evo.data.remote.response.payment.PaymentResponse
import uz.click.evo.data.remote.servicies.InvoiceService

class InvoiceRepositoryImpl(
    private val httpService : InvoiceService = InvoiceService.get(),
    private val database: EvoDatabase = LocalDatabase.getInstanceDatabase(),
) : InvoiceRepository{
    /**
     * A plain blocking DAO call with no scheduler, so it runs on the caller's thread.
     */
    override  fun getInvoiceListLocal(): List<Invoice> {
        return database.invoiceDao().getInvoiceList()
    }

    override fun getInvoiceList(): Single<List<Invoice>> {
        return httpService.getInvoiceList().retryUntilNetworkSuccess().map {responseList->
            buildList {
                responseList.forEach {invoiceResponse ->
                    this+= Invoice(invoiceResponse.invoiceId,invoiceResponse.serviceId,invoiceResponse.amount
                        ,invoiceResponse.commission,invoiceResponse.serviceName,invoiceResponse.datetime
                        ,invoiceResponse.items ?: listOf(),invoiceResponse.status,invoiceResponse.statusDescription
                        ,invoiceResponse.cardTypes,invoiceResponse.image,invoiceResponse.friendRequest
                            )
                }
                // The table is cleared and then refilled. Invoices absent from the latest response
                // disappear locally, and an empty response leaves the table empty. If the insert
                // fails after the clear, the table can be left empty.
                database.invoiceDao().let {
                    it.clearTable()
                    it.insertInvoiceList(this)
                }

            }
        }
    }

    override fun rejectInvoice(invoiceId:Long): Single<Response<Void>> {
        return httpService.rejectInvoice(RejectInvoiceRequest(invoiceId)).retryUntilNetworkSuccess()
    }

    /**
     * The accept request carries both the invoice id and the account id. The result is the payment
     * response rather than a bare HTTP response, unlike rejectInvoice.
     */
    override fun acceptInvoice(invoiceId: Long,accountId:Long): Single<PaymentResponse> {
        return httpService.acceptInvoice(AcceptInvoiceRequest(invoiceId,accountId)).retryUntilNetworkSuccess()
    }
}
