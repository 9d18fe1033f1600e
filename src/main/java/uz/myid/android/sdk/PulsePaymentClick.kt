/*
 * Analytics event for a pulse payment click, reporting the service id or 0 when it is null.
 */
package uz.myid.android.sdk

data class PulsePaymentClick(private val serviceId: Long?) : AnalyticsEvent {
    override val eventName: String = "pulse_payment_click"

    override val params: Map<String, Any> get() = mapOf(
        AnalyticsParam.SERVICE_ID.key to (serviceId ?: 0L)
    )
}
