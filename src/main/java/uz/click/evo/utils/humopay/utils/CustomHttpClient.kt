/*
 * Gives the payment library an HTTPClient backed by OkHttp. The asynchronous call builds a request
 * against a fixed base URL, adds app headers and enqueues it through Firebase Performance, so the
 * library's HTTPCallback receives either an HTTPResponse or an HTTPException. Headers draw on
 * UserPreferences, LocalizationManager and the AppState dark-mode flag at the time of each call.
 * The OkHttp client is built lazily on the first call, and the synchronous overload always throws.
 */
package uz.click.evo.utils.humopay.utils

import com.quatalin.hce.http.HTTPCallback
import com.quatalin.hce.http.HTTPClient
import com.quatalin.hce.http.HTTPException
import com.quatalin.hce.http.HTTPResponse
import com.google.firebase.perf.network.FirebasePerfOkHttpClient

import java.io.IOException
import java.net.SocketTimeoutException
import java.util.Collections
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.ConnectionSpec
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor

import uz.myid.android.sdk.AppState
import uz.myid.android.sdk.LocalizationManager
import uz.click.evo.data.utils.tls.Tls12SocketFactory
import uz.myid.android.sdk.UserPreferences

class CustomHttpClient(
    val appState: AppState,
    val settingsStorageLegacy: UserPreferences,
    private val loggingInterceptor: HttpLoggingInterceptor,
    private val localeConfiguration: LocalizationManager
) : HTTPClient {
    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
        private const val SERVER_URL = "https://api.wallet.example/humopay"
        private const val TIME_OUT = 20L
        private const val HTTP_STATUS_UNKNOWN = 405
        /**
         * Restricts connections to the MODERN_TLS spec narrowed to TLS 1.2, then applies
         * Tls12SocketFactory to the builder, adds the injected logging interceptor and sets
         * 20-second read, connect and write timeouts.
         */
        private fun createClient(client: CustomHttpClient): OkHttpClient {
            return OkHttpClient.Builder().apply {
                connectionSpecs(
                    Collections.singletonList(
                        ConnectionSpec.Builder(
                            ConnectionSpec.MODERN_TLS
                        )
                            .tlsVersions(TlsVersion.TLS_1_2)
                            .build()
                    )
                )
                Tls12SocketFactory.enableTls12(this)
                addInterceptor(client.loggingInterceptor)
                readTimeout(TIME_OUT, TimeUnit.SECONDS)
                connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                writeTimeout(TIME_OUT, TimeUnit.SECONDS)
            }.build()
        }
    }

    /**
     * Built on first access and then reused by every call, so all requests share one connection
     * pool.
     */
    private val client: OkHttpClient by lazy {
        createClient(this)
    }


    fun log(message: String) {
    }

    fun request(
        method: String,
        relativeUrl: String,
        headers: Map<String, String>?,
        body: ByteArray,
        isDarkMode: Boolean
    ): Request {
        // relativeUrl is appended as-is, so it needs its own leading slash; toHttpUrl throws
        // IllegalArgumentException if the joined string is not a valid URL.
        val url = SERVER_URL + relativeUrl

        val httpURL = url.toHttpUrl()
        // The body is decoded with the platform default charset and trimmed of surrounding
        // whitespace before being re-encoded as UTF-8 JSON.
        val bodyString = String(body).trim()

        val builder = Request.Builder().url(httpURL)

        // Only an exact "POST" attaches the body; for any other method string the builder keeps
        // OkHttp's default GET and the body is ignored.
        if (method == "POST") {
            builder.post(bodyString.toByteArray().toRequestBody(JSON))
        }
        builder.header("Accept", "application/json")
        builder.header("Accept-Language", localeConfiguration.config.key)
        builder.header("Accept-Theme", if (isDarkMode) "dark" else "light")
        builder.header("Accept-AppVersion", "60013300")
        builder.header("Accept-Platform", "android")

        // The device-id header is sent only when pinCode is non-blank, while session-key is sent
        // whenever currency is non-null, even if it is empty.
        val deviceId = settingsStorageLegacy.pinCode
        if (!deviceId.isNullOrBlank()) {
            builder.header(
                "device-id", deviceId
            )
        }

        val sessionKey = settingsStorageLegacy.currency
        if (sessionKey != null) {
            builder.header(
                "session-key", sessionKey
            )
        }

        // Caller headers are applied last, and header replaces any existing value of the same
        // name, so they override the defaults above.
        if (headers != null) {
            val iterator = headers.entries.iterator()
            if (headers.entries != null) {
                for ((key, value) in iterator) {
                    builder.header(key, value)
                }
            }
        }

        return builder.build()
    }

    override fun call(
        method: String,
        relativeUrl: String,
        headers: Map<String, String>?,
        body: ByteArray?,
        callback: HTTPCallback?
    ) {
        log("CustomHttpClient:call")
        log("method: $method")
        log("relativeUrl: $relativeUrl")
        log("headers: ${headers?.toString()}")
        body?.let { log("body: ${String(it)}") }


        val requestCall = client.newCall(
            request(
                method,
                relativeUrl,
                headers,
                body ?: ByteArray(0),
                appState.getDarkMode()
            )
        )

        FirebasePerfOkHttpClient.enqueue(requestCall, object : Callback {
            // A SocketTimeoutException, raised when a 20-second timeout elapses, is reported as
            // Timeout and every other IOException as Unknown; a null message becomes an empty
            // string.
            override fun onFailure(call: Call, e: IOException) {
                callback?.onFailure(
                    HTTPException(
                        if (e is SocketTimeoutException) {
                            HTTPException.Reason.Timeout
                        } else {
                            HTTPException.Reason.Unknown
                        },
                        e.message ?: ""
                    )
                )
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // Any status code, including 4xx and 5xx, is passed on as an HTTPResponse;
                    // only an exception while reading the body or inside the callback's onResponse
                    // becomes an Unknown failure.
                    val bytes = response.body?.bytes()
                    val statusCode = response.code
                    log("code: $statusCode")
                    bytes?.let { log("response_body: ${String(it)}") }
                    callback?.onResponse(HTTPResponse(statusCode, bytes))
                } catch (e: Exception) {
                    callback?.onFailure(
                        HTTPException(
                            HTTPException.Reason.Unknown,
                            e.message
                        )
                    )
                }
            }
        })
    }

    override fun call(
        method: String,
        relativeUrl: String,
        headers: Map<String, String>?,
        body: ByteArray?
    ): HTTPResponse {
        // Always throws with status 405 and reason Unknown, so callers must use the callback
        // overload.
        throw HTTPException(
            HTTP_STATUS_UNKNOWN,
            HTTPException.Reason.Unknown,
            "Synchronous HTTP client call is deprecated. Use method with callback."
        )
    }
}
