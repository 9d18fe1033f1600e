/*
 * Serializable route with no arguments; as a data object it has one shared instance.
 */
package uz.click.evo.screens.reports.excel

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object ReportsInExcelRoute : Route
