/*
 * Three parcelable amounts read from the JSON keys before, onday and after, each 0.0 unless the
 * response supplies it.
 */
package uz.click.evo.data.remote.response.airticket

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ReturnAmountInfo(
    @Json(name = "before")
    var before: Double = 0.0,
    @Json(name = "onday")
    var onday: Double = 0.0,
    @Json(name = "after")
    var after: Double = 0.0
) : Parcelable
