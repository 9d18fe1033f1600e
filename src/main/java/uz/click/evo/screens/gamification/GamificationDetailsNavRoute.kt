/*
 * Argument-free serializable singleton route, so navigating to it needs no parameters.
 */
package uz.click.evo.screens.gamification

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object GamificationDetailsNavRoute : Route
