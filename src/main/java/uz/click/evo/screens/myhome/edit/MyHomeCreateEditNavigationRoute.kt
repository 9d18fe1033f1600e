/*
 * Serializable navigation route to the home create-or-edit screen, whose home id and title may
 * both be null.
 */
package uz.click.evo.screens.myhome.edit

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class MyHomeCreateEditNavigationRoute(
    val homeId: Long?,
    val homeTitle: String?
) : Route
