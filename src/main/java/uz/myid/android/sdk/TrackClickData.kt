/*
 * Gson payload pairing a message key with a nullable button key.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

internal data class TrackClickData(
    @SerializedName("messageUniqueKey") val messageUniqueKey: String,
    @SerializedName("buttonUniqueKey") val buttonUniqueKey: String?
)
