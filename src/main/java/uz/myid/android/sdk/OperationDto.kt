/*
 * Holds an operation's system name, which Gson reads from JSON key systemName.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

data class OperationDto(
    @SerializedName("systemName")
    val systemName: String
)
