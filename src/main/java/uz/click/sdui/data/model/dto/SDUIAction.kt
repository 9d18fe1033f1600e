/*
 * Defines the closed set of server-driven UI actions as immutable data records, one subclass per
 * action kind, each carrying the fields that action needs. Every subclass also holds a type string
 * that defaults to its matching ActionTypes entry, so a value records which kind it is both as a
 * Kotlin class and as that string. Three kinds wrap other actions (ComplexAction holds a list,
 * CloseWithActions and OpenWithActions hold one navigation action), so actions can nest to any
 * depth. Map, picker, file and request actions refer to DivKit variables by name instead of
 * holding values.
 */
package uz.click.sdui.data.model.dto

import org.json.JSONObject
import uz.click.sdui.data.model.enums.ActionTypes
import uz.click.sdui.data.model.enums.ClearStackTypes
import uz.click.sdui.data.model.enums.MapMode
import uz.click.sdui.data.model.enums.ProgressType
import uz.click.sdui.download_manager.DivkitProgress
import uz.click.sdui.download_manager.NativeProgress

/**
 * Because the class is sealed, an exhaustive when over SDUIAction must handle every subclass, so
 * adding a case here makes such expressions fail to compile until they cover it.
 */
sealed class SDUIAction {
    /**
     * Unlike PopScreen and the dismiss actions, clearStack defaults to null here, not to
     * ClearStackTypes.CURRENT, so handlers must cope with a missing value.
     */
    data class PushScreen(
        val url: String,
        val clearStack: String? = null,
        val screenId: String? = null,
        val inclusive: Boolean = false,
        val headers: List<CustomHeader> = emptyList(),
        val type: String = ActionTypes.PUSH_SCREEN.type,
    ) : SDUIAction()

    data class DismissBottomSheet(
        val clearStack: String = ClearStackTypes.CURRENT.type,
        val screenId: String? = null,
        val inclusive: Boolean = false,
        val type: String = ActionTypes.DISMISS_BOTTOM_SHEET.type,
    ) : SDUIAction()

    data class LoadContent(
        val url: String,
        val target: String,
        val headers: List<CustomHeader> = emptyList(),
        val type: String = ActionTypes.LOAD_CONTENT.type,
    ) : SDUIAction()

    data class PopScreen(
        val clearStack: String = ClearStackTypes.CURRENT.type,
        val screenId: String? = null,
        val inclusive: Boolean = false,
        val type: String = ActionTypes.POP_SCREEN.type,
    ) : SDUIAction()

    /**
     * Pairs one navigation action with variables to set; the pair may itself contain another
     * wrapper action, so handling can recurse.
     */
    data class CloseWithActions(
        val navigationAction: SDUIAction,
        val initVariables: List<DivGlobalVar>,
        val type: String = ActionTypes.FINISH_WITH_ACTIONS.type,
    ) : SDUIAction()

    data class ShowBottomSheet(
        val url: String,
        val headers: List<CustomHeader> = emptyList(),
        val type: String = ActionTypes.SHOW_BOTTOM_SHEET.type,
    ) : SDUIAction()

    data class ShowPopup(
        val url: String,
        val headers: List<CustomHeader> = emptyList(),
        val type: String = ActionTypes.SHOW_POPUP.type,
    ) : SDUIAction()

    data class DismissPopup(
        val clearStack: String = ClearStackTypes.CURRENT.type,
        val screenId: String? = null,
        val inclusive: Boolean = false,
        val type: String = ActionTypes.DISMISS_POPUP.type,
    ) : SDUIAction()

    data class SetVariables(
        val variables: List<DivGlobalVar>,
        val type: String = ActionTypes.SET_VARIABLE.type,
    ) : SDUIAction()

    data class ApplyPatch(
        val patch: JSONObject,
        val type: String = ActionTypes.APPLY_PATCH.type,
    ) : SDUIAction()

    data class FullUpdate(
        val json: JSONObject,
        val type: String = ActionTypes.FULL_UPDATE.type,
    ) : SDUIAction()

    /**
     * Holds an ordered list of child actions, which may include further ComplexAction values; an
     * empty list is allowed by the type.
     */
    data class ComplexAction(
        val actions: List<SDUIAction>,
        val type: String = ActionTypes.COMPLEX_ACTION.type,
    ) : SDUIAction()

