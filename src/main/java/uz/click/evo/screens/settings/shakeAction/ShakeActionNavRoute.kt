/*
 * Serializable navigation route with no arguments, so one shared object serves every navigation.
 */
package uz.click.evo.screens.settings.shakeAction

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object ShakeActionNavRoute: Route
