/*
 * Location result holding latitude and longitude; longitude is read from and written to the JSON
 * key "long".
 */
package uz.click.evo.data.bridge.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetLocationResultDto(
    val lat: Double,
    @SerialName("long") val longitude: Double,
)
