/*
 * Fetches chat messages for a timestamp and optional thread, stores them in the local database and
 * sends them to a flow producer. invoke fetches with one delayed retry after ApiException4 or a
 * socket timeout, then cancels the job held in jobRef, maps the responses to Messages entities and
 * writes them. A ConfirmationRequiredException sends the fetch into polling a confirmation session
 * from the coroutine context. That path ends by resending the request with confirmation headers,
 * parsing a stored retry response, or throwing.
 */
package uz.myid.android.sdk


import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import uz.click.evo.data.local.entity.Messages
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

internal class SyncMessagesContinuation(
    private val owner: MessageSyncer,
    private val jobRef: ObjectRef<Job?>,
    private val threadId: String?,
    private val timestamp: Long,
    private val emitter: ProducerScope<UiResult<List<Messages>>>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result: List<MessageResponse> = fetchWithRetry()

        // The previous job is cancelled only after a fetch succeeds; if both attempts throw, it
        // keeps running and nothing is stored.
        jobRef.element?.cancel()
        val messages: List<uz.click.evo.data.local.entity.Messages> = result.map { uz.click.evo.data.local.entity.Messages.castFromMessageResponse(it) }
        // With no thread, rows are inserted under the request timestamp; with a thread, the stored
        // rows are replaced.
        if (threadId == null) {
            owner.database().messageDao().insert(timestamp, messages)
        } else {
            owner.database().messageDao().replace(messages)
        }
        // If the scope is no longer active, the rows stay stored but no result is emitted.
        if (scope.isActive) {
            emitter.send(UiResult.success(messages))
        }
    }

    // Two attempts in total: the first one is retried after a network failure, the last one lets it through.
    private suspend fun fetchWithRetry(): List<MessageResponse> {
        var currentDelay = 2000L
        repeat(1) {
            try {
                return fetchMessages()
            } catch (ex: ApiException4) {
                // retried after the delay below
            } catch (ex: SocketTimeoutException) {
                // retried after the delay below
            }
            // The first wait is 2000 ms; the doubling gives min(4000, 10000) = 4000 ms.
            delay(currentDelay)
            currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10_000L)
        }
        // Any exception from this final attempt, including the retried kinds, propagates out of
        // invoke.
        return fetchMessages()
    }

    private suspend fun fetchMessages(): List<MessageResponse> =
        try {
            owner.chatApi.getMessages(ChatMessagesGetRequest(timestamp, threadId))
        } catch (ex: ConfirmationRequiredException) {
            confirmAndRepeat(ex)
        }

    // Polls the confirmation session every 500 ms, at most 1800 times, then rethrows the original error.
    private suspend fun confirmAndRepeat(ex: ConfirmationRequiredException): List<MessageResponse> {
        // Without a handler in the coroutine context, the error is rethrown as
        // ApiResponseException carrying its code and message.
        val session = coroutineContext[ConfirmationContext]?.handler
            ?: throw ApiResponseException(ErrorInfo2(ex.code, ex.errorMessage))
        session.requestConfirmation(ex.request)
        // 1800 polls of 500 ms allow up to 900 seconds of waiting; statuses other than WAITING end
        // the loop at once.
        repeat(1800) {
            when (session.status) {
                ConfirmationStatus.WAITING -> delay(500)
                ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                ConfirmationStatus.INPUTTED -> return sendConfirmation(ex, session)
                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                    val json = session.retryResponse
                    val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                        .adapter<List<MessageResponse>>(Types.newParameterizedType(List::class.java, MessageResponse::class.java))
                    // A null parse result becomes IllegalStateException.
                    return adapter.fromJson(json ?: "{}") ?: throw IllegalStateException()
                }
                ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(session.retryError!!)
                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
            }
        }
        throw ex
    }

    // Confirms the entered code and repeats the original request with the confirmation headers.
    private suspend fun sendConfirmation(ex: ConfirmationRequiredException, session: ConfirmationSession): List<MessageResponse> {
        val service = owner.confirmationService
        val code = session.confirmCode ?: throw IllegalStateException()
        val cacheEnabled = session.cacheEnabled ?: throw IllegalStateException()
        // The headers are written into the exception's own request object. Cache-Control is the
        // negation of cacheEnabled, so true gives "false".
        ex.request.headers["confirm-code"] = code
        ex.request.headers["Cache-Control"] = (!cacheEnabled).toString()
        val body = (ex.request.body ?: "{}").toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
            .adapter<List<MessageResponse>>(Types.newParameterizedType(List::class.java, MessageResponse::class.java))
        // The code is confirmed for the URL before the original request is executed again with the
        // same request id.
        service.confirm(code, ex.request.url)
        val response: ResponseBody = service.execute(ex.request.url, ex.request.requestId, body, ex.request.headers)
        return adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
    }
}
