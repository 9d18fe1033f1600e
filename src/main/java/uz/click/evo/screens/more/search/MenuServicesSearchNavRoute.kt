/*
 * Serializable navigation route object with no arguments; as a data object it holds no state.
 */
package uz.click.evo.screens.more.search

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object MenuServicesSearchNavRoute : Route
