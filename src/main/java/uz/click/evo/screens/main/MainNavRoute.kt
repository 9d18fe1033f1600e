/*
 * Argument-free serializable route; being an object, every navigation uses one instance.
 */
package uz.click.evo.screens.main

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object MainNavRoute : Route
