/*
 * Moshi request body with one widget_type field, empty by default.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class MainScreenWidgetRequest(

    @field:Json(name = "widget_type")
    var widgetType: String? = ""
)
