package uz.myid.android.sdk

/**
 * Sends the amount, exactly as given, under the SUM parameter.
 */
internal data class StageChipsSelect(val amount: String) : AnalyticsEvent {
    /**
     * Inner parameters of specific event.
     */
    override val params: Map<String, String> =
        mapOf(AnalyticsParam.SUM.key to amount)

    /**
     * Event name.
     */
    override val eventName: String = "transfer2_sending_stage_chips_sclick"
}
