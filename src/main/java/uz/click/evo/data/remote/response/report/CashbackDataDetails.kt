/*
 * Cashback figures read from JSON via Moshi, Parcelable so Android components can pass them along.
 */
package uz.click.evo.data.remote.response.report

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json

/**
 * Amount, percent and type may be null despite their zero or empty defaults; status cannot be
 * null.
 */
@Parcelize
data class CashbackDataDetails(
    @field:Json(name = "amount")
    var amount: BigDecimal? = BigDecimal.ZERO,
    @field:Json(name = "percent")
    var percent: Double? = 0.0,
    @field:Json(name = "type")
    var type: String? = "",
    @field:Json(name = "status")
    var status: Int = 0,
) : Parcelable
