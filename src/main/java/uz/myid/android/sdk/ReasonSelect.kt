/*
 * Analytics event for the delete-account reason; params maps the INPUT_VALUE key to inputValue.
 */
package uz.myid.android.sdk

public data class ReasonSelect(
    val inputValue: String
) : AnalyticsEvent {
    override val eventName: String
        get() = "delete_account_reason_select"

    override val params: Map<String, Any?>
        get() = mapOf(AnalyticsParam.INPUT_VALUE.key to inputValue)
}
