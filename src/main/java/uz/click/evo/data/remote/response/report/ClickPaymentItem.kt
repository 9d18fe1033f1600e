/*
 * Holds one payment row of a report, decoded by Moshi and passed between Android components as a
 * Parcelable. Its m-prefixed overrides expose the stored fields to code written against
 * ReportPaymentItem and BaseReportItem, so callers can read amount, state, date and the other
 * fields without knowing the concrete type.
 */
package uz.click.evo.data.remote.response.report

import android.os.Parcelable
import com.squareup.moshi.Json
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClickPaymentItem(
    @field:Json(name = "id")
    var id: Long? = null,
    @field:Json(name = "payment_id")
    var paymentId: Long? = 0,
    @field:Json(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO,
    @field:Json(name = "parameter")
    var parameter: String? = "",
    @field:Json(name = "state")
    var state: Int = 0,
    @field:Json(name = "service_name")
    var serviceName: String? = "",
    @field:Json(name = "datetime")
    var datetime: Long = 0,
    @field:Json(name = "image")
    var image: String? = null,
    @field:Json(name = "currency")
    var currency: String? = null,
    @field:Json(name = "repeatable")
    var repeatable: Boolean? = false,
    @field:Json(name = "credit")
    var credit: Boolean? = false
) : ReportPaymentItem(), BaseReportItem, Parcelable {

    /**
     * Fixed to true for every instance of this type.
     */
    override val isClickReportItem: Boolean
        get() = true

    /**
     * A null credit reads as false.
     */
    override val mCredit: Boolean
        get() = credit ?: false

    override val mAmount: BigDecimal get() = amount

    override val mState: Int get() = state

    override val mServiceName: String? get() = serviceName

    override val mDatetime: Long get() = datetime

    override val mImage: String?
        get() = image

    override val mParameter: String?
        get() = parameter

    override val mCurrency: String?
        get() = currency

    /**
     * Always an empty list, so this type carries no key-value detail rows.
     */
    override val mData: List<KeyValueHistoryItem>
        get() = listOf()
}
