/*
 * Converts server-driven UI action payloads between org.json objects and SDUIAction values, in
 * both directions. toAction reads the "type" string, resolves it through ActionTypes.fromString
 * and hands the whole object to one parse function per action type; each parser reads its own keys
 * and returns null when a required key is absent or JSON null. toJson goes the other way, writing
 * the type with putType and most fields with putAllowNull, so a null field becomes an explicit
 * JSON null that the parsers read back as null. Gson is used only to convert variable values
 * between org.json values and Gson JsonElement. The two navigation wrappers nest a full action
 * under "navigation" and recurse through toAction and toJson.
 */
package uz.click.sdui.divkit

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import org.json.JSONArray
import org.json.JSONObject
import uz.click.sdui.data.model.dto.CustomHeader
import uz.click.sdui.data.model.dto.DivGlobalVar
import uz.click.sdui.data.model.dto.SDUIAction
import uz.click.sdui.data.model.enums.ActionTypes
import uz.click.sdui.data.model.enums.ClearStackTypes
import uz.click.sdui.download_manager.DivkitProgress
import uz.click.sdui.download_manager.NativeProgress
import uz.click.sdui.utils.LogManager

internal object PayloadMapper {

    /**
     * One shared Gson instance, used only by toJsonElement. With PUBLICATION mode, concurrent
     * first calls may each build a Gson, but every caller then sees the same published instance.
     */
    private val gson: Gson by lazy(LazyThreadSafetyMode.PUBLICATION) { Gson() }

    /**
     * Returns "" both when the key is missing and when it holds JSON null, so callers never
     * receive the text of a null marker. Any non-null value, such as a number, comes back as its
     * string form.
     */
    private fun JSONObject.getStringOrEmpty(key: String): String {
        return if (has(key) && !isNull(key)) optString(key, "") else ""
    }

    /**
     * Same guard as getStringOrEmpty, but a missing or null key gives null. The parsers use this
     * for required fields: for example, {"url": null} is treated like a payload with no "url" and
     * makes the action null.
     */
    private fun JSONObject.getStringOrNull(key: String): String? {
        return if (has(key) && !isNull(key)) optString(key) else null
    }

    private const val KEY_TYPE = "type"
    private const val KEY_DATA = "data"
    private const val KEY_URL = "url"
    private const val KEY_PARAMETERS = "params"
    private const val KEY_ATTACHMENTS = "attachments"
    private const val KEY_VARIABLE = "variable"
    private const val KEY_NAME = "name"
    private const val KEY_HEADERS = "headers"
    private const val KEY_FROM_VAR = "from_var"
    private const val KEY_TO_VAR = "to_var"
    private const val KEY_INDEX = "index"
    private const val KEY_SELECTION_MODE = "selection_mode"
    private const val KEY_MIME_TYPES = "mime_types"
    private const val KEY_LAT_FIXED = "lat_fixed"
    private const val KEY_LON_FIXED = "lon_fixed"
    private const val KEY_LAT_VAR = "lat_variable"
    private const val KEY_LON_VAR = "lon_variable"
    private const val KEY_ZOOM = "zoom"
    private const val KEY_ANIMATE = "animate"
    private const val KEY_FALLBACK_TO_MY_LOCATION = "fallback_to_my_location"
    private const val KEY_FALLBACK_REQUEST_PERMISSION = "fallback_request_permission"
    private const val KEY_TARGET = "target"
    private const val KEY_VALUE = "value"
    private const val KEY_PATCH = "patch"
    private const val KEY_MIME_TYPE = "mime_type"
    private const val KEY_DESTINATION = "destination"
    private const val KEY_RESULT_VARIABLE = "result_variable"
    private const val KEY_OPEN_AFTER_DOWNLOAD = "open_after_download"
    private const val KEY_NATIVE_PROGRESS = "native_progress"
    private const val KEY_DIVKIT_PROGRESS = "divkit_progress"
    private const val KEY_TITLE = "title"
    private const val KEY_ENABLED = "enabled"
    private const val KEY_MESSAGE = "message"
    private const val KEY_CANCELABLE = "cancelable"
    private const val KEY_INDETERMINATE = "indeterminate"
    private const val KEY_PROGRESS_VARIABLE = "value_variable"
    private const val KEY_VISIBILITY_VARIABLE = "visibility_variable"
    private const val KEY_ATTACHMENTS_VAR = "variable"
    private const val KEY_VARIABLES = "variables"
    private const val KEY_SCREEN_ID = "screen_id"
    private const val KEY_CLEAR_STACK = "clear_stack"
    private const val KEY_INCLUSIVE = "inclusive"
    private const val KEY_MODE = "mode"
    private const val KEY_SEARCH_VARIABLE = "search_variable"
    private const val KEY_DATA_VARIABLE = "data_variable"
    private const val KEY_NAVIGATION = "navigation"
    private const val KEY_PICKER_TYPE = "picker_type"
    private const val KEY_MIN_DATE = "min_date"
    private const val KEY_MAX_DATE = "max_date"
    private const val KEY_DATE_FORMAT = "date_format"
    private const val KEY_DEFAULT_VALUE = "default_value"
    private const val KEY_FILE_NAME = "file_name"

    /**
     * Gson entry point: serialises the Gson tree to text and reparses it as an org.json object.
     * Any exception, from that conversion or from parsing the action, is logged and turns into
     * null, so callers only have to handle null.
     */
    fun toAction(json: JsonObject): SDUIAction? {
        return try {
            toAction(JSONObject(json.toString()))
        } catch (e: Exception) {
            LogManager.log("PayloadMapper", "Invalid gson.JsonObject → JSONObject")
            e.printStackTrace()
            null
        }
    }

