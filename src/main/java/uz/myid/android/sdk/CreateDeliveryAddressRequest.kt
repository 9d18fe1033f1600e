package uz.myid.android.sdk

/**
 * Only name and city are required. Every other field defaults to null, so it can be left out.
 */
data class CreateDeliveryAddressRequest(
    @JsonName("name") val name: String,
    @JsonName("city") val city: String,
    @JsonName("street") val street: String? = null,
    @JsonName("house") val house: String? = null,
    @JsonName("apartment") val apartment: String? = null,
    @JsonName("postal_code") val postalCode: String? = null,
    // координаты
    @JsonName("latitude") val latitude: Double? = null,
    @JsonName("longitude") val longitude: Double? = null,

    @JsonName("comment") val comment: String? = null,
    @JsonName("is_default") val isDefault: Boolean? = null,
    @JsonName("entry") val entry: String? = null,      // подъезд
    @JsonName("floor") val floor: String? = null,
    @JsonName("locker_code") val lockerCode: String? = null    // домофон / код
)
