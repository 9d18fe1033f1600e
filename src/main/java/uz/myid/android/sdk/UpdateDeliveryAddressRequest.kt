/*
 * Request body for updating a delivery address, using snake_case JSON names such as postal_code
 * and is_default through Moshi annotations. Only id, name and city must be given. The other fields
 * default to null, and Moshi leaves nulls out of its output unless serializeNulls is set.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class UpdateDeliveryAddressRequest(
  @Json(name = "id") val id: String,
  @Json(name = "name") val name: String,
  @Json(name = "city") val city: String,
  @Json(name = "street") val street: String? = null,
  @Json(name = "house") val house: String? = null,
  @Json(name = "apartment") val apartment: String? = null,
  @Json(name = "postal_code") val postalCode: String? = null,
  @Json(name = "latitude") val latitude: Double? = null,
  @Json(name = "longitude") val longitude: Double? = null,
  @Json(name = "comment") val comment: String? = null,
  @Json(name = "is_default") val isDefault: Boolean? = null,
  @Json(name = "entry") val entry: String? = null,
  @Json(name = "floor") val floor: String? = null,
  @Json(name = "locker_code") val lockerCode: String? = null
)
