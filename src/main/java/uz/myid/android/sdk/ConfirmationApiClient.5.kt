/*
 * Fetches the invoice list through InvoiceApi, maps each response to an Invoice and replaces the
 * invoices held by configProvider. A GenericApiException starts a confirmation flow when the
 * coroutine context carries a ConfirmationContext. Its handler is asked for confirmation and then
 * polled until a code is entered, the user cancels or a retry outcome is reported. Without a
 * handler, the error becomes an ApiError.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import uz.click.evo.data.local.entity.Invoice

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class ConfirmationApiClient(
    private val client: InvoiceApi,
    private val configProvider: ConfigProvider
) : BaseRepository(), InvoiceSource {

    // Loads the invoices. Network errors and timeouts get one retry after a delay.
    // When the server asks for a confirmation, the user's input is awaited and the
    // request is sent again with the confirmation code.
    override suspend fun loadInvoices(): List<Invoice> {
        // Returns an untyped list whose elements are cast to InvoiceListResponse at the mapping
        // step below.
        suspend fun fetchInvoices(): List<*> {
            try {
                return client.fetch(request = InvoiceListRequest(false, 1))
            } catch (e: GenericApiException) {
                // The handler is looked up in the caller's coroutine context, so confirmation is
                // only possible when the caller installed a ConfirmationContext.
                val handler = coroutineContext[ConfirmationContext]?.handler
                    ?: throw ApiError(ErrorDetails(e.code, e.title))
                handler.requestConfirmation(e.request)
                // Polls the confirmation state every 500 ms, at most 1800 times
                repeat(1800) {
                    // The status is read again on each pass, so changes made to the handler
                    // between delays are picked up; the longest wait is 1800 × 500 ms, about 15
                    // minutes.
                    when (handler.status) {
                        ConfirmationStatus.WAITING -> delay(500L)
                        ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                        ConfirmationStatus.INPUTTED -> {
                            val api = confirmationApi()
                            val code = handler.confirmCode ?: throw IllegalStateException()
                            val remember = handler.trusted ?: throw IllegalStateException()
                            // The headers are written into the failed request itself before it is
                            // resent; a trusted value of true stores "false" under Cache-Control.
                            e.request.headers["confirm-code"] = code
                            e.request.headers["Cache-Control"] = (!remember).toString()
                            // A request without a body is resent with an empty JSON object.
                            val body = (e.request.body ?: "{}")
                                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                            val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter<List<InvoiceListResponse>>(Types.newParameterizedType(List::class.java, InvoiceListResponse::class.java))
                            // The code is confirmed first, then the original request is resent to
                            // the same URL with its request id.
                            api.confirm(code, e.request.url)
                            val response = api.resend(e.request.url, e.request.requestId, body, e.request.headers)
                            return adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                        }
                        // The handler already holds the raw JSON of a retried request, which is
                        // parsed into the same list type.
                        ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                            val result = handler.retryResult
                            return Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter<List<InvoiceListResponse>>(Types.newParameterizedType(List::class.java, InvoiceListResponse::class.java))
                                .fromJson(result ?: "{}") ?: throw IllegalStateException()
                        }
                        ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiError(handler.retryError!!)
                        ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                    }
                }
                // Reached only when every poll saw WAITING, and the original exception is
                // rethrown.
                throw e
            }
        }

        val responses = run {
            var currentDelay = 2000L
            // One guarded attempt: on ApiException4 or SocketTimeoutException it waits 2000 ms,
            // and any other exception leaves at once.
            repeat(1) {
                try {
                    return@run fetchInvoices()
                } catch (e: ApiException4) {
                    // retried after the delay below
                } catch (e: SocketTimeoutException) {
                    // retried after the delay below
                }
                delay(currentDelay)
                currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
            }
            // The second call is unguarded, so its failure reaches the caller.
            fetchInvoices()
        }

        return responses.map { toInvoice(it as InvoiceListResponse) }.also {
            // Clearing first means the stored invoices afterwards come only from this load.
            configProvider.clear()
            configProvider.addInvoices(it)
        }
    }

}
