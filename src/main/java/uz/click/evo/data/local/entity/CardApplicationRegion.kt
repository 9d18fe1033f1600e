/*
 * Groups a region's numeric code and name with its list of cities.
 */
package uz.click.evo.data.local.entity

import uz.myid.android.sdk.CardApplicationCity

data class CardApplicationRegion(
    val id: Long = 0,
    var code: Long = 0,
    var name: String = "",
    var cities: List<CardApplicationCity> = listOf()
)