    /**
     * Main dispatcher. A payload with no "type", or with "type": null, gives null. A type that is
     * not listed below also gives null through the else branch. The result is otherwise whatever
     * the chosen parser returns, which may itself be null.
     */
    fun toAction(json: JSONObject): SDUIAction? {
        LogManager.log("PayloadManager", "toAction: $json")

        val actionType = json.getStringOrNull(KEY_TYPE) ?: return null

        return when (ActionTypes.fromString(actionType)) {
            ActionTypes.FULL_UPDATE -> parseFullUpdate(json)
            ActionTypes.REQUEST -> parseRequest(json)
            ActionTypes.APPLY_PATCH -> parseApplyPatch(json)
            ActionTypes.SET_VARIABLE -> parseSetVariables(json)
            ActionTypes.PUSH_SCREEN -> parseOpenScreen(json)
            ActionTypes.POP_SCREEN -> parsePopScreen(json)
            ActionTypes.SHOW_BOTTOM_SHEET -> parseShowBottomSheet(json)
            ActionTypes.DISMISS_BOTTOM_SHEET -> parseDismissBottomSheet(json)
            ActionTypes.SHOW_POPUP -> parseShowPopup(json)
            ActionTypes.DISMISS_POPUP -> parseDismissPopup(json)
            ActionTypes.OPEN_EXTERNAL_URL -> parseOpenExternalUrl(json)
            ActionTypes.PICK_FILE -> parsePickFiles(json)
            ActionTypes.OPEN_PICKER -> parseOpenPicker(json)
            ActionTypes.DOWNLOAD -> parseDownload(json)
            ActionTypes.LOAD_CONTENT -> parseLoadContent(json)
            ActionTypes.OPEN_WITH_ACTIONS -> parseOpenWithActions(json)
            ActionTypes.FINISH_WITH_ACTIONS -> parseFinishWithActions(json)
            ActionTypes.MAP_OPEN -> parseOpenMapAction(json)
            ActionTypes.MAP_CENTER -> parseCenterMapAction(json)
            ActionTypes.MAP_SHOW_MARKERS -> parseShowMarkers(json)
            ActionTypes.MAP_SEARCH -> parseMapSearch(json)
            ActionTypes.MAP_LOCATION -> parseMapLocation(json)
            ActionTypes.MAP_ZOOM_IN -> parseMapZoomIn(json)
            ActionTypes.MAP_ZOOM_OUT -> parseMapZoomOut(json)
            ActionTypes.HIDE_SERVICE_UI -> parseHideServiceUI(json)
            else -> null
        }
    }

    /**
     * Maps each JSON object element of a possibly null array. A null array gives an empty list,
     * non-object elements are skipped, and a null result from the mapper drops that entry. Because
     * the function is inline, the mapper lambda can use non-local returns.
     */
    private inline fun <T> JSONArray?.mapObjects(mapper: (JSONObject) -> T?): List<T> {
        if (this == null) return emptyList()
        val list = ArrayList<T>(length())
        for (i in 0 until length()) {
            val entry = optJSONObject(i) ?: continue
            mapper(entry)?.let { list.add(it) }
        }
        return list
    }

    /**
     * Keeps strings as they are and turns numbers and booleans into their text. For example,
     * ["image/png", 3, true, null, {}] becomes ["image/png", "3", "true"]. Nested objects, arrays
     * and nulls match no branch and are dropped silently.
     */
    private fun JSONArray.toStringList(): List<String> {
        val list = ArrayList<String>(length())
        for (i in 0 until length()) {
            when (val item = opt(i)) {
                is String -> list.add(item)
                is Number, is Boolean -> list.add(item.toString())
            }
        }
        return list
    }

    /**
     * Reads the optional "headers" array of {name, value} objects. A missing array gives an empty
     * list. Elements that are not objects, or that lack a name, or that have a null or missing
     * value, are dropped, and the remaining headers keep their array order.
     */
    private fun parseHeaders(json: JSONObject): List<CustomHeader> {
        val arr = json.optJSONArray(KEY_HEADERS) ?: return emptyList()
        return List(arr.length()) { i ->
            arr.optJSONObject(i)?.let {
                // return@let null makes this element null, which filterNotNull removes below.
                val key = it.getStringOrNull(KEY_NAME) ?: return@let null
                // Non-string values are kept as their text, so {"name": "X-Id", "value": 42}
                // becomes the header X-Id = "42".
                val rawValue = it.opt(KEY_VALUE)
                val value = when (rawValue) {
                    null, JSONObject.NULL -> null
                    is String -> rawValue
                    else -> rawValue.toString()
                }

                if (value != null) CustomHeader(key, value)
                else null
            }
        }.filterNotNull()
    }

    /**
     * Builds the variable list for SET_VARIABLE from "variables". Name and type are trimmed, and
     * an entry whose name or type is empty after trimming is skipped. Duplicate names are all
     * kept, in array order. The value may be any JSON value, including null.
     */
    private fun parseVars(json: JSONObject): List<DivGlobalVar> {
        val arr = json.optJSONArray(KEY_VARIABLES) ?: return emptyList()

        val result = mutableListOf<DivGlobalVar>()
        for (i in 0 until arr.length()) {
            val entry = arr.optJSONObject(i) ?: continue
            // optString gives "" for a missing key, so a missing name or type falls into the empty
            // check below.
            val name = entry.optString(KEY_NAME).trim()
            val type = entry.optString(KEY_TYPE).trim()

            val value = entry.opt(KEY_VALUE)
            val skipped = name.isEmpty() || type.isEmpty()
            if (skipped) continue

            val divVar = DivGlobalVar(
                name = name, type = type, value = toJsonElement(value)
            )
            result.add(divVar)
        }

        return result
    }

