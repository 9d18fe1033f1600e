/*
 * Builds an analytics event whose params always hold the status and add the amount only when it is
 * not null.
 */
package uz.myid.android.sdk

import java.util.HashMap

data class AIMiniTransferStatusShow(
    val status: String,
    val amount: String?,
) : AnalyticsEvent {

    override val eventName: String
        get() = "ai_mini_transfer_status_show"

    /**
     * A new map is built on every read of params.
     */
    override val params: Map<String, String> get() {
        val map = HashMap<String, String>()

        map[AnalyticsParam.STATUS.key] = status
        if (amount != null) {
            map[AnalyticsParam.AMOUNT.key] = amount
        }
        return map
    }
}
