package uz.myid.android.sdk

/**
 * JSON keys are snake_case, and every field may be null.
 */
data class VenuesDeeplinkResponse(

    @JsonName(name = "cluster_id") val clusterId: Long?,

    @JsonName(name = "service_id") val serviceId: Long?,

    @JsonName(name = "deeplink") val deeplink: String?,

)
