/*
 * Request body carrying one home id, which Moshi writes under the key home_id.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

internal data class GetMyHomeUsersRequest(
    @Json(name = "home_id") val homeId: Long,
)
