/*
 * Serializable navigation route carrying one string argument, the multi-payment services JSON.
 */
package uz.click.evo.screens.multi.payments.details

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class MultiPaymentsNavRoute(
    val multiPaymentServicesJson: String,
) : Route
