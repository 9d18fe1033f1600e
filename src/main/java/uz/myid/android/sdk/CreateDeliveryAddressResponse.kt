/*
 * Holds the id field that Moshi reads from a JSON response.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class CreateDeliveryAddressResponse(@Json(name = "id") val id: String)
