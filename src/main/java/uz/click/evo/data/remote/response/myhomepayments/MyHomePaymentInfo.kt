/*
 * Moshi model of home payment info, made of labelled rows plus service details, both defaulting to
 * empty when absent.
 */
package uz.click.evo.data.remote.response.myhomepayments

import com.squareup.moshi.Json

data class MyHomePaymentInfo(
    @field:Json(name = "info")
    val info: List<MyHomePaymentInfoItem>
    = emptyList(),

    @field:Json(name = "service")
    val service: ServiceInfo
    = ServiceInfo(),
)
