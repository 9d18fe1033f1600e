package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import com.squareup.moshi.Moshi

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

internal class AccessLinkRepository(
    val api: HomeApi2,
    val store: Settings3,
) : BaseRepository(), ConfirmationService {

    override suspend fun fetchAccessLink(l: Long): String? {
        var delayMs: Long = 2_000L

        // The first attempt is retried after a delay on connection errors; the last one is not.
        repeat(1) {
            try {
                return requestWithConfirmation(l).accessLink
            } catch (e: ApiException4) {
            } catch (e: SocketTimeoutException) {
            }
            delay(delayMs)
            delayMs = (delayMs * 2.0).toLong()
                .coerceAtMost(10_000L)
        }
        return requestWithConfirmation(l).accessLink
    }

    override fun observeAccessLink(s: Long) = store.observe(s)

    // Sends the request; when the server asks for a confirmation, polls the session from the
    // coroutine context until the user has entered the code and then sends the request again.
    private suspend fun requestWithConfirmation(l: Long): MyHomeAccessLinkResponse {
        try {
            return api.requestAccessLink(AccessLinkRequest(l))
        } catch (e: ConfirmationRequiredException) {
            // Without a ConfirmationHost in the coroutine context, no confirmation is attempted
            // and the server error is thrown as ApiResponseException.
            val session = coroutineContext[ConfirmationContext]?.handler
                ?: throw ApiResponseException(ErrorInfo2(e.code, e.description))
            session.requestConfirmation(e.request)

            // Polls at most 1800 times with a 500 ms wait, so about 15 minutes of WAITING; after
            // that the original ConfirmationRequiredException is rethrown.
            repeat(1800) {
                when (session.status) {
                    ConfirmationStatus.WAITING -> {
                        delay(500)
                    }

                    ConfirmationStatus.CANCELED -> {
                        throw ConfirmationCanceledException()
                    }

                    ConfirmationStatus.INPUTTED -> {
                        val confirmationApi = confirmationApi()
                        // Once the status is INPUTTED, both the code and the trusted flag must be
                        // set; a missing one fails with IllegalStateException.
                        val code = session.confirmCode ?: throw IllegalStateException()
                        val trusted = session.trusted ?: throw IllegalStateException()
                        e.request.headers["confirm-code"] = code
                        // The header carries the negated flag: "false" for a trusted device,
                        // "true" otherwise.
                        e.request.headers["Cache-Control"] = (!trusted).toString()
                        // A request without a body is resent as an empty JSON object.
                        val body = (e.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val adapter = Moshi.Builder()
                            .add(BigDecimalAdapter())
                            .build()
                            .adapter(MyHomeAccessLinkResponse::class.java)
                        // The code is confirmed first, then the original request is resent with
                        // the updated headers.
                        confirmationApi.confirm(code, e.request.url)
                        val response = confirmationApi.resend(
                            e.request.url,
                            e.request.requestId,
                            body,
                            e.request.headers,
                        )
                        // An unparseable or null response fails with IllegalStateException.
                        return adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                    }

                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        return Moshi.Builder()
                            .add(BigDecimalAdapter())
                            .build()
                            .adapter(MyHomeAccessLinkResponse::class.java)
                            .fromJson(session.retryResponse ?: "{}") ?: throw IllegalStateException()
                    }

                    ConfirmationStatus.WRONG_RETRY_ERROR -> {
                        throw ApiResponseException(session.retryError!!)
                    }

                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> {
                        throw IOException()
                    }
                }
            }
            throw e
        }
    }

}
