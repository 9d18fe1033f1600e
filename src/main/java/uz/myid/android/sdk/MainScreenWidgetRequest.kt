package uz.myid.android.sdk

/**
 * Serialized as widget_type; defaults to an empty string but may be null.
 */
data class MainScreenWidgetRequest(

    @field:JsonName(name = "widget_type")
    var widgetType: String? = ""
)
