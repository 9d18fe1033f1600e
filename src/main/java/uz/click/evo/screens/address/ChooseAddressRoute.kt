/*
 * A serializable singleton with no fields that implements Route.
 */
package uz.click.evo.screens.address

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object ChooseAddressRoute : Route
