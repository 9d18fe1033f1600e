package uz.myid.android.sdk

import com.squareup.moshi.Json

/** The address to delete (DeliveryAddressApi.deleteDeliveryAddress). */
data class DeleteDeliveryAddressRequest(@Json(name = "id") val id: String)