    /**
     * Converts an org.json value into a Gson JsonElement. Null and JSONObject.NULL become
     * JsonNull. Objects and arrays are re-parsed from their text. Numbers and booleans become
     * primitives, and any other type is stored as its toString text.
     */
    private fun toJsonElement(value: Any?): JsonElement {
        if (value == null || value == JSONObject.NULL) return JsonNull.INSTANCE

        return when (value) {
            is JSONObject -> gson.fromJson(value.toString(), JsonElement::class.java)
            is JSONArray -> gson.fromJson(value.toString(), JsonElement::class.java)
            is String -> {
                // A string shaped like an object or an array is parsed as JSON. For example, the
                // string "{\"a\":1}" becomes a JsonObject, not a string primitive. "[1,2" does not
                // end with "]", so it stays a plain string.
                if ((value.startsWith("{") && value.endsWith("}")) || (value.startsWith("[") && value.endsWith(
                        "]"
                    ))
                ) {
                    // If Gson cannot parse the bracketed text, the original string is kept as a
                    // primitive instead of failing the whole action.
                    runCatching { gson.fromJson(value, JsonElement::class.java) }.getOrElse { JsonPrimitive(value) }
                } else JsonPrimitive(value)
            }

            is Number -> JsonPrimitive(value)

            is Boolean -> JsonPrimitive(value)

            else -> JsonPrimitive(value.toString())
        }
    }

    /**
     * Only picker_type is required. from_var and to_var fall back to "", while the date bounds,
     * format and default value stay null when absent.
     */
    private fun parseOpenPicker(json: JSONObject): SDUIAction? {
        val type = json.getStringOrNull(KEY_PICKER_TYPE) ?: return null
        val from = json.getStringOrEmpty(KEY_FROM_VAR)
        val to = json.getStringOrEmpty(KEY_TO_VAR)
        // Title is read with plain optString, without the JSON-null guard used for the other
        // fields, so a missing title gives "".
        val title = json.optString(KEY_TITLE, "")
        val minDate = json.getStringOrNull(KEY_MIN_DATE)
        val maxDate = json.getStringOrNull(KEY_MAX_DATE)
        val dateFormat = json.getStringOrNull(KEY_DATE_FORMAT)
        val defaultValue = json.getStringOrNull(KEY_DEFAULT_VALUE)
        return SDUIAction.OpenPicker(
            pickerType = type,
            fromVariable = from,
            toVariable = to,
            title = title,
            minDate = minDate,
            maxDate = maxDate,
            dateFormat = dateFormat,
            defaultValue = defaultValue
        )
    }

    /**
     * No payload fields are read; any HIDE_SERVICE_UI payload yields an action.
     */
    private fun parseHideServiceUI(json: JSONObject): SDUIAction? {
        return SDUIAction.HideServiceUI()
    }

    private fun parseShowMarkers(json: JSONObject): SDUIAction? {
        val variable = json.getStringOrNull(KEY_VARIABLE) ?: return null
        return SDUIAction.ShowMarkers(variable)
    }

    /**
     * Both mode and url are required. When clear_stack is absent it defaults to
     * ClearStackTypes.UNKNOWN's string; screen_id stays null and inclusive is false.
     */
    private fun parseOpenMapAction(json: JSONObject): SDUIAction? {
        val mode = json.getStringOrNull(KEY_MODE) ?: return null
        val url = json.getStringOrNull(KEY_URL) ?: return null
        // clear_stack is passed through as a raw string and is not checked against ClearStackTypes
        // here.
        val clearStack = json.optString(KEY_CLEAR_STACK, ClearStackTypes.UNKNOWN.type)
        val screenId = json.getStringOrNull(KEY_SCREEN_ID)
        val inclusive = json.optBoolean(KEY_INCLUSIVE, false)
        val headers = parseHeaders(json)
        return SDUIAction.OpenMap(
            mode = mode,
            clearStack = clearStack,
            screenId = screenId,
            inclusive = inclusive,
            headers = headers,
            url = url
        )
    }

    /**
     * Never returns null. Every field has a default: coordinates 0.0, zoom 15, animate true, both
     * fallbacks false. The latitude and longitude variable names stay null when absent.
     */
    private fun parseCenterMapAction(json: JSONObject): SDUIAction {
        val latFixed = json.optDouble(KEY_LAT_FIXED, 0.0)
        val lonFixed = json.optDouble(KEY_LON_FIXED, 0.0)
        val latVar = json.getStringOrNull(KEY_LAT_VAR)
        val lonVar = json.getStringOrNull(KEY_LON_VAR)
        // optInt also coerces numeric strings and truncates doubles, so "zoom": 12.7 gives 12. A
        // value that cannot be read as a number falls back to 15.
        val zoom = json.optInt(KEY_ZOOM, 15)
        val animate = json.optBoolean(KEY_ANIMATE, true)
        val fallback = json.optBoolean(KEY_FALLBACK_TO_MY_LOCATION, false)
        val fallbackRequest = json.optBoolean(KEY_FALLBACK_REQUEST_PERMISSION, false)
        return SDUIAction.CenterMap(
            latFixed = latFixed,
            lonFixed = lonFixed,
            latVariable = latVar,
            lonVariable = lonVar,
            zoom = zoom,
            animate = animate,
            fallbackToMyLocation = fallback,
            fallbackRequestPermission = fallbackRequest
        )
    }

