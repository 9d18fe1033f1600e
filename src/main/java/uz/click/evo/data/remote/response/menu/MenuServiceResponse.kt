/*
 * Moshi model of one menu service, mapping the JSON keys, including _id, to Kotlin properties.
 * Only id, url, title, the favorite flag and the favorite priority are non-null, so they are
 * required. The var properties can be changed after parsing.
 */
package uz.click.evo.data.remote.response.menu

import com.squareup.moshi.Json

/**
 * The nullable Boolean flags, such as maintenance and antifraud_check, keep an absent value apart
 * from false, so callers must handle null. The withoutAuth key is the only one in camelCase.
 */
data class MenuServiceResponse(
    @Json(name = "_id")
    val id: String,
    @Json(name = "url")
    val url: String,

    @Json(name = "background")
    val background: String?,
    @Json(name = "icon")
    val icon: String?,

    @Json(name = "title")
    val title: String,
    @Json(name = "in_favorites")
    var inFavorites: Boolean,
    @Json(name = "priority_favorite")
    var priorityFavorite: Int,

    @Json(name = "label")
    var label: String? = null,
    @Json(name = "event_id")
    var eventId: String? = null,
    @Json(name = "category")
    var categories: List<MenuCategory>? = null,
    @Json(name = "maintenance")
    var maintenance: Boolean? = null,
    @Json(name = "identification_required")
    var identificationRequired: Boolean? = null,
    @Json(name = "antifraud_check")
    var isFraudCheck: Boolean? = null,
    @Json(name = "analytics_variable")
    var analyticsVariable: String? = null,
    @Json(name = "description")
    var description: String? = null,
    @Json(name = "order")
    var order: Int? = null,
    @Json(name = "withoutAuth")
    var withoutAuth: Boolean? = null,
)