    /**
     * The index and resultVariableName are stored as given; no range or emptiness check is made
     * here.
     */
    data class PickFiles(
        val resultVariableName: String,
        val index: Int,
        val selectionMode: String,
        val mimeTypes: List<String>,
        val type: String = ActionTypes.PICK_FILE.type,
    ) : SDUIAction()

    /**
     * Both progress descriptors are nullable, so a download can carry either, both or neither.
     */
    data class DownloadFile(
        val url: String,
        val fileName: String,
        val mimeType: String,
        val destination: String,
        val divkitProgress: DivkitProgress?,
        val nativeProgress: NativeProgress?,
        val resultVariableName: String,
        val openAfterDownload: Boolean,
        val type: String = ActionTypes.DOWNLOAD.type,
    ) : SDUIAction()

    /**
     * The attachment and file-variable names are each optional and independent of one another;
     * progressType defaults to ProgressType.NONE.
     */
    data class Request(
        val url: String,
        val params: Map<String, String>,
        val attachmentName: String? = null,
        val fileVariableName: String? = null,
        val progressType: String = ProgressType.NONE.type,
        val isCancelable: Boolean = false,
        val headers: List<CustomHeader> = emptyList(),
        val type: String = ActionTypes.REQUEST.type,
    ) : SDUIAction()

    data class HideServiceUI(
        val type: String = ActionTypes.HIDE_SERVICE_UI.type,
    ) : SDUIAction()

    data class OpenExternalUrl(
        val url: String,
        val type: String = ActionTypes.OPEN_EXTERNAL_URL.type,
    ) : SDUIAction()

    data class OpenPicker(
        val pickerType: String,
        val fromVariable: String,
        val toVariable: String,
        val title: String,
        val minDate: String?,
        val maxDate: String?,
        val dateFormat: String?,
        val defaultValue: String?,
        val type: String = ActionTypes.OPEN_PICKER.type,
    ) : SDUIAction()

    data class OpenWithActions(
        val navigationAction: SDUIAction,
        val initVariables: List<DivGlobalVar>,
        val type: String = ActionTypes.OPEN_WITH_ACTIONS.type,
    ) : SDUIAction()

    /**
     * The fixed latitude and longitude are required even when the variable names are given.
     */
    data class CenterMap(
        val latFixed: Double,
        val lonFixed: Double,
        val latVariable: String?,
        val lonVariable: String?,
        val zoom: Int,
        val animate: Boolean,
        val fallbackToMyLocation: Boolean,
        val fallbackRequestPermission: Boolean,
        val type: String = ActionTypes.MAP_CENTER.type
    ) : SDUIAction()
    /**
     * Because type has a default but comes before zoom, a positional call must pass type too;
     * callers normally write zoom = n by name.
     */
    data class MapZoomIn(
        val type: String = ActionTypes.MAP_ZOOM_IN.type,
        val zoom: Int,
    ): SDUIAction()
    /**
     * Same parameter order as MapZoomIn, so zoom is normally passed by name.
     */
    data class MapZoomOut(
        val type: String = ActionTypes.MAP_ZOOM_OUT.type,
        val zoom: Int,
    ): SDUIAction()

    /**
     * url is the last parameter and has no default, so callers must name it, as in OpenMap(url =
     * u), or pass every earlier argument.
     */
    data class OpenMap(
        val mode: String = MapMode.PICK_ADDRESS.type,
        val clearStack: String? = null,
        val screenId: String? = null,
        val inclusive: Boolean = false,
        val headers: List<CustomHeader> = emptyList(),
        val type: String = ActionTypes.MAP_OPEN.type,
        val url: String
    ) : SDUIAction()

    /**
     * Only the variable name is stored; the markers are read from that variable elsewhere.
     */
    data class ShowMarkers(
        val markersVariable: String,
        val type: String = ActionTypes.MAP_SHOW_MARKERS.type,
    ): SDUIAction()

    /**
     * Holds two variable names, one for the search input and one for the result data.
     */
    data class MapSearch(
        val searchVariable: String,
        val dataVariable: String,
        val type: String = ActionTypes.MAP_SEARCH.type,
    ): SDUIAction()
    data class MapMyLocation(
        val type: String = ActionTypes.MAP_LOCATION.type,
    ): SDUIAction()
}