    /**
     * Needs both variable names; if either is missing or null, the search action is not created.
     */
    private fun parseMapSearch(json: JSONObject): SDUIAction? {
        val searchVariable = json.getStringOrNull(KEY_SEARCH_VARIABLE) ?: return null
        val dataVariable = json.getStringOrNull(KEY_DATA_VARIABLE) ?: return null
        return SDUIAction.MapSearch(searchVariable, dataVariable)
    }

    private fun parseMapLocation(json: JSONObject): SDUIAction {
        return SDUIAction.MapMyLocation()
    }

    /**
     * A zoom step of 0, a missing zoom, or a non-numeric zoom all read as 0, and the action is
     * rejected. Negative steps pass through unchanged. parseMapZoomOut below applies the same
     * rule.
     */
    private fun parseMapZoomIn(json: JSONObject): SDUIAction? {
        val zoom = json.optInt(KEY_ZOOM, 0)
        if (zoom == 0) return null
        return SDUIAction.MapZoomIn(zoom = zoom)
    }

    private fun parseMapZoomOut(json: JSONObject): SDUIAction? {
        val zoom = json.optInt(KEY_ZOOM, 0)
        if (zoom == 0) return null
        return SDUIAction.MapZoomOut(zoom = zoom)
    }

    /**
     * Wraps a navigation action together with variables to set. The nested "navigation" object is
     * parsed by a recursive toAction call, so it can be any supported type, including another
     * wrapper. If the nested object is missing or does not parse, the whole action is null.
     */
    private fun parseOpenWithActions(json: JSONObject): SDUIAction? {
        val nav = json.optJSONObject(KEY_NAVIGATION) ?: return null
        val navigationAction = toAction(nav) ?: return null
        // Variables come from "params" here, not "variables", and use the same rules as parseVars:
        // trimmed name and type must be non-empty, and other entries are dropped.
        val paramsArr = json.optJSONArray(KEY_PARAMETERS)
        val vars = paramsArr?.let { arr ->
            List(arr.length()) { i ->
                val entry = arr.optJSONObject(i) ?: return@List null
                val name = entry.optString(KEY_NAME).trim()
                val type = entry.optString(KEY_TYPE).trim()
                if (name.isEmpty() || type.isEmpty()) return@List null
                DivGlobalVar(name, type, toJsonElement(entry.opt(KEY_VALUE)))
            }.filterNotNull()
        } ?: emptyList()
        return SDUIAction.OpenWithActions(navigationAction, vars)
    }

    /**
     * Same structure and rules as parseOpenWithActions, but the result is a CloseWithActions
     * action that toJson writes with the FINISH_WITH_ACTIONS type.
     */
    private fun parseFinishWithActions(json: JSONObject): SDUIAction? {
        val nav = json.optJSONObject(KEY_NAVIGATION) ?: return null
        val navigationAction = toAction(nav) ?: return null
        val paramsArr = json.optJSONArray(KEY_PARAMETERS)
        val vars = paramsArr?.let { arr ->
            List(arr.length()) { i ->
                val entry = arr.optJSONObject(i) ?: return@List null
                val name = entry.optString(KEY_NAME).trim()
                val type = entry.optString(KEY_TYPE).trim()
                if (name.isEmpty() || type.isEmpty()) return@List null
                DivGlobalVar(name, type, toJsonElement(entry.opt(KEY_VALUE)))
            }.filterNotNull()
        } ?: emptyList()
        return SDUIAction.CloseWithActions(navigationAction, vars)
    }

    /**
     * Both url and target are required; headers are optional.
     */
    private fun parseLoadContent(json: JSONObject): SDUIAction? {
        val url = json.getStringOrNull(KEY_URL) ?: return null
        val target = json.getStringOrNull(KEY_TARGET) ?: return null
        val headers = parseHeaders(json)
        return SDUIAction.LoadContent(
            url = url, target = target, headers = headers
        )
    }

    /**
     * The "data" object is passed on as the same JSONObject instance taken from the payload. A
     * non-object "data" value makes optJSONObject return null, and the action is rejected.
     */
    private fun parseFullUpdate(json: JSONObject): SDUIAction? {
        val data = json.optJSONObject(KEY_DATA) ?: return null
        return SDUIAction.FullUpdate(data)
    }

    /**
     * Only url is required. "params" is a list of {name, variable} pairs that is folded into a
     * map, "attachments" is an optional object, and headers are optional.
     */
    private fun parseRequest(json: JSONObject): SDUIAction? {
        val url = json.getStringOrNull(KEY_URL) ?: return null
        val parameters = json.optJSONArray(KEY_PARAMETERS)
        val params = parameters?.let { array ->
            mutableListOf<Pair<String, String>?>().apply {
                val size = array.length()

                for (i in 0 until size) {
                    val entry = array.optJSONObject(i) ?: continue
                    val name = entry.getStringOrNull(KEY_NAME)
                    val variable = entry.getStringOrNull(KEY_VARIABLE)

                    // Pairs missing either field become null and are filtered out. toMap keeps the
                    // last pair for a repeated name: [{name: "a", variable: "x"}, {name: "a",
                    // variable: "y"}] gives {a=y}.
                    add(if (name != null && variable != null) name to variable else null)
                }
            }.filterNotNull().toMap()
        } ?: emptyMap()
        // The attachment name and its variable are read separately, so either one can be null
        // while the other is set.
        val attachment = json.optJSONObject(KEY_ATTACHMENTS)
        val name = attachment?.getStringOrNull(KEY_NAME)
        val variable = attachment?.getStringOrNull(KEY_ATTACHMENTS_VAR)

        val headers = parseHeaders(json)

        return SDUIAction.Request(
            url = url, attachmentName = name, fileVariableName = variable, params = params, headers = headers
        )
    }

