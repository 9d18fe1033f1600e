/*
 * Analytics event whose only parameter is the entered text value.
 */
package uz.myid.android.sdk

internal data class ReasonInput(
    val inputValue: String
) : AnalyticsEvent {
    override val eventName: String
        get() = "delete_account_reason_input"
    /**
     * A new HashMap is built on every read.
     */
    override val params
        get() = hashMapOf(
            AnalyticsParam.INPUT_VALUE.key to inputValue
        )
}
