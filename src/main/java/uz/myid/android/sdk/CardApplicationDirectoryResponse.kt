/*
 * Reads the card-application directory JSON of card types and regions, each an empty list by
 * default, and maps it into local entity models. Regions keep their nested cities, and each type's
 * category and type are resolved through the from lookups.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import uz.click.evo.data.local.entity.CardApplicationRegion
import uz.click.evo.data.local.entity.CardApplicationType

data class CardApplicationDirectoryResponse(
    @Json(name = "card_types") var cardTypes: List<ApplicationCardTypeResponse> = emptyList(),
    @Json(name = "regions") var regions: List<ApplicationCardRegionResponse> = emptyList(),
) {
    fun wrapFromRegionResponse(): List<CardApplicationRegion> {
        return regions.map {

            val code = it.code
            val name = it.name

            // Each city keeps its code and name, so a region with an empty cities list maps to a
            // region with no cities.
            val cities = it.cities.map { ct ->
                CardApplicationCity(ct.code, ct.name)
            }
            CardApplicationRegion(code = code, name = name, cities = cities)
        }
    }

    fun wrapFromTypeResponse(): List<CardApplicationType> {
        return cardTypes.map {

            CardApplicationType(
                category = CardCategory.from(it.category),
                type = CardType2.from(it.type),
                name = it.name,
                logo = it.logo
            )
        }
    }
}
