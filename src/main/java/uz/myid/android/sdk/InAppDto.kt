/*
 * Gson model of an in-app item, with each field read from the JSON key in its SerializedName;
 * delayTime, sdkVersion, targeting and form are nullable.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

internal data class InAppDto(
    @SerializedName("id") val id: String,
    @SerializedName("isPriority") val isPriority: Boolean,
    @SerializedName("delayTime") val delayTime: TimeSpan?,
    @SerializedName("frequency") val frequency: FrequencyDto,
    @SerializedName("sdkVersion") val sdkVersion: SdkVersion?,
    @SerializedName("targeting") val targeting: TargetingDto?,
    @SerializedName("form") val form: FormDto?,
)
