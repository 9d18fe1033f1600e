/*
 * Decodes a bank's card application offer from JSON via Moshi and converts it into the local
 * CardApplicationBank entity. wrapFromResponse copies the bank's own fields, flattens the nested
 * service into serviceId and serviceCardTypes, and turns each Design into a CardApplicationDesign.
 * The card type, region and city are not in the response, so the caller must supply them.
 */
package uz.click.evo.data.remote.response.cardapplication

import uz.click.evo.data.local.entity.CardApplicationBank
import uz.myid.android.sdk.CardApplicationDesign
import com.squareup.moshi.Json

data class CardApplicationBankResponse(
    @field:Json(name = "code")
    var code: String = "",

    @field:Json(name = "name")
    var name: String = "",

    @field:Json(name = "designs")
    var designs: List<Design> = emptyList(),

    @field:Json(name = "terms")
    var terms: String = "",

    @field:Json(name = "payment_types")
    var paymentTypes: List<String> = emptyList(),

    @field:Json(name = "service")
    var service: ServiceCardApplication = ServiceCardApplication(),

    @field:Json(name = "delivery")
    var delivery: Boolean = false,

    @field:Json(name = "location_url")
    var locationUrl: String = "",
) {
    /**
     * Each call builds a new entity, and an empty designs list yields an entity with no designs.
     */
    fun wrapFromResponse(cardType: String, region: Long, city: Long): CardApplicationBank {
        return CardApplicationBank(
            code = code,
            name = name,
            designs = designs.map { design ->
                CardApplicationDesign(
                    design = design.design,
                    price = design.price,
                    url = design.url,
                    deliveryPrice = design.deliveryPrice
                )
            },
            terms = terms,
            cardType = cardType,
            serviceId = service.id,
            serviceCardTypes = service.cardTypes,
            paymentTypes = paymentTypes,
            region = region,
            city = city,
            delivery = delivery,
            locationUrl = locationUrl,
        )
    }
}
