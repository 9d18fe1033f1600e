/*
 * Fetches invoice events through InvoiceApi and converts them into EventDto objects for the
 * InvoiceSource interface. getEvents runs the local load() at most twice, and only an
 * ApiException4 or SocketTimeoutException from the first attempt leads to a pause and a second
 * attempt. On ConfirmationRequiredException, load() hands the request to the handler in the
 * coroutine context and polls its shared state: status, confirmCode, trusted, retryResponse and
 * retryError. It then either resends the request with the entered code or takes the handler's own
 * retry outcome.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import androidx.compose.foundation.lazy.items

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

// getEvents loads invoice events from the invoice API and maps each one to an EventDto.
// A request that needs confirmation is handed to the confirmation handler of the coroutine
// context and repeated with the entered code; network failures are retried once.
internal class ConfirmationApiClient(
    @JvmField val client: InvoiceApi,
    @JvmField val configProvider: ConfigProvider
) : BaseRepository(), InvoiceSource {
    public override suspend fun getEvents(): List<EventDto> {
        // Makes one request; any exception other than ConfirmationRequiredException passes
        // straight to the retry block below.
        suspend fun load(): List<InvoiceEvent> {
            try {
                return client.getEventList()
            } catch (e: ConfirmationRequiredException) {
                // Without a ConfirmationElement in the context, the confirmation request fails as
                // an ApiResponseException carrying the server's code and message.
                val handler = coroutineContext[ConfirmationContext]?.handler
                    ?: throw ApiResponseException(ErrorInfo2(e.code, e.errorMessage))
                // The handler must be asked before polling, since its status is what the loop
                // below waits on.
                handler.requestConfirmation(e.request)
                // Polls the handler state every 500 ms until the user acts
                repeat(1800) {
                    when (handler.status) {
                        ConfirmationStatus.WAITING -> delay(500L)
                        ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                        ConfirmationStatus.INPUTTED -> {
                            val api = confirmApi
                            // Both the code and the trusted flag must be set once the status is
                            // INPUTTED, otherwise an IllegalStateException ends the call.
                            val code = handler.confirmCode ?: throw IllegalStateException()
                            val isRemembered = handler.trusted ?: throw IllegalStateException()
                            // Mutates the stored request's header map in place, so repeatRequest
                            // sends these values; trusted = true gives Cache-Control "false".
                            e.request.headers["confirm-code"] = code
                            e.request.headers["Cache-Control"] = (!isRemembered).toString()
                            // A request stored without a body is resent with an empty JSON object.
                            val body = (e.request.body ?: "{}")
                                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                            val moshi = Moshi.Builder().add(BigDecimalAdapter()).build()
                            val adapter = moshi.adapter<List<InvoiceEvent>>(
                                Types.newParameterizedType(List::class.java, InvoiceEvent::class.java)
                            )
                            // The code is submitted before the original request is repeated.
                            api.sendCode(code, e.request.url)
                            val response = api.repeatRequest(
                                e.request.url,
                                e.request.requestId,
                                body,
                                e.request.headers
                            )
                            return adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                        }
                        ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                            // The handler already holds the repeated response, so no new call is
                            // made; a null response parses as "[]", giving an empty list.
                            val json = handler.retryResponse
                            return Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter<List<InvoiceEvent>>(
                                    Types.newParameterizedType(List::class.java, InvoiceEvent::class.java)
                                )
                                .fromJson(json ?: "[]") ?: throw IllegalStateException()
                        }
                        ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                        // A plain IOException is not one of the types caught by the retry block,
                        // so it leaves getEvents at once.
                        ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                    }
                }
                throw e
            }
        }

        var currentDelay = 2000L
        // return@retry ends the run block with the first successful result; a second failure from
        // the final load() propagates to the caller.
        val events = run retry@{
            // One guarded attempt. A ApiException4 or SocketTimeoutException is followed by a
            // 2000 ms wait before the final attempt.
            repeat(1) {
                try {
                    return@retry load()
                } catch (e: ApiException4) {
                    // retried after the delay below
                } catch (e: SocketTimeoutException) {
                    // retried after the delay below
                }
                delay(currentDelay)
                currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
            }
            load()
        }

        // A null items list becomes empty, and any eventType other than the three listed strings,
        // for example "refund", maps to PaymentKind.UNKNOWN.
        return events.map { event ->
            EventDto(
                invoiceId = event.invoiceId,
                serviceId = event.serviceId,
                amount = event.amount,
                commission = event.commission,
                serviceName = event.serviceName,
                datetime = event.datetime,
                items = event.items ?: emptyList(),
                friendRequest = event.friendRequest,
                cardTypes = event.cardTypes,
                image = event.image,
                invoiceType = when(event.eventType) {
                    "invoice" -> PaymentKind.INVOICE
                    "transfer" -> PaymentKind.TRANSFER
                    "transfer_request" -> PaymentKind.TRANSFER_REQUEST
                    else -> PaymentKind.UNKNOWN
                },
                chatId = event.chatId,
            )
        }
    }

}
