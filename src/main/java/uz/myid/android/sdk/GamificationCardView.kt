/*
 * Analytics event with the fixed name ident_status_show that reports the given level under the
 * ACTION parameter key.
 */
package uz.myid.android.sdk

import java.util.HashMap

data class GamificationCardView(val level: String) : AnalyticsEvent {
    private val analyticsName = "ident_status_show"

    override val eventName: String get() {
        return analyticsName
    }

    override val params: Map<String, Any> get() {
        return HashMap<String, String>().apply {
            put(AnalyticsParam.ACTION.key, level)
        }
    }
}
