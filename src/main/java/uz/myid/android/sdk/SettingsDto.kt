/*
 * Gson model of a settings payload: string-keyed operations plus ttl, sliding-expiration and inapp
 * sections; absent keys stay null.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

data class SettingsDto(

    @SerializedName("operations")
    val operations: Map<String, OperationDto>?,

    @SerializedName("ttl")
    val ttl: TtlDto?,

    @SerializedName("slidingExpiration")
    val slidingExpiration: SlidingExpirationDto?,

    @SerializedName("inapp")
    val inapp: InappSettingsDto?
)
