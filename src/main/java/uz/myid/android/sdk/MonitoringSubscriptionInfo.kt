/*
 * Moshi maps a subscription payload of buttons plus optional title and description texts in v1 and
 * v2 variants.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * Only buttons is non-null; callers must handle null texts.
 */
data class MonitoringSubscriptionInfo(
    @field:Json(name = "buttons")
    val buttons: List<uz.click.evo.data.remote.response.report.Button>,
    @field:Json(name = "description")
    val description: String?,
    @field:Json(name = "title")
    val title: String?,
    @field:Json(name = "title_v1")
    val titleV1: String?,
    @field:Json(name = "description_v1")
    val descriptionV1: String?,
    @field:Json(name = "title_v2")
    val titleV2: String?,
    @field:Json(name = "description_v2")
    val descriptionV2: String?
)
