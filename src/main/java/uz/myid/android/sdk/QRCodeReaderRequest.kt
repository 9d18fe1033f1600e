/*
 * Moshi-mapped request carrying a barcode and an api_version that defaults to 1.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class QRCodeReaderRequest (
    @field:Json(name="barcode") var barcode: String = "",
    @field:Json(name="api_version") var apiVersion: Int = 1
)
