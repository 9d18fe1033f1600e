/*
 * Analytics event for a shown payment status, carrying the status, the service ID and, when
 * present, the amount as string parameters.
 */
package uz.myid.android.sdk

data class AIMiniPaymentStatusShow(
    val status: P2pPaymentStatusExpandedEvent.Status,
    val serviceId: Long?,
    val amount: String?
) : AnalyticsEvent {
    override val eventName: String get() = "ai_mini_payment_status_show"

    override val params: Map<String, String> get() {
        val map = HashMap<String, String>()
        map.put(AnalyticsParam.STATUS.key, status.value)
        // A null serviceId is sent as the text "null".
        map.put(AnalyticsParam.SERVICE_ID.key, serviceId.toString())
        if (amount != null) {
            map.put(AnalyticsParam.SUM.key, amount)
        }
        return map
    }
}
