/*
 * Holds one payment card as Moshi reads it from JSON: each property takes its value from the
 * snake_case key named in its @Json annotation, and a key missing from the payload leaves the
 * property's default in place. Properties are mutable, so a parsed card can be changed afterwards.
 */
package uz.click.evo.data.remote.response.cards

import com.squareup.moshi.Json

/**
 * Every parameter has a default, so CardResponse() builds a blank card whose nested Permission,
 * CardImages, TransferLimits, Options and Monitoring come from their own no-argument constructors.
 * Most nullable text fields start as "", but isIdentified, cardHolder and bankColor start as null.
 */
data class CardResponse(

    @Json(name = "bank_code")
    var bankCode: String? = "",

    @Json(name = "bank_name")
    var bankName: String? = "",

    @Json(name = "bank_short_name")
    var bankShortName: String = "",

    @Json(name = "card_expire_date")
    var cardExpireDate: String? = "",

    @Json(name = "card_name")
    var cardName: String = "",

    @Json(name = "card_number")
    var cardNumber: String = "",

    @Json(name = "card_status")
    var cardStatus: Int = 0,

    @Json(name = "card_status_text")
    var cardStatusText: String = "",

    @Json(name = "card_token")
    var cardToken: String? = "",

    @Json(name = "card_type")
    var cardType: String = "",

    @Json(name = "currency_code")
    var currencyCode: String = "",

    @Json(name = "click")
    var isClickCard: Boolean = false,

    @Json(name = "font_color")
    var fontColor: String = "",

    @Json(name = "id")
    var id: Long = 0,

    @Json(name = "card_number_hash")
    var cardNumberHash: String = "",

    @Json(name = "monitoring_status")
    var monitoringStatus: Int = 0,

    @Json(name = "is_default")
    var isDefault: Boolean = false,

    @Json(name = "is_identified")
    var isIdentified: Boolean? = null,

    @Json(name = "cardholder")
    var cardHolder: String? = null,

    @Json(name = "permission")
    var permission: Permission = Permission(

    ),

    @Json(name = "images")
    var images: CardImages = CardImages(

    ),

    @Json(name = "transfer_limits")
    var transferLimits: TransferLimits = TransferLimits(),

    @Json(name = "details")
    var hasDetails: Boolean = false,

    @Json(name = "options")
    var options: Options = Options(),

    @Json(name = "monitoring")
    var monitoring: Monitoring = Monitoring(),

    @Json(name = "bank_color")
    var bankColor: String? = null
    )
