/*
 * Groups the topic sections; every list defaults to empty and both optional sections to null.
 */
package uz.myid.android.sdk

data class SmpTopicsDto(
    val important: List<SmpImportantItemDto> = emptyList(),
    val blocks: List<VehicleCard> = emptyList(),
    val autopayments: List<AutopaymentDto> = emptyList(),
    val autopaymentsSection: AutopaymentSection? = null,
    val recommendations: RecommendationsDto? = null
)
