/*
 * Creates a home through the API, retrying on some network errors and pausing for user
 * confirmation when the server asks for it, then reloads homes and returns the new id. When
 * confirmation is needed, awaitConfirmation takes a handler from the coroutine context, starts the
 * confirmation and polls its status until the user enters a code, cancels, or a retry outcome
 * arrives. With a code, it resends the stored request and parses the reply into a
 * CreateHomeResponse. Reading a home goes to cacheStore, and refreshing a title runs in the
 * background on the logger scope.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext

class StatusPoller(
    val apiClient: HomeApi,
    val sessionStore: ApiService2,
    val cacheStore: SettingsDataStore,
    val clock: PageSource,
    val tokenStore: TokenStore,
    val logger: CoroutineScope,
) : BaseRepository(), MyHomeRepository {

    override suspend fun createHome(
        title: String?,
        address: String?,
        description: String?,
        regionId: Long?,
        districtId: Long?,
        typeId: Long?,
        isMain: Boolean,
    ): Long? {
        val request = CreateHomeRequest(null, title, address, description, regionId, districtId, typeId, isMain)
        // With times = 2 there is one guarded attempt and one final attempt. For example, if the
        // first call times out, the code waits 2000 ms, currentDelay becomes 4000 but is never
        // used, and the second call runs.
        val times = 2
        var currentDelay = 2000L
        val maxDelay = 10000L
        val factor = 2.0
        // Network failures are retried with exponential back-off; the last attempt is not guarded.
        val response: CreateHomeResponse = run {
            repeat(times - 1) {
                try {
                    // A successful call leaves run at once with its response. ApiException4 and
                    // SocketTimeoutException fall through to the delay.
                    return@run try {
                        apiClient.createHome(request)
                    } catch (e: ConfirmationRequiredException) {
                        awaitConfirmation(e)
                    }
                } catch (e: ApiException4) {
                } catch (e: SocketTimeoutException) {
                }
                delay(currentDelay)
                currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
            }
            try {
                apiClient.createHome(request)
            } catch (e: ConfirmationRequiredException) {
                awaitConfirmation(e)
            }
        }
        // Reached only once a response exists; any exception above skips the reload.
        loadHomes()
        return response.homeId
    }

    // Waits for the user to answer the confirmation request, then repeats the original call with the entered code.
    private suspend fun awaitConfirmation(e: ConfirmationRequiredException): CreateHomeResponse {
        // If the coroutine context has no ConfirmationContext, the server's code and message are
        // rethrown as ApiResponseException.
        val session = coroutineContext[ConfirmationContext]?.handler
            ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
        session.requestConfirmation(e.request)
        // Only WAITING keeps looping: 1800 polls of 500 ms give 900 seconds before the original
        // exception is rethrown.
        repeat(1800) {
            when (session.status) {
                ConfirmationStatus.WAITING -> delay(500L)
                ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                ConfirmationStatus.INPUTTED -> {
                    val confirmationApi = confirmationApi()
                    val code = session.confirmCode ?: throw IllegalStateException()
                    val remember = session.trusted ?: throw IllegalStateException()
                    e.request.headers["confirm-code"] = code
                    // This gets "false" when the user chose to be remembered and "true" otherwise.
                    e.request.headers["Cache-Control"] = (!remember).toString()
                    // A missing body is sent as an empty JSON object.
                    val body = (e.request.body ?: "{}")
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    val moshi = Moshi.Builder().add(BigDecimalAdapter()).build()
                    val adapter = moshi.adapter(CreateHomeResponse::class.java)
                    // The code is confirmed before the request is resent, and the resent reply's
                    // raw body is parsed.
                    confirmationApi.confirm(code, e.request.url)
                    val result = confirmationApi.resend(
                        e.request.url,
                        e.request.requestId,
                        body,
                        e.request.headers,
                    )
                    return adapter.fromJson(result.string() ?: "{}") ?: throw IllegalStateException()
                }
                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                    // The handler already holds the retried reply, so nothing is resent. Null JSON
                    // parses as "{}".
                    val json = session.retryResponse
                    return Moshi.Builder().add(BigDecimalAdapter()).build()
                        .adapter(CreateHomeResponse::class.java)
                        .fromJson(json ?: "{}") ?: throw IllegalStateException()
                }
                ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(session.retryError!!)
                // A retry timeout reaches the caller as an IOException.
                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
            }
        }
        throw e
    }

    override fun observeHome(id: Long): HomeStream {
        return cacheStore.observeHome(id)
    }

    override fun refreshHomeTitle(id: Long) {
        // Returns at once. An unknown id does nothing, and a found home has its current title
        // written back.
        logger.launch {
            val entity = findHome(id)
            if (entity != null) {
                val title = entity.title
                updateHomeTitle(id, title)
            }
        }
    }
}
