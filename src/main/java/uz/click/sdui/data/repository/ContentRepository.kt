/*
 * Loads server-driven UI documents and submits form data through ApiService, returning each
 * outcome as a Result instead of throwing. Every request merges three sets of headers in order:
 * those from HeadersStore, the caller's custom headers, then the SDK headers. getUIConfig times
 * the request and the JSON parse and reports API and parse metrics through MetricsReporter, all
 * tagged with one session id per repository instance; submitData reports none. Coroutine
 * cancellation is rethrown, while every other exception becomes a failed Result holding a
 * CustomException with the message.
 */
package uz.click.sdui.data.repository

import android.os.SystemClock
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException
import java.net.ConnectException
import java.net.UnknownHostException
import java.nio.charset.StandardCharsets
import java.util.UUID
import java.util.concurrent.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.sdui.data.model.dto.CustomHeader
import uz.click.sdui.data.model.dto.Document
import uz.click.sdui.data.model.exceptions.CustomException
import uz.click.sdui.data.network.ApiService
import uz.click.sdui.health_monitoring.model.MetricFactory
import uz.click.sdui.health_monitoring.model.MetricStatus
import uz.click.sdui.health_monitoring.reporter.MetricsReporter
import uz.click.sdui.utils.HeadersStore
import uz.click.sdui.utils.LogManager

