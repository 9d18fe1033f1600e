/*
 * Serializable singleton Route with no arguments; all navigation to it uses one shared instance.
 */
package uz.click.evo.screens.smp.hiddenevents

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object HiddenImportantEventsRoute : Route
