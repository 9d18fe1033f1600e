/*
 * Analytics event named subs_limit_info_close whose only parameter is the given type.
 */
package uz.myid.android.sdk

data class LimitInfoBottomSheetClose(
    val type: String
) : AnalyticsEvent {
    override val eventName = "subs_limit_info_close"

    override val params =
        mapOf<String, String>(AnalyticsParam.TYPE.key to type)
}
