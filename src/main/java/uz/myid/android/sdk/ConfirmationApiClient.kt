/*
 * Loads a profile's invoice list through InvoiceService and turns each response item into an
 * Invoice, handling requests the server holds until a confirmation code is given. When the call
 * raises ConfirmationRequiredException, the confirmation session found in the coroutine context is
 * started and polled. Once a code is entered, the original request is replayed through the
 * uploader with the code in its headers; in the WRONG_RETRY_SUCCESS state, the result the session
 * already holds is parsed instead. ApiException4 errors and socket timeouts restart the whole call
 * once, after a two-second wait.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.delay

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import uz.click.evo.data.local.entity.Invoice
import uz.click.evo.data.remote.servicies.InvoiceService
import uz.click.evo.data.repository.InvoiceRepository

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

/**
 * Combines the InvoiceRepository contract with the uploader() access that BaseProductAgnosticApi
 * receives through uploadApi.
 */
class ConfirmationApiClient(
    val client: InvoiceService,
    val resultMapper: ResultMapper,
    val settings: SdkSettings,
    uploadApi: FileUploader,
) : BaseProductAgnosticApi(uploadApi), InvoiceRepository {

    override suspend fun getInvoices(profileId: Int): List<Invoice> {
        // With maxAttempts 2, the first failure waits 2000 ms and the second is rethrown, so the
        // grown delay of 4000 ms and the 10000 ms cap are never reached.
        val maxAttempts = 2
        val maxDelay = 10000L
        val factor = 2.0
        var currentDelay = 2000L

        var currentAttempt = 0
        while (true) {
            try {
                val invoiceList: List<InvoiceListResponse> = try {
                    client.getInvoiceList(InvoiceListRequest(true, profileId))
                } catch (ex: ConfirmationRequiredException) {
                    // The request needs a confirmation code: hand it to the session and wait for its outcome.
                    val session = coroutineContext[ConfirmationElement.Key]?.currentSession()
                        ?: throw ApiResponseException(ErrorInfo2(ex.code, ex.description))
                    session.start(ex.request)
                    // The value returned with return@run becomes the catch expression's result, so
                    // it is used as invoiceList like a direct response. Because repeat is inline,
                    // that return can leave from inside the loop.
                    run {
                        // Poll the status every 500 ms, at most 1800 times.
                        repeat(1800) {
                            when (session.status()) {
                                ConfirmationStatus.WAITING -> delay(500L)
                                ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                                ConfirmationStatus.INPUTTED -> {
                                    val uploader = uploader()
                                    val code = session.code() ?: throw IllegalStateException()
                                    val remember = session.rememberChoice() ?: throw IllegalStateException()
                                    // The headers are changed on the held request itself before it
                                    // is replayed.
                                    ex.request.headers["confirm-code"] = code
                                    // The header carries the inverse of the remember choice:
                                    // remember true sends "false".
                                    ex.request.headers["Cache-Control"] = (!remember).toString()
                                    // A request without a body is replayed with an empty JSON
                                    // object.
                                    val body = (ex.request.body ?: "{}")
                                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                    val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                        .adapter<List<InvoiceListResponse>>(
                                            Types.newParameterizedType(List::class.java, InvoiceListResponse::class.java)
                                        )
                                    // The code is confirmed for the URL first, and only then is
                                    // the request sent again with the same request id and headers.
                                    uploader.confirm(code, ex.request.url)
                                    val response = uploader.request(
                                        ex.request.url,
                                        ex.request.requestId,
                                        body,
                                        ex.request.headers,
                                    )
                                    val result = response.string() ?: "{}"
                                    return@run (adapter.fromJson(result)
                                        ?: throw IllegalStateException()) as List<InvoiceListResponse>
                                }
                                // The session already holds the response JSON, so it is parsed
                                // with the same adapter instead of sending a new request.
                                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                    val result = session.resultJson()
                                    val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                        .adapter<List<InvoiceListResponse>>(
                                            Types.newParameterizedType(List::class.java, InvoiceListResponse::class.java)
                                        )
                                    return@run (adapter.fromJson(result ?: "{}")
                                        ?: throw IllegalStateException()) as List<InvoiceListResponse>
                                }
                                ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(session.errorData()!!)
                                // A plain IOException is neither ApiException4 nor
                                // SocketTimeoutException, so the outer catch rethrows it without
                                // retrying.
                                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                            }
                        }
                        // WAITING for all 1800 polls, about 900 seconds, rethrows the original
                        // ConfirmationRequiredException.
                        throw ex
                    }
                }
                // The whole list is converted only after the fetch or the confirmation has
                // succeeded.
                return invoiceList.map { toInvoice(it) }
            } catch (ex: IOException) {
                // Only network failures and timeouts are retried.
                if (ex !is ApiException4 && ex !is SocketTimeoutException) throw ex
                // currentAttempt counts retries already made, so this is true on the second
                // failure.
                if (currentAttempt >= maxAttempts - 1) {
                    throw ex
                } else {
                    // A retry runs the whole call again from getInvoiceList, so a confirmation may
                    // be requested again.
                    currentAttempt++
                    delay(currentDelay)
                    currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
                }
            }
        }
    }
}
