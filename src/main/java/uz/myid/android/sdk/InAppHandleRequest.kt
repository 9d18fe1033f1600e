/*
 * Gson request body holding one in-app id, serialized under the key inappid.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

data class InAppHandleRequest(
    @SerializedName("inappid")
    val inAppId: String,
)
