/*
 * Turns each POST into a JSON-RPC 2.0 call and unwraps the reply, except that a response whose
 * Content-Type is exactly application/pdf comes back untouched. The method name comes from the
 * path, params come from the old body, and the URL is cut to its base. A JSON reply shrinks to its
 * result or {}, while an error member becomes an exception. It reads the theme flag and the
 * Listener type from JsonRPCInterceptor, and device-id and session-key from Preferences; other
 * HTTP methods pass through unchanged.
 */
package uz.click.evo.data.utils.rxrpc

import com.app.basemodule.extensions.toMap
import com.app.basemodule.utils.RandomUtils
import com.app.basemodule.utils.ServerFailedTimeoutException
import com.app.basemodule.utils.lang.Lingver
import java.io.IOException
import javax.net.ssl.SSLHandshakeException
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject
import uz.click.evo.data.local.pref.Preferences

/**
 * The listener is only called for error codes -32098, -32099 and -32097; a null listener skips
 * that call.
 */
class DownloadTypeInterceptor(val listener: JsonRPCInterceptor.Listener?) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var mRpcMethodName = ""
        val type = chain.request().method
        if (type == "POST") {
            val jsonRequest = JSONObject()

            jsonRequest.put("jsonrpc", "2.0")

            // Needs at least two path segments or this throws; /api/getCard gives getCard.
            mRpcMethodName = chain.request().url.pathSegments[1]
            jsonRequest.put("method", mRpcMethodName)

            // A non-numeric id header makes toLong throw; the chosen id is reused in any
            // ServerFailedTimeoutException below.
            var id: Long? = chain.request().header("id")?.toLong()
            if (id == null) id = RandomUtils.reqeustRandom()
            jsonRequest.put("id", id)

            val stringBody: String? = stringifyRequestBody(chain.request())

            if (stringBody != null) {
                // A non-empty body must be a JSON object, else JSONException escapes here, before
                // the try.
                jsonRequest.put("params", JSONObject(stringBody))
            } else {
                jsonRequest.put("params", JSONObject())
            }

            val rpcBody = RequestBody.create(
                "application/json; charset=utf-8".toMediaType(),
                jsonRequest.toString()
            )

            val newRequestBuilder =
                chain.request().newBuilder()
            newRequestBuilder.post(rpcBody)

            newRequestBuilder.header("Accept-Language", Lingver.LANGUAGE_CURRENT)

            newRequestBuilder.header("Accept-Theme", if (JsonRPCInterceptor.isDarkMode) "dark" else "light")

            val deviceId: String = Preferences.deviceId
            if (!deviceId.isBlank()) {
                newRequestBuilder.header(
                    "device-id",
                    deviceId
                )
            }

            val sessionKey = Preferences.sessionKey
            if (sessionKey != null)
                newRequestBuilder.header("session-key", sessionKey)

            // Drops the last path segment (the RPC method name) from the request URL
            val buildUrl: (t: HttpUrl) -> String = { url: HttpUrl ->
                val s = url.encodedPathSegments
                url.newBuilder()
                    .encodedPath("/" + s.dropLast(1).joinToString("/") + "/")
                    .build()
                    .toString()
            }
            newRequestBuilder.url(buildUrl(chain.request().url))

            try {
                val rpcResponse = chain.proceed(newRequestBuilder.build())

                // A missing header becomes the text null, and parameters such as a charset break
                // the exact match, so both cases are parsed as JSON; no status check is made here.
                return if (rpcResponse.header("Content-Type").toString() == "application/pdf") {
                    rpcResponse
                } else {
                    // This reads and consumes the body, so every JSON branch must build a new
                    // body. A non-JSON body fails the call with an IOException.
                    val responseObject = try {
                        JSONObject(rpcResponse.body?.string())
                    } catch (e: JSONException) {
                        throw IOException(e)
                    }
                    if (responseObject.has("error")) {
                        // Only an Integer code is kept; other strings and other types leave
                        // intCode at -1 in the ErrorObject.
                        var code: Any? = (responseObject.get("error") as JSONObject?)?.get("code")
                        var intCode: Int = -1
                        if (code is String) {
                            when (code) {
                                "ETIMEOUT" ->
                                    throw ServerFailedTimeoutException(id)
                                "EREQUEST" ->
                                    throw ServerFailedTimeoutException(id)
                            }
                        } else if (code is Int) intCode = code
                        // -32501 is handled like the ETIMEOUT and EREQUEST strings; the three
                        // codes after it notify the listener and still throw RequestException.
                        if (intCode == -32501) {
                            throw ServerFailedTimeoutException(id)
                        } else if (intCode == -32098 || intCode == -32099 || intCode == -32097) {
                            listener?.openAuthIntentWithClearStack()
                        }
                        // message must be present as a string; data becomes a map only if it
                        // exists and is not JSON null.
                        throw RequestException(
                            ErrorObject(
                                code = intCode,
                                message = (responseObject.get("error") as JSONObject).get("message") as String,
                                method = mRpcMethodName,
                                data = if ((responseObject.get("error") as JSONObject).has("data") && !(responseObject.get("error") as JSONObject).isNull(
                                        "data"
                                    )
                                ) {
                                    (responseObject.get("error") as JSONObject).getJSONObject("data")
                                        .toMap()
                                } else null,
                            )
                        )
                    } else if (responseObject.has("result")) {
                        // A string result loses its quotes, e.g. "abc" becomes abc; objects and
                        // arrays stay JSON text under the original content type.
                        rpcResponse.newBuilder()
                            .body(
                                ResponseBody.create(
                                    rpcResponse.body?.contentType(),
                                    responseObject.get("result").toString()
                                )
                            )
                            .build()
                    } else {
                        // With neither error nor result the body becomes {}, so it stays
                        // parseable.
                        rpcResponse.newBuilder()
                            .body(ResponseBody.create(rpcResponse.body?.contentType(), "{}"))
                            .build()
                    }
                }
            } catch (e: Exception) {
                // Exceptions thrown above pass through as they are; only an SSL handshake failure
                // is swapped for FakeTimeException.
                if (e is SSLHandshakeException) {
                    throw FakeTimeException()
                } else {
                    throw e
                }
            }
        }
        return chain.proceed(chain.request())

    }

    /**
     * Copies the body bytes into a Buffer and reads them as UTF-8; a null request or body, empty
     * text or an IOException all give null.
     */
    private fun stringifyRequestBody(request: Request?): String? {
        if (request?.body == null) return null
        return try {
            val copy: Request = request.newBuilder().build()
            val buffer = Buffer()
            copy.body?.writeTo(buffer)
            val s = buffer.readUtf8()
            if (s.isNotEmpty()) s else null
        } catch (e: IOException) {
            null
        }
    }

}
