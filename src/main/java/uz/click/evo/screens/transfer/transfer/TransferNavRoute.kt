/*
 * Serializable navigation route holding transfer screen arguments; only cardType has no default,
 * so every caller must supply it.
 */
package uz.click.evo.screens.transfer.transfer

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

/**
 * kotlinx.serialization generates a serializer covering all nine constructor properties, nullable
 * ones included.
 */
@Serializable
data class TransferNavRoute(
    val chatId: Long? = null,
    val participant: String = "",
    val searchText: String = "",
    val cardNumberHash: String = "",
    val receiverName: String? = null,
    val image: String? = null,
    val bankColor: String? = null,
    val isVisaTransfer: Boolean = false,
    val cardType: String
) : Route
