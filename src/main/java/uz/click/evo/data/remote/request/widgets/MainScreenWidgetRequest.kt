package uz.click.evo.data.remote.request.widgets

import uz.myid.android.sdk.zaa

/**
 * widgetType is nullable but defaults to an empty string, so it is null only when set explicitly.
 */
data class MainScreenWidgetRequest(
    @zaa(name = "widget_type")
    var widgetType: String?="",
)
