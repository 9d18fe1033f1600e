/*
 * Serializable navigation destination that carries one card's hash, color, image, masked number,
 * holder and type, all as plain strings.
 */
package uz.click.evo.screens.transfer.visa

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class VisaCardHolderRoute(
    val cardNumberHash: String,
    val bankColor: String,
    val image: String,
    val masked: String,
    val cardHolder: String,
    val cardType: String,
) : Route
