/*
 * Turns a POST into a JSON-RPC 2.0 call. The second path segment becomes the method, the original
 * JSON body becomes params, and the call goes to the URL minus its last segment, with language,
 * device and session headers added. The reply body is read once: an error member becomes a
 * timeout, a re-authentication plus RequestException, or a plain RequestException, and a result
 * member replaces the body. Non-POST calls and non-2xx replies pass through untouched.
 */
package uz.click.evo.utils.rxrpc

import android.util.Log

import com.app.basemodule.extensions.toMap
import com.app.basemodule.utils.ServerFailedTimeoutException

import java.io.IOException

import javax.net.ssl.SSLHandshakeException

import okhttp3.CipherSuite
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer

import org.json.JSONObject

import uz.click.evo.core.base.SecurityService
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.utils.RandomUtils
import uz.click.evo.utils.lang.Lingver

/**
 * Wraps POST requests into a JSON-RPC envelope and unwraps the "result" object,
 * throwing an exception when the server returns an "error" object.
 */
class JsonRPCInterceptor : Interceptor {

    companion object {
        /**
         * Content type of the rebuilt envelope body.
         */
        val JSON = MediaType.get("application/json; charset=utf-8")
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        // Other methods skip wrapping and get none of the extra headers.
        if (!chain.request().method().equals("POST")) {
            return chain.proceed(chain.request())
        }

        val jsonRPC = JSONObject()
        jsonRPC.put("jsonrpc", "2.0")
        val oldMethod: String = chain.request().url().pathSegments()[1]
        jsonRPC.put("method", oldMethod)

        // A non-numeric id header throws NumberFormatException; the header itself stays on the
        // forwarded request.
        val id: Long = chain.request().header("id")?.toLong() ?: RandomUtils.reqeustRandom()

        jsonRPC.put("id", id)
        val oldRequestBodyString = stringifyRequestBody(chain.request())
        if (oldRequestBodyString != null) {
            // The body must be a JSON object string, or this throws JSONException. A missing,
            // empty or unreadable body yields empty params.
            jsonRPC.put("params", JSONObject(oldRequestBodyString))
        } else {
            jsonRPC.put("params", JSONObject())
        }

        val requestBody: RequestBody = RequestBody.create(JSON, jsonRPC.toString())
        val newRequest: Request.Builder = chain.request().newBuilder().post(requestBody)

        newRequest.header("accept-language", Lingver.LANGUAGE_CURRENT)

        // A blank device id is omitted rather than sent empty.
        val deviceId = Preferences.deviceId
        if (deviceId.isNotBlank()) {
            newRequest.header("device-id", deviceId)
        }

        val sessionKey = Preferences.sessionKey
        if (sessionKey != null) {
            newRequest.header("session-key", sessionKey)
        }

        // Drops the last path segment (the RPC method name) from the URL
        val buildUrl: (url: HttpUrl) -> String = { url ->
            url.newBuilder()
                .encodedPath("/" + url.encodedPathSegments().dropLast(1).joinToString("/") + "/")
                .build()
                .toString()
        }

        newRequest.url(buildUrl(chain.request().url()))

        return try {
            val response: Response = chain.proceed(newRequest.build())
            if (response.isSuccessful) {
                // This consumes the body, so every successful branch below must build a new one. A
                // non-JSON reply throws JSONException.
                val responseJson = JSONObject(response.body()?.string())
                if (responseJson.has("error")) {
                    val errorObject = responseJson.get("error") as JSONObject
                    var code = -1
                    // A string code other than ETIMEOUT or EREQUEST, or a non-Int number, leaves
                    // code at -1.
                    when (val codeFromServer = errorObject.get("code")) {
                        is String -> {
                            when (codeFromServer) {
                                "ETIMEOUT" -> {
                                    throw ServerFailedTimeoutException(id)
                                }
                                "EREQUEST" -> {
                                    throw ServerFailedTimeoutException(id)
                                }
                            }
                        }
                        is Int -> {
                            code = codeFromServer
                        }
                    }
                    if (code == -32501) throw ServerFailedTimeoutException(id)
                    // These codes open the auth screen but still fall through to throw
                    // RequestException.
                    if (code == -32098 || code == -32099 || code == -32097) SecurityService.openAuthIntentWithClearStack()
                    val message: String = errorObject.get("message") as String
                    var data: HashMap<String, Any>? = null
                    // Data is set only when present and not JSON null; a non-object value throws.
                    if (errorObject.has("data") && !errorObject.isNull("data"))
                        data = errorObject.getJSONObject("data").toMap()

                    val customError = ErrorObject(code, message, oldMethod, data)
                    throw RequestException(customError)
                } else if (responseJson.has("result")) {
                    // A primitive result becomes its raw text, for example true gives the body
                    // "true".
                    val newResponse: Response = response.newBuilder().body(
                        ResponseBody.create(
                            response.body()?.contentType(), responseJson.get("result").toString()
                        )
                    ).build()
                    newResponse
                } else {
                    // A reply with neither member gets an empty-object body.
                    val newResponse: Response = response.newBuilder()
                        .body(ResponseBody.create(response.body()?.contentType(), "{}"))
                        .build()
                    newResponse
                }
            } else {
                // Non-2xx replies keep their unread original body.
                response
            }
        } catch (e: Exception) {
            // Only handshake failures are converted; RequestException, timeouts and other errors
            // are rethrown unchanged.
            when (e) {
                is SSLHandshakeException -> throw FakeTimeException()
                else -> throw e
            }
        }
    }

    /**
     * Returns null for a missing or empty body, or when writing it fails.
     */
    private fun stringifyRequestBody(request: Request?): String? {
        if (request?.body() == null) {
            return null
        }
        return try {
            val copy: Request = request.newBuilder().build()
            val buffer = Buffer()
            copy.body()?.writeTo(buffer)
            buffer.readUtf8().takeIf { it.isNotEmpty() }
        } catch (ioException: IOException) {
            null
        }
    }

    /**
     * Logs the TLS version and cipher suite at verbose level; nothing happens without a handshake.
     */
    private fun printTlsAndCipherSuiteInfo(response: Response?) {
        val handshake: Handshake? = response?.handshake()
        if (handshake != null) {
            val cipherSuite: CipherSuite? = handshake.cipherSuite()

            Log.v(
                "OkHttp3-SSLHandshake", "TLS: ${handshake.tlsVersion()}, CipherSuite: $cipherSuite"
            )
        }
    }
}