class ContentRepository(
    private val apiService: ApiService,
    private val headersStore: HeadersStore,
    private val metricReporter: MetricsReporter
) : IContentRepository {

    /**
     * Generated once per repository instance, so every metric from this instance carries the same
     * session id.
     */
    override val currentSessionId = UUID.randomUUID().toString()

    /**
     * Parser used by getUIConfig for response bodies.
     */
    private val gson by lazy { Gson() }

    /**
     * Serializes the form fields to a JSON request body; an empty map yields {}.
     */
    private fun buildParamsMap(payloadMap: Map<String, String>): RequestBody {
        val gson = Gson()
        val json = if (payloadMap.isNotEmpty()) gson.toJson(payloadMap) else "{}"
        LogManager.log("ContentRepository", "buildParamsMap: $json")
        return json.toRequestBody("application/json".toMediaTypeOrNull())
    }

    /**
     * Wraps each image as a PNG form part named image_0.png, image_1.png and so on by position;
     * every part uses partName, or attachments when it is null, and an empty list gives no parts.
     */
    private fun buildFilePart(
        imageArrays: List<ByteArray>,
        partName: String?
    ): List<MultipartBody.Part> {
        return imageArrays.mapIndexed { index, imageBytes ->
            val fileName = "image_${index}.png"
            MultipartBody.Part.createFormData(
                name = partName ?: "attachments",
                filename = fileName,
                body = imageBytes.toRequestBody("image/png".toMediaTypeOrNull())
            )
        }
    }

    /**
     * Fetches and parses a document. It counts as a failure on a non-2xx code or a body that
     * parses to null, and the error body text, or Unknown error, becomes the exception message.
     */
    override suspend fun getUIConfig(url: String, headers: List<CustomHeader>): Result<Document> {
        val requestId = UUID.randomUUID().toString()
        val sessionId = currentSessionId
        // httpCode, sizeBytes and parseDuration sit outside the try so the catch block can report
        // whatever values were reached; each stays 0 if its step never ran.
        var startTime = SystemClock.elapsedRealtime()
        var httpCode = 0
        var sizeBytes = 0L
        var parseDuration = 0L
        try {
            val sdkHeaders = buildSdkHeaders()
            val allHeaders = buildHeadersMap(headersStore.requestHeaders, headers, sdkHeaders)

            val response = apiService.getDataBlockByUrl(allHeaders, url)
            // Measured when the call returns, before the body is read and parsed, so it excludes
            // parse time.
            val latency = SystemClock.elapsedRealtime() - startTime

            httpCode = response.code()

            val body = response.body()
            // contentLength is -1 when the server sends no length, and that value is replaced
            // below.
            sizeBytes = body?.contentLength() ?: 0

            val jsonString = body?.string()

            // Content length may be unknown; fall back to the size of the read body
            if (sizeBytes <= 0 && jsonString != null) {
                // For a body of é this gives 2, since UTF-8 uses two bytes for that character.
                sizeBytes = jsonString.toByteArray(StandardCharsets.UTF_8).size.toLong()
            }

            val parseStart = SystemClock.elapsedRealtime()
            // Gson returns null for a null string, which happens when the response has no body,
            // for example on an error code, and that null marks the status FAIL below; malformed
            // JSON throws instead and is handled in the catch.
            val parsedDocument = gson.fromJson(jsonString, Document::class.java)
            parseDuration = SystemClock.elapsedRealtime() - parseStart

            val status =
                if (!response.isSuccessful || parsedDocument == null) MetricStatus.FAIL
                else MetricStatus.SUCCESS

            // Success logs two metrics with the same requestId: one for the request with latency
            // and size, and one for parsing with parseDuration.
            if (status == MetricStatus.SUCCESS) {
                metricReporter.log(
                    metric = MetricFactory.createApiMetric(
                        sessionId = sessionId,
                        screenKey = url,
                        requestId = requestId,
                        endpoint = url,
                        status = status,
                        errorMessage = "",
                        statusCode = httpCode,
                        methodType = "GET",
                        jsonSize = sizeBytes,
                        durationMs = latency
                    )
                )

                metricReporter.log(
                    metric = MetricFactory.createCustomParseMetric(
                        sessionId = sessionId,
                        screenKey = url,
                        requestId = requestId,
                        endpoint = url,
                        status = status,
                        errorMessage = "",
                        methodType = "GET",
                        statusCode = httpCode,
                        durationMs = parseDuration
                    )
                )
                return Result.success(parsedDocument)
            } else {
                // The error body is read only on this branch; the success branch never touches it.
                val errorBody = response.errorBody()?.string() ?: "Unknown error"
                metricReporter.log(
                    metric = MetricFactory.createApiMetric(
                        sessionId = sessionId,
                        screenKey = url,
                        requestId = requestId,
                        endpoint = url,
                        status = status,
                        errorMessage = errorBody,
                        statusCode = httpCode,
                        methodType = "GET",
                        jsonSize = sizeBytes,
                        durationMs = latency
                    )
                )

                return Result.failure(CustomException(errorBody))
            }
        } catch (e: Exception) {
            // Rethrown so a cancelled coroutine stops instead of returning a failed Result.
            if (e is CancellationException) throw e

            val errorMsg = e.localizedMessage ?: "Unknown error"

            // Unknown-host and connection failures skip metric reporting entirely but still return
            // a failure below.
            if (isValidNetworkException(e)) {
                // Latency here runs up to the exception, so it includes any body reading and
                // parsing already done.
                val latency = SystemClock.elapsedRealtime() - startTime
                val status = MetricStatus.FAIL

                metricReporter.log(
                    metric = MetricFactory.createApiMetric(
                        sessionId = sessionId,
                        screenKey = url,
                        requestId = requestId,
                        endpoint = url,
                        status = status,
                        errorMessage = errorMsg,
                        statusCode = httpCode,
                        methodType = "GET",
                        jsonSize = sizeBytes,
                        durationMs = latency
                    )
                )

                // A Gson error thrown inside fromJson leaves parseDuration at 0, so the parse
                // metric reports 0 ms, while httpCode and sizeBytes keep the values already read.
                if (isJsonParsingError(e)) {
                    metricReporter.log(
                        metric = MetricFactory.createCustomParseMetric(
                            sessionId = sessionId,
                            screenKey = url,
                            requestId = requestId,
                            endpoint = url,
                            status = status,
                            errorMessage = errorMsg,
                            methodType = "GET",
                            statusCode = httpCode,
                            durationMs = parseDuration
                        )
                    )
                }
            }

            return Result.failure(CustomException(errorMsg))
        }
    }

    /**
     * Posts form fields and optional images and returns the parsed response document, with no
     * metrics logged. Without images the map goes as the JSON body; with images a multipart
     * request carries the parts plus the map as the payload part.
     */
    override suspend fun submitData(
        url: String,
        map: Map<String, String>,
        imageArrays: List<ByteArray>,
        attachmentName: String?,
        headers: List<CustomHeader>
    ): Result<Document> {
        try {
            val sdkHeaders = buildSdkHeaders()
            val allHeaders = buildHeadersMap(headersStore.requestHeaders, headers, sdkHeaders)
            // Only the multipart branch sends this body; the plain branch passes map directly.
            val paramsBody = buildParamsMap(map)
            val fileParts = buildFilePart(imageArrays, attachmentName)

            val response = if (fileParts.isEmpty()) {
                apiService.postRequestWithKeys(allHeaders, url, map)
            } else {
                apiService.postRequestFormData(allHeaders, url, fileParts, paramsBody)
            }

            // A 2xx code with no body still counts as a failure; errorBody is then null, so the
            // message is Unknown error.
            return if (response.isSuccessful && response.body() != null) {
                Result.success(response.body()!!)
            } else {
                Result.failure(CustomException(response.errorBody()?.string() ?: "Unknown error"))
            }

        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return Result.failure(CustomException(e.localizedMessage ?: "Unknown error"))
        }
    }

    /**
     * Each putAll overwrites earlier keys, so SDK headers win over custom headers and custom
     * headers win over device headers; for example, a custom Authorization value is replaced by
     * webSession.
     */
    private fun buildHeadersMap(
        deviceHeaders: Map<String, String>,
        customHeaders: List<CustomHeader>,
        sdkHeaders: Map<String, String>
    ): Map<String, String> {
        val headerMap = mutableMapOf<String, String>()
        headerMap.putAll(deviceHeaders)
        headerMap.putAll(customHeaders.associate { it.name to it.value })
        headerMap.putAll(sdkHeaders)
        return headerMap
    }

    /**
     * Authorization carries the web session from HeadersStore, and the service UI version is sent
     * as a decimal string.
     */
    private fun buildSdkHeaders(): Map<String, String> {
        val headers = mutableMapOf<String, String>()
        headers[AUTH_HEADER] = headersStore.webSession
        headers[SDK_VERSION] = "0.9.2"
        headers[SERVICE_UI_VERSION] = headersStore.serviceUIVersion.toString()
        return headers
    }

    /**
     * Used only in the catch path, to decide whether a parse metric is logged as well.
     */
    private fun isJsonParsingError(e: Exception): Boolean {
        return e is JsonSyntaxException ||
                e is MalformedJsonException ||
                e is JsonParseException
    }

    /**
     * True for everything except cancellation and the two connectivity failures, which are then
     * left out of the metrics.
     */
    private fun isValidNetworkException(e: Exception): Boolean {
        return e !is CancellationException &&
                e !is UnknownHostException &&
                e !is ConnectException
    }
}
