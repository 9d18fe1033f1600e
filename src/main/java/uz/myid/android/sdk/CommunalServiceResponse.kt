/*
 * Models one communal service as read from JSON with Moshi, and toDto turns it into a
 * CommunalServiceDto. Later code can change the var properties, such as cardTypes and the
 * availability flags. The val properties stay fixed once the object is built.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * Each property is bound to a snake_case JSON key through Json; the Kotlin defaults apply when
 * the constructor is called without those arguments.
 */
data class CommunalServiceResponse(
    @field:Json(name = "category_id") val categoryId: Long,
    @field:Json(name = "id") val id: Long,
    @field:Json(name = "image") val image: String,
    @field:Json(name = "name") val name: String,
    @field:Json(name = "card_types") var cardTypes: List<String>? = ArrayList(),
    @field:Json(name = "visible") val visible: Boolean,
    @field:Json(name = "version") val version: Long?,
    @field:Json(name = "api_version") val apiVersion: Int?,
    @field:Json(name = "label") val label: String? = null,
    @field:Json(name = "offline_available") var offlineAvailable: Boolean = false,
    @field:Json(name = "maintenance") var maintenance: Boolean = false,
    @field:Json(name = "autopay_schedule_available") var autoPayScheduleAvailable: Boolean = false,
    @field:Json(name = "autopay_event_available") var autoPayEventAvailable: Boolean = false,
    @field:Json(name = "favorite_permission") var favoritePermission: Boolean? = null,
    @field:Json(name = "myhome_permission") var myHomePermission: Boolean? = null,
    @field:Json(name = "web_view_url") var webViewUrl: String? = null,
    @field:Json(name = "qr_only") var qrOnly: Boolean? = null,
    @field:Json(name = "short_name") var shortName: String? = "",
    @field:Json(name = "icon") var icon: String? = null,
) {

    /**
     * Each property is passed to the DTO argument of the same name, with no mapping or checks. So
     * nullable values such as a null cardTypes, version or qrOnly reach the DTO as null. A
     * shortName left at its default arrives as an empty string, not null.
     */
    fun toDto(): CommunalServiceDto {
        // Named arguments tie each value to its parameter by name, so reordering this list does
        // not swap fields.
        return CommunalServiceDto(
            categoryId = categoryId,
            id = id,
            image = image,
            name = name,
            cardTypes = cardTypes,
            visible = visible,
            version = version,
            apiVersion = apiVersion,
            label = label,
            offlineAvailable = offlineAvailable,
            maintenance = maintenance,
            autoPayScheduleAvailable = autoPayScheduleAvailable,
            autoPayEventAvailable = autoPayEventAvailable,
            favoritePermission = favoritePermission,
            myHomePermission = myHomePermission,
            webViewUrl = webViewUrl,
            qrOnly = qrOnly,
            shortName = shortName,
            icon = icon
        )
    }

}
