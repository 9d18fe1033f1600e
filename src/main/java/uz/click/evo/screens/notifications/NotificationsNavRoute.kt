/*
 * Serializable navigation route whose one Boolean argument defaults to false when a caller omits
 * it.
 */
package uz.click.evo.screens.notifications

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class NotificationsNavRoute(
    val openInvoicePage: Boolean = false
) : Route
