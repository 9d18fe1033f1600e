/*
 * Wraps a single total count of menu events.
 */
package uz.click.evo.data.local.dto.menu

data class MenuEventsOverallCount(
    val menuEventsOverallCount: Int
)
