package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * Moshi-mapped optional counters, read from the JSON keys myauto and myhome.
 */
data class SmpCounters(
    @Json(name = "myauto") val myAuto: CardCounter? = null,
    @Json(name = "myhome") val myHome: CardCounter? = null
)
