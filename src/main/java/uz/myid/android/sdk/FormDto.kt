/*
 * Holds the nullable list of payload variants that Gson reads from JSON.
 */
package uz.myid.android.sdk

import cloud.mindbox.mobile_sdk.inapp.data.dto.PayloadDto
import com.google.gson.annotations.SerializedName

data class FormDto(
    @SerializedName("variants")
    val variants: List<PayloadDto>?,
)
