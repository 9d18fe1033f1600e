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
) : BaseRepository2(), ConfirmationService {

    override suspend fun fetchAccessLink(l: Long): String? {
        var delayMs: Long = 2_000L

        // The first attempt is retried after a delay on connection errors; the last one is not.
        repeat(1) {
            try {
                return requestWithConfirmation(l).accessLink
            } catch (e: ConnectionException) {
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
        } catch (e: ApiException2) {
            // Without a ConfirmationHost in the coroutine context, no confirmation is attempted
            // and the server error is thrown as ApiErrorException.
            val session = coroutineContext[ConfirmationHost]?.session
                ?: throw ApiErrorException(ApiError(e.code, e.description))
            session.start(e.request)

            // Polls at most 1800 times with a 500 ms wait, so about 15 minutes of WAITING; after
            // that the original ApiException2 is rethrown.
            repeat(1800) {
                when (session.status) {
                    PollStatus.WAITING -> {
                        delay(500)
                    }

                    PollStatus.CANCELED -> {
                        throw ConfirmationCanceledException()
                    }

                    PollStatus.INPUTTED -> {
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
                            .adapter(BigDecimalAdapter())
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

                    PollStatus.WRONG_RETRY_SUCCESS -> {
                        return Moshi.Builder()
                            .adapter(BigDecimalAdapter())
                            .build()
                            .adapter(MyHomeAccessLinkResponse::class.java)
                            .fromJson(session.responseJson ?: "{}") ?: throw IllegalStateException()
                    }

                    PollStatus.WRONG_RETRY_ERROR -> {
                        throw ApiErrorException(session.error!!)
                    }

                    PollStatus.WRONG_RETRY_TIMEOUT -> {
                        throw IOException()
                    }
                }
            }
            throw e
        }
    }

}
