/*
 * Groups two SmpCounter values under the myauto and myhome keys; either may be null.
 */
package uz.click.evo.data.remote.response.smp

import com.squareup.moshi.Json

data class SmpCounters(
    @Json(name = "myauto") val myAuto: SmpCounter? = null,
    @Json(name = "myhome") val myHome: SmpCounter? = null
)
