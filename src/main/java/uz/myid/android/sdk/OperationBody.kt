/*
 * Gson-serialized operation payload with optional ids, customer and customer action fields under
 * fixed JSON keys, each defaulting to null.
 */
package uz.myid.android.sdk

import cloud.mindbox.mobile_sdk.models.operation.Ids
import com.google.gson.annotations.SerializedName

internal open class OperationBody(
    @SerializedName("ids")
    val ids: Ids? = null,
    @SerializedName("customer")
    val customer: CustomerData? = null,
    @SerializedName("customerAction")
    val customerAction: CustomerAction? = null
)
