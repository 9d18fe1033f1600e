/*
 * Moshi maps the nullable suppressed flag from the JSON key "suppressed".
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class MenuDisclaimerResponse(
    @field:Json(name = "suppressed") val suppressed: Boolean?
)
