package uz.myid.android.sdk

/**
 * Sent with snake_case keys miniapp_id and service_id; both are required.
 */
data class IsValidServiceIdRequest(
    @field:JsonName(name = "miniapp_id")
    val miniAppId: String,

    @field:JsonName(name = "service_id")
    val serviceId: String
)
