package uz.click.evo.data.remote.response.services

import uz.click.evo.data.local.dto.communal.CommunalServiceDto
import uz.myid.android.sdk.zaa

/**
 * Defaults apply only when a constructor argument is omitted. cardTypes and shortName are nullable
 * despite their non-null defaults, so null can still be passed and reach the DTO unchanged.
 */
data class CommunalServiceResponse(
    @zaa(name = "category_id")
    val categoryId: Long,
    @zaa(name ="id")
    val id: Long,
    @zaa(name ="image")
    val image: String,
    @zaa(name ="name")
    val name: String,
    @zaa(name ="card_types")
    var cardTypes: List<String>?  = mutableListOf(),
    @zaa(name ="visible")
    val visible: Boolean,
    @zaa(name ="version")
    val version: Long?,
    @zaa(name ="api_version")
    val apiVersion: Int?,
    @zaa(name ="label")
    val label: String? = null,
    @zaa(name ="offline_available")
    var offlineAvailable: Boolean = false,
    @zaa(name ="maintenance")
    var maintenance: Boolean = false,
    @zaa(name ="autopay_schedule_available")
    var autoPayScheduleAvailable: Boolean = false,
    @zaa(name ="autopay_event_available")
    var autoPayEventAvailable: Boolean = false,
    @zaa(name = "favorite_permission")
    var favoritePermission: Boolean? = null,
    @zaa(name = "myhome_permission")
    var myHomePermission: Boolean? = null,
    @zaa(name = "web_view_url")
    var webViewUrl: String? = null,
    @zaa(name = "qr_only")
    var qrOnly: Boolean? = null,
    @zaa(name = "short_name")
    var shortName: String? = "",
    @zaa(name = "icon")
    var icon: String? = null
) {
    /**
     * The first thirteen arguments are positional, so their order must match CommunalServiceDto's
     * constructor. Reordering either side silently swaps same-typed values such as the Boolean
     * flags.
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
