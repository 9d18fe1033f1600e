/*
 * A Gson request body pairing an optional product category with an optional customer action.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

open class ProductActionRequest(
    @SerializedName("productCategory")
    val productCategory: OperationBody? = null,
    @SerializedName("customerAction")
    val customerAction: CustomerAction? = null
)
