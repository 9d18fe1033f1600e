/*
 * Loads the subscription bottom sheet through the subscription API, making one further attempt if
 * the first fails with ApiException4 or a socket timeout. When the API demands confirmation, the
 * handler found in the coroutine context is asked for a code. Its status is then polled until the
 * user enters a code, cancels, or a retry result arrives. A confirmation call and a resend of the
 * original request follow, and the JSON reply is parsed with Moshi.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Moshi

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class ConfirmCodeClient(
    private val api: SubscriptionApi,
    upload: ConfirmationApi,
) : BaseRepository(upload), SuspendFetcher2 {

    override suspend fun fetchData(): SubscriptionBottomSheetResponse? {
        // One retry on network errors, waiting 2s (growing by 2x, capped at 10s) before it
        var currentDelay = 2000L
        repeat(1) {
            try {
                return loadBottomSheet()
            } catch (e: ApiException4) {
                // retried after the delay below
            } catch (e: SocketTimeoutException) {
                // retried after the delay below
            }
            delay(currentDelay)
            currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
        }
        return loadBottomSheet()
    }

    private suspend fun loadBottomSheet(): SubscriptionBottomSheetResponse? =
        try {
            api.getBottomSheet()
        } catch (e: ConfirmationRequiredException) {
            confirm(e)
        }

    // Asks the user for a confirmation code and repeats the request with it
    private suspend fun confirm(e: ConfirmationRequiredException): SubscriptionBottomSheetResponse {
        // Callers must put a ConfirmationContext in the coroutine context; without one the
        // confirmation error becomes an ApiResponseException.
        val session = coroutineContext[ConfirmationContext]?.handler
            ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
        session.requestConfirmation(e.request)

        repeat(1800) {
            when (session.status) {
                ConfirmationStatus.WAITING -> delay(500L)
                ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                ConfirmationStatus.INPUTTED -> {
                    val uploadApi = confirmationApi()
                    val code = session.confirmCode ?: throw IllegalStateException()
                    val cached = session.trusted ?: throw IllegalStateException()

                    e.request.headers["confirm-code"] = code
                    // The header holds the inverse of trusted, so a trusted session sends "false".
                    e.request.headers["Cache-Control"] = (!cached).toString()
                    val request = (e.request.body ?: "{}")
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                        .adapter(SubscriptionBottomSheetResponse::class.java)

                    // Confirm runs before the resend, with the same headers that were set on the
                    // request above.
                    uploadApi.confirm(code, e.request.url)
                    val response = uploadApi.resend(
                        e.request.url,
                        e.request.requestId,
                        request,
                        e.request.headers
                    )
                    // A null body is parsed as "{}", and a null parse result throws.
                    return adapter.fromJson(response.string() ?: "{}")
                        ?: throw IllegalStateException()
                }

                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                    val body = session.retryResponse
                    return Moshi.Builder().add(BigDecimalAdapter()).build()
                        .adapter(SubscriptionBottomSheetResponse::class.java)
                        .fromJson(body ?: "{}")
                        ?: throw IllegalStateException()
                }

                ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(session.retryError!!)

                // A plain IOException is not among the exceptions fetchData catches, so it is not
                // retried.
                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
            }
        }
        throw e
    }

}
