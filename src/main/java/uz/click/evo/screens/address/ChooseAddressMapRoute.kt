/*
 * Holds optional coordinates, display text and address parts, plus a returnToDetails flag, in one
 * serializable class.
 */
package uz.click.evo.screens.address

import kotlinx.serialization.Serializable

/**
 * Every property has a default: the nullable fields default to null and returnToDetails to false.
 */
@Serializable
data class ChooseAddressMapRoute(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val postalCode: String? = null,
    val addressCity: String? = null,
    val addressStreet: String? = null,
    val addressHouse: String? = null,
    val returnToDetails: Boolean = false,
)
