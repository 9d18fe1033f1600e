/*
 * Argument-free navigation destination: a serializable singleton implementing the design system's
 * Route.
 */
package uz.click.evo.screens.aiassistant.screens.chathistory

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object ChatHistoryRoute : Route
