/*
 * Moshi model that maps a JSON object's data and download_url fields to two non-null strings.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class QrCodeForTransfer(
    @Json(name = "data")
    val data: String,
    @Json(name = "download_url")
    val downloadUrl: String
)
