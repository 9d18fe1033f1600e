/*
 * Holds an optional text under the JSON key confirm_text, mapped by Moshi.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class Confirmation(
    @field:Json(name = "confirm_text") var confirmText: String? = null,
)
