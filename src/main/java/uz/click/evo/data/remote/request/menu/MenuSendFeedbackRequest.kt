/*
 * Pairs a miniapp_id with a comment; both are required and have no defaults.
 */
package uz.click.evo.data.remote.request.menu

import com.squareup.moshi.Json

data class MenuSendFeedbackRequest(
    @Json(name = "miniapp_id") val id: String,
    @Json(name = "comment") val comment: String
)
