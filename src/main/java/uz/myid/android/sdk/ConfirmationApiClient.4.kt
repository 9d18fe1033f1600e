/*
 * Accepts an invoice through the remote API, pausing for user confirmation when the server demands
 * it. fetchInvoice sends the request; on a ConfirmationRequiredException it hands the request to
 * the handler in the coroutine context, polls its status, then resends with the entered code or
 * uses the handler's retry result. An API error or socket timeout earns one more attempt after a
 * delay. Cached items and Invoice mapping need no network.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.lazy.items

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.local.entity.Invoice
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class ConfirmationApiClient(
    @JvmField val client: InvoiceApi,
    @JvmField val configProvider: CachedListStore
) : BaseRepository(), InvoiceSource {

    /**
     * Must run in a coroutine whose context holds a ConfirmationContext, or a confirmation demand
     * becomes an ApiResponseException.
     */
    override suspend fun fetchInvoice(invoiceId: Long): Boolean {
        val maxAttempts = 2
        var attempt = 0
        var delayMillis = 2000L
        val maxDelay = 10000L
        val factor = 2.0
        while (true) {
            // Connection failures and timeouts are retried with a growing delay, except on the last attempt
            val response: InvoiceActionResponse? = try {
                try {
                    client.acceptInvoice(RejectInvoiceRequest(invoiceId))
                } catch (e: ConfirmationRequiredException) {
                    run confirm@{
                        // The server wants the user to confirm the request before it is sent again
                        val handler = coroutineContext[ConfirmationContext]?.handler
                            ?: throw ApiResponseException(ErrorInfo2(e.code, e.errorMessage))
                        handler.requestConfirmation(e.request)
                        // While the status stays WAITING, this polls 1800 times at 500 ms, giving
                        // the user about 900 seconds; every other status returns or throws.
                        repeat(1800) {
                            when (handler.status) {
                                ConfirmationStatus.WAITING -> delay(500L)
                                ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                                ConfirmationStatus.INPUTTED -> {
                                    val api = confirmationApi
                                    val code = handler.confirmCode ?: throw IllegalStateException()
                                    val remembered = handler.trusted ?: throw IllegalStateException()
                                    // Cache-Control carries the negation of trusted, so a
                                    // remembered confirmation sends "false".
                                    e.request.headers["confirm-code"] = code
                                    e.request.headers["Cache-Control"] = (!remembered).toString()
                                    val body = (e.request.body ?: "{}")
                                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                    val codec = JsonCodec.Builder().add(BigDecimalAdapter()).build()
                                    val responseCodec = codec.adapter(InvoiceActionResponse::class.java)
                                    // The code is confirmed first, then the original request is
                                    // resent to the same URL with its id, body and updated
                                    // headers.
                                    api.confirm(code, e.request.url)
                                    val responseBody = api.resend(
                                        e.request.url,
                                        e.request.requestId,
                                        body,
                                        e.request.headers
                                    )
                                    // A missing reply text parses as "{}", and a null parse result
                                    // ends in IllegalStateException.
                                    return@confirm responseCodec.fromJson(responseBody.string() ?: "{}")
                                        ?: throw IllegalStateException()
                                }
                                // The handler has already retried, so its stored JSON is parsed
                                // and nothing is sent.
                                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                    val json = handler.retryResponse
                                    return@confirm JsonCodec.Builder().add(BigDecimalAdapter()).build()
                                        .adapter(InvoiceActionResponse::class.java)
                                        .fromJson(json ?: "{}")
                                        ?: throw IllegalStateException()
                                }
                                ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                                // A plain IOException is not a SocketTimeoutException, so this
                                // failure skips the outer retry and reaches the caller.
                                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                            }
                        }
                        // Reached only after all 1800 polls saw WAITING.
                        throw e
                    }
                }
            } catch (e: ApiException4) {
                // attempt starts at zero, so only the first failure becomes null and is retried
                // after 2000 ms.
                if (attempt >= maxAttempts - 1) throw e
                null
            } catch (e: SocketTimeoutException) {
                if (attempt >= maxAttempts - 1) throw e
                null
            }
            // Any parsed response ends the loop, even one with success false.
            if (response != null) {
                loadInvoices()
                return response.success
            }
            delay(delayMillis)
            // Doubles the delay up to 10000 ms, so 2000 becomes 4000.
            delayMillis = (delayMillis * factor).toLong().coerceAtMost(maxDelay)
            attempt++
        }
    }

    override fun getCachedItems() = configProvider.getAll()

    /**
     * Copies fields one to one, except that null items become an empty list.
     */
    fun toInvoice(response: InvoiceListResponse): Invoice {
        return Invoice(
                invoiceId = response.invoiceId,
                serviceId = response.serviceId,
                amount = response.amount,
                commission = response.commission,
                serviceName = response.serviceName,
                datetime = response.datetime,
                items = response.items.orEmpty(),
                status = response.status,
                statusDescription = response.statusDescription,
                cardTypes = response.cardTypes,
                image = response.image,
                isFriendRequest = response.friendRequest
        )
    }
}
