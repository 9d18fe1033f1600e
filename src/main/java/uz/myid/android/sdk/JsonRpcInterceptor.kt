/*
 * Turns each POST into a JSON-RPC 2.0 call and unwraps the reply, while other methods pass through
 * untouched. The second path segment becomes the method, and the id header or
 * AppConfig.UserIdProviderInstance.nextId() becomes the id. The original body becomes params, and
 * buildBaseUrl cuts the URL back to its parent path. Headers come from deviceInfo.config,
 * authProvider.isDarkMode and sessionStore. On the way back, two document content types pass as
 * they are, an error member becomes an exception, and the body is replaced by result or by {}.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.model.NetworkException

import java.io.IOException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLHandshakeException
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONException
import org.json.JSONObject

internal class JsonRpcInterceptor(
    private val delegate: DialogCallback,
    private val authProvider: AppState,
    private val sessionStore: UserPreferences,
    private val deviceInfo: ConfigProvider2
) : Interceptor {

    companion object {
        fun buildBaseUrl(chain: Interceptor.Chain, url: HttpUrl): String {
            // Build Url from all path segments except the last one
            var baseUrl = "${url.scheme}://${chain.request().url.host}/"
            for (i in 0 until chain.request().url.pathSegments.count() - 1) {
                if (i > 0) baseUrl += "/"
                baseUrl += chain.request().url.pathSegments[i]
            }
            baseUrl += "/";
            return baseUrl
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (request.method == "POST") {
            val jsonRequestWrapper = JSONObject();
            // JSON RPC Data
            jsonRequestWrapper.put("jsonrpc", "2.0")
            // Needs at least two path segments; with /api/payment.list the method is payment.list.
            jsonRequestWrapper.put("method", request.url.pathSegments[1])
            // Put ID
            val requestId = request.header("id")?.toLong() ?: AppConfig.UserIdProviderInstance.nextId()
            jsonRequestWrapper.put("id", requestId)
            // Put Params Data
            val requestBodyString = readRequestBody(request)
            if (requestBodyString != null)
                // The body must be JSON object text, or JSONObject throws here, before the try
                // below; an empty or unreadable body gives empty params.
                jsonRequestWrapper.put("params", JSONObject(requestBodyString))
            else
                jsonRequestWrapper.put("params", JSONObject())
            // New Request
            val newRequestBody =
                jsonRequestWrapper.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            // Build Request
            val requestBuilder = request.newBuilder()
            requestBuilder.post(newRequestBody)
            // Add Headers
            requestBuilder.header("Accept-Language", deviceInfo.config.key)
            requestBuilder.header("Accept-Theme", if (authProvider.isDarkMode) "dark" else "light")
            requestBuilder.header("Accept-AppVersion", "60013300")
            requestBuilder.header("Accept-Platform", "android")
            requestBuilder.header("User-Agent", "Click_SuperApp")
            // device-id is sent only for a non-blank id, and session-key only when a session id
            // exists.
            val deviceId = sessionStore.getDeviceId()
            if (deviceId.isNotBlank()) {
                requestBuilder.header("device-id", deviceId)
            }
            sessionStore.getSessionId()?.let {
                requestBuilder.header("session-key", it)
            }
            // Build Url
            val baseURL = buildBaseUrl(chain, request.url);
            // Set Base Url
            requestBuilder.url(baseURL)
            try {
                // Proceed
                val response = chain.proceed(requestBuilder.build())
                // Exact string match on Content-Type: a PDF or spreadsheet reply is returned
                // without JSON parsing, so a value with extra parameters would not match.
                if (response.header("Content-Type").toString() == "application/pdf" || response.header("Content-Type").toString()=="application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"){
                    return response
                }
                // Build JSON from Body
                val jsonResponse = try {
                    // A response body can be read only once, which is why later branches build a
                    // new body; non-JSON text becomes an IOException that the catch below
                    // rethrows.
                    JSONObject(response.body?.string())
                } catch (e: JSONException) {
                    throw IOException(e)
                }
                // If has error throw exception
                if (jsonResponse.has("error")) {
                    val jsonResponseError = jsonResponse.get("error") as JSONObject?
                    val code: Any? = jsonResponseError?.get("code")
                    // String codes ETIMEOUT and EREQUEST both end in SessionNotFoundException;
                    // other strings continue with a null errorCode.
                    when (code) {
                        is String -> { // "ETIMEOUT"
                            when (code) {
                                "ETIMEOUT" -> {
                                    throw SessionNotFoundException(
                                        requestId = requestId,
                                        method = request.url.pathSegments[1]
                                    )
                                }
                                "EREQUEST" -> {
                                    throw SessionNotFoundException(
                                        requestId = requestId,
                                        method = request.url.pathSegments[1]
                                    )
                                }
                            }
                        }
                    }
                    // Only an Int code is kept. A string, a missing code or a number that
                    // JSONObject holds as another type gives null, which is reported as -1 below.
                    val errorCode = when (code) {
                        is String -> {
                            null
                        }
                        is Int -> { // ...for json rpc
                            code
                        }
                        else -> {
                            null
                        }
                    }
                    // -32501 ends the same way as the string session codes above.
                    if(errorCode == -32501){
                        throw SessionNotFoundException(
                            requestId = requestId,
                            method = request.url.pathSegments[1]
                        )
                    }
                    // Notify Listener
                    val isUnauthorized = when (errorCode) {
                        -32099, -32098, -32097 -> {
                            // Codes -32099 to -32097 call delegate.onDismiss() before the
                            // exception is thrown and mark it unauthorized.
                            delegate.onDismiss()
                            true
                        }
                        else -> false
                    }
                    // message must be a string inside error; data goes through JsonMaps.fromJson
                    // only when present and not JSON null.
                    throw ApiResponseException(
                        errorInfo = ErrorInfo(
                            code = errorCode ?: -1,
                            message = jsonResponse.get("error").let { it as JSONObject; it.get("message") as String },
                            method = request.url.pathSegments[1],
                            data = jsonResponse.get("error").let { it as JSONObject; if (it.has("data") && !it.isNull("data")) JsonMaps.fromJson(it.getJSONObject("data")) else null },
                            isUnauthorized = isUnauthorized
                        )
                    )
                } else if (jsonResponse.has("result")) {
                    // Create new body
                    val resultBody = jsonResponse.get("result").toString().toResponseBody(response.body?.contentType())
                    // Return result
                    return response.newBuilder().body(resultBody).build()
                } else {
                    // With neither error nor result, the body becomes an empty object that keeps
                    // the original content type.
                    val emptyBody = "{}".toResponseBody(response.body?.contentType())
                    return response.newBuilder().body(emptyBody).build()
                }
            } catch (e: Exception) {
                // The catch also receives the exceptions thrown above; those and any other type
                // reach the else branch and are rethrown unchanged, while SSL handshake failures
                // and socket timeouts become NetworkException and ApiTimeoutException.
                when (e) {
                    is SSLHandshakeException -> {
                        throw NetworkException(
                            requestId = requestId,
                            method = request.url.pathSegments[1]
                        )
                    }

                    is SocketTimeoutException -> {
                        throw ApiTimeoutException(
                            requestId = requestId,
                            method = request.url.pathSegments[1]
                        )
                    }

                    else -> {
                        throw e
                    }
                }
            }
        } else {
            // Non-POST requests keep their URL and body and get none of the added headers.
            return chain.proceed(chain.request())
        }
    }

    /**
     * Returns the body as UTF-8 text, or null when there is no body, when it is empty, or when
     * writing it fails with IOException.
     */
    private fun readRequestBody(request: Request?): String? {
        if (request != null && request.body != null) {
            try {
                // copy request before reading its body
                val clonedRequest = request.newBuilder().build()

                // write body into buffer
                val buffer = Buffer()
                clonedRequest.body?.writeTo(buffer)

                // get body string
                val body = buffer.readUtf8()

                if (body.isNotEmpty())
                    return body
                else
                    return null

            } catch (e: IOException) {
                return null
            }
        }
        return null
    }

}
