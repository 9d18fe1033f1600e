/*
 * Confirms a removal through the API and, when the server demands extra confirmation, hands the
 * pending request to a handler taken from the coroutine context, polls that handler's status and
 * replays the request with the entered code. Callers must install a ConfirmationContext, or the
 * confirmation demand is rethrown at once. It also stores removal events in a local DAO and merges
 * a home's details and cards into one overview flow.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import com.squareup.moshi.Moshi
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.local.entity.myhome.MyHomeRemovedEventEntity
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class MyHomeRepositoryImpl(
    val apiService: MyHomeApiService,
    val sessionDataStore: SessionDataStore,
    val cardsRepository: CardsRepository,
    val homeDetailsSource: HomeDetailsSource,
    val errorMapper: ErrorMapper,
    val removedEventDao: MyHomeRemovedEventDao,
    val settingsDataStore: SettingsDataStore,
) : BaseRepository(), MyHomeRepository {

    /**
     * Returns normally on success. It throws on cancellation, on a failed or timed-out handler
     * retry, or when polling runs out.
     */
    override suspend fun confirmWithWorkflow(removedId: Long, enteredCode: String) {
        // Loop runs attempts 0 and 1, so the call is tried at most twice.
        val retries = 1
        var currentDelay = 2000L
        // A network failure is retried once, after a growing delay
        for (attempt in 0..retries) {
            // Only ApiException4 and SocketTimeoutException reach the retry logic. This includes
            // those thrown while replaying the request in the inner catch, and a retry starts
            // again from confirmRemoved.
            try {
                try {
                    apiService.confirmRemoved(MyHomeConfirmRequest(enteredCode, removedId))
                    return
                } catch (error: ConfirmationRequiredException) {
                    // Without a handler, a new exception is built from the error's code and
                    // message.
                    val session = coroutineContext[ConfirmationContext]?.handler
                        ?: throw ConfirmationRequiredException(ApiError(error.errorCode, error.errorMessage))
                    session.requestConfirmation(error.pendingRequest)
                    // Waits for the user's answer, checking it every 500 ms
                    for (poll in 0 until 1800) {
                        when (session.status) {
                            ConfirmationStatus.WAITING -> delay(500L)
                            ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                            ConfirmationStatus.INPUTTED -> {
                                val requestApi = confirmRequestApi()
                                // Both the code and the trusted flag must be set once the status
                                // is INPUTTED, otherwise IllegalStateException is thrown.
                                val code = session.confirmCode ?: throw IllegalStateException()
                                val cached = session.trusted ?: throw IllegalStateException()
                                // The pending request's header map is changed in place before it
                                // is replayed.
                                error.request.headers["confirm-code"] = code
                                // The header carries the inverse of session.trusted, e.g. "true"
                                // when the code was not cached.
                                error.request.headers["Cache-Control"] = (!cached).toString()
                                // A missing body is sent as an empty JSON object.
                                val requestBody = (error.request.body ?: "{}")
                                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                    .adapter(MyHomeConfirmResponse::class.java)
                                requestApi.submitCode(code, error.request.url)
                                val response = requestApi.execute(
                                    error.request.url,
                                    error.request.requestId,
                                    requestBody,
                                    error.request.headers
                                )
                                // The parsed response is only checked for null and then discarded.
                                adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                                return
                            }

                            ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                // Here the handler has already retried, so its stored response is
                                // parsed instead of a new request being sent.
                                val resultJson = session.retryResponse
                                Moshi.Builder().add(BigDecimalAdapter()).build()
                                    .adapter(MyHomeConfirmResponse::class.java)
                                    .fromJson(resultJson ?: "{}") ?: throw IllegalStateException()
                                return
                            }

                            ConfirmationStatus.WRONG_RETRY_ERROR -> throw ConfirmationRequiredException(session.retryError!!)
                            // A plain IOException is not a SocketTimeoutException, so it skips the
                            // retry and propagates at once.
                            ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                        }
                    }
                    // Reached only if the status stayed WAITING for all 1800 polls.
                    throw error
                }
            } catch (error: ApiException4) {
                if (attempt == retries) throw error
            } catch (error: SocketTimeoutException) {
                if (attempt == retries) throw error
            }
            delay(currentDelay)
            // 2000 ms doubles to 4000, capped at 10000. With two attempts, only the first 2000 ms
            // delay is ever used.
            currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
        }
    }

    suspend fun saveRemovedEvent(removedId: Long, status: String?) {
        removedEventDao.insert(
            MyHomeRemovedEventEntity(
                removedId = removedId,
                status = status
            )
        )
    }

    /**
     * combine emits only after both sources have emitted, then again on each new value from either
     * one. distinctUntilChanged drops overviews equal to the previous one.
     */
    override fun observeOverview(homeId: Long): Flow<MyHomeOverview> =
        combine(homeDetailsSource.observeDetails(homeId), cardsRepository.observeCards(homeId)) { details, cards ->
            MyHomeOverview(homeId, details, cards)
        }.distinctUntilChanged()
}
