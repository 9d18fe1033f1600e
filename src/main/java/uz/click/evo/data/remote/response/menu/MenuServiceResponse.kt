package uz.click.evo.data.remote.response.menu

import uz.myid.android.sdk.zaa

/**
 * id, url, title, inFavorites and priorityFavorite have no defaults and must be supplied. The rest
 * default to null, so a null flag means unset rather than false. Changing a var field changes
 * equals and hashCode.
 */
data class MenuServiceResponse(
    @zaa(name = "_id")
    val id: String,
    @zaa(name = "url")
    val url: String,

    @zaa(name = "background")
    val background: String?,
    @zaa(name = "icon")
    val icon: String?,

    @zaa(name = "title")
    val title: String,
    @zaa(name = "in_favorites")
    var inFavorites: Boolean,
    @zaa(name = "priority_favorite")
    var priorityFavorite: Int,

    @zaa(name = "label")
    var label: String? = null,
    @zaa(name = "event_id")
    var eventId: String? = null,
    @zaa(name = "category")
    var categories: List<MenuCategory>? = null,
    @zaa(name = "maintenance")
    var maintenance: Boolean? = null,
    @zaa(name = "identification_required")
    var identificationRequired: Boolean? = null,
    @zaa(name = "antifraud_check")
    var isFraudCheck: Boolean? = null,
    @zaa(name = "analytics_variable")
    var analyticsVariable: String? = null,
    @zaa(name = "description")
    var description: String? = null,
    @zaa(name = "order")
    var order: Int? = null,
    @zaa(name = "withoutAuth")
    var withoutAuth: Boolean? = null,
)
