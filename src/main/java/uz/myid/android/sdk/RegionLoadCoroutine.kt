/*
 * Loads the card application directory, retrying once on timeouts or ApiException4 and running a
 * confirmation flow when the request raises CardRequestError. The directory's card types and
 * regions are then written into the loader's sinks, read back, and sent to the producer as one
 * CardApplicationInfo. invoke drives the retries and storage, while requestDirectory makes one
 * request and polls a confirmer taken from the coroutine context.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import com.squareup.moshi.Moshi
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class RegionLoadCoroutine(
    private val loader: CardLoader,
    private val job: Job,
    private val producer: ProducerScope<CardApplicationInfo>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        var directory: CardApplicationDirectoryResponse? = null
        var currentDelay = 2_000L
        var i = 0

        // One attempt is retried on network errors; the last attempt lets them propagate.
        while (i < 1) {
            try {
                directory = requestDirectory()
                break
            } catch (e: ApiException4) {
                // retried after the delay below
            } catch (e: SocketTimeoutException) {
                // retried after the delay below
            }
            // The first wait is 2000 ms; doubling gives 4000, then 8000, capped at 10000, though
            // the loop makes only one pass.
            delay(currentDelay)
            currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10_000L)
            i++
        }

        // directory is null only when the guarded attempt failed, so this second call is made only
        // then.
        val response = directory ?: requestDirectory()

        // The job is cancelled once a directory is in hand, before anything is written to the
        // sinks.
        job.cancel()
        val cardTypes = response.wrapFromTypeResponse()
        val regions = response.wrapFromRegionResponse()
        val applicationInfo = CardApplicationInfo()
        // The info carries what the sinks return from load and flush, not the wrapped values
        // directly.
        loader.typeSink().setValue(cardTypes)
        loader.regionSink().setValue(regions)
        val types = loader.typeSink().load()
        applicationInfo.cardTypes = types
        val storedRegions = loader.regionSink().flush()
        applicationInfo.regions = storedRegions
        // If the scope is no longer active, the loaded data stays in the sinks but is never sent.
        if (scope.isActive) {
            producer.send(applicationInfo)
        }
    }

    private suspend fun requestDirectory(): CardApplicationDirectoryResponse {
        try {
            return loader.api.getDirectory()
        } catch (e: CardRequestError) {
            // Without a ConfirmationElement in the context, the error becomes an
            // ApiResponseException carrying its code and message.
            val confirmer = coroutineContext[ConfirmationElement]?.confirmer
                ?: throw ApiResponseException(ErrorInfo2(e.code, e.errorMessage))
            confirmer.requestConfirmation(e.request)

            // Polls the confirmation state every 500 ms until it leaves WAITING.
            repeat(1800) {
                when (confirmer.state) {
                    ConfirmationStatus.WAITING -> delay(500L)
                    ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                    ConfirmationStatus.INPUTTED -> {
                        val api = loader.confirmationApi
                        val code = confirmer.confirmCode ?: throw IllegalStateException()
                        val cached = confirmer.cached ?: throw IllegalStateException()
                        e.request.headers["confirm-code"] = code
                        // The header is the inverse of cached, so cached true sends "false".
                        e.request.headers["Cache-Control"] = (!cached).toString()
                        val body = (e.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val moshi = Moshi.Builder().add(BigDecimalAdapter()).build()
                        val adapter = moshi.adapter(CardApplicationDirectoryResponse::class.java)
                        // The code is confirmed first, then the original request is resent with
                        // the updated headers and its body, which defaults to "{}".
                        api.confirm(code, e.request.url)
                        val resent = api.resend(e.request.url, e.request.requestId, body, e.request.headers)
                        return adapter.fromJson(resent.string() ?: "{}") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        val json = confirmer.responseJson
                        val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapter(CardApplicationDirectoryResponse::class.java)
                        // Parses JSON the confirmer already holds, without sending another
                        // request.
                        return adapter.fromJson(json ?: "{}") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(confirmer.error!!)
                    // A plain IOException is not one of the exceptions caught by invoke's retry
                    // loop, so it propagates.
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                }
            }
            // Reached after 1800 WAITING polls of 500 ms, about 15 minutes, and rethrows the
            // original error.
            throw e
        }
    }
}
