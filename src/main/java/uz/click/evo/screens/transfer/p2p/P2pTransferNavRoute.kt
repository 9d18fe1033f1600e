/*
 * Defines a navigation destination as a serializable data value implementing Route, so its
 * properties can be encoded and carried to the destination screen as its arguments.
 */
package uz.click.evo.screens.transfer.p2p

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

/**
 * Every property has a default, so a caller can build this route setting only the fields it knows;
 * identifiers and display details that may be absent are nullable.
 */
@Serializable
data class P2pTransferNavRoute(

    val chatId: Long? = null,
    val participant: String = "",
    val chatType: String = "",
    val name: String? = null,
    val image: String? = null,
    val isPremium: Boolean = false,
    val isIdentified: Boolean = false,
    val cardNumberHash: String = "",
    val extraCardNumber: String = "",
    val searchText: String = "",
    val amount: String = "",
    val accountId: Long? = null,
    val logoCardtypeWhite: String? = null,
    val bankColor: String? = null,
    val isDebt: Boolean = false
) : Route
