/*
 * Analytics event with a fixed name, which reports the given action under the ACTION parameter
 * key.
 */
package uz.myid.android.sdk

data class StageErrorShow(private val action: String) : AnalyticsEvent {
    override val eventName: String = "transfer2_sending_stage_error_show"
    override val params: Map<String, Any?> = mapOf(
        AnalyticsParam.ACTION.key to action
    )
}
