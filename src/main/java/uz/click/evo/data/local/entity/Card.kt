package uz.click.evo.data.local.entity

import uz.myid.android.sdk.CardImages2
import uz.myid.android.sdk.CurrencyCode
import uz.myid.android.sdk.MonitoringInfo
import uz.myid.android.sdk.Options
import uz.myid.android.sdk.Permission
import uz.myid.android.sdk.TransferLimits

/**
 * Every property has a default, so a Card can be built with no arguments. Equality and hash cover
 * all mutable fields, so changing a card held in a set or map key breaks lookup. cardName can be
 * null or empty.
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
    var cardCurrency: CurrencyCode = CurrencyCode.UZS,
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
    var image: CardImages2 = CardImages2(),
    var transferLimits: TransferLimits = TransferLimits(),
    var hasDetails: Boolean = false,
    var options: Options = Options(),
    var monitoring: MonitoringInfo = MonitoringInfo()
)
