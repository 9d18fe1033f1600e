/*
 * Holds a payment result that Moshi maps from snake_case JSON keys and that can be passed between
 * Android components as a Parcelable. The writeToParcel method and CREATOR.createFromParcel must
 * handle the fields in the same order and form. The nullable id and the list each get an int
 * presence flag before their value, the Boolean travels as an int, and ServiceType travels as its
 * constant name. Nested PaymentDataItem entries are written and read through their own parcel
 * methods, after a count.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import android.os.Parcel
import android.os.Parcelable
import uz.click.evo.data.remote.adapter.ServiceType

data class PaymentResponse(
    @field:Json(name = "payment_id")
    val paymentId: Long? = null,
    @field:Json(name = "payment_status")
    val paymentStatus: Int,
    @field:Json(name = "status_description")
    val paymentStatusDescription: String,
    @field:Json(name = "ofd_barcode_data")
    val ofdBarcodeData: String? = null,
    @field:Json(name = "ofd_available") val ofdAvailable: Boolean = false,
    @field:Json(name = "datetime")
    val datetime: Long,
    @field:Json(name = "service_type")
    var serviceType: ServiceType = ServiceType.DEFAULT,
    @field:Json(name = "data")
    var data: List<PaymentDataItem>? = null,
    @field:Json(name = "service_name")
    var serviceName: String? = null,
    @field:Json(name = "image")
    var image: String? = null,
    @field:Json(name = "parameter_value")
    var parameterValue: String? = null,

    @field:Json(name = "ad_url")
    var adUrl: String? = null,

    @field:Json(name = "ad_image")
    var adImage: String? = null,

    @field:Json(name = "analytics_variable")
    var analyticsVariable: String? = null,

    @field:Json(name = "analytics_view_variable")
    var analyticsViewVariable: String? = null,

    @field:Json(name = "autopayment_url")
    var autopaymentUrl: String? = null
) :
        Parcelable {
  override fun describeContents(): Int {
    // Zero means the parcel holds no file descriptors or other special objects.
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Parcel has no nullable long, so a 0 flag alone stands for null, and the reader then skips
    // readLong; a present id such as 42 is written as 1 followed by 42.
    if (paymentId == null) dest.writeInt(0)
    else {
      dest.writeInt(1)
      dest.writeLong(paymentId)
    }
    dest.writeInt(paymentStatus)
    dest.writeString(paymentStatusDescription)
    dest.writeString(ofdBarcodeData)
    dest.writeInt(if (ofdAvailable) 1 else 0)
    dest.writeLong(datetime)
    // The enum is stored by name and rebuilt with valueOf, which throws if the stored name matches
    // no ServiceType constant.
    dest.writeString(serviceType.name)
    // The list is laid out as flag, size, then items, so two items become 1, 2, item, item, while
    // a null list is just 0.
    if (data == null) dest.writeInt(0) else {
      dest.writeInt(1)
      dest.writeInt(data!!.size)
      data!!.forEach { it.writeToParcel(dest, flags) }
    }
    dest.writeString(serviceName)
    dest.writeString(image)
    dest.writeString(parameterValue)
    dest.writeString(adUrl)
    dest.writeString(adImage)
    dest.writeString(analyticsVariable)
    dest.writeString(analyticsViewVariable)
    dest.writeString(autopaymentUrl)
  }

  companion object CREATOR : Parcelable.Creator<PaymentResponse> {
    override fun createFromParcel(parcel: Parcel): PaymentResponse {
      val paymentId = if (parcel.readInt() == 0) null else parcel.readLong()
      val paymentStatus = parcel.readInt()
      // The description was written as a non-null string, so a null read here means the reader is
      // out of step with the writer and the assertion throws.
      val paymentStatusDescription = parcel.readString()!!
      val ofdBarcodeData = parcel.readString()
      val ofdAvailable = parcel.readInt() != 0
      val datetime = parcel.readLong()
      val serviceType = ServiceType.valueOf(parcel.readString()!!)
      // The first readInt is the presence flag and the second is the item count; each item
      // consumes its own fields from the same parcel position.
      val data =
              if (parcel.readInt() == 0) null
              else
                      (0 until parcel.readInt()).map {
                        PaymentDataItem.CREATOR.createFromParcel(parcel)
                      }.toList()
      val serviceName = parcel.readString()
      val image = parcel.readString()
      val parameterValue = parcel.readString()
      val adUrl = parcel.readString()
      val adImage = parcel.readString()
      val analyticsVariable = parcel.readString()
      val analyticsViewVariable = parcel.readString()
      val autopaymentUrl = parcel.readString()
      return PaymentResponse(
              paymentId = paymentId,
              paymentStatus = paymentStatus,
              paymentStatusDescription = paymentStatusDescription,
              ofdBarcodeData = ofdBarcodeData,
              ofdAvailable = ofdAvailable,
              datetime = datetime,
              serviceType = serviceType,
              data = data,
              serviceName = serviceName,
              image = image,
              parameterValue = parameterValue,
              adUrl = adUrl,
              adImage = adImage,
              analyticsVariable = analyticsVariable,
              analyticsViewVariable = analyticsViewVariable,
              autopaymentUrl = autopaymentUrl
      )
    }

    /**
     * The array is created empty, with every slot null, for the Parcelable framework to fill.
     */
    override fun newArray(size: Int): Array<PaymentResponse?> {
      return arrayOfNulls(size)
    }
  }
}
