/*
 * Holds one bank entry that Moshi fills from JSON, with defaults so absent fields become empty
 * strings, empty lists, false or a default CardService. wrapFromResponse converts it into a
 * CardApplicationBank entity and adds the card type, region and city supplied by the caller.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.servicies.CardService

import com.squareup.moshi.Json

import uz.click.evo.data.local.entity.CardApplicationBank

data class CardApplicationBankResponse(
    @Json(name = "code")
    var code: String = "",
    @Json(name = "name")
    var name: String = "",
    @Json(name = "designs")
    var designs: List<CardDesign> = listOf(),
    @Json(name = "terms")
    var terms: String = "",
    @Json(name = "payment_types")
    var paymentTypes: List<String> = emptyList(),
    @Json(name = "service")
    var service: CardService = CardService(),
    @Json(name = "delivery")
    var delivery: Boolean = false,
    @Json(name = "location_url")
    var locationUrl: String = "",
) {
    /**
     * Each design is copied field by field into a CardApplicationDesign, and the nested service is
     * flattened into its id and card types. Region, city and card type do not come from the JSON,
     * so the caller must pass them.
     */
    fun wrapFromResponse(cardType: String, region: Long, city: Long) = CardApplicationBank(
        code = code,
        name = name,
        designs = designs.map { CardApplicationDesign(it.design, it.price, it.url, it.deliveryPrice) },
        terms = terms,
        cardType = cardType,
        region = region,
        city = city,
        paymentTypes = paymentTypes,
        serviceId = service.id,
        serviceCardTypes = service.cardTypes,
        delivery = delivery,
        locationUrl = locationUrl
    )
}
