package uz.click.sdui.ui.model

import uz.click.sdui.data.model.dto.DivGlobalVar
import uz.click.sdui.data.model.dto.RealTimeUpdates
import com.yandex.div2.DivData
import com.yandex.div2.DivPatch

/**
 * Events that can update a screen's state.
 */
sealed interface ScreenUpdateEvent {
    /**
     * Full screen update with new content.
     */
    data class FullUpdate(
        val content: DivData,
        val bottomBar: DivData?,
        val hasBottomBar: Boolean
    ) : ScreenUpdateEvent

    /**
     * Partial update described by a patch.
     */
    data class PatchUpdate(val patch: DivPatch) : ScreenUpdateEvent

    /**
     * Global variables update.
     */
    data class SetVariables(val variables: List<DivGlobalVar>) : ScreenUpdateEvent

    /**
     * Real-time update configuration.
     */
    data class SetRealtimeUpdates(val realtimeUpdates: RealTimeUpdates) : ScreenUpdateEvent

    /**
     * Error state with optional content.
     */
    data class Error(
        val content: DivData?,
        val variables: List<DivGlobalVar> = emptyList()
    ) : ScreenUpdateEvent

    /**
     * Loading state with optional content.
     */
    data class Loading(
        val content: DivData?,
        val variables: List<DivGlobalVar> = emptyList()
    ) : ScreenUpdateEvent

    /**
     * Request error state with optional content.
     */
    data class RequestError(
        val content: DivData?,
        val variables: List<DivGlobalVar> = emptyList()
    ) : ScreenUpdateEvent

    /**
     * Request loading state with optional content.
     */
    data class RequestLoading(
        val content: DivData?,
        val variables: List<DivGlobalVar> = emptyList()
    ) : ScreenUpdateEvent

    /**
     * Hides the service UI.
     */
    data object HideServiceUI : ScreenUpdateEvent

    /**
     * Open a picker dialog.
     */
    data class OpenPicker(
        val pickerType: String,
        val startDateVar: String,
        val endDateVar: String,
        val title: String,
        val minDate: String?,
        val maxDate: String?,
        val dateFormat: String?,
        val defaultValue: String?
    ) : ScreenUpdateEvent

    /**
     * Map search bound to a search variable and a data variable.
     */
    data class MapSearch(
        val searchVariable: String,
        val dataVariable: String
    ) : ScreenUpdateEvent
}
