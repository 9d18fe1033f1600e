/*
 * Holds the card types and regions from the directory payload, read from JSON by Moshi, and turns
 * each into local entity lists. Each wrap method maps its list one to one, so empty input gives an
 * empty result.
 */
package uz.click.evo.data.remote.response.cardapplication

import uz.myid.android.sdk.CardApplicationCity
import uz.click.evo.data.local.entity.CardApplicationRegion
import uz.click.evo.data.local.entity.CardApplicationType
import uz.click.evo.data.enums.ApplicationCardType
import uz.myid.android.sdk.CardCategory
import com.squareup.moshi.Json

data class CardApplicationDirectoryResponse(
    @Json(name = "card_types")
    var cardTypes: List<ApplicationCardTypeResponse> = emptyList(),
    @Json(name = "regions")
    var regions: List<ApplicationCardRegionResponse> = emptyList()
) {
    fun wrapFromRegionResponse(): List<CardApplicationRegion> {
        return regions.map {
            // Every region gets 0 as its first argument, and its cities are converted one by one
            // into CardApplicationCity values.
            CardApplicationRegion(
                0,
                it.code,
                it.name,
                it.cities.map { city ->
                    CardApplicationCity(city.code, city.name)
                }
            )
        }
    }

    fun wrapFromTypeResponse(): List<CardApplicationType> {
        return cardTypes.map {
            // The category and type strings are looked up through CardCategory.fromType and
            // ApplicationCardType.findByType, while name and logo pass through unchanged.
            CardApplicationType(
                0,
                CardCategory.fromType(it.category),
                ApplicationCardType.findByType(it.type),
                it.name,
                it.logo
            )
        }
    }
}
