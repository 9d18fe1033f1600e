/*
 * Gson model for a segmentation response with an optional ids field.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

internal data class SegmentationInAppResponse(
    @SerializedName("ids") val ids: SegmentIds?
)
