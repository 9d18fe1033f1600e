package uz.myid.android.sdk

/**
 * Defaults to an empty list when constructed without data.
 */
data class GetDeliveryAddressesResponse(
    @field:JsonField(name = "data")
    val data: List<DeliveryAddress> = emptyList(),
)
