/*
 * Navigation route that carries only a home id, encoded through kotlinx.serialization.
 */
package uz.click.evo.screens.myhome.accesscontrol

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class MyHomeUsersNavRoute(
    val homeId: Long,
) : Route
