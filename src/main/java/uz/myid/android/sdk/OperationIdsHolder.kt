/*
 * Open Gson model that holds optional Mindbox operation Ids under the JSON key "ids".
 */
package uz.myid.android.sdk

import cloud.mindbox.mobile_sdk.models.operation.Ids
import com.google.gson.annotations.SerializedName

open class OperationIdsHolder(
    @SerializedName("ids")
    val ids: Ids? = null
)
