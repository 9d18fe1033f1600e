/*
 * Declares a serializable singleton Route that carries no arguments, so every use shares one
 * instance.
 */
package uz.click.evo.screens.registration.personaldetails

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object PersonalDetailsRoute: Route
