/*
 * Analytics event for a payment status being shown. It maps status, service id and an optional
 * amount to string parameters under AnalyticsParam keys.
 */
package uz.myid.android.sdk

data class AiPaymentStatusShow(
    private val status: P2pPaymentStatusExpandedEvent.Status,
    private val serviceId: Long?,
    private val amount: String?,
) : AnalyticsEvent {

    override val eventName: String = "ai_payment_status_show"

    /**
     * A getter, so the map is rebuilt on each read; a null serviceId becomes the text "null".
     */
    override val params: Map<String, String> get() = buildMap {
        put(AnalyticsParam.STATUS.key, status.value)
        put(AnalyticsParam.SERVICE_ID.key, "$serviceId")
        // SUM is left out entirely when amount is null.
        if (amount != null) {
            put(AnalyticsParam.SUM.key, amount)
        }
    }

    override fun toString(): String {
        return "AIPaymentStatusShow(status=$status, serviceId=$serviceId, amount=$amount)"
    }
}
