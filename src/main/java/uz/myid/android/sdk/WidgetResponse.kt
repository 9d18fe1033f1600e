package uz.myid.android.sdk

/**
 * The response payload defaults to null when the JSON omits it.
 */
internal data class WidgetResponse<T : Any?>(
    @field:t3d(name = "widget_type") val widgetType: String,
    @field:t3d(name = "enabled") val enabled: Boolean,
    @field:t3d(name = "response") val response: T? = null
)
