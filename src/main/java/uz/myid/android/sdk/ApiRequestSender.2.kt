/*
 * Submits a form as a map of id, api_version 7 and parameters through apiProvider and returns the
 * success flag of the response. If the call raises ConfirmationRequiredException, the pending
 * request goes to the NfcDataHolder found in the coroutine context, and its status is polled until
 * the user acts. Once a confirm code is entered, the request is replayed through confirmationApi
 * and the reply is parsed with Moshi. An ApiException4 or SocketTimeoutException on the first
 * attempt leads to one retry after a pause.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Moshi

import uz.tbm.antifraudmobilesdk.network.model.ApiResponse

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class ApiRequestSender(
    val apiProvider: ApiProvider,
    val settings: SdkSettings
) : RemoteSource(), RemoteDataSource {

    /**
     * Only ApiException4 and SocketTimeoutException are caught by the retry loop, so cancellation,
     * ApiResponseException, IOException and IllegalStateException thrown inside leave the method
     * at once.
     */
    override suspend fun submitForm(
        id: String,
        parameters: HashMap<String, Any?>,
        headers: HashMap<String, String>?
    ): Boolean {

        val request = HashMap<String, Any?>().apply {
            this["id"] = id
            this["api_version"] = 7
            this["parameters"] = parameters
        }
        // Two attempts in total; the pause between them starts at 2 s, grows 2x and is capped at 10 s.
        var currentDelay = 2000L
        // Counts failed attempts: a first failure waits 2000 ms and sets attempt to 1, and a
        // second failure is rethrown.
        var attempt = 0

        while (true) {
            try {
                val apiResponse = try {
                    apiProvider.saveFavorite(request)
                } catch (exception: ConfirmationRequiredException) {
                    // Without an NfcDataHolder in the coroutine context, the failure surfaces as
                    // ApiResponseException carrying the exception's code and reason.
                    val nfc = coroutineContext[NfcDataHolder.Key]?.get()
                        ?: throw ApiResponseException(
                            ErrorInfo2(exception.code, exception.reason)
                        )
                    // Runs before polling starts, so the holder knows which request awaits
                    // confirmation.
                    nfc.requestConfirmation(exception.request)

                    // Polls the confirmation state every 500 ms, at most 1800 times.
                    repeat(1800) {
                        // Re-read on every iteration, because the holder's status changes while
                        // this coroutine sleeps.
                        when (nfc.pollStatus) {
                            ConfirmationStatus.WAITING -> delay(500L)
                            ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                            ConfirmationStatus.INPUTTED -> {
                                val confirmationApi = confirmationApi()
                                val confirmCode = nfc.confirmCode ?: throw IllegalStateException()
                                val cacheControl = nfc.cannotCache ?: throw IllegalStateException()
                                // Both headers are written into exception.request itself, so the
                                // post below sends them.
                                exception.request.headers["confirm-code"] = confirmCode
                                // Sends the negation of cannotCache: true becomes "false".
                                exception.request.headers["Cache-Control"] = (!cacheControl).toString()
                                val body = (exception.request.body ?: "{}")
                                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                val jsonParser = Moshi.Builder().add(BigDecimalAdapter()).build()
                                val adapter = jsonParser.adapter(ApiResponse::class.java)
                                // Called before the post, with the same code and url.
                                confirmationApi.confirm(confirmCode, exception.request.url)
                                val responseBody = confirmationApi.post(
                                    exception.request.url,
                                    exception.request.requestId,
                                    body,
                                    exception.request.headers
                                )
                                val successResponse = adapter.fromJson(responseBody.string() ?: "{}")
                                    ?: throw IllegalStateException()
                                // Returns straight out of submitForm, skipping the retry loop.
                                return successResponse.success
                            }
                            ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                // The holder already carries a raw JSON reply here, so no network
                                // call is made, and a null reply parses as "{}".
                                val response = nfc.response
                                val successResponse = Moshi.Builder().add(BigDecimalAdapter()).build()
                                    .adapter(ApiResponse::class.java)
                                    .fromJson(response ?: "{}")
                                    ?: throw IllegalStateException()
                                return successResponse.success
                            }
                            ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(nfc.errorInfo!!)
                            ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                        }
                    }
                    // Reached only after 1800 polls saw WAITING, about 900 s of waiting, and it
                    // rethrows the original confirmation exception.
                    throw exception
                }
                return apiResponse.success
            } catch (exception3: ApiException4) {
                if (attempt >= 1) {
                    throw exception3
                }
            } catch (exception2: SocketTimeoutException) {
                if (attempt >= 1) {
                    throw exception2
                }
            }
            delay(currentDelay)
            // Doubles the pause and caps it at 10000 ms, for example 2000 becomes 4000, while 8000
            // becomes 10000 rather than 16000.
            currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
            attempt++
        }
    }
}
