/*
 * Argument-free serializable Route; as a data object it is a singleton.
 */
package uz.click.evo.screens.reports.searchservice

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object SearchServiceRoute : Route
