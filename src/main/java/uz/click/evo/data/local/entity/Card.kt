/*
 * Holds one card's record as a mutable Kotlin data class. Every property has a default, so an
 * empty instance can be built and filled field by field, and the generated equals, hashCode and
 * copy cover all listed properties.
 */
package uz.click.evo.data.local.entity

import uz.click.evo.data.enums.CardCurrency

/**
 * Most nullable properties default to null, but cardName defaults to an empty string. Default
 * values are evaluated on each construction, so every instance gets its own nested objects rather
 * than sharing them.
 */
data class Card(
    var id: Long = 0,
    var cardNumberHash: String = "",
    var bankCode: String? = null,
    var bankName: String = "",
    var bankShortName: String = "",
    var cardName: String? = "",
    var cardNumber: String = "",
    var cardExpireDate: String = "",
    var cardStatus: Int = 0,
    var cardStatusText: String = "",
    var cardToken: String = "",
    var cardType: String = "",
    var cardCurrency: CardCurrency = CardCurrency.UZS,
    var isClickCard: Boolean = false,
    var fontColor: String = "",
    var cardHolder: String? = null,
    var monitoringStatus: Int = 0,
    var isDefault: Boolean = false,
    var badgeUrl: String? = null,
    var isIdentified: Boolean? = null,
    var isSecureCodeAvailable: Boolean = false,
    var isSecureCodeEnabled: Boolean = false,
    var bankColor: String? = null,
    var permission: Permission = Permission(),
    var image: CardImages = CardImages(),
    var transferLimits: TransferLimits = TransferLimits(),
    var hasDetails: Boolean = false,
    var options: Options = Options(),
    var monitoring: Monitoring = Monitoring()
)
