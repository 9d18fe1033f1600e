/*
 * Moshi maps the is_masked, button_set and display_type keys into mutable fields. Its toString
 * prints the name Options.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class Options2(
    @field:Json(name = "is_masked")
    var isMasked: Boolean = false,

    @field:Json(name = "button_set")
    var buttonSet: String = "",

    @field:Json(name = "display_type")
    var displayType: String = ""
) {
    override fun toString(): String {
        return "Options(isMasked=$isMasked, buttonSet=$buttonSet, displayType=$displayType)"
    }
}
