/*
 * Holds one card record whose properties Moshi fills from snake_case JSON keys via the @field:Json
 * names, with every property given a default so the class can also be built with no arguments.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * JSON keys do not always match property names: "click" fills isClickCard and "details" fills the
 * Boolean hasDetails. Nullable bankCode, bankName, cardExpireDate and cardToken default to an
 * empty string, while isIdentified, cardHolder and bankColor default to null. The four nested
 * objects default to fresh instances built with their no-argument constructors.
 */
data class CardResponse(
    @field:Json(name = "bank_code")
    var bankCode: String? = "",
    @field:Json(name = "bank_name")
    var bankName: String? = "",
    @field:Json(name = "bank_short_name")
    var bankShortName: String = "",
    @field:Json(name = "card_expire_date")
    var cardExpireDate: String? = "",
    @field:Json(name = "card_name")
    var cardName: String = "",
    @field:Json(name = "card_number")
    var cardNumber: String = "",
    @field:Json(name = "card_status")
    var cardStatus: Int = 0,
    @field:Json(name = "card_status_text")
    var cardStatusText: String = "",
    @field:Json(name = "card_token")
    var cardToken: String? = "",
    @field:Json(name = "card_type")
    var cardType: String = "",
    @field:Json(name = "currency_code")
    var currencyCode: String = "",
    @field:Json(name = "click")
    var isClickCard: Boolean = false,
    @field:Json(name = "font_color")
    var fontColor: String = "",
    @field:Json(name = "id")
    var id: Long = 0,
    @field:Json(name = "card_number_hash")
    var cardNumberHash: String = "",
    @field:Json(name = "monitoring_status")
    var monitoringStatus: Int = 0,
    @field:Json(name = "is_default")
    var isDefault: Boolean = false,
    @field:Json(name = "is_identified")
    var isIdentified: Boolean? = null,
    @field:Json(name = "cardholder")
    var cardHolder: String? = null,
    @field:Json(name = "permission")
    var permission: CardPermission = CardPermission(),
    @field:Json(name = "images")
    var images: CardImages = CardImages(),
    @field:Json(name = "transfer_limits")
    var transferLimits: CardTransferLimits = CardTransferLimits(),
    @field:Json(name = "details")
    var hasDetails: Boolean = false,
    @field:Json(name = "options")
    var options: CardOptions = CardOptions(),
    @field:Json(name = "monitoring")
    var monitoring: CardMonitoring = CardMonitoring(),
    @field:Json(name = "bank_color")
    var bankColor: String? = null,
)
