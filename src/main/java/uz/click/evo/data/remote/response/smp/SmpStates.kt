/*
 * Holds nullable myhome and myauto states, each defaulting to an all-false SmpState.
 */
package uz.click.evo.data.remote.response.smp

import com.squareup.moshi.Json

data class SmpStates(
    @Json(name = "myhome") val myHome: SmpState? = SmpState(),
    @Json(name = "myauto") val myAuto: SmpState? = SmpState(),
)
