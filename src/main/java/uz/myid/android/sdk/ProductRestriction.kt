/*
 * Holds a Gson-mapped restriction with an optional limit plus area, category and product
 * references; each field defaults to null when absent.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

open class ProductRestriction(
    @SerializedName("limit")
    val limit: Int? = null,
    @SerializedName("area")
    val area: MindboxIds? = null,
    @SerializedName("productCategory")
    val productCategory: OperationBody? = null,
    @SerializedName("product")
    val product: OperationIdsHolder? = null,
)
