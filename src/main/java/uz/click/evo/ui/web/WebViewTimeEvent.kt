/*
 * Analytics event carrying one web view session duration, in seconds, as its single parameter.
 */
package uz.click.evo.ui.web

import uz.myid.android.sdk.AnalyticsEvent

class WebViewTimeEvent(
    sessionDurationSeconds: Long
) : AnalyticsEvent {
    override val eventName: String = "autopay_main_view"

    override val params: Map<String, Long> =
        mapOf("app_webview_time_sec" to sessionDurationSeconds)
}
