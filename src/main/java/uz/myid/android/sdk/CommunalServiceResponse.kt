package uz.myid.android.sdk

/**
 * Each property is bound to a snake_case JSON key through JsonName; the Kotlin defaults apply when
 * the constructor is called without those arguments.
 */
data class CommunalServiceResponse(
    @field:JsonName(name = "category_id") val categoryId: Long,
    @field:JsonName(name = "id") val id: Long,
    @field:JsonName(name = "image") val image: String,
    @field:JsonName(name = "name") val name: String,
    @field:JsonName(name = "card_types") var cardTypes: List<String>? = ArrayList(),
    @field:JsonName(name = "visible") val visible: Boolean,
    @field:JsonName(name = "version") val version: Long?,
    @field:JsonName(name = "api_version") val apiVersion: Int?,
    @field:JsonName(name = "label") val label: String? = null,
    @field:JsonName(name = "offline_available") var offlineAvailable: Boolean = false,
    @field:JsonName(name = "maintenance") var maintenance: Boolean = false,
    @field:JsonName(name = "autopay_schedule_available") var autoPayScheduleAvailable: Boolean = false,
    @field:JsonName(name = "autopay_event_available") var autoPayEventAvailable: Boolean = false,
    @field:JsonName(name = "favorite_permission") var favoritePermission: Boolean? = null,
    @field:JsonName(name = "myhome_permission") var myHomePermission: Boolean? = null,
    @field:JsonName(name = "web_view_url") var webViewUrl: String? = null,
    @field:JsonName(name = "qr_only") var qrOnly: Boolean? = null,
    @field:JsonName(name = "short_name") var shortName: String? = "",
    @field:JsonName(name = "icon") var icon: String? = null,
) {

    /**
     * Maps fields one to one without substituting defaults, so null cardTypes, shortName or
     * permission flags stay null in the DTO.
     */
    fun toDto(): CommunalServiceDto {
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
