/*
 * Mutable data holder for one card: its identity, display text, image URLs, type, status flags and
 * send/receive limits. Every property has a default, so an instance can be built with no arguments
 * and filled in later.
 */
package uz.click.evo.ui.evo

import java.util.ArrayList

import uz.click.evo.data.enums.CardType

/**
 * Balance and both maximum limits may be null, but the minimums may not. Balance defaults to null
 * here, unlike CardBalanceDto, where it defaults to zero. The generated equals and hashCode use
 * every property, including the mutable transfer list and isUpdated, so changing any of them
 * changes equality.
 */
data class CardDto(
    var accountId: Long = 0,
    var cardName: String = "",
    var balance: Float? = null,
    var cardNumber: String = "",
    var cardStatus: Int = 0,
    var cardStatusText: String = "",
    var isActive: Boolean = true,
    var cardExpireDate: String = "",
    var backgroundUrl: String = "",
    var logoUrl: String = "",
    var miniLogoUrl: String = "",
    var cardType: CardType = CardType.UNKNOWN,
    var monitoringStatus: Boolean = false,
    var defaultCard: Boolean = false,
    var sendMinLimit: Float = 0.0f,
    var sendMaxLimit: Float? = 0.0f,
    var receiveMinLimit: Float = 0.0f,
    var receiveMaxLimit: Float? = 0.0f,
    var percent: Double = 0.0,
    var transfer:ArrayList<String> = arrayListOf(),
    var isUpdated:Boolean = false
)
