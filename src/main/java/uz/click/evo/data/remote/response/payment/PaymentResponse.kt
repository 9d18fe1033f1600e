/*
 * Models a payment result that Moshi reads from JSON, with status, receipt data, key-value details
 * and ad and analytics links, and lets it pass through a Parcel. The Parcel constructor and
 * writeToParcel must keep the same field order and null flags, so changing a field means changing
 * both.
 */
package uz.click.evo.data.remote.response.payment

import android.os.Parcel
import android.os.Parcelable

import uz.click.evo.data.remote.adapter.ServiceType
import com.squareup.moshi.Json

data class PaymentResponse(
    @Json(name = "payment_id") val paymentId: Long? = null,
    @Json(name = "payment_status") val paymentStatus: Int,
    @Json(name = "status_description") val paymentStatusDescription: String,
    @Json(name = "ofd_barcode_data") val ofdBarcodeData: String? = null,
    @Json(name = "ofd_available") val ofdAvailable: Boolean = false,
    @Json(name = "datetime") val datetime: Long,
    @Json(name = "service_type") var serviceType: ServiceType = ServiceType.DEFAULT,
    @Json(name = "data") var data: List<KeyValueItem>? = null,
    @Json(name = "service_name") var serviceName: String? = null,
    @Json(name = "image") var image:String? = null,
    @Json(name = "parameter_value") var parameterValue:String? = null,
    @Json(name = "ad_url") var adUrl:String? = null,
    @Json(name = "ad_image") var adImage:String? = null,
    @Json(name = "analytics_variable") var analyticsVariable: String? = null,
    @Json(name = "analytics_view_variable") var analyticsViewVariable: String? = null,
    @Json(name = "autopayment_url") var autopaymentUrl: String? = null
) : Parcelable {
    /**
     * Reads fields in writeToParcel order. Each nullable id or list comes after an int flag, where
     * 0 means null. The status description and service type name are forced with !!, so a null
     * there throws.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readLong(),
        ServiceType.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else ArrayList<KeyValueItem>().apply {
            // Reads the count that writeToParcel wrote and rebuilds that many items; for example,
            // flag 1 followed by count 2 gives a two-item list.
            repeat(parcel.readInt()) {
                add(KeyValueItem.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (paymentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(paymentId)
        }
        parcel.writeInt(paymentStatus)
        parcel.writeString(paymentStatusDescription)
        parcel.writeString(ofdBarcodeData)
        // Stored as 1 or 0 and read back as true for any nonzero int.
        parcel.writeInt(if (ofdAvailable) 1 else 0)
        parcel.writeLong(datetime)
        // Written by name and restored with ServiceType.valueOf, which throws if no constant has
        // that name.
        parcel.writeString(serviceType.name)
        // A null list writes only the 0 flag, while a non-null one writes 1, its size and each
        // item, so an empty list comes back empty rather than null.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data?.size ?: 0)
            data?.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(serviceName)
        parcel.writeString(image)
        parcel.writeString(parameterValue)
        parcel.writeString(adUrl)
        parcel.writeString(adImage)
        parcel.writeString(analyticsVariable)
        parcel.writeString(analyticsViewVariable)
        parcel.writeString(autopaymentUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentResponse> {
        override fun createFromParcel(parcel: Parcel): PaymentResponse {
            return PaymentResponse(parcel)
        }

        override fun newArray(size: Int): Array<PaymentResponse?> {
            return arrayOfNulls(size)
        }
    }

}
