/*
 * Serializable data class carrying one latitude and longitude pair, both required.
 */
package uz.click.evo.screens.address

import kotlinx.serialization.Serializable

@Serializable
data class ChooseAddressSearchRoute(
    val latitude: Double,
    val longitude: Double
)
