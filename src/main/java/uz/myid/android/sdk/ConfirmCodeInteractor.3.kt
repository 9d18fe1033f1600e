/*
 * Asks the polling API, with action "off", for a receipt and reports whether it succeeded, trying
 * once more after a 2 s pause if the first call throws ApiException4 or SocketTimeoutException.
 * When the poll needs confirmation, requestReceipt takes a handler from the coroutine context,
 * starts confirmation and follows the handler's status. An entered code is sent as headers, the
 * request is resent, and the response is parsed into a Receipt with Moshi.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Moshi

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class ConfirmCodeInteractor(
    @JvmField val api: PollingRepository,
    @JvmField val client: ReceiptFields
) : BaseRepository(), SuspendDataSource2 {

    override suspend fun fetchLatest(): Boolean {
        val args = HashMap<String, String>()
        args["action"] = "off"

        var currentDelay = 2000L
        // One retry on connection failures, the delay growing by a factor of 2 up to 10 s.
        repeat(1) {
            try {
                // Returning inside repeat leaves fetchLatest at once, so the pause and the second
                // attempt happen only after a caught failure.
                return requestReceipt(args).isSuccess()
            } catch (e: ApiException4) {
            } catch (e: SocketTimeoutException) {
            }
            pause(currentDelay)
            currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
        }
        // The last attempt has no catch, so its exceptions reach the caller.
        return requestReceipt(args).isSuccess()
    }

    private suspend fun requestReceipt(args: HashMap<String, String>): Receipt {
        return try {
            api.poll(args)
        } catch (e: ConfirmationRequiredException) {
            // The handler must be installed under the ConfirmationContext key by the caller;
            // without it the failure becomes ConfirmationErrorException.
            val session = coroutineContext[ConfirmationContext]?.handler
                ?: throw ConfirmationErrorException(ConfirmationError(e.errorCode, e.errorMessage))
            session.requestConfirmation(e.request)

            // Polls the session state every 500 ms, at most 1800 times.
            repeat(1800) {
                when (session.status) {
                    Seal.WAITING -> pause(500L)

                    Seal.CANCELED -> throw ConfirmationCanceledException()

                    Seal.INPUTTED -> {
                        val confirmationApi = confirmationApi()
                        val code = session.confirmCode ?: throw IllegalStateException()
                        val remembered = session.trusted ?: throw IllegalStateException()
                        e.request.headers["confirm-code"] = code
                        // The header carries the inverse of trusted: a remembered confirmation
                        // sends "false", otherwise "true".
                        e.request.headers["Cache-Control"] = (!remembered).toString()
                        val body = (e.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val mapper = Moshi.Builder().add(BigDecimalAdapter()).build()
                        val converter = mapper.adapter(Receipt::class.java)
                        // The code is submitted through confirm before the original request is
                        // resent with the new headers.
                        confirmationApi.confirm(code, e.request.url)
                        val response = confirmationApi.resend(
                            e.request.url,
                            e.request.requestId,
                            body,
                            e.request.headers
                        )
                        // A null parse result counts as a failure.
                        return converter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                    }

                    Seal.WRONG_RETRY_SUCCESS -> {
                        val json = session.retryResponse
                        val converter = Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapter(Receipt::class.java)
                        return converter.fromJson(json ?: "{}") ?: throw IllegalStateException()
                    }

                    Seal.WRONG_RETRY_ERROR -> throw ConfirmationErrorException(session.retryError!!)

                    // A plain IOException is not caught by fetchLatest's retry.
                    Seal.WRONG_RETRY_TIMEOUT -> throw IOException()
                }
            }
            // 1800 checks of 500 ms give about 15 minutes; if the status stays WAITING that long,
            // the original exception is rethrown.
            throw e
        }
    }

}
