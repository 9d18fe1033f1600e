/*
 * Receives JSON messages from a WebView page, decodes them into requests, passes them to the
 * handler and sends the serialized result back by calling a page function. Handling runs in the
 * given scope on the main dispatcher, and replies are posted to the WebView.
 */
package uz.myid.android.sdk

import android.webkit.JavascriptInterface
import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import uz.click.evo.data.bridge.dto.BridgeRequestDto

class WebBridge(
    private val webView: WebView,
    private val requestHandler: RequestHandler,
    private val responseSender: BridgeResponseSerializer,
    private val scope: CoroutineScope,
    private val json: Json
) {

    /**
     * JavascriptInterface methods are called on a WebView background thread, hence the launch onto
     * Main.
     */
    @JavascriptInterface
    fun postMessage(rawJson: String) {

        scope.launch(Dispatchers.Main.immediate) {
            // Any failure while decoding or handling is answered with an INVALID_PARAMS error.
            val response: OperationResult? = try {
                val request = json.decodeFromString<BridgeRequestDto>(rawJson)
                requestHandler.handle(request)
            } catch (t: Throwable) {
                val id = extractId(rawJson) ?: ""
                Logger.tag("ClickWebBridge").error(t, "Invalid bridge request id=$id")
                OperationResult.Error(
                    id = id,
                    code = ErrorCode.INVALID_PARAMS,
                    message = t.message ?: "Invalid request"
                )
            }
            // A null result from the handler means no reply is sent.
            response?.let {
                sendToJs(
                    responseSender.serialize(it)
                )
            }
        }
    }

    fun extractId(raw: String): String? {
        return try {
            val root = json.parseToJsonElement(raw).jsonObject
            // toString of a JSON string keeps its quotes, which removeSurrounding strips:
            // {"id":"a1"} gives a1 and {"id":7} gives 7.
            root["id"]?.toString()?.removeSurrounding("\"")
        } catch (_: Throwable) {
            null
        }
    }

    fun sendToJs(json: String) {
        // Backslashes are escaped first so the backslashes added by later replacements are not
        // doubled, keeping the payload inside the single-quoted literal.
        val escaped = json
            .replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
        webView.post {
            dispatchToJs(escaped)
        }
    }

    private fun dispatchToJs(escaped: String) {
        webView.evaluateJavascript(
            "window.ClickSDK.__onNativeMessage('$escaped');",
            null
        )
    }

    companion object
}
