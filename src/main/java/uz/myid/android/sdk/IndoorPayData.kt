/*
 * An indoor service with an optional, nullable latitude and longitude.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.IndoorService

data class IndoorPayData(
    val service: IndoorService,
    val latitude: Float?,
    val longitude: Float?,
)
