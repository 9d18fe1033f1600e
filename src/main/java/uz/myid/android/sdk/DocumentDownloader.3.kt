/*
 * Fetches a report through ReceiptService and stores it on app-specific external storage. The
 * local requestReport sends one request. When that request throws ConfirmationRequiredException,
 * confirmAndRepeat gets a code through the ConfirmationContext handler and polls it until it
 * yields a response. A guarded first attempt is followed by an unguarded final one, and
 * writeBytesToFile does the disk write.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.delay


import android.content.Context
import android.os.Environment
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.ResponseBody
import retrofit2.Response
import uz.myid.android.sdk.BaseRepository
import uz.myid.android.sdk.ReceiptService

// Downloads the report file: requests it, retries on timeouts and API errors,
// asks for a confirmation when the server requires one, and saves the received
// bytes into the downloads folder.
class DocumentDownloader(
    @JvmField val reportRepository: ReceiptService
) : BaseRepository() {

    /**
     * A non-successful response, an absent body or unavailable external storage all end in
     * FileNotFoundException.
     */
    suspend fun downloadReceipt(
        accountId: Long,
        startDate: Long,
        endDate: Long,
        withReward: Boolean?,
        context: Context
    ): File {
        val request = ReportsInExcelRequest(accountId, startDate, endDate, withReward)

        // Подтверждение через обработчик из контекста корутины, затем повтор запроса
        suspend fun confirmAndRepeat(exception: ConfirmationRequiredException): Response<*> {
            // Without a handler in the coroutine context no confirmation is possible, so the
            // server's error code and message are rethrown as an API error.
            val handler = coroutineContext[ConfirmationContext]?.handler
                ?: throw ApiResponseException(ErrorInfo2(exception.errorCode, exception.errorMessage))
            handler.requestConfirmation(exception.request)

            // Опрос статуса каждые 500 мс
            repeat(1800) {
                // Only WAITING sleeps, so polling lasts at most 1800 × 500 ms = 900 s. Every other
                // status returns or throws on the first poll that sees it.
                when (handler.status) {
                    ConfirmationStatus.WAITING -> delay(500L)
                    ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                    ConfirmationStatus.INPUTTED -> {
                        val api = confirmationApi()
                        val code = handler.confirmCode ?: throw IllegalStateException()
                        val rememberChoice = handler.trusted ?: throw IllegalStateException()
                        // The stored request's header map is edited in place. Cache-Control gets
                        // the negated trusted flag, so trusted = true sends "false".
                        exception.request.headers["confirm-code"] = code
                        exception.request.headers["Cache-Control"] = (!rememberChoice).toString()
                        // A request without a body is resent with an empty JSON object.
                        val body = (exception.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        // confirm finishes before resend starts, so the code is submitted before
                        // the original request is replayed.
                        api.confirm(code, exception.request.url)
                        val responseBody = api.resend(
                            exception.request.url,
                            exception.request.requestId,
                            body,
                            exception.request.headers
                        )
                        return Response.success(responseBody)
                    }
                    // The handler already holds the response, so its text becomes the body and
                    // nothing is re-sent.
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        val json = handler.retryResponse
                        return Response.success((json ?: "{}")
                            .toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull()))
                    }
                    ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                }
            }
            // Reached only if the status stayed WAITING for all 1800 polls. The outer loop then
            // handles the rethrown exception like any other unconfirmed attempt.
            throw exception
        }

        suspend fun requestReport(): Response<*> =
            try {
                reportRepository.downloadReports(request)
            } catch (e: ConfirmationRequiredException) {
                confirmAndRepeat(e)
            }

        // До 2 попыток при ошибках, пауза растёт от 2 до 10 секунд
        val times = 2
        val maxDelay = 10_000L
        val factor = 2.0
        var currentDelay = 2000L
        var attemptResponse: Response<*>? = null

        // With times = 2 the range is 0 until 1, giving one guarded attempt. A caught failure
        // waits 2000 ms before the final attempt.
        for (attempt in 0 until times - 1) {
            try {
                attemptResponse = requestReport()
                // Leaving the loop with a response makes the final attempt below unnecessary.
                break
            } catch (e: ConfirmationRequiredException) {
                // повтор после паузы
            } catch (e: SocketTimeoutException) {
                // повтор после паузы
            }
            delay(currentDelay)
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }

        // Последняя попытка: ошибки уходят вызывающему
        val response = attemptResponse ?: requestReport()

        // Any non-2xx status is reported as a missing file rather than an API error.
        if (!response.isSuccessful) {
            throw FileNotFoundException()
        }

        val body = response.body() as ResponseBody? ?: throw FileNotFoundException()
        // The whole body is read into memory before anything is written.
        val bytes = body.bytes() ?: throw FileNotFoundException()

        // Имя файла из Content-Disposition, если нет — дефолт
        val cd = response.headers()["Content-Disposition"].orEmpty()
        // A header of attachment; filename="report.xlsx"; size=1 gives report.xlsx before invalid
        // characters are replaced. A header without filename= gives an empty name and falls back
        // to the default built from startDate.
        val fileNameFromHeader = cd.substringAfter("filename=", "")
            .substringBefore(';')
            .trim('\"', ' ')
            .replace(FileNameUtils.invalidCharsRegex(), "_")
            .ifEmpty { FileNameUtils.defaultName(startDate) }

        // A null directory, meaning storage is unavailable, becomes FileNotFoundException. mkdirs
        // creates the folder if it does not exist yet.
        val downloadsDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            ?: throw FileNotFoundException()
        downloadsDir.mkdirs()

        return writeBytesToFile(downloadsDir, fileNameFromHeader, bytes)
    }

    @Throws(IOException::class)
    fun writeBytesToFile(destinationDir: File, outputFile: String, input: ByteArray): File {
        // A same-named file is overwritten, and use closes the stream even when write throws.
        val fileOutputStream = FileOutputStream(File(destinationDir, outputFile))
        fileOutputStream.use { it.write(input) }
        return File("${destinationDir.absolutePath}/$outputFile")
    }
}
