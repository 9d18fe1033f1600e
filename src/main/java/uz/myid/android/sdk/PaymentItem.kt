/*
 * Holds one payment-history record read from JSON through Moshi, with each property bound to a
 * snake_case key, and lets it be passed between Android components as a Parcelable. The m-prefixed
 * overrides expose selected properties through HistoryItem and HistoryMarker, so generic history
 * code can read a payment without knowing its type. The Parcel constructor and writeToParcel form
 * a pair: the constructor reads values in exactly the order writeToParcel writes them. Each
 * nullable value is preceded by an int flag, 1 for present and 0 for null. CREATOR, backed by
 * PaymentItemCreator, rebuilds instances from a Parcel.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import uz.click.evo.data.remote.adapter.ServiceType

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the data
 * list and nested barcode and cashback objects.
 */
data class PaymentItem(

    @Json(name = "id")
    var id: Long? = null,

    @Json(name = "payment_id")
    var paymentId: Long? = 0,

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
    var datetime: Long = 0,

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
    var data: MutableList<DetailItem> = mutableListOf(),

    @Json(name = "cashback_data")
    var cashbackData: CashbackDataDetails? = null,

    @Json(name = "short_desc")
    var shortDesc: String? = null,

    @Json(name = "share_available")
    var shareAvailable: Boolean? = null,

    @Json(name = "auto_payment_mini_app_url")
    var autoPaymentMiniAppUrl: String? = null

) : HistoryItem(), Parcelable, HistoryMarker {

    // These getters read the backing vars on each access, so a change made after construction
    // shows through mAmount and the other overrides.
    override val mAmount: BigDecimal
        get() = amount

    override val mServiceName: String?
        get() = serviceName

    override val mState: Int
        get() = state

    override val mImage: String?
        get() = image

    override val mDatetime: Long
        get() = datetime

    override val mCurrency: String?
        get() = currency

    override val mCredit: Boolean
        get() = credit

    // Returns the same mutable list typed as a read-only List, so items added to data later are
    // visible through mData.
    override val mData: List<DetailItem>
        get() = data

    // Set once at construction and false for every PaymentItem.
    override val isClickReportItem = false

    // Always null for this type.
    override val mParameter: String?
        get() = null


    // Kotlin evaluates argument expressions in the order they are written, so this list must match
    // the write order in writeToParcel. For example, a null id was written as a single 0, so
    // readLong is skipped and the next readInt is the paymentId flag. A present id was written as
    // 1 followed by the long.
    constructor(parcel: Parcel) : this(
        id = if (parcel.readInt() == 0) null else parcel.readLong(),
        paymentId = if (parcel.readInt() == 0) null else parcel.readLong(),
        amount = parcel.readSerializable() as BigDecimal,
        comissionAmount = parcel.readSerializable() as BigDecimal,
        state = parcel.readInt(),
        paymentStatus = if (parcel.readInt() == 0) null else parcel.readInt(),
        paymentStatusDescription = parcel.readString(),
        serviceName = parcel.readString(),
        datetime = parcel.readLong(),
        accountId = if (parcel.readInt() == 0) null else parcel.readLong(),
        image = parcel.readString(),
        credit = parcel.readInt() != 0,
        repeatable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        cardNum = parcel.readString(),
        favoritePermission = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        myHomePermission = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        autoPayScheduleAvailable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        receipt = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        cancelPermission = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        barcode = HistoryBarcode.CREATOR.createFromParcel(parcel),
        barcodeUrl = parcel.readString(),
        ofdBarcodeData = parcel.readString(),
        ofdAvailable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        currency = parcel.readString(),
        serviceType = if (parcel.readInt() == 0) null else ServiceType.valueOf(parcel.readString()!!),
        serviceId = if (parcel.readInt() == 0) null else parcel.readLong(),
        data = MutableList(parcel.readInt()) { DetailItem.CREATOR.createFromParcel(parcel) },
        cashbackData = if (parcel.readInt() == 0) null else CashbackDataDetails.CREATOR.createFromParcel(
            parcel
        ),
        shortDesc = parcel.readString(),
        shareAvailable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        autoPaymentMiniAppUrl = parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // also returns its non-null receiver, so the elvis branch that writes 0 runs only when the
        // property is null.
        id?.also {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        paymentId?.also {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        // BigDecimal goes through Java serialization, which keeps both the unscaled value and the
        // scale, so 12.50 comes back with scale 2. The constructor casts it back with
        // readSerializable.
        parcel.writeSerializable(amount)
        parcel.writeSerializable(comissionAmount)
        parcel.writeInt(state)
        paymentStatus?.also {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(paymentStatusDescription)
        parcel.writeString(serviceName)
        parcel.writeLong(datetime)
        accountId?.also {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(image)
        // credit is non-nullable, so it takes one int with no presence flag.
        parcel.writeInt(if (credit) 1 else 0)
        // A nullable Boolean takes two ints, the flag and then 1 or 0. For example, false writes
        // 1, 0 and reads back as false, while null writes only 0.
        repeatable?.also {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(cardNum)
        favoritePermission?.also {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        myHomePermission?.also {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        autoPayScheduleAvailable?.also {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        receipt?.also {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        cancelPermission?.also {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // barcode is non-nullable and is written inline with no flag, so the constructor reads it
        // with HistoryBarcode.CREATOR at this same position.
        barcode.writeToParcel(parcel, flags)
        parcel.writeString(barcodeUrl)
        parcel.writeString(ofdBarcodeData)
        ofdAvailable?.also {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(currency)
        serviceType?.also {
            parcel.writeInt(1)
            // The service type is stored as its name string, and the constructor turns it back
            // into a value with ServiceType.valueOf.
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
        serviceId?.also {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        // The count is written first, so the constructor's MutableList(size) calls
        // DetailItem.CREATOR that many times. An empty list writes only 0, and no items are read.
        parcel.writeInt(data.size)
        data.forEach {
            it.writeToParcel(parcel, flags)
        }
        // The flag comes before the nested payload, so the reader knows whether to call
        // CashbackDataDetails.CREATOR.
        cashbackData?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(shortDesc)
        shareAvailable?.also {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(autoPaymentMiniAppUrl)

    }

    // 0 declares no special contents such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentItem> = PaymentItemCreator()
    }

    // Delegates to the Parcel constructor, so the field order is defined in a single place.
    class PaymentItemCreator : Parcelable.Creator<PaymentItem> {

        override fun createFromParcel(parcel: Parcel): PaymentItem {
            return PaymentItem(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, to be filled in by the caller.
         */
        override fun newArray(size: Int): Array<PaymentItem?> {
            return arrayOfNulls(size)
        }
    }
}
