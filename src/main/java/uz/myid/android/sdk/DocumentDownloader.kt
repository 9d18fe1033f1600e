/*
 * Fetches an order report through the receipt service and saves its bytes as a PDF in the app's
 * external downloads directory. If the fetch throws ConfirmationRequiredException, the
 * confirmation handler taken from the coroutine context is asked to confirm, and its status is
 * polled. The response then comes either from re-posting the original request with the entered
 * code or from a JSON token the handler already holds. Fetching, verification and the file write
 * all run in that order inside one suspend call.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiResponse

import uz.click.evo.data.repository.DownloadingRepository

import com.squareup.moshi.Moshi

import android.content.Context
import android.os.Environment
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.delay
import kotlin.coroutines.coroutineContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

// Downloads an order report as a PDF. When the server asks for a confirmation,
// the request is handed to the verification flow, its status is polled, and
// the confirmed result is fetched before the file is written to the downloads folder.
class DocumentDownloader(
    val reportRepository: ReceiptService,
    apiClient: ConfirmationApi
) : BaseRepository(apiClient), DownloadingRepository {

    /**
     * Suspends for the whole exchange. With the 1800 polls of 500 ms each, verification alone can
     * wait about 15 minutes before giving up.
     */
    override suspend fun downloadPdf(orderId: Long, fileName: String, context: Context): File {
        var delayMs = 2000L
        // The loop ends either by break after this is assigned or by throwing, so the read below
        // always finds it initialized.
        lateinit var response: ApiResponse<*>
        // Two attempts; network errors on the first one are retried after a back-off delay.
        for (attempt in 0 until 2) {
            try {
                response = try {
                    reportRepository.downloadOrderReport(DelayRequest(orderId))
                } catch (e: ConfirmationRequiredException) {
                    run verification@{
                        // Without a handler in the calling coroutine's context, the confirmation
                        // request is turned straight into an ApiResponseException carrying its
                        // error code and message.
                        val challenge = coroutineContext[ConfirmationContext]?.handler
                            ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
                        challenge.requestConfirmation(e.request)
                        // Poll the verification status every 500 ms.
                        repeat(30 * 60) {
                            when (challenge.account) {
                                ConfirmationStatus.WAITING -> delay(500L)
                                ConfirmationStatus.CANCELED -> throw VerificationCanceledException()
                                ConfirmationStatus.INPUTTED -> {
                                    val client = confirmationApi()
                                    // Both the entered code and the enabled flag must already be
                                    // set once the status is INPUTTED; a null in either fails with
                                    // IllegalStateException.
                                    val verificationCode = challenge.language ?: throw IllegalStateException()
                                    val enabled = challenge.isEnabled ?: throw IllegalStateException()
                                    e.request.headers.put("confirm-code", verificationCode)
                                    // These puts change the original request's header map before
                                    // it is re-posted. For example, isEnabled true sends "false".
                                    e.request.headers.put("Cache-Control", (!enabled).toString())
                                    val body = (e.request.body ?: "{}")
                                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                    val responseAdapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                        .adapter(ApiResponse::class.java)
                                    // The code is confirmed against the request URL first; only
                                    // then is the original request replayed with the added
                                    // headers.
                                    client.confirm(verificationCode, e.request.url)
                                    val responseBody = client.post(e.request.url, e.request.requestId, body, e.request.headers)
                                    return@verification responseAdapter.fromJson(responseBody.string() ?: "{}")
                                        ?: throw IllegalStateException()
                                }

                                // Here the handler already holds the final response as JSON, so
                                // nothing is sent. A null token parses as an empty object.
                                ConfirmationStatus.WRONG_RETRY_SUCCESS -> return@verification Moshi.Builder()
                                    .add(BigDecimalAdapter()).build()
                                    .adapter(ApiResponse::class.java)
                                    .fromJson(challenge.token ?: "{}")
                                    ?: throw IllegalStateException()

                                // Both error statuses end the download. Neither is caught by this
                                // method's retry handlers.
                                ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(challenge.settings!!)
                                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                            }
                        }
                        // Reached only when every poll saw WAITING. The original exception is
                        // rethrown, which the outer catch treats like a failed attempt.
                        throw e
                    }
                }
                break
            } catch (e: ConfirmationRequiredException) {
                // A second confirmation timeout, or a second socket timeout, is passed to the
                // caller. Other exceptions skip the retry entirely.
                if (attempt == 1) throw e
            } catch (e: SocketTimeoutException) {
                if (attempt == 1) throw e
            }
            // Only reached after a failed first attempt, so the single retry waits 2000 ms.
            delay(delayMs)
            delayMs = (delayMs * 2.0).toLong().coerceAtMost(10_000L)
        }

        // An unsuccessful response, a missing body or an unavailable external storage directory
        // are all reported as FileNotFoundException.
        if (!response.isSuccessful()) {
            throw FileNotFoundException()
        }
        // The whole body is read into memory before anything is written.
        val bytes = (response.body() as ResponseBody?)?.bytes() ?: throw FileNotFoundException()
        val downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: throw FileNotFoundException()
        downloadDir.mkdirs()
        // The ".pdf" extension is always appended, so fileName should be passed without it.
        return writeBytesToFile(downloadDir, "$fileName.pdf", bytes)
    }

}
