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

    override fun isClickReportItem(): Boolean {
        return true
    }

    /**
     * A credit value that is null or missing from the JSON reads as false.
     */
    override fun getMCredit(): Boolean {
        return credit ?: false
    }

    override fun getMAmount() = amount

    override fun getMState() = state

    override fun getMServiceName() = serviceName

    override fun getMDatetime() = datetime

    override fun getMImage(): String? {
        return image
    }

    /**
     * Always null, even when the parsed parameter field is set; that value is readable only
     * through the property.
     */
    override fun getMParameter(): String? {
        return null
    }

    override fun getMCurrency(): String? {
        return currency
    }

    /**
     * Always an empty list; this item exposes no key/value details.
     */
    override fun getMData(): List<KeyValueHistoryItem> {
        return listOf()
    }
}
