/*
 * Serializable route with no arguments; as a data object, it has only one instance.
 */
package uz.click.evo.screens.profile

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object PersonalInfoRoute : Route
