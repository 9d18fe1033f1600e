/*
 * Gson fills these optional fields from JSON, parsing both UTC bounds through DateTimeAdapter and
 * taking ids by name.
 */
package uz.myid.android.sdk

import cloud.mindbox.mobile_sdk.models.operation.Ids
import cloud.mindbox.mobile_sdk.models.operation.adapters.DateTimeAdapter

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

open class AvailabilityWindow(
    @SerializedName("availableFromDateTimeUtc")
    @JsonAdapter(DateTimeAdapter::class)
    val availableFromDateTimeUtc: DateTimeUtc? = null,

    @SerializedName("availableTillDateTimeUtc")
    @JsonAdapter(DateTimeAdapter::class)
    val availableTillDateTimeUtc: DateTimeUtc? = null,

    @SerializedName("ids")
    val ids: Ids? = null
)
