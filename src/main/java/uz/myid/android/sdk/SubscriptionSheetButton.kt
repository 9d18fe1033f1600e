/*
 * Holds one bottom-sheet button. Moshi annotations map its four properties to the JSON keys text,
 * url, type and action_type. The three strings default to empty, and actionType defaults to null.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class SubscriptionSheetButton(
    @field:Json(name = "text") val text: String = "",
    @field:Json(name = "url") val url: String = "",
    @field:Json(name = "type") val type: String = "",
    @field:Json(name = "action_type") val actionType: String? = null
) {
    /**
     * Labels the output SubscriptionBottomSheetButtonInfoResponse instead of the class name.
     */
    override fun toString(): String =
        "SubscriptionBottomSheetButtonInfoResponse(text=$text, url=$url, type=$type, actionType=$actionType)"
}
