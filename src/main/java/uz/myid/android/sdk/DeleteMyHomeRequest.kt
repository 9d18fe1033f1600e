/*
 * Moshi request body that serializes a single numeric id under the JSON key "id".
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

internal data class DeleteMyHomeRequest(
    @Json(name = "id")
    val id: Long,
)
