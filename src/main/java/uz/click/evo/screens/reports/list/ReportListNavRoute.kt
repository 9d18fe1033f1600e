/*
 * Argument-free serializable route to the report list, held as a single data object instance.
 */
package uz.click.evo.screens.reports.list

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object ReportListNavRoute : Route
