/*
 * Gson response model holding an optional processing status and an untyped item list, both null
 * when the JSON omits them.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

open class CatalogProductListResponse(
    @SerializedName("processingStatus") val processingStatus: ProcessingStatus? = null,
    @SerializedName("items") val items: List<Any>? = null
) {
    override fun toString(): String = "CatalogProductListResponse(processingStatus=$processingStatus, items=$items)"
}
