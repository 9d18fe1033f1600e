/*
 * Downloads a receipt PDF for a frame id and stores it in the app's external cache.
 * downloadPdfReport calls the nested fetchReceipt, which asks ReceiptService and, on a
 * confirmation demand, drives a dialog taken from the coroutine context, then resends the request
 * with the entered code. A first attempt failing with ApiException4 or a socket timeout is
 * followed by a pause and one last attempt. The response body's bytes are then saved through
 * writeBytesToFile.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import android.content.Context
import com.squareup.moshi.Moshi
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class DocumentDownloader(
    val reportRepository: ReceiptService
) : DocumentDownloadingRepository, BaseRepository() {
    /**
     * Returns the written PDF file. Throws FileNotFoundException when the response has no body,
     * and any error from the last fetch attempt propagates.
     */
    override suspend fun downloadPdfReport(frameId: Long, context: Context): File {
        // Requests the receipt; when the server demands a confirmation, it is answered
        // through the dialog found in the coroutine context and the request is repeated.
        suspend fun fetchReceipt(): Response<*> {
            try {
                return reportRepository.downloadReceipt(frameId = DelayRequest(frameId))
            } catch (e: ConfirmationRequiredException) {
                // Without a ConfirmationElement in the coroutine context, the confirmation demand
                // surfaces as an ConfirmationRequiredException with the server's code and message.
                val dialog = coroutineContext[ConfirmationContext]?.handler
                    ?: throw ConfirmationRequiredException(ApiError(e.code, e.errorMessage))
                dialog.requestConfirmation(e.request)
                // Poll the dialog state every 500 ms
                repeat(1800) {
                    when (dialog.status) {
                        ConfirmationStatus.WAITING -> delay(500L)
                        ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                        ConfirmationStatus.INPUTTED -> {
                            val api = confirmationApi()
                            // The INPUTTED state needs both the code and the trusted flag to be
                            // set by the dialog, otherwise an IllegalStateException is thrown.
                            val code = dialog.confirmCode ?: throw IllegalStateException()
                            val trusted = dialog.trusted ?: throw IllegalStateException()
                            e.request.headers["confirm-code"] = code
                            // The header value is the inverse of trusted: a trusted confirmation
                            // sends "false" and an untrusted one sends "true".
                            e.request.headers["Cache-Control"] = (!trusted).toString()
                            // A request without a body is resent as an empty JSON object.
                            val body = (e.request.body ?: "{}")
                                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                            val moshi = Moshi.Builder().add(BigDecimalAdapter()).build()
                            val adapter = moshi.adapter(Response::class.java)
                            // confirm runs before resend, which replays the stored URL, request
                            // id, body and the headers updated above.
                            api.confirm(code, e.request.url)
                            val result = api.resend(
                                e.request.url,
                                e.request.requestId,
                                body,
                                e.request.headers
                            )
                            // The resent reply is parsed with Moshi into a Response, and an
                            // IllegalStateException is thrown when parsing yields null.
                            return adapter.fromJson(result.string() ?: "{}") ?: throw IllegalStateException()
                        }
                        // The dialog has already retried the call itself, so its stored JSON is
                        // parsed the same way instead of sending the request again.
                        ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                            val json = dialog.retryResponse
                            return Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter(Response::class.java)
                                .fromJson(json ?: "{}") ?: throw IllegalStateException()
                        }
                        ConfirmationStatus.WRONG_RETRY_ERROR -> throw ConfirmationRequiredException(dialog.retryError!!)
                        ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                    }
                }
                throw e
            }
        }

        var currentDelay = 2000L
        val response = run retry@{
            // One retry with back-off on connectivity errors, then a last attempt
            repeat(1) {
                try {
                    return@retry fetchReceipt()
                } catch (e: ApiException4) {
                } catch (e: SocketTimeoutException) {
                }
                delay(currentDelay)
                currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
            }
            fetchReceipt()
        }

        // Reports go in a "reports" folder. The result of mkdirs is not checked, so a folder that
        // already exists is simply reused.
        val destinationDir = File(context.getExternalCacheDir(), "reports")
        destinationDir.mkdirs()

        // The file name is the current time in milliseconds followed by .pdf.
        val outputFile = "${System.currentTimeMillis()}.pdf"

        (response.body() as ResponseBody?)?.let { responseBody ->
            val input = responseBody.bytes()
            // The whole body has been read into memory with bytes() and is written in a single
            // call.
            return writeBytesToFile(destinationDir, outputFile, input)
        }
        throw FileNotFoundException()
    }

    /**
     * Writes the bytes, replacing any file of that name, and closes the stream through use even on
     * error. Returns a File for the same path, built from the directory's absolute path.
     */
    @Throws(IOException::class)
    fun writeBytesToFile(destinationDir: File, outputFile: String, input: ByteArray): File {
        val fileOutputStream = FileOutputStream(File(destinationDir, outputFile))
        fileOutputStream.use { it.write(input) }
        return File("${destinationDir.absolutePath}/$outputFile")
    }
}
