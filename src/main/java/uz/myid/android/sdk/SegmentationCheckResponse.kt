/*
 * Gson model of a segmentation check reply, with both fields nullable.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

data class SegmentationCheckResponse(
    @SerializedName("status")
    val status: String?,
    @SerializedName("customerSegmentations")
    val customerSegmentations: List<CustomerSegment>?
)
