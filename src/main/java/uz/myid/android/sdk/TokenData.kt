/*
 * Carries a push token and its notification provider, which Gson maps to JSON keys of the same
 * names.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

data class TokenData(
    @SerializedName("token")
    val token: String,
    @SerializedName("notificationProvider")
    val notificationProvider: String,
)
