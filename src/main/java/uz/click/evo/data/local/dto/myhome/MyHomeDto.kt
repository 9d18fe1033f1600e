/*
 * Holds one home account's id and name plus an optional payment date and amount, is parcelable for
 * Android bundles, and copies those four fields unchanged into MyHomeData.
 */
package uz.click.evo.data.local.dto.myhome

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import uz.click.evo.data.local.entity.MyHomeData

@Parcelize
data class MyHomeDto(
    var id: Long = 0,
    var name: String = "",
    var paymentDate: Long? = null,
    var paymentAmount: BigDecimal? = null
) : Parcelable, MyHomeItem {
    fun toEntity(): MyHomeData = MyHomeData(
        id = this.id,
        name = this.name,
        paymentDate = this.paymentDate,
        paymentAmount = this.paymentAmount
    )
}
