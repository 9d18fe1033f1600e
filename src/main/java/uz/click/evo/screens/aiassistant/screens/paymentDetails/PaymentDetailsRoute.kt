/*
 * Serializable navigation destination carrying a payment id, an expanded flag and a widget source.
 */
package uz.click.evo.screens.aiassistant.screens.paymentDetails

import kotlinx.serialization.Serializable
import uz.click.evo.data.remote.response.ai.WidgetSource
import uz.click.evo.designsystem.navigation.Route

/**
 * kotlinx.serialization requires WidgetSource to be serializable as well.
 */
@Serializable
data class PaymentDetailsRoute(
    val paymentId: Long,
    val wasExpanded: Boolean,
    val widgetSource: WidgetSource
): Route
