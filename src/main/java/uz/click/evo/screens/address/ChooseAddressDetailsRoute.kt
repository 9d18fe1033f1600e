package uz.click.evo.screens.address

import kotlinx.serialization.Serializable

/**
 * The address details screen's route, opened from the map with its point and the address found
 * there.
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
)
