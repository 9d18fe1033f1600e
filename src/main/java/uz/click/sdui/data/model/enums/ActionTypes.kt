/*
 * Converts action type strings into constants, one for each kind of action. Each constant keeps
 * its string in type, and UNKNOWN catches any string that matches no constant, so callers always
 * get a value back.
 */
package uz.click.sdui.data.model.enums

enum class ActionTypes(val type: String) {
    REQUEST("request"),
    APPLY_PATCH("apply_patch"),
    SET_VARIABLE("set_variable"),
    FULL_UPDATE("full_update"),
    PUSH_SCREEN("push_screen"),
    POP_SCREEN("pop_screen"),
    SHOW_BOTTOM_SHEET("show_bottom_sheet"),
    DISMISS_BOTTOM_SHEET("dismiss_bottom_sheet"),
    SHOW_POPUP("show_popup"),
    DISMISS_POPUP("dismiss_popup"),
    OPEN_EXTERNAL_URL("open_external_url"),
    PICK_FILE("pick_file"),
    OPEN_PICKER("open_picker"),
    DOWNLOAD("download"),
    LOAD_CONTENT("load_content"),
    OPEN_WITH_ACTIONS("open_with_actions"),
    FINISH_WITH_ACTIONS("finish_with_actions"),
    MAP_OPEN("map_open"),
    MAP_CENTER("map_center"),
    MAP_SHOW_MARKERS("map_show_markers"),
    MAP_SEARCH("map_search"),
    /**
     * The string here is "map_my_location", not "map_location". Parsing matches on this string,
     * never on the constant name.
     */
    MAP_LOCATION("map_my_location"),
    MAP_ZOOM_IN("map_zoom_in"),
    MAP_ZOOM_OUT("map_zoom_out"),
    COMPLEX_ACTION("complex_action"),
    HIDE_SERVICE_UI("hide_service_ui"),
    UNKNOWN("unknown");

    companion object {
        fun fromString(value: String?): ActionTypes {
            // Matching is exact and case-sensitive against type. A null input can never equal a
            // non-null type, so null gives UNKNOWN, and so does an unlisted string such as
            // "Request".
            return values().find { it.type == value } ?: UNKNOWN
        }
    }
}
