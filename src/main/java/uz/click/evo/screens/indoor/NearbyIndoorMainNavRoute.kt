/*
 * Serializable route carrying optional latitude and longitude; either may be null.
 */
package uz.click.evo.screens.indoor

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class NearbyIndoorMainNavRoute(
    val latitude: Float?,
    val longitude: Float?,
) : Route
