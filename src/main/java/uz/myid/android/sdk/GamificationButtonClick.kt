/*
 * Analytics event for a click on the identification status next-level button; the level is sent
 * under the ACTION key.
 */
package uz.myid.android.sdk

data class GamificationButtonClick(val level: String) : AnalyticsEvent {
    override val eventName: String
        get() = "ident_status_next_level_click"
    override val params: Map<String, String>
        get() {
            val params = HashMap<String, String>()
            params[AnalyticsParam.ACTION.key] = level
            return params
        }

}
