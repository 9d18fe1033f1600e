package uz.myid.android.sdk

/**
 * Keys are snake_case in JSON. Only service_id is non-null, and candidate_service_ids is one
 * string, not a list.
 */
internal data class VenuesDeeplinkRequest(
    @field:JsonName(name = "service_id") val serviceId: Long,
    @field:JsonName(name = "cluster_id") val clusterId: Long?,
    @field:JsonName(name = "candidate_service_ids") val candidateServiceIds: String?,
)
