package uz.myid.android.sdk

/**
 * Every field has a default, so the class can be built without arguments; summary, eventsCount and
 * addDeeplinks default to null rather than empty.
 */
data class PulseEntryPointResponse(
    @field:JsonField(name = "not_modified")
    val notModified: Boolean = false,
    @field:JsonField(name = "enabled")
    val enabled: Boolean = false,
    @field:JsonField(name = "state")
    val state: Int = 0,
    @field:JsonField(name = "title")
    val title: String = "",
    @field:JsonField(name = "subtitle")
    val subtitle: String = "",
    @field:JsonField(name = "is_new")
    val isNew: Boolean = false,
    @field:JsonField(name = "has_objects")
    val hasObjects: Boolean = false,
    @field:JsonField(name = "deeplink")
    val deeplink: String = "",
    @field:JsonField(name = "events")
    val events: List<PulseEntryEvent> = emptyList(),
    @field:JsonField(name = "summary")
    val summary: String? = null,
    @field:JsonField(name = "events_count")
    val eventsCount: Int? = null,
    @field:JsonField(name = "add_deeplinks")
    val addDeeplinks: List<PulseEntryDeeplink>? = null,
    @field:JsonField(name = "etag")
    val etag: String = "",
)
