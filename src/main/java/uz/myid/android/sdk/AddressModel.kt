package uz.myid.android.sdk

/**
 * A saved address as AddressDetailsViewModel hands it on after a save: the id the server gave (or
 * the edited one), the typed fields and the map's point and address.
 */
data class AddressModel(
    val id: String,
    val name: String,
    val title: String,
    val street: String,
    val location: String,
    val addressItem: AddressResolvedAddress?,
    val latitude: Double,
    val longitude: Double,
    val houseNumber: String,
    val flatNumber: String,
    val zipCode: String,
    val entrance: String,
    val floor: String,
    val lockerCode: String,
    val customComment: String,
)