    /**
     * Only url is required. clear_stack defaults to the UNKNOWN type string, while pop and dismiss
     * actions default to CURRENT.
     */
    private fun parseOpenScreen(json: JSONObject): SDUIAction? {
        val url = json.getStringOrNull(KEY_URL) ?: return null
        val clearStack = json.optString(KEY_CLEAR_STACK, ClearStackTypes.UNKNOWN.type)
        val screenId = json.getStringOrNull(KEY_SCREEN_ID)
        val inclusive = json.optBoolean(KEY_INCLUSIVE, false)

        val headers = parseHeaders(json)

        return SDUIAction.PushScreen(
            url = url,
            clearStack = clearStack,
            screenId = screenId,
            inclusive = inclusive,
            headers = headers
        )
    }

    /**
     * Has no required field, so it never returns null. Missing clear_stack defaults to
     * ClearStackTypes.CURRENT's string.
     */
    private fun parsePopScreen(json: JSONObject): SDUIAction? {
        val clearStack = json.optString(KEY_CLEAR_STACK, ClearStackTypes.CURRENT.type)
        val screenId = json.getStringOrNull(KEY_SCREEN_ID)
        val inclusive = json.optBoolean(KEY_INCLUSIVE, false)

        return SDUIAction.PopScreen(clearStack = clearStack, screenId = screenId, inclusive = inclusive)
    }

    /**
     * The patch object is passed on as the same instance taken from the payload; a missing or
     * non-object "patch" rejects the action.
     */
    private fun parseApplyPatch(json: JSONObject): SDUIAction? {
        val patch = json.optJSONObject(KEY_PATCH) ?: return null
        return SDUIAction.ApplyPatch(patch)
    }

    /**
     * Only url is required; headers go through parseHeaders.
     */
    private fun parseShowBottomSheet(json: JSONObject): SDUIAction? {
        val url = json.getStringOrNull(KEY_URL) ?: return null
        val headers = parseHeaders(json)
        return SDUIAction.ShowBottomSheet(url, headers)
    }

    /**
     * Same defaults as parsePopScreen: CURRENT stack mode, null screen id, non-inclusive.
     */
    private fun parseDismissBottomSheet(json: JSONObject): SDUIAction? {
        val clearStack = json.optString(KEY_CLEAR_STACK, ClearStackTypes.CURRENT.type)
        val screenId = json.getStringOrNull(KEY_SCREEN_ID)
        val inclusive = json.optBoolean(KEY_INCLUSIVE, false)
        return SDUIAction.DismissBottomSheet(clearStack = clearStack, screenId = screenId, inclusive = inclusive)
    }

    private fun parseShowPopup(json: JSONObject): SDUIAction? {
        val url = json.getStringOrNull(KEY_URL) ?: return null
        val headers = parseHeaders(json)
        return SDUIAction.ShowPopup(url = url, headers = headers)
    }

    private fun parseDismissPopup(json: JSONObject): SDUIAction? {
        val clearStack = json.optString(KEY_CLEAR_STACK, ClearStackTypes.CURRENT.type)
        val screenId = json.getStringOrNull(KEY_SCREEN_ID)
        val inclusive = json.optBoolean(KEY_INCLUSIVE, false)
        return SDUIAction.DismissPopup(clearStack = clearStack, screenId = screenId, inclusive = inclusive)
    }

    private fun parseOpenExternalUrl(json: JSONObject): SDUIAction? {
        val url = json.getStringOrNull(KEY_URL) ?: return null
        return SDUIAction.OpenExternalUrl(url)
    }

    /**
     * Always produces an action, even when "variables" is missing or every entry is skipped; in
     * that case the list is empty.
     */
    private fun parseSetVariables(json: JSONObject): SDUIAction {
        return SDUIAction.SetVariables(parseVars(json))
    }

    /**
     * result_variable is required. index defaults to 0, selection_mode defaults to "" when missing
     * or null, and mime_types keeps only its scalar entries, as text.
     */
    private fun parsePickFiles(json: JSONObject): SDUIAction? {
        val resultName = json.getStringOrNull(KEY_RESULT_VARIABLE) ?: return null
        val index = json.optInt(KEY_INDEX, 0)
        val mode = json.getStringOrNull(KEY_SELECTION_MODE) ?: ""
        val mimeArr = json.optJSONArray(KEY_MIME_TYPES)
        val mimes = mimeArr?.let { arr ->
            arr.toStringList()
        } ?: emptyList()

        return SDUIAction.PickFiles(resultVariableName = resultName, index = index, selectionMode = mode, mimeTypes = mimes)
    }

