package uz.click.evo.data.remote.response.cards

import uz.myid.android.sdk.zaa

/**
 * Every parameter has a default, so a no-argument constructor also exists. Default nested objects
 * are built fresh per instance. bankCode, bankName, cardExpireDate and cardToken default to "" but
 * remain nullable, so callers must still handle null. All fields are mutable vars inside
 * equals/hashCode, so changing one alters the hash of instances already stored in sets or maps.
 */
data class CardResponse(

    @zaa(name = "bank_code")
    var bankCode: String? = "",

    @zaa(name = "bank_name")
    var bankName: String? = "",

    @zaa(name = "bank_short_name")
    var bankShortName: String = "",

    @zaa(name = "card_expire_date")
    var cardExpireDate: String? = "",

    @zaa(name = "card_name")
    var cardName: String = "",

    @zaa(name = "card_number")
    var cardNumber: String = "",

    @zaa(name = "card_status")
    var cardStatus: Int = 0,

    @zaa(name = "card_status_text")
    var cardStatusText: String = "",

    @zaa(name = "card_token")
    var cardToken: String? = "",

    @zaa(name = "card_type")
    var cardType: String = "",

    @zaa(name = "currency_code")
    var currencyCode: String = "",

    @zaa(name = "click")
    var isClickCard: Boolean = false,

    @zaa(name = "font_color")
    var fontColor: String = "",

    @zaa(name = "id")
    var id: Long = 0,

    @zaa(name = "card_number_hash")
    var cardNumberHash: String = "",

    @zaa(name = "monitoring_status")
    var monitoringStatus: Int = 0,

    @zaa(name = "is_default")
    var isDefault: Boolean = false,

    @zaa(name = "is_identified")
    var isIdentified: Boolean? = null,

    @zaa(name = "cardholder")
    var cardHolder: String? = null,

    @zaa(name = "permission")
    var permission: Permission = Permission(

    ),

    @zaa(name = "images")
    var images: CardImages = CardImages(

    ),

    @zaa(name = "transfer_limits")
    var transferLimits: TransferLimits = TransferLimits(),

    @zaa(name = "details")
    var hasDetails: Boolean = false,

    @zaa(name = "options")
    var options: Options = Options(),

    @zaa(name = "monitoring")
    var monitoring: Monitoring = Monitoring(),

    @zaa(name = "bank_color")
    var bankColor: String? = null
    )
