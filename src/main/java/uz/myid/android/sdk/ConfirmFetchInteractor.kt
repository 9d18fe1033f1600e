/*
 * Confirms a fetch for an account: it logs the user in through the session repository, sends a
 * ConfirmFetchRequest through the list repository and returns the response's result flag. When
 * that send throws ConfirmationRequiredException, awaitConfirmation hands the request to the
 * confirm session in the coroutine context. It then polls the session's status and either replays
 * the request with the entered code, parses a response the session already holds, or throws.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import com.squareup.moshi.Moshi

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class ConfirmFetchInteractor(
    val repository: ListRepository,
    apiClient: ConfirmationApi,
    val service: SessionRepository
) : BaseRepository(apiClient), ConfirmFetchUseCase {

    override suspend fun execute(
        accountId: String,
        providerDataId: String,
        userId: String
    ): Boolean {
        // Login runs once before any attempt; an exception from it ends execute before any request
        // is sent.
        service.login(userId, providerDataId)
        // Two attempts: network failures of the first one are retried after a growing delay
        var currentDelay = 2000L
        repeat(1) {
            try {
                val response = try {
                    repository.process(ConfirmFetchRequest(accountId), providerDataId)
                } catch (e: ConfirmationRequiredException) {
                    awaitConfirmation(e)
                }
                // A successful first attempt returns from execute itself, skipping the delay and
                // the second attempt.
                return response.result
            } catch (e: ApiException4) {
            } catch (e: SocketTimeoutException) {
            }
            // Reached only after ApiException4 or SocketTimeoutException; other exceptions
            // propagate at once.
            delay(currentDelay)
            // Doubling is capped at 10000 ms, so 2000 becomes 4000 and 8000 would become 10000.
            currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
        }
        // Final attempt, with no network catch, so its errors reach the caller.
        val response = try {
            repository.process(ConfirmFetchRequest(accountId), providerDataId)
        } catch (e: ConfirmationRequiredException) {
            awaitConfirmation(e)
        }
        return response.result
    }

    // Hands the pending request to the confirm session of the coroutine context and polls
    // its state every 500 ms until the code is entered, cancelled or failed
    private suspend fun awaitConfirmation(e: ConfirmationRequiredException): ConfirmResponse {
        // Without a confirm session in the coroutine context, the confirm-required error becomes
        // an ConfirmationRequiredException with its code and message.
        val session = coroutineContext[ConfirmationContext]?.handler
            ?: throw ConfirmationRequiredException(ApiError(e.code, e.errorMessage))
        session.requestConfirmation(e.request)
        // 1800 polls of 500 ms bound the wait at 900 seconds while the status stays WAITING.
        repeat(1800) {
            when (session.status) {
                ConfirmationStatus.WAITING -> delay(500L)
                ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                ConfirmationStatus.INPUTTED -> {
                    val apiClient = getApiClient()
                    // INPUTTED requires both the code and the trusted flag; a missing one throws
                    // IllegalStateException.
                    val code = session.confirmCode ?: throw IllegalStateException()
                    val useCache = session.trusted ?: throw IllegalStateException()
                    e.request.headers["confirm-code"] = code
                    // The header carries the negated trusted flag as text, so trusted true sends
                    // "false".
                    e.request.headers["Cache-Control"] = (!useCache).toString()
                    // A request without a body is replayed with an empty JSON object.
                    val body = (e.request.body ?: "{}")
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    val mapper = Moshi.Builder().add(BigDecimalAdapter()).build()
                    val adapter = mapper.adapter(ConfirmResponse::class.java)
                    val url = e.request.url
                    apiClient.sendConfirmCode(code, url)
                    val responseBody: ResponseBody = apiClient.post(
                        e.request.url,
                        e.request.requestId,
                        body,
                        e.request.headers
                    )
                    // A null parse result throws IllegalStateException.
                    return adapter.fromJson(responseBody.string() ?: "{}")
                        ?: throw IllegalStateException()
                }
                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                    val json = session.retryResponse
                    return Moshi.Builder().add(BigDecimalAdapter()).build()
                        .adapter(ConfirmResponse::class.java)
                        .fromJson(json ?: "{}")
                        ?: throw IllegalStateException()
                }
                // The session's retry error must be non-null here, or the !! throws.
                ConfirmationStatus.WRONG_RETRY_ERROR -> throw ConfirmationRequiredException(session.retryError!!)
                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
            }
        }
        // After 1800 polls without a final status, the original exception is rethrown.
        throw e
    }

}
