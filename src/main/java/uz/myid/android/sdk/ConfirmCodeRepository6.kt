/*
 * Loads regions through the API, retrying after a pause on network or API errors, and turns a
 * confirmation-required error into a user confirmation flow. When confirmation is needed,
 * awaitConfirmation finds a handler in the coroutine context, asks it to prompt the user, then
 * polls its status. Once a code is entered, it sets headers, calls confirm, resends the original
 * request and parses the reply with Moshi. The handler must be prompted before polling starts, and
 * confirm runs before resend.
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

/**
 * Репозиторий, загружающий данные через API.
 * Если сервер требует подтверждения, запрос повторяется с введённым пользователем кодом.
 */
class ConfirmCodeRepository6(val api: ApiService3, client: ConfirmationApi) : BaseRepository(client), UserDataRepository {

    override suspend fun loadUserData(): ConfirmResult? {
        // The pause starts at 2000 ms and doubles after each failed try, capped at 10000 ms; with
        // a single loop pass, only the 2000 ms pause is used.
        var currentDelay = 2000L
        // при сетевых ошибках одна повторная попытка с паузой, затем последняя попытка
        repeat(2 - 1) {
            try {
                try {
                    return api.getRegions()
                } catch (e: ConfirmationRequiredException) {
                    return awaitConfirmation(e)
                }
            } catch (e: ApiException4) {
            } catch (e: SocketTimeoutException) {
            }
            delay(currentDelay)
            currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
        }
        // This is the final attempt, outside the loop, so ApiException4 and SocketTimeoutException
        // now reach the caller.
        return try {
            api.getRegions()
        } catch (e: ConfirmationRequiredException) {
            awaitConfirmation(e)
        }
    }

    private suspend fun awaitConfirmation(e: ConfirmationRequiredException): ConfirmResult {
        // With no ConfirmationContext in the coroutine context, nobody can enter a code, so the
        // server's error code and message are raised as ApiResponseException.
        val handler = coroutineContext[ConfirmationContext]?.handler
            ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
        handler.requestConfirmation(e.request)
        // опрос статуса подтверждения: до 1800 проверок с паузой 500 мс
        repeat(1800) {
            when (handler.status) {
                ConfirmationStatus.WAITING -> delay(500L)
                ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                ConfirmationStatus.INPUTTED -> {
                    val client = getApiClient()
                    val code = handler.confirmCode ?: throw IllegalStateException()
                    val cacheFlag = handler.cacheFlag() ?: throw IllegalStateException()
                    e.request.headers.put("confirm-code", code)
                    // The header carries the inverse of the handler's flag, so a flag of true
                    // sends "false".
                    e.request.headers.put("Cache-Control", (!cacheFlag).toString())
                    val body = (e.request.body ?: "{}")
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                        .adapter(ConfirmResult::class.java)
                    confirmationApi().confirm(code, e.request.url)
                    val response = confirmationApi().resend(
                        e.request.url,
                        e.request.requestId,
                        body,
                        e.request.headers
                    )
                    // A null body string is parsed as "{}"; a null parse result raises
                    // IllegalStateException.
                    return adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                }
                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                    val json = handler.retryResponse
                    val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                        .adapter(ConfirmResult::class.java)
                    // This reuses the reply the handler already received rather than sending a new
                    // request.
                    return adapter.fromJson(json ?: "{}") ?: throw IllegalStateException()
                }
                ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
            }
        }
        throw e
    }
}
