/*
 * Gson wrapper that serializes a Mindbox Ids object under the JSON key "ids".
 */
package uz.myid.android.sdk

import cloud.mindbox.mobile_sdk.models.operation.Ids

import com.google.gson.annotations.SerializedName

open class MindboxIds(
    @SerializedName("ids")
    val ids: Ids
)
