/*
 * Fetches a user's account list from the remote API and writes it into the local account store. If
 * the first request fails with an API or socket-timeout error, the code pauses once and sends a
 * second request, whose errors reach the caller. When the server demands a confirmation, either
 * attempt hands the request to the handler found in the coroutine context and polls its status. It
 * then resends the request with the entered code, or takes a result the handler already holds.
 * Only a decoded list reaches AccountsPreparer and then the cache store.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.delay


import com.squareup.moshi.Moshi

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import uz.click.evo.data.remote.adapter.BigDecimalAdapter

/**
 * Loads the user's accounts, retrying on network errors and completing
 * server-requested confirmations before the result is stored.
 */
class StatusPoller(
    private val apiClient: HomeApi2,
    private val sessionStore: MyHomeRepository,
    private val cacheStore: MyHomeAccountRepository,
    private val tokenStore: PageSource,
    private val clock: PreferenceStore3,
    private val logger: AppLogger,
) : BaseRepository(), AccountsSource {

    /**
     * Suspends until the accounts are stored or an exception is thrown; nothing is returned, so
     * callers see success only through the store.
     */
    override suspend fun loadAccounts(userId: Long) {
        // Pause before the second attempt, in milliseconds.
        var currentDelay = 2000L
        val accounts: List<*> = run {
            // Two attempts in total: the first one swallows network errors and backs off
            repeat(1) {
                try {
                    try {
                        // A successful call leaves the run block at once, skipping the pause and
                        // the second attempt.
                        return@run apiClient.getAccounts(GetMyAccountsRequest(userId))
                    } catch (e: ConfirmationRequiredException) {
                        // Without a ConfirmationContext in the coroutine context, nothing can show
                        // the confirmation, so the server's code and message come back as a
                        // ApiResponseException.
                        val session = coroutineContext[ConfirmationContext]?.handler
                            ?: throw ApiResponseException(ErrorInfo2(e.code, e.errorMessage))
                        // Nothing in the loop below changes session.status, so progress depends on
                        // the handler updating it while delay suspends this coroutine.
                        session.requestConfirmation(e.request)
                        // Poll the confirmation state every 500 ms
                        repeat(1800) {
                            // With 1800 rounds of 500 ms, the wait lasts at most 900 seconds
                            // before the loop ends and the exception is rethrown below.
                            when (session.status) {
                                ConfirmationStatus.WAITING -> delay(500L)
                                ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                                ConfirmationStatus.INPUTTED -> {
                                    val confirmApi = confirmationApi()
                                    // Both the code and the trusted flag must be set once the
                                    // status is INPUTTED; if either is missing, the load ends with
                                    // IllegalStateException.
                                    val code = session.confirmCode ?: throw IllegalStateException()
                                    val useCache = session.trusted ?: throw IllegalStateException()
                                    e.request.headers["confirm-code"] = code
                                    // The header carries the inverse of trusted, so trusted = true
                                    // sends "false". Both headers are written into the request
                                    // object carried by the exception before it is resent.
                                    e.request.headers["Cache-Control"] = (!useCache).toString()
                                    // A request without a body is resent with an empty JSON
                                    // object, typed as UTF-8 JSON.
                                    val body = (e.request.body ?: "{}")
                                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                    val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                        .adapter(List::class.java)
                                    // The code is submitted first, then the original request is
                                    // replayed with the same url and request id and the modified
                                    // headers.
                                    confirmApi.confirm(code, e.request.url)
                                    val response = confirmApi.resend(
                                        e.request.url,
                                        e.request.requestId,
                                        body,
                                        e.request.headers,
                                    )
                                    // The response is decoded as an untyped List, with
                                    // BigDecimalAdapter registered; a null decode result becomes
                                    // IllegalStateException.
                                    return@run adapter.fromJson(response.string() ?: "{}")
                                        ?: throw IllegalStateException()
                                }
                                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                    // Here the handler has already retried the request itself, so
                                    // its stored response JSON is decoded instead of calling the
                                    // network again.
                                    val json = session.retryResponse
                                    return@run Moshi.Builder().add(BigDecimalAdapter()).build()
                                        .adapter(List::class.java)
                                        .fromJson(json ?: "{}") ?: throw IllegalStateException()
                                }
                                ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(session.retryError!!)
                                // Surfaces the handler's timeout as a plain IOException rather
                                // than an API error.
                                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                            }
                        }
                        // Reached only after all 1800 polls saw WAITING, so the confirmation
                        // request itself is rethrown.
                        throw e
                    }
                } catch (e: ApiException4) {
                } catch (e: SocketTimeoutException) {
                }
                // Only ApiException4 and SocketTimeoutException from the first attempt reach this
                // pause; any other exception type propagates without a retry.
                delay(currentDelay)
                // Doubles the pause with a 10000 ms ceiling, so 2000 becomes 4000, and 6000 would
                // become 10000 rather than 12000.
                currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
            }
            // Final attempt: its result is the value of the run block, and every exception it
            // throws propagates to the caller.
            try {
                apiClient.getAccounts(GetMyAccountsRequest(userId))
            } catch (e: ConfirmationRequiredException) {
                // Same confirmation flow as in the first attempt, but with no surrounding catch,
                // so any failure here ends the load.
                val session = coroutineContext[ConfirmationContext]?.handler
                    ?: throw ApiResponseException(ErrorInfo2(e.code, e.errorMessage))
                session.requestConfirmation(e.request)
                // Poll the confirmation state every 500 ms
                repeat(1800) {
                    when (session.status) {
                        ConfirmationStatus.WAITING -> delay(500L)
                        ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                        ConfirmationStatus.INPUTTED -> {
                            val confirmApi = confirmationApi()
                            val code = session.confirmCode ?: throw IllegalStateException()
                            val useCache = session.trusted ?: throw IllegalStateException()
                            e.request.headers["confirm-code"] = code
                            e.request.headers["Cache-Control"] = (!useCache).toString()
                            val body = (e.request.body ?: "{}")
                                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                            val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter(List::class.java)
                            confirmApi.confirm(code, e.request.url)
                            val response = confirmApi.resend(
                                e.request.url,
                                e.request.requestId,
                                body,
                                e.request.headers,
                            )
                            return@run adapter.fromJson(response.string() ?: "{}")
                                ?: throw IllegalStateException()
                        }
                        ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                            val json = session.retryResponse
                            return@run Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter(List::class.java)
                                .fromJson(json ?: "{}") ?: throw IllegalStateException()
                        }
                        ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(session.retryError!!)
                        ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                    }
                }
                throw e
            }
        }
        // Splits the decoded list into accounts and details; this runs only after one of the paths
        // above produced a non-null list.
        val payload = AccountsPreparer.prepareForDatabase(accounts)
        // Writes the prepared accounts and details under the given userId.
        cacheStore.syncAccounts(payload.accounts, payload.details, userId)
    }
}
