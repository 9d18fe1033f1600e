/*
 * Serializable navigation route whose only argument is the isOffline flag.
 */
package uz.click.evo.screens.settings.about

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class AboutNavRoute(val isOffline: Boolean): Route
