/*
 * Fetches a user profile for a submitted document and, when the server demands a confirmation
 * code, waits for a code dialog supplied through the coroutine context before replaying the
 * request. The inner attempt makes one call and handles the confirmation exchange. The outer block
 * wraps that attempt with one delayed retry. A successful profile then updates the fraud session
 * fields.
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

internal class ConfirmCodeRepository7(
    override val api: ConfirmApi3,
    override val config: UserPreferences,
    private val fraudSession: ReceiptFields,
    private val cardService: CodeSender
) : BaseRepository(config), VerificationApi {

    override suspend fun submitDocument(
        docType: String,
        documentId: Long,
        number: String,
        documentDate: String?,
        sourceType: String
    ): ProfileResponse {
        // One request; if the server asks for a confirmation code, the code dialog from the coroutine context takes over
        suspend fun attempt(): ProfileResponse {
            try {
                return api.fetch(DocumentRequest(docType, documentId, number, documentDate, sourceType))
            } catch (e: ConfirmationRequiredException) {
                // Without a ConfirmCodeContext in the calling coroutine, the server's error code
                // and message become a ConfirmErrorException, so the call fails instead of
                // waiting.
                val handler = coroutineContext[ConfirmCodeContext]?.codeHandler
                    ?: throw ConfirmErrorException(ErrorDetails(e.errorCode, e.errorMessage))
                handler.requestCode(e.request)
                // Polls the dialog state every 500 ms
                repeat(1800) {
                    when (handler.status) {
                        ConfirmationStatus.WAITING -> delay(500L)
                        ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                        ConfirmationStatus.INPUTTED -> {
                            val service = confirmService()
                            val code = handler.enteredCode ?: throw IllegalStateException()
                            val cacheEnabled = handler.cacheEnabled ?: throw IllegalStateException()
                            // The headers of the server's request are changed in place so the
                            // replayed call carries the code. Cache-Control holds the negated
                            // flag, so a cacheEnabled of true sends "false".
                            e.request.headers["confirm-code"] = code
                            e.request.headers["Cache-Control"] = (!cacheEnabled).toString()
                            val body = (e.request.body ?: "{}")
                                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                            val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter(ProfileResponse::class.java)
                            // The code is passed to sendCode first. The request is then replayed
                            // to the same url with its requestId, JSON body (an empty object when
                            // absent) and the changed headers.
                            service.sendCode(code, e.request.url)
                            val response = service.execute(e.request.url, e.request.requestId, body, e.request.headers)
                            return adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                        }
                        // The handler already holds a response body from a retry after a wrong
                        // code, so that body is parsed and no new request is sent.
                        ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                            val json = handler.successBody
                            val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter(ProfileResponse::class.java)
                            return adapter.fromJson(json ?: "{}") ?: throw IllegalStateException()
                        }
                        ConfirmationStatus.WRONG_RETRY_ERROR -> throw ConfirmErrorException(handler.error!!)
                        ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                    }
                }
                // Reached only if the status stays WAITING for all 1800 polls of 500 ms, about 900
                // s. The original confirmation exception is then rethrown.
                throw e
            }
        }

        val maxDelay = 10000L
        val factor = 2.0
        var currentDelay = 2000L
        // Two attempts; network errors of the first one are retried after an exponential back-off
        return run retry@{
            repeat(1) {
                // Only ApiException4 and SocketTimeoutException are swallowed here. Any other
                // exception, including a cancelled or failed confirmation, leaves at once without
                // a second attempt.
                try {
                    return@retry attempt()
                } catch (e: ApiException4) {
                } catch (e: SocketTimeoutException) {
                }
                // The first failure waits 2000 ms before the final attempt, and exceptions from
                // that attempt propagate.
                delay(currentDelay)
                currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
            }
            attempt()
        }.also {
            // Runs only after an attempt returns a profile, so a failed call leaves the fraud
            // session unchanged.
            fraudSession.setEnabled(it.fraudStatus)
            fraudSession.setDescription(it.webSession)
        }
    }
}
