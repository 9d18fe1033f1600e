/*
 * Lists notification channels, each mapped by Gson to its capitalised wire name.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

enum class DeliveryChannel {

    @SerializedName("Email")
    EMAIL,

    @SerializedName("Sms")
    SMS,

    @SerializedName("Viber")
    VIBER,

    @SerializedName("Webpush")
    WEBPUSH,

    @SerializedName("Mobilepush")
    MOBILEPUSH
}
