/*
 * Receives analytics events from JavaScript running in a WebView through sendEvent and routes each
 * event to trackers chosen by the "analytics_provider" array in its JSON parameters. The
 * parameters are parsed into a map first. mindboxTracker and appsFlyerTracker receive only the
 * entries of the nested "custom_fields" object. firebaseTracker receives every parsed top-level
 * parameter plus product_name.
 */
package uz.myid.android.sdk

import android.webkit.JavascriptInterface
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AnalyticsBridge(
    private val productName: String,
    private val firebaseTracker: AnalyticsTracker,
    private val mindboxTracker: SdkMessagingService,
    private val appsFlyerTracker: AppEventAnalytics
) {
    companion object

    /**
     * Keeps only top-level keys whose value is not JSON null; nested objects and arrays stay as
     * JSONObject or JSONArray, which the later casts rely on. Malformed JSON yields an empty map,
     * so sendEvent then stops at the provider lookup.
     */
    private fun parseParams(paramsJson: String): Map<String, Any> {
        return try {
            val json = JSONObject(paramsJson)
            val result = mutableMapOf<String, Any>()
            json.keys().forEach { key ->
                val value = json.opt(key)
                if (value != null && value != JSONObject.NULL) {
                    result[key] = value
                }
            }
            result
        } catch (e: JSONException) {
            emptyMap()
        }
    }

    private fun extractCustomFields(params: Map<String, Any>): Map<String, Any> {
        return try {
            // A missing or non-object "custom_fields" gives an empty map, and the trackers are
            // still called with no fields.
            val raw = params["custom_fields"] as? JSONObject ?: return emptyMap()
            val result = mutableMapOf<String, Any>()
            raw.keys().forEach { key ->
                val value = raw.opt(key)
                if (value != null && value != JSONObject.NULL) {
                    result[key] = value
                }
            }
            result
        } catch (e: Exception) {
            emptyMap()
        }
    }

    /**
     * Example: {"analytics_provider":["firebase"],"x":1} sends x, analytics_provider and
     * product_name to firebaseTracker and nothing to the other trackers.
     */
    @JavascriptInterface
    fun sendEvent(eventName: String, paramsJson: String) {
        val params = parseParams(paramsJson)

        // An event without a provider array is dropped silently.
        val raw = params["analytics_provider"] as? JSONArray ?: return
        val providers = (0 until raw.length()).map { raw.optString(it) }.toSet()

        if (providers.isEmpty()) return

        if ("mindbox" in providers || "appsflyer" in providers) {
            val customFields = extractCustomFields(params)
            if ("mindbox" in providers) mindboxTracker.sendLog(eventName, customFields)
            if ("appsflyer" in providers) appsFlyerTracker.logEvent(eventName, customFields)
        }

        if ("firebase" in providers) {
            // Firebase gets product_name added
            val firebaseParams = params.toMutableMap().apply { put("product_name", productName) }
            firebaseTracker.logEvent(MiniAppsAnalyticsEvent(eventName, firebaseParams))
        }
    }
}
