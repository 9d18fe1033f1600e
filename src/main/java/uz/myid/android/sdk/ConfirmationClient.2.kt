/*
 * Loads the user's debt and credit entries from the payment service, handling a server-requested
 * confirmation step and retrying two kinds of network-level failure. When getDebts reports that
 * confirmation is required, the handler in the calling coroutine's ConfirmationContext is asked to
 * confirm, and its status is then polled until a code is entered, the user cancels, or a retry
 * outcome arrives. With a code, the original request is re-sent with confirmation headers and the
 * JSON reply is parsed into Debt entries. The resulting list is reduced to debt and credit types
 * and passed to mapDebts.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import uz.click.evo.data.remote.servicies.PaymentService

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.net.SocketTimeoutException

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class ConfirmationClient internal constructor(
    val api: PaymentService,
) : BaseRepository(), ConfirmationApi {

    override suspend fun fetchDebtCreditEntries(): List<Debt> {
        // With attempts = 2 there is only one retry: a first failure waits 2000 ms and raises
        // currentDelay to 4000, and a second failure is rethrown.
        val attempts = 2
        val maxDelay = 10000L
        val factor = 2.0
        var currentDelay = 2000L
        var attempt = 0
        var entries: List<*>
        // Network failures are retried with exponential backoff; on the last attempt they are thrown
        while (true) {
            try {
                entries = try {
                    api.getDebts()
                } catch (e: ConfirmationRequiredException) {
                    // Without a ConfirmationContext in the caller's coroutine, the confirmation
                    // request turns into an ApiResponseException carrying its code and message.
                    val handler = coroutineContext[ConfirmationContext]?.handler
                        ?: throw ApiResponseException(ErrorInfo2(e.code, e.errorMessage))
                    handler.requestConfirmation(e.request)
                    run {
                        // Poll the confirmation state every 500 ms, at most 1800 times
                        repeat(1800) {
                            // The waits add up to at most 1800 × 500 ms = 900 s before the
                            // original exception is rethrown.
                            when (handler.status) {
                                ConfirmationStatus.WAITING -> delay(500)
                                ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                                ConfirmationStatus.INPUTTED -> {
                                    val service = confirmationService
                                    val code = handler.confirmCode ?: throw IllegalStateException()
                                    val trusted = handler.trusted ?: throw IllegalStateException()
                                    // The request's header map is changed in place before the same
                                    // request is re-sent.
                                    e.request.headers["confirm-code"] = code
                                    // The header carries the negation of trusted, so trusted =
                                    // true sends "false".
                                    e.request.headers["Cache-Control"] = (!trusted).toString()
                                    val body = (e.request.body ?: "{}")
                                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                    val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                        .adapter<List<Debt>>(Types.newParameterizedType(List::class.java, Debt::class.java))
                                    service.confirm(code, e.request.url)
                                    // Repeat the original request with the confirmation code attached
                                    val response = service.execute(
                                        e.request.url,
                                        e.request.requestId,
                                        body,
                                        e.request.headers,
                                    )
                                    // Leaving run with the parsed list makes it the value of the
                                    // inner try, so it is assigned to entries.
                                    return@run adapter.fromJson(response.string() ?: "{}")
                                        ?: throw IllegalStateException()
                                }
                                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                    // Here the handler already holds the JSON of a retried
                                    // request, so nothing is re-sent.
                                    val json = handler.retryResponse
                                    return@run Moshi.Builder().add(BigDecimalAdapter()).build()
                                        .adapter<List<Debt>>(Types.newParameterizedType(List::class.java, Debt::class.java))
                                        .fromJson(json ?: "{}")
                                        ?: throw IllegalStateException()
                                }
                                ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                            }
                        }
                        throw e
                    }
                }
                // This line is reached only once entries has been assigned, which ends the retry
                // loop.
                break
            } catch (e: ApiException4) {
                // Only ApiException4 and SocketTimeoutException lead to a retry; any other
                // exception ends the method.
                if (attempt >= attempts - 1) throw e
            } catch (e: SocketTimeoutException) {
                if (attempt >= attempts - 1) throw e
            }
            delay(currentDelay)
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
            attempt++
        }
        // Each element is cast to Debt, and only entries whose type resolves to DEBT or CREDIT are
        // passed on to mapDebts.
        return mapDebts(entries.filter {
            val t = DebtType.of((it as Debt).type)
            t == DebtType.DEBT || t == DebtType.CREDIT
        })
    }

}
