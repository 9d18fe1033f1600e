package uz.click.evo.data.remote.response.widget

import uz.myid.android.sdk.zaa

/**
 * Uses the same widget_type and enabled names as WidgetResponse but has no payload, and the flag
 * is named isEnabled here.
 */
data class WidgetStatusResponse(
    @zaa(name = "widget_type")
    val widgetType: String,
    @zaa(name = "enabled")
    val isEnabled: Boolean
)
