package uz.click.evo.data.remote.response.ads

import uz.myid.android.sdk.zaa

/**
 * This is named as a request but sits in the response package; by default it pairs card_monitoring
 * with enabled = false.
 */
data class ReportAdsCloseRequest(
    @zaa(name = "widget_type")
    val widgetType: String="card_monitoring",
    @zaa(name = "enabled")
    val enabled: Boolean = false
)
