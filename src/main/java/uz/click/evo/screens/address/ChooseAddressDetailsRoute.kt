package uz.click.evo.screens.address

import kotlinx.serialization.Serializable

/**
 * The address details screen's route, opened from the map with its point and the address found
 * there; an address being edited also carries its id and typed fields (AddressDetailsViewModel reads them).
 */
@Serializable
data class ChooseAddressDetailsRoute(
    val latitude: Double,
    val longitude: Double,
    val title: String? = null,
    val subtitle: String? = null,
    val postalCode: String? = null,
    val addressCity: String? = null,
    val addressStreet: String? = null,
    val addressHouse: String? = null,
    val editingAddressId: String? = null,
    val name: String = "",
    val house: String = "",
    val apartment: String = "",
    val entry: String = "",
    val floor: String = "",
    val lockerCode: String = "",
    val comment: String = "",
)
