/*
 * Wraps the delivery-address list Moshi reads from the JSON "data" key; defaults to empty.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class GetDeliveryAddressesResponse(
    @field:Json(name = "data")
    val data: List<DeliveryAddress> = emptyList(),
)