    /**
     * Five string fields are required: url, file_name, mime_type, destination and result_variable;
     * if any is missing or null, the download is rejected. Both progress blocks are optional and
     * are built independently.
     */
    private fun parseDownload(json: JSONObject): SDUIAction? {
        val url = json.getStringOrNull(KEY_URL) ?: return null
        val fileNameData = json.getStringOrNull(KEY_FILE_NAME) ?: return null
        val mimeType = json.getStringOrNull(KEY_MIME_TYPE) ?: return null
        val destination = json.getStringOrNull(KEY_DESTINATION) ?: return null
        val resultVariableName = json.getStringOrNull(KEY_RESULT_VARIABLE) ?: return null
        // optBoolean without a fallback gives false when the key is absent. It also accepts the
        // strings "true" and "false".
        val openAfter = json.optBoolean(KEY_OPEN_AFTER_DOWNLOAD)
        val originalNativeProgress = json.optJSONObject(KEY_NATIVE_PROGRESS)
        val originalDivkitProgress = json.optJSONObject(KEY_DIVKIT_PROGRESS)
        // If the native_progress object is present, a NativeProgress is always built from it: a
        // missing title becomes "", the flags become false and message stays null.
        val nativeProgress = if (originalNativeProgress != null) {
            NativeProgress(
                title = originalNativeProgress.getStringOrEmpty(KEY_TITLE),
                enabled = originalNativeProgress.optBoolean(KEY_ENABLED),
                message = originalNativeProgress.getStringOrNull(KEY_MESSAGE),
                cancelable = originalNativeProgress.optBoolean(KEY_CANCELABLE),
                indeterminate = originalNativeProgress.optBoolean(KEY_INDETERMINATE),
            )
        } else {
            null
        }

        // A divkit_progress object only counts when both variable names are present. An object
        // that holds just one of them is treated the same as no object.
        val divkitProgress = originalDivkitProgress?.let { progressJson ->
            val progressVariable = progressJson.getStringOrNull(KEY_PROGRESS_VARIABLE)
            val visibilityVariable = progressJson.getStringOrNull(KEY_VISIBILITY_VARIABLE)
            if (progressVariable != null && visibilityVariable != null) {
                DivkitProgress(
                    progressVariable = progressVariable, visibilityVariable = visibilityVariable
                )
            } else {
                null
            }
        }

        return SDUIAction.DownloadFile(url = url,
            fileName = fileNameData,
            mimeType = mimeType,
            destination = destination,
            nativeProgress = nativeProgress,
            divkitProgress = divkitProgress,
            resultVariableName = resultVariableName,
            openAfterDownload = openAfter
        )
    }

    /**
     * Writes headers back in list order as {name, value} objects, the same shape parseHeaders
     * reads.
     */
    private fun headersToJson(headers: List<CustomHeader>): JSONArray {
        val array = JSONArray()

        headers.forEach { header ->
            val headerJson = JSONObject()
            headerJson.putAllowNull(KEY_NAME, header.name)
            headerJson.putAllowNull(KEY_VALUE, header.value)
            array.put(headerJson)
        }

        return array
    }

    /**
     * Inverse of the variable parsing. Each variable becomes {name, type, value}, with the value
     * converted back to org.json by toOrgJson. The output suits both "variables" and the wrapper
     * "params" key.
     */
    private fun variablesToJson(vars: List<DivGlobalVar>): JSONArray {
        val arr = JSONArray()
        vars.forEach { v ->
            val variableJson = JSONObject()
            variableJson.putAllowNull(KEY_NAME, v.name)
            variableJson.putAllowNull(KEY_TYPE, v.type)
            variableJson.put(KEY_VALUE, toOrgJson(v.value))
            arr.put(variableJson)
        }
        return arr
    }

    /**
     * Converts a Gson element into a value org.json can store. A null element or JsonNull becomes
     * JSONObject.NULL, so the "value" key is kept. Objects and arrays are re-parsed from their
     * text.
     */
    private fun toOrgJson(element: JsonElement?): Any = when {
        element == null || element.isJsonNull -> JSONObject.NULL
        element.isJsonObject -> JSONObject(element.asJsonObject.toString())
        element.isJsonArray -> JSONArray(element.asJsonArray.toString())
        element.isJsonPrimitive -> {
            val primitive = element.asJsonPrimitive
            when {
                primitive.isBoolean -> primitive.asBoolean
                // Numbers are stored as a Number, not a string, so the JSON keeps its numeric
                // type.
                primitive.isNumber -> primitive.asNumber
                else -> primitive.asString
            }
        }

        else -> JSONObject.NULL
    }

