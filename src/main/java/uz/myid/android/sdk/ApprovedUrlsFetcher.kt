/*
 * Keeps a guest web session in MyIDSessionStore and renews it through MyIDGuestSessionApi when the
 * stored one is missing or expired. refreshGuestSession reads the stored session and expiry,
 * fetches a new session under a single network retry, and saves the session with an absolute
 * expiry. When the API throws ConfirmationRequiredException, guestSession hands the pending call
 * to the confirmation state found in the coroutine context. It then polls that state until a code
 * is entered, a stored response arrives, or the user cancels.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.cancel

import com.squareup.moshi.Moshi

import java.net.SocketTimeoutException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter
import kotlin.coroutines.coroutineContext

class ApprovedUrlsFetcher(
    val api: MyIDGuestSessionApi,
    val sessionClient: MyIDClient,
    val sessionStore: MyIDSessionStore,
    apiClient: ConfirmationApi,
) : GuestSessionRepository, BaseRepository(apiClient) {

    /**
     * Each call builds a new SessionFlow on the client's dispatcher, with this repository as its
     * source.
     */
    override fun createSessionFlow(): Flow<Boolean> = SessionFlow(
        dispatcher = sessionClient.getDispatcher(),
        repository = this,
    )

    override suspend fun refreshGuestSession() {
        val storedSession = sessionStore.guestSessionFlow().last()
        val storedSessionExpiry = sessionStore.sessionExpiryFlow().last()
        // A non-empty session is kept when it has no expiry or its expiry has not passed; null and
        // empty sessions are always refetched.
        if (!storedSession.isNullOrEmpty() && (storedSessionExpiry == null || storedSessionExpiry >= System.currentTimeMillis())) {
            return
        }

        val guestSession: GuestWebSessionResponse = retryOnNetworkError {
            // A missing stored session is sent as an empty string. A null result ends the refresh
            // without touching the store.
            guestSession(GuestWebSessionRequest(storedSession ?: ""))
        } ?: return

        sessionStore.saveGuestSession(guestSession.guestWebSession)
        // The response expiry is treated as relative milliseconds; for example, 3600000 saved at
        // now=1000 is stored as 3601000.
        sessionStore.saveSessionExpiry(guestSession.sessionExpiry + System.currentTimeMillis())
    }

    // Network failures are retried once after a delay; failures of the last attempt propagate.
    private suspend inline fun <T> retryOnNetworkError(block: () -> T): T {
        // The first failure waits 2000 ms before the final attempt.
        var retryDelay = 2000L
        repeat(1) {
            try {
                return block()
            } catch (e: ApiException4) {
            } catch (e: SocketTimeoutException) {
            }
            delay(retryDelay)
            retryDelay = (retryDelay * 2.0).toLong().coerceAtMost(10000L)
        }
        return block()
    }

    /**
     * Returns null when the API returns null, when there is no confirmation state, on cancel, or
     * on an error status; otherwise it returns the parsed session.
     */
    private suspend fun guestSession(requestBody: GuestWebSessionRequest): GuestWebSessionResponse? {
        var exception: ConfirmationRequiredException? = null
        val ret = try {
            api.getGuestSession(requestBody)
        } catch (e: ConfirmationRequiredException) {
            exception = e
            null
        }
        if (ret != null) {
            return ret;
        }
        // Reached only when the API itself returned null without throwing.
        if (exception == null) {
            return null;
        }
        val scopeData = coroutineContext[MyIDScopeData]
        val debugState = scopeData?.confirmationState
        // Without a confirmation state in the coroutine context, the user cannot confirm, so the
        // exception's title and details are reported instead.
        if (debugState == null) {
            ErrorReporter.report(
                ErrorDetails(
                    title = exception.title,
                    details = exception.details,
                )
            )
            return null
        }
        val call = exception.call
        // The pending call is shown first so the loop below can watch the status that the user
        // changes.
        debugState.show(call)
        var loadedResp: GuestWebSessionResponse? = null;
        var waitCount = 0;
        while (loadedResp == null) {
            // Only WAITING ticks count toward the limit: 1800 polls of 500 ms is about 15 minutes
            // before the original ConfirmationRequiredException is rethrown.
            if (waitCount >= 1800) {
                // timeout
                throw exception
            }
            val status = debugState.status
            when (status) {
                ConfirmationStatus.WAITING -> {
                    // wait
                    delay(500)
                    waitCount++
                }

                ConfirmationStatus.CANCELED -> {
                    // canceled;
                    CancelHandler.cancel()
                    return null
                }

                // INPUTTED and WRONG_RETRY_SUCCESS do not count toward waitCount, and each one
                // ends the loop once parsing gives a response.
                ConfirmationStatus.INPUTTED -> {
                    val client = confirmationApi()
                    val rightCode = debugState.confirmCode
                    if (rightCode == null) {
                        // illegalState
                        FailureHandler.throwFailure()
                        return null
                    }
                    val live = debugState.isLive
                    if (live == null) {
                        // illegalState
                        FailureHandler.throwFailure()
                        return null
                    }
                    // The entered code is written into the original call's headers, so the resent
                    // request keeps its other headers.
                    call.headers["confirm-code"] = rightCode
                    // Sends the inverse of isLive as text; for example, live=true gives "false".
                    call.headers["Cache-Control"] = (!live).toString()
                    val body = (call.body ?: "{}")
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    val adapter = MyIDMoshi.Builder().add(BigDecimalAdapter()).build()
                        .adapter(GuestWebSessionResponse::class.java)
                    // Confirmation is sent before the original request is resent with its URL,
                    // timeout, body, and updated headers.
                    client.confirm(rightCode, call.url)
                    val jsonString = client.resend(
                        call.url,
                        call.timeout,
                        body,
                        call.headers
                    ).string()
                    loadedResp = adapter.fromJson(jsonString)
                    if (loadedResp == null) {
                        FailureHandler.throwFailure()
                        return null
                    }
                }

                // Uses the response stored in the confirmation state and parses "{}" when none is
                // stored.
                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                    loadedResp =
                        MyIDMoshi.Builder().add(BigDecimalAdapter()).build()
                            .adapter(GuestWebSessionResponse::class.java).fromJson(
                                debugState.responseJson ?: "{}"
                            )
                    if (loadedResp == null) {
                        FailureHandler.throwFailure()
                        return null
                    }
                }

                // Reports the state's stored error and gives up without resending.
                ConfirmationStatus.WRONG_RETRY_ERROR -> {
                    val info = debugState.error!!
                    ErrorReporter.report(
                        info
                    )
                    return null
                }

                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> {
                    IoErrorThrower.throwIoException()
                }

                else -> UnsupportedThrower.throwUnsupported()
            }
        }
        // Non-null here, since every way out of the loop sets loadedResp or returns.
        return loadedResp
    }
}
