/*
 * Serializable navigation route whose only argument is the items passed as one JSON string.
 */
package uz.click.evo.screens.multi.payments.confirm

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class MultiPaymentsConfirmNavRoute(
    val itemsJson: String,
) : Route
