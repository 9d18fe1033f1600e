/*
 * Refreshes device data by calling api.fetchDevice, retrying after a pause when an attempt throws
 * ApiException4 or SocketTimeoutException. When the fetch demands confirmation, fetchOrConfirm
 * hands the request to a handler read from the caller's coroutine context and polls its status
 * until a code is entered, the user cancels or a retry result arrives. An entered code is added to
 * the request headers and confirmed, then the original request is resent and the reply parsed into
 * DeviceResponse with Moshi.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Moshi
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

internal class ConfirmCodeRepository(
    @JvmField val api: DeviceApi,
    @JvmField val client: AppSettings
) : BaseRepository(), SuspendDataSource {

    override suspend fun refresh(): Boolean {
        // Two attempts; on a network failure wait 2 s (growing by 2x, at most 10 s) before the next one
        var currentDelay = 2000L
        val response = run retry@{
            // One guarded attempt; the last attempt outside the loop lets any exception reach the
            // caller.
            repeat(2 - 1) {
                try {
                    return@retry fetchOrConfirm()
                } catch (e: ApiException4) {
                } catch (e: SocketTimeoutException) {
                }
                // Reached only after a caught exception; any other exception leaves refresh at
                // once.
                delay(currentDelay)
                currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
            }
            fetchOrConfirm()
        }
        return response.success
    }

    private suspend fun fetchOrConfirm(): DeviceResponse {
        try {
            return api.fetchDevice()
        } catch (e: ConfirmationRequiredException) {
            // With no ConfirmationContext, the server's error code and message become an
            // SdkErrorException.
            val handler = coroutineContext[ConfirmationContext]?.handler
                ?: throw SdkErrorException(SdkError(e.errorCode, e.errorMessage))
            handler.requestConfirmation(e.request)

            // Poll the confirmation status every 500 ms, at most 1800 times
            repeat(1800) {
                when (handler.status) {
                    SdkResponse.WAITING -> delay(500L)
                    SdkResponse.CANCELED -> throw UserCanceledException()
                    SdkResponse.INPUTTED -> {
                        val confirmApi = confirmationApi()
                        val code = handler.confirmCode ?: throw IllegalStateException()
                        val useCache = handler.trusted ?: throw IllegalStateException()
                        e.request.headers["confirm-code"] = code
                        // The header carries the negation of trusted, so trusted = true sends
                        // "false".
                        e.request.headers["Cache-Control"] = (!useCache).toString()
                        // A missing body is sent as "{}".
                        val body = (e.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapter(DeviceResponse::class.java)
                        confirmApi.confirm(code, e.request.url)
                        val json = confirmApi.resend(
                            e.request.url,
                            e.request.requestId,
                            body,
                            e.request.headers
                        ).string()
                        // A null reply string is parsed as "{}"; a null parse result throws
                        // IllegalStateException.
                        return adapter.fromJson(json ?: "{}") ?: throw IllegalStateException()
                    }
                    SdkResponse.WRONG_RETRY_SUCCESS -> {
                        val json = handler.retryResponse
                        return Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapter(DeviceResponse::class.java)
                            .fromJson(json ?: "{}") ?: throw IllegalStateException()
                    }
                    SdkResponse.WRONG_RETRY_ERROR -> throw SdkErrorException(handler.retryError!!)
                    // A plain IOException, so refresh does not retry it.
                    SdkResponse.WRONG_RETRY_TIMEOUT -> throw IOException()
                }
            }
            // Reached after about 900 s of WAITING polls, rethrowing the confirmation exception.
            throw e
        }
    }
}
