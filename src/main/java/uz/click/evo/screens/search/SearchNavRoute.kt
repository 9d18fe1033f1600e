/*
 * Serializable Route carrying optional latitude and longitude, each nullable on its own.
 */
package uz.click.evo.screens.search

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class SearchNavRoute(
    val latitude: Float?,
    val longitude: Float?,
) : Route
