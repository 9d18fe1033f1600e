package uz.myid.android.sdk

/**
 * JsonKey targets each backing field with its snake_case wire name. Every property is nullable
 * except position and candidateServiceIds, which default to 0 and an empty list when built in
 * Kotlin.
 */
data class VenueRecommendationItem(
    @field:JsonKey(name = "cluster_id") val clusterId: Long?,
    @field:JsonKey(name = "service_id") val serviceId: Long?,

    @field:JsonKey(name = "merchant_id") val merchantId: Long?,
    @field:JsonKey(name = "title") val title: String?,
    @field:JsonKey(name = "full_name") val fullName: String?,

    @field:JsonKey(name = "address") val address: String?,
    @field:JsonKey(name = "image_url") val imageUrl: String?,
    @field:JsonKey(name = "distance_m") val distanceMeters: Int?,

    @field:JsonKey(name = "work_hours") val workHours: VenueWorkHours?,
    @field:JsonKey(name = "avg_check") val avgCheck: String?,

    @field:JsonKey(name = "deeplink") val deeplink: String?,
    @field:JsonKey(name = "map_deeplink") val mapDeeplink: String?,

    @field:JsonKey(name = "tag") val tag: String?,
    @field:JsonKey(name = "position") val position: Int = 0,
    @field:JsonKey(name = "kind") val kind: String?,
    @field:JsonKey(name = "candidate_service_ids") val candidateServiceIds: List<Long> = emptyList()
)
