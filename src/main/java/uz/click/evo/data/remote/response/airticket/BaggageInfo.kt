/*
 * Holds an air ticket's baggage figures and its return and reissuance amounts, read by Moshi from
 * snake_case JSON keys; @Parcelize generates the Parcelable code, and the defaults let it be built
 * with no arguments.
 */
package uz.click.evo.data.remote.response.airticket

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BaggageInfo(
    @field:Json(name = "baggage")
    var baggage: Double = 0.0,
    @field:Json(name = "baggage_amount")
    var baggageAmount: Double = 0.0,
    @field:Json(name = "hand")
    var hand: Double = 0.0,
    @field:Json(name = "return_amount")
    var returnAmount: ReturnAmountInfo = ReturnAmountInfo(),
    @field:Json(name = "reissuance_amount")
    var reissuanceAmount: ReturnAmountInfo = ReturnAmountInfo()
) : Parcelable