    /**
     * Serialises an action into the same key layout that the matching parser reads, so
     * toAction(toJson(a)) rebuilds an equivalent action for the types shown. ComplexAction has no
     * JSON form and returns null.
     */
    fun toJson(action: SDUIAction): JSONObject? = when (action) {
        is SDUIAction.FullUpdate -> {
            JSONObject().apply {
                putType(this, ActionTypes.FULL_UPDATE)
                putAllowNull(KEY_DATA, action.json)
            }
        }

        is SDUIAction.Request -> {
            JSONObject().apply {
                putType(this, ActionTypes.REQUEST)
                putAllowNull(KEY_URL, action.url)

                // params is written only when it has entries. An empty map leaves the key out, and
                // parseRequest turns that back into an empty map.
                if (action.params.isNotEmpty()) {
                    val paramsArr = JSONArray()
                    for ((k, v) in action.params) {
                        val paramJson = JSONObject()
                        paramJson.putAllowNull(KEY_NAME, k)
                        paramJson.putAllowNull(KEY_VARIABLE, v)
                        paramsArr.put(paramJson)
                    }
                    put(KEY_PARAMETERS, paramsArr)
                }

                // The attachments object is written when either of its fields is set. It uses
                // KEY_VARIABLE, which holds the same "variable" string that the parser reads
                // through KEY_ATTACHMENTS_VAR.
                if (action.attachmentName != null || action.fileVariableName != null) {
                    val att = JSONObject()
                    att.putAllowNull(KEY_NAME, action.attachmentName)
                    att.putAllowNull(KEY_VARIABLE, action.fileVariableName)
                    put(KEY_ATTACHMENTS, att)
                }

                if (action.headers.isNotEmpty()) {
                    put(KEY_HEADERS, headersToJson(action.headers))
                }
            }
        }

        is SDUIAction.ApplyPatch -> {
            JSONObject().apply {
                putType(this, ActionTypes.APPLY_PATCH)
                putAllowNull(KEY_PATCH, action.patch)
            }
        }

        is SDUIAction.SetVariables -> {
            JSONObject().apply {
                putType(this, ActionTypes.SET_VARIABLE)
                put(KEY_VARIABLES, variablesToJson(action.variables))
            }
        }

        is SDUIAction.PushScreen -> {
            JSONObject().apply {
                putType(this, ActionTypes.PUSH_SCREEN)
                putAllowNull(KEY_URL, action.url)
                putAllowNull(KEY_CLEAR_STACK, action.clearStack)
                putAllowNull(KEY_SCREEN_ID, action.screenId)
                // Booleans and numbers use plain put, because they are never null.
                put(KEY_INCLUSIVE, action.inclusive)

                if (action.headers.isNotEmpty()) {
                    put(KEY_HEADERS, headersToJson(action.headers))
                }
            }
        }

        is SDUIAction.PopScreen -> {
            JSONObject().apply {
                putType(this, ActionTypes.POP_SCREEN)
                putAllowNull(KEY_CLEAR_STACK, action.clearStack)
                putAllowNull(KEY_SCREEN_ID, action.screenId)
                put(KEY_INCLUSIVE, action.inclusive)
            }
        }

        is SDUIAction.ShowBottomSheet -> {
            JSONObject().apply {
                putType(this, ActionTypes.SHOW_BOTTOM_SHEET)
                putAllowNull(KEY_URL, action.url)

                if (action.headers.isNotEmpty()) {
                    put(KEY_HEADERS, headersToJson(action.headers))
                }
            }
        }

        is SDUIAction.DismissBottomSheet -> {
            JSONObject().apply {
                putType(this, ActionTypes.DISMISS_BOTTOM_SHEET)
                putAllowNull(KEY_CLEAR_STACK, action.clearStack)
                putAllowNull(KEY_SCREEN_ID, action.screenId)
                put(KEY_INCLUSIVE, action.inclusive)
            }
        }

        is SDUIAction.ShowPopup -> {
            JSONObject().apply {
                putType(this, ActionTypes.SHOW_POPUP)
                putAllowNull(KEY_URL, action.url)

                if (action.headers.isNotEmpty()) {
                    put(KEY_HEADERS, headersToJson(action.headers))
                }
            }
        }

        is SDUIAction.DismissPopup -> {
            JSONObject().apply {
                putType(this, ActionTypes.DISMISS_POPUP)
                putAllowNull(KEY_CLEAR_STACK, action.clearStack)
                putAllowNull(KEY_SCREEN_ID, action.screenId)
                put(KEY_INCLUSIVE, action.inclusive)
            }
        }

        is SDUIAction.LoadContent -> {
            JSONObject().apply {
                putType(this, ActionTypes.LOAD_CONTENT)
                putAllowNull(KEY_URL, action.url)
                putAllowNull(KEY_TARGET, action.target)

                if (action.headers.isNotEmpty()) {
                    put(KEY_HEADERS, headersToJson(action.headers))
                }
            }
        }

        is SDUIAction.OpenExternalUrl -> {
            JSONObject().apply {
                putType(this, ActionTypes.OPEN_EXTERNAL_URL)
                putAllowNull(KEY_URL, action.url)
            }
        }

        is SDUIAction.PickFiles -> {
            JSONObject().apply {
                putType(this, ActionTypes.PICK_FILE)
                putAllowNull(KEY_RESULT_VARIABLE, action.resultVariableName)
                put(KEY_INDEX, action.index)
                putAllowNull(KEY_SELECTION_MODE, action.selectionMode)

                if (action.mimeTypes.isNotEmpty()) {
                    // The list is wrapped as a JSON array of strings. An empty list leaves the key
                    // out, which parsePickFiles reads back as an empty list.
                    put(KEY_MIME_TYPES, JSONArray(action.mimeTypes))
                }
            }
        }

        is SDUIAction.OpenPicker -> {
            JSONObject().apply {
                putType(this, ActionTypes.OPEN_PICKER)
                putAllowNull(KEY_PICKER_TYPE, action.pickerType)
                putAllowNull(KEY_FROM_VAR, action.fromVariable)
                putAllowNull(KEY_TO_VAR, action.toVariable)
                putAllowNull(KEY_TITLE, action.title)
                putAllowNull(KEY_MIN_DATE, action.minDate)
                putAllowNull(KEY_MAX_DATE, action.maxDate)
                putAllowNull(KEY_DATE_FORMAT, action.dateFormat)
                putAllowNull(KEY_DEFAULT_VALUE, action.defaultValue)
            }
        }

        is SDUIAction.DownloadFile -> {
            JSONObject().apply {
                putType(this, ActionTypes.DOWNLOAD)
                putAllowNull(KEY_URL, action.url)
                putAllowNull(KEY_FILE_NAME, action.fileName)
                putAllowNull(KEY_MIME_TYPE, action.mimeType)
                putAllowNull(KEY_DESTINATION, action.destination)
                putAllowNull(KEY_RESULT_VARIABLE, action.resultVariableName)
                put(KEY_OPEN_AFTER_DOWNLOAD, action.openAfterDownload)

                action.nativeProgress?.let {
                    val navigationData = JSONObject()
                    navigationData.putAllowNull(KEY_TITLE, it.title)
                    navigationData.put(KEY_ENABLED, it.enabled)

                    navigationData.putAllowNull(KEY_MESSAGE, it.message)
                    navigationData.put(KEY_CANCELABLE, it.cancelable)
                    navigationData.put(KEY_INDETERMINATE, it.indeterminate)
                    put(KEY_NATIVE_PROGRESS, navigationData)
                }

                action.divkitProgress?.let {
                    val navigationData = JSONObject()
                    navigationData.putAllowNull(KEY_PROGRESS_VARIABLE, it.progressVariable)
                    navigationData.putAllowNull(KEY_VISIBILITY_VARIABLE, it.visibilityVariable)
                    put(KEY_DIVKIT_PROGRESS, navigationData)
                }
            }
        }

        is SDUIAction.OpenWithActions -> {
            JSONObject().apply {
                putType(this, ActionTypes.OPEN_WITH_ACTIONS)
                // The nested action is serialised recursively. If the result is null, org.json's
                // put drops the key rather than storing a null.
                put(KEY_NAVIGATION, toJson(action.navigationAction))
                if (action.initVariables.isNotEmpty()) {
                    put(KEY_PARAMETERS, variablesToJson(action.initVariables))
                }
            }
        }

        is SDUIAction.CloseWithActions -> {
            JSONObject().apply {
                putType(this, ActionTypes.FINISH_WITH_ACTIONS)
                put(KEY_NAVIGATION, toJson(action.navigationAction))
                if (action.initVariables.isNotEmpty()) {
                    put(KEY_PARAMETERS, variablesToJson(action.initVariables))
                }
            }
        }

        is SDUIAction.OpenMap -> {
            JSONObject().apply {
                putType(this, ActionTypes.MAP_OPEN)
                put(KEY_MODE, action.mode)
                put(KEY_URL, action.url)
                putAllowNull(KEY_CLEAR_STACK, action.clearStack)
                putAllowNull(KEY_SCREEN_ID, action.screenId)
                put(KEY_INCLUSIVE, action.inclusive)
                if (action.headers.isNotEmpty()) {
                    put(KEY_HEADERS, headersToJson(action.headers))
                }
            }
        }

        is SDUIAction.CenterMap -> {
            JSONObject().apply {
                putType(this, ActionTypes.MAP_CENTER)
                put(KEY_LAT_FIXED, action.latFixed)
                put(KEY_LON_FIXED, action.lonFixed)
                // Plain put is used for the nullable variable names, so a null name leaves the key
                // out instead of writing JSON null; parseCenterMapAction reads either form as
                // null.
                put(KEY_LAT_VAR, action.latVariable)
                put(KEY_LON_VAR, action.lonVariable)
                put(KEY_ZOOM, action.zoom)
                put(KEY_ANIMATE, action.animate)
                put(KEY_FALLBACK_TO_MY_LOCATION, action.fallbackToMyLocation)
                put(KEY_FALLBACK_REQUEST_PERMISSION, action.fallbackRequestPermission)
            }
        }

        is SDUIAction.ShowMarkers -> {
            JSONObject().apply {
                putType(this, ActionTypes.MAP_SHOW_MARKERS)
                put(KEY_VARIABLE, action.markersVariable)
            }
        }

        is SDUIAction.MapSearch -> {
            JSONObject().apply {
                putType(this, ActionTypes.MAP_SEARCH)
                put(KEY_SEARCH_VARIABLE, action.searchVariable)
                put(KEY_DATA_VARIABLE, action.dataVariable)
            }
        }

        is SDUIAction.MapMyLocation -> {
            JSONObject().apply {
                putType(this, ActionTypes.MAP_LOCATION)
            }
        }

        is SDUIAction.MapZoomIn -> {
            JSONObject().apply {
                putType(this, ActionTypes.MAP_ZOOM_IN)
                put(KEY_ZOOM, action.zoom)
            }
        }

        is SDUIAction.MapZoomOut -> {
            JSONObject().apply {
                putType(this, ActionTypes.MAP_ZOOM_OUT)
                put(KEY_ZOOM, action.zoom)
            }
        }

        is SDUIAction.HideServiceUI -> {
            JSONObject().apply {
                putType(this, ActionTypes.HIDE_SERVICE_UI)
            }
        }
        is SDUIAction.ComplexAction -> {null}
    }

    /**
     * Stores null as JSONObject.NULL, so the key stays present with an explicit null. Values of
     * types that JSON does not hold directly, such as enums, are stored as their toString text.
     */
    private fun JSONObject.putAllowNull(key: String, value: Any?) {
        if (value == null) {
            put(key, JSONObject.NULL)
        } else {
            if (value !is JSONObject && value !is JSONArray && value !is Number && value !is Boolean && value !is String
            ) {
                put(key, value.toString())
            } else put(key, value)
        }
    }

    /**
     * Writes the action's type string under "type" and returns the same object, which lets calls
     * be chained.
     */
    private fun putType(json: JSONObject, type: ActionTypes): JSONObject {
        return json.put(KEY_TYPE, type.type)
    }
}
