/*
 * Serializable Route whose only required argument is isExpanded; threadId and scenarioId default
 * to null, and the other three flags default to false.
 */
package uz.click.evo.screens.aiassistant.screens.chat

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class ChatRoute(
    val threadId: String? = null,
    val isExpanded: Boolean,
    val isNewThread: Boolean = false,
    val scenarioId: Int? = null,
    val isPrefill: Boolean = false,
    val isAutosend: Boolean = false,
) : Route
