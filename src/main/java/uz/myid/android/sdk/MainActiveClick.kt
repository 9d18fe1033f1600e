/*
 * Analytics event named subs_main_active_click, whose params map carries the action and type under
 * their parameter keys.
 */
package uz.myid.android.sdk

internal data class MainActiveClick(
    val action: String,
    val type: String,
) : AnalyticsEvent {
    override val eventName: String = "subs_main_active_click"
    override val params: Map<String, String> = mapOf(
        AnalyticsParam.ACTION.key to action,
        AnalyticsParam.TYPE.key to type,
    )
}
