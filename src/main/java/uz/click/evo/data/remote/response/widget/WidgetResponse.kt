package uz.click.evo.data.remote.response.widget

import uz.myid.android.sdk.zaa

/**
 * T is the payload for each widget type; response defaults to null when it is not supplied.
 */
data class WidgetResponse<T>(
    @zaa(name = "widget_type")
    val widgetType:String,

    @zaa(name = "enabled")
    val enabled:Boolean,

    @zaa(name = "response")
    val response: T? = null
)
