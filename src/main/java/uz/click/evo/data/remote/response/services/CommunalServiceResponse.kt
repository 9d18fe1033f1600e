/*
 * Holds one communal service as Moshi reads it from JSON, with each property bound to its
 * snake_case key by @Json, and turns it into the local CommunalServiceDto through toDto.
 */
package uz.click.evo.data.remote.response.services

import uz.click.evo.data.local.dto.communal.CommunalServiceDto
import com.squareup.moshi.Json

/**
 * Properties without a default (categoryId, id, image, name, visible, version and apiVersion) must
 * be given on construction; the rest fall back to their defaults, so cardTypes starts as an empty
 * list and shortName as an empty string rather than null.
 */
data class CommunalServiceResponse(
    @Json(name = "category_id")
    val categoryId: Long,
    @Json(name ="id")
    val id: Long,
    @Json(name ="image")
    val image: String,
    @Json(name ="name")
    val name: String,
    @Json(name ="card_types")
    var cardTypes: List<String>?  = mutableListOf(),
    @Json(name ="visible")
    val visible: Boolean,
    @Json(name ="version")
    val version: Long?,
    @Json(name ="api_version")
    val apiVersion: Int?,
    @Json(name ="label")
    val label: String? = null,
    @Json(name ="offline_available")
    var offlineAvailable: Boolean = false,
    @Json(name ="maintenance")
    var maintenance: Boolean = false,
    @Json(name ="autopay_schedule_available")
    var autoPayScheduleAvailable: Boolean = false,
    @Json(name ="autopay_event_available")
    var autoPayEventAvailable: Boolean = false,
    @Json(name = "favorite_permission")
    var favoritePermission: Boolean? = null,
    @Json(name = "myhome_permission")
    var myHomePermission: Boolean? = null,
    @Json(name = "web_view_url")
    var webViewUrl: String? = null,
    @Json(name = "qr_only")
    var qrOnly: Boolean? = null,
    @Json(name = "short_name")
    var shortName: String? = "",
    @Json(name = "icon")
    var icon: String? = null
) {
    /**
     * The first eleven arguments are positional, so they must stay in the same order as the
     * CommunalServiceDto constructor parameters; the later ones are passed by name.
     */
    fun toDto(): CommunalServiceDto =
        CommunalServiceDto(
            categoryId,
            id,
            image,
            name,
            cardTypes,
            visible,
            version,
            apiVersion,
            label,
            offlineAvailable,
            maintenance,
            autoPayScheduleAvailable,
            autoPayEventAvailable,
            favoritePermission = favoritePermission,
            myHomePermission = myHomePermission,
            webViewUrl = webViewUrl,
            qrOnly = qrOnly,
            shortName = shortName,
            icon = icon
        )
}
