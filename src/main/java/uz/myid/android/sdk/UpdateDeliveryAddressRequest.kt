package uz.myid.android.sdk

/**
 * Only id, name and city are required. Every other field defaults to null. The JSON keys for
 * postalCode, isDefault and lockerCode are snake_case.
 */
data class UpdateDeliveryAddressRequest(
  @JsonName(name = "id") val id: String,
  @JsonName(name = "name") val name: String,
  @JsonName(name = "city") val city: String,
  @JsonName(name = "street") val street: String? = null,
  @JsonName(name = "house") val house: String? = null,
  @JsonName(name = "apartment") val apartment: String? = null,
  @JsonName(name = "postal_code") val postalCode: String? = null,
  @JsonName(name = "latitude") val latitude: Double? = null,
  @JsonName(name = "longitude") val longitude: Double? = null,
  @JsonName(name = "comment") val comment: String? = null,
  @JsonName(name = "is_default") val isDefault: Boolean? = null,
  @JsonName(name = "entry") val entry: String? = null,
  @JsonName(name = "floor") val floor: String? = null,
  @JsonName(name = "locker_code") val lockerCode: String? = null
)
