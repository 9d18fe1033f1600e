/*
 * Carries one recommended place for display: optional cluster and service ids, candidate service
 * ids, list position, text details and badges.
 */
package uz.myid.android.sdk

data class SmpRecommendedPlaceItemDto(
    val clusterId: Long?,
    val serviceId: Long?,

    val candidateServiceIds: List<Long>,

    val position: Int,

    val title: String,
    val address: String?,

    val imageUrl: String?,

    val distanceMeters: Int?,
    val closingTime: String?,
    val avgCheck: String?,

    val badges: List<TagState>,

    val deeplink: String?,
)
