/*
 * Serializable navigation route with an optional categoryId that defaults to null when omitted.
 */
package uz.click.evo.screens.more

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class MiniAppsNavRoute(val categoryId: String? = null) : Route
