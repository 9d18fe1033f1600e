package uz.myid.android.sdk

/**
 * Every field except apiVersion defaults to null, and apiVersion defaults to 1. Location cannot be
 * reassigned after construction.
 */
data class SearchRequest(
    @field:JsonField(name = "search")
    var search: String? = null,

    @field:JsonField(name = "location")
    val location: GeoLocation? = null,

    @field:JsonField(name = "api_version")
    var apiVersion: Int = 1,

    @field:JsonField(name = "services")
    var services: List<Long>? = null,

    @field:JsonField(name = "menu_services")
    var menuServices: List<String>? = null,

    @field:JsonField(name = "source")
    var source: String? = null,

    @field:JsonField(name = "language")
    var language: String? = null
)
