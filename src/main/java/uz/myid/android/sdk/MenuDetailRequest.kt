/*
 * Request body carrying the id, which Moshi serializes under the key miniapp_id.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

internal data class MenuDetailRequest(
    @Json(name = "miniapp_id") val id: String
)
