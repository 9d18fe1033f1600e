package uz.click.evo.data.remote.response.report

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

import uz.click.evo.data.remote.adapter.ServiceType
import com.squareup.moshi.Json

/**
 * A payment entry in a report that can be passed through a Parcel. Every property has a default,
 * so the class can also be built with no arguments.
 */
data class PaymentItem(
    @Json(name = "id")
    var id: Long? = null,
    @Json(name = "payment_id")
    var paymentId: Long? = 0L,
    @Json(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO,
    @Json(name = "comission_amount")
    var comissionAmount: BigDecimal = BigDecimal.ZERO,
    @Json(name = "state")
    var state: Int = 0,
    @Json(name = "payment_status")
    var paymentStatus: Int? = 0,
    @Json(name = "payment_status_description")
    var paymentStatusDescription: String? = null,
    @Json(name = "service_name")
    var serviceName: String? = "",
    @Json(name = "datetime")
    var datetime: Long = 0L,
    @Json(name = "account_id")
    var accountId: Long? = null,
    @Json(name = "image")
    var image: String? = null,
    @Json(name = "credit")
    var credit: Boolean = false,
    @Json(name = "repeatable")
    var repeatable: Boolean? = false,
    @Json(name = "card_num")
    var cardNum: String? = "",
    @Json(name = "favorite_permission")
    var favoritePermission: Boolean? = false,
    @Json(name = "myhome_permission")
    var myHomePermission: Boolean? = null,
    @Json(name = "autopay_schedule_available")
    var autoPayScheduleAvailable: Boolean? = null,
    @Json(name = "receipt")
    var receipt: Boolean? = false,
    @Json(name = "cancel_permission")
    var cancelPermission: Boolean? = false,
    @Json(name = "barcode")
    var barcode: HistoryBarcode = HistoryBarcode(),
    @Json(name = "barcode_url")
    var barcodeUrl: String? = null,
    @Json(name = "ofd_barcode_data")
    var ofdBarcodeData: String? = null,
    @Json(name = "ofd_available")
    val ofdAvailable: Boolean? = false,
    @Json(name = "currency")
    var currency: String? = null,
    @Json(name = "service_type")
    var serviceType: ServiceType? = null,
    @Json(name = "service_id")
    var serviceId: Long? = null,
    @Json(name = "data")
    var data: List<KeyValueHistoryItem> = ArrayList(),
    @Json(name = "cashback_data")
    var cashbackData: CashbackDataDetails? = null,
    @Json(name = "short_desc")
    var shortDesc: String? = null,
    @Json(name = "share_available")
    var shareAvailable: Boolean? = null,
    @Json(name = "auto_payment_mini_app_url")
    var autoPaymentMiniAppUrl: String? = null
) : ReportPaymentItem(), BaseReportItem, Parcelable {

    // These overrides expose this item's own properties through the shared report-item members.
    // Since the properties are var, the overrides always return the current value.
    override val mAmount: BigDecimal
        get() = amount

    override val mCredit: Boolean
        get() = credit

    override val mCurrency: String?
        get() = currency

    override val mData: List<KeyValueHistoryItem>
        get() = data

    override val mDatetime: Long
        get() = datetime

    override val mImage: String?
        get() = image

    // This type never carries a parameter, so it always reports null.
    override val mParameter: String?
        get() = null

    override val mServiceName: String?
        get() = serviceName

    override val mState: Int
        get() = state

    // Always false for this type.
    override val isClickReportItem: Boolean = false


    // No contents flags are reported for this parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Write order is the wire format that CREATOR reads back. A nullable field gets a presence int
    // first: 0 means null with nothing after it, 1 means the value follows.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id!!)
        }
        if (paymentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(paymentId!!)
        }
        // Both amounts are non-null and are written without a flag. The reader casts
        // readSerializable straight to BigDecimal, so a null here would fail on read.
        parcel.writeSerializable(amount)
        parcel.writeSerializable(comissionAmount)
        parcel.writeInt(state)
        if (paymentStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(paymentStatus!!)
        }
        // writeString encodes null on its own, so nullable strings need no presence int.
        parcel.writeString(paymentStatusDescription)
        parcel.writeString(serviceName)
        parcel.writeLong(datetime)
        if (accountId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(accountId!!)
        }
        parcel.writeString(image)
        // credit is non-nullable and is stored as a single 1 or 0.
        parcel.writeInt(if (credit) 1 else 0)
        // A nullable Boolean takes one or two ints. null writes 0, false writes 1 then 0, and true
        // writes 1 then 1.
        if (repeatable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (repeatable!!) 1 else 0)
        }
        parcel.writeString(cardNum)
        if (favoritePermission == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (favoritePermission!!) 1 else 0)
        }
        if (myHomePermission == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (myHomePermission!!) 1 else 0)
        }
        if (autoPayScheduleAvailable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (autoPayScheduleAvailable!!) 1 else 0)
        }
        if (receipt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (receipt!!) 1 else 0)
        }
        if (cancelPermission == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (cancelPermission!!) 1 else 0)
        }
        // barcode is non-null, so it has no presence flag. Its own fields are written inline and
        // read back with HistoryBarcode.CREATOR at the same point.
        barcode.writeToParcel(parcel, flags)
        parcel.writeString(barcodeUrl)
        parcel.writeString(ofdBarcodeData)
        if (ofdAvailable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // ofdAvailable is a val, so the smart cast after the null check works without !!.
            parcel.writeInt(if (ofdAvailable) 1 else 0)
        }
        parcel.writeString(currency)
        if (serviceType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by its constant name and read back with ServiceType.valueOf.
            // Renaming a constant makes reading an older parcel throw IllegalArgumentException.
            parcel.writeString(serviceType!!.name)
        }
        if (serviceId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(serviceId!!)
        }
        // The count goes before the items because the reader sizes its list from it. An empty list
        // writes only 0.
        parcel.writeInt(data.size)
        data.forEach { item -> item.writeToParcel(parcel, flags) }
        if (cashbackData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cashbackData!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(shortDesc)
        if (shareAvailable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (shareAvailable!!) 1 else 0)
        }
        parcel.writeString(autoPaymentMiniAppUrl)
    }

    // Comparison is field by field over the same fields hashCode uses. BigDecimal equality counts
    // scale, so an amount of 1.0 is not equal to 1.00.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentItem) return false

        if (id != other.id) return false
        if (paymentId != other.paymentId) return false
        if (amount != other.amount) return false
        if (comissionAmount != other.comissionAmount) return false
        if (state != other.state) return false
        if (paymentStatus != other.paymentStatus) return false
        if (paymentStatusDescription != other.paymentStatusDescription) return false
        if (serviceName != other.serviceName) return false
        if (datetime != other.datetime) return false
        if (accountId != other.accountId) return false
        if (image != other.image) return false
        if (credit != other.credit) return false
        if (repeatable != other.repeatable) return false
        if (cardNum != other.cardNum) return false
        if (favoritePermission != other.favoritePermission) return false
        if (myHomePermission != other.myHomePermission) return false
        if (autoPayScheduleAvailable != other.autoPayScheduleAvailable) return false
        if (receipt != other.receipt) return false
        if (cancelPermission != other.cancelPermission) return false
        if (barcode != other.barcode) return false
        if (barcodeUrl != other.barcodeUrl) return false
        if (ofdBarcodeData != other.ofdBarcodeData) return false
        if (ofdAvailable != other.ofdAvailable) return false
        if (currency != other.currency) return false
        if (serviceType != other.serviceType) return false
        if (serviceId != other.serviceId) return false
        if (data != other.data) return false
        if (cashbackData != other.cashbackData) return false
        if (shortDesc != other.shortDesc) return false
        if (shareAvailable != other.shareAvailable) return false
        if (autoPaymentMiniAppUrl != other.autoPaymentMiniAppUrl) return false

        return true
    }

    // Any field added to equals must also be added here, or equal items could hash differently. A
    // null field contributes 0 before the next multiply by 31.
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (paymentId?.hashCode() ?: 0)
        result = 31 * result + amount.hashCode()
        result = 31 * result + comissionAmount.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + (paymentStatus?.hashCode() ?: 0)
        result = 31 * result + (paymentStatusDescription?.hashCode() ?: 0)
        result = 31 * result + (serviceName?.hashCode() ?: 0)
        result = 31 * result + datetime.hashCode()
        result = 31 * result + (accountId?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + credit.hashCode()
        result = 31 * result + (repeatable?.hashCode() ?: 0)
        result = 31 * result + (cardNum?.hashCode() ?: 0)
        result = 31 * result + (favoritePermission?.hashCode() ?: 0)
        result = 31 * result + (myHomePermission?.hashCode() ?: 0)
        result = 31 * result + (autoPayScheduleAvailable?.hashCode() ?: 0)
        result = 31 * result + (receipt?.hashCode() ?: 0)
        result = 31 * result + (cancelPermission?.hashCode() ?: 0)
        result = 31 * result + barcode.hashCode()
        result = 31 * result + (barcodeUrl?.hashCode() ?: 0)
        result = 31 * result + (ofdBarcodeData?.hashCode() ?: 0)
        result = 31 * result + (ofdAvailable?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (serviceType?.hashCode() ?: 0)
        result = 31 * result + (serviceId?.hashCode() ?: 0)
        result = 31 * result + data.hashCode()
        result = 31 * result + (cashbackData?.hashCode() ?: 0)
        result = 31 * result + (shortDesc?.hashCode() ?: 0)
        result = 31 * result + (shareAvailable?.hashCode() ?: 0)
        result = 31 * result + (autoPaymentMiniAppUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PaymentItem(id=$id, paymentId=$paymentId, amount=$amount, comissionAmount=$comissionAmount, state=$state, " +
                "paymentStatus=$paymentStatus, paymentStatusDescription=$paymentStatusDescription, serviceName=$serviceName, " +
                "datetime=$datetime, accountId=$accountId, image=$image, credit=$credit, repeatable=$repeatable, " +
                "cardNum=$cardNum, favoritePermission=$favoritePermission, myHomePermission=$myHomePermission, " +
                "autoPayScheduleAvailable=$autoPayScheduleAvailable, receipt=$receipt, cancelPermission=$cancelPermission, " +
                "barcode=$barcode, barcodeUrl=$barcodeUrl, ofdBarcodeData=$ofdBarcodeData, ofdAvailable=$ofdAvailable, " +
                "currency=$currency, serviceType=$serviceType, serviceId=$serviceId, data=$data, " +
                "cashbackData=$cashbackData, shortDesc=$shortDesc, shareAvailable=$shareAvailable, autoPaymentMiniAppUrl=$autoPaymentMiniAppUrl)"
    }

    companion object CREATOR : Parcelable.Creator<PaymentItem> {
        override fun createFromParcel(parcel: Parcel): PaymentItem {
            // Arguments are read positionally in exactly the order writeToParcel wrote them, and
            // there are no field tags. A field added, removed or moved in one method must change
            // in the other at the same position, or every later read is shifted.
            return PaymentItem(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcelableCreator<HistoryBarcode>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else ServiceType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                MutableList(parcel.readInt()) {
                    // Each item is read with KeyValueHistoryItem's creator, as many times as the
                    // count read just before.
                    parcelableCreator<KeyValueHistoryItem>().createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) null else parcelableCreator<CashbackDataDetails>().createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        /**
         * The array is sized as requested, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<PaymentItem?> {
            return arrayOfNulls(size)
        }
    }
}
