/*
 * Analytics event named ai_mini_payment_confirm_show whose only parameter is the service ID.
 */
package uz.myid.android.sdk

data class AIMiniPaymentConfirmShow(
    val serviceId: String
) : AnalyticsEvent {
    override val eventName: String = "ai_mini_payment_confirm_show"

    override val params: Map<String, Any?>
        get() = hashMapOf(AnalyticsParam.SERVICE_ID.key to serviceId)
}
