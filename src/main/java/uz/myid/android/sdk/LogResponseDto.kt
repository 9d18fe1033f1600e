/*
 * Gson maps a JSON log response's status, requestId and content lines onto this class.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

data class LogResponseDto(@SerializedName("status") val status: String, @SerializedName("requestId") val requestId: String, @SerializedName("content") val content: List<String>)
