package uz.myid.android.sdk

/**
 * What a save sends (PackRepository, DeliveryAddressMapper): title is the name typed, name the
 * address's city line; the optional parts are null when blank.
 */
data class SaveAddressParams(
    val title: String,
    val name: String,
    val street: String? = null,
    val location: String? = null,
    val flatNumber: String? = null,
    val zipCode: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val comment: String? = null,
    val entrance: String? = null,
    val floor: String? = null,
    val lockerCode: String? = null,
)
