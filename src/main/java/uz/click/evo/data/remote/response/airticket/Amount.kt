/*
 * Holds a Parcelable pair of money amounts, before and after, each zero by default.
 */
package uz.click.evo.data.remote.response.airticket

import android.os.Parcelable

import java.math.BigDecimal

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.Json

@Parcelize
data class Amount(
    @field:Json(name = "before") val before: BigDecimal = BigDecimal.ZERO,
    @field:Json(name = "after") val after: BigDecimal = BigDecimal.ZERO
) : Parcelable
