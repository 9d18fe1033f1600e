/*
 * Holds the confirm_text value from JSON, which defaults to null.
 */
package uz.click.evo.data.remote.response.services

import com.squareup.moshi.Json

data class Confirmation(
    @Json(name = "confirm_text")
    var confirmText: String? = null
)
