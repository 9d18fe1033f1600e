/*
 * Loads a list of ChatGPT items from DeviceApi, retrying once after a pause on ApiException4 or a
 * socket timeout. When the server demands confirmation, the request goes to a handler taken from
 * the coroutine context. The handler's status is then polled until the user cancels, a code is
 * entered and posted through ConfirmApi, or a retry outcome arrives. clearCache only reads the
 * first value of a preference flow.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

internal class ConfirmCodeRepository(
    private val api: DeviceApi,
    private val client: SettingsStore,
    private val dispatchers: PreferenceStore3
): BaseRepository(), SuspendDataSource {

    override suspend fun getSMSStatus(): List<ChatGPT> {
        val maxDelay = 10000L
        val factor = 2.0
        // The single retry waits 2000 ms; the growth step doubles the delay to 4000 ms, capped at
        // maxDelay.
        var currentDelay = 2000L
        // One retry on network failures; the last attempt lets them propagate.
        repeat(1) {
            try {
                try {
                    return api.fetchItems()
                } catch (e: ConfirmationRequiredException) {
                    // This call sits inside the outer try, so an ApiException4 or
                    // SocketTimeoutException thrown while confirming on the first attempt also
                    // leads to the retry.
                    return awaitConfirmation(e)
                }
            } catch (e: ApiException4) {
                // retried after the delay below
            } catch (e: SocketTimeoutException) {
                // retried after the delay below
            }
            delay(currentDelay)
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }
        try {
            return api.fetchItems()
        } catch (e: ConfirmationRequiredException) {
            return awaitConfirmation(e)
        }
    }

    override suspend fun clearCache(): String {
        // A null from firstOrNull, whether from an empty flow or a null first value, becomes an
        // empty string.
        return dispatchers.valueFlow().firstOrNull() ?: ""
    }

    // Shows the confirmation from the coroutine context and polls its state every 500 ms.
    private suspend fun awaitConfirmation(e: ConfirmationRequiredException): List<ChatGPT> {
        // Without a ConfirmationElement in the coroutine context, the confirmation becomes an
        // ApiResponseException carrying its code and text.
        val handler = coroutineContext[ConfirmationContext]?.handler
            ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorText))
        handler.requestConfirmation(e.request)
        // 1800 polls of 500 ms allow up to 900 seconds of WAITING before the original exception is
        // rethrown below; every other status returns or throws at once.
        repeat(1800) {
            when (handler.status) {
                ConfirmationStatus.WAITING -> delay(500L)
                ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                ConfirmationStatus.INPUTTED -> {
                    val confirmApi = confirmationApi()
                    // Once the status is INPUTTED, both the code and the remember choice must be
                    // set on the handler.
                    val code = handler.confirmCode ?: throw IllegalStateException()
                    val rememberChoice = handler.trusted ?: throw IllegalStateException()
                    return postConfirmCode(confirmApi, e.request, code, rememberChoice)
                }

                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                    val json = handler.successJson()
                    // A missing success JSON is parsed as "{}", and a null parse result becomes
                    // IllegalStateException.
                    return listAdapter().fromJson(json ?: "{}") ?: throw IllegalStateException()
                }

                ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
            }
        }

        throw e
    }

    private suspend fun postConfirmCode(
        confirmApi: ConfirmApi,
        request: ConfirmRequest,
        code: String,
        rememberChoice: Boolean
    ): List<ChatGPT> {
        // These headers are written into the request's own map, so the ConfirmRequest keeps them
        // after this call.
        request.headers["confirm-code"] = code
        // Inverted: rememberChoice true sends "false", and false sends "true".
        request.headers["Cache-Control"] = (!rememberChoice).toString()
        val body = (request.body ?: "{}")
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val adapter = listAdapter()
        // The code is sent first; only after that call returns is the original request resent with
        // the new headers.
        confirmApi.sendConfirmCode(code, request.url)
        val response = confirmApi.resend(
            request.url,
            request.timeout,
            body,
            request.headers
        ).string() ?: "{}"

        // A body whose string() is null is parsed as "{}".
        return adapter.fromJson(response) ?: throw IllegalStateException()
    }

    /**
     * The element type is passed as a parameterized type, so items are parsed as ChatGPT.
     */
    @Suppress("UNCHECKED_CAST")
    private fun listAdapter(): JsonAdapter<List<ChatGPT>> =
        Moshi.Builder().add(BigDecimalAdapter()).build()
            .adapter<List<ChatGPT>>(Types.newParameterizedType(List::class.java, ChatGPT::class.java))
}
