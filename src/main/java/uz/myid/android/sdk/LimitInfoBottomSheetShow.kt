/*
 * Analytics event for showing the limit info sheet, sending its type and amount as parameters.
 */
package uz.myid.android.sdk

data class LimitInfoBottomSheetShow(val type: String, val amount: String) : AnalyticsEvent {
    override val eventName = "subs_limit_info_show"
    override val params = mapOf(AnalyticsParam.TYPE.key to type, AnalyticsParam.AMOUNT.key to amount)
}
