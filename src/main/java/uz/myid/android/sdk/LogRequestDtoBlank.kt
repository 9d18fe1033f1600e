/*
 * Gson request body with request and device identifiers plus from and to values, where deviceId is
 * written as deviceUUID.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

data class LogRequestDtoBlank(
    @SerializedName("requestId") val requestId: String,
    @SerializedName("deviceUUID") val deviceId: String,
    @SerializedName("from") val from: String,
    @SerializedName("to") val to: String,
)
