package uz.myid.android.sdk

/**
 * Only buttons is non-nullable; each title and description, whether plain, v1 or v2, may be null
 * independently.
 */
data class MonitoringSubscriptionInfo(
    @field:JsonName(name = "buttons")
    val buttons: List<Button2>,
    @field:JsonName(name = "description")
    val description: String?,
    @field:JsonName(name = "title")
    val title: String?,
    @field:JsonName(name = "title_v1")
    val titleV1: String?,
    @field:JsonName(name = "description_v1")
    val descriptionV1: String?,
    @field:JsonName(name = "title_v2")
    val titleV2: String?,
    @field:JsonName(name = "description_v2")
    val descriptionV2: String?
)
