package uz.click.evo.data.remote.response.report

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import uz.myid.android.sdk.zaa

/**
 * amount, percent and type may be null despite their zero or empty defaults; status never is.
 */
@Parcelize
data class CashbackDataDetails(
    @field:zaa(name = "amount")
    var amount: BigDecimal? = BigDecimal.ZERO,
    @field:zaa(name = "percent")
    var percent: Double? = 0.0,
    @field:zaa(name = "type")
    var type: String? = "",
    @field:zaa(name = "status")
    var status: Int = 0,
) : Parcelable
