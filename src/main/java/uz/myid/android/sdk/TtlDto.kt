/*
 * Gson-mapped response holding the inapps JSON field as inApps.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

internal data class TtlDto(
    @SerializedName("inapps")
    val inApps: String
)
