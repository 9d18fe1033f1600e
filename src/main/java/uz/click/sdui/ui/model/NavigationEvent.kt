/*
 * Describes navigation requests as immutable values, where each subtype carries the data for one
 * kind of move: pushing or popping a screen, opening or dismissing a modal or bottom sheet,
 * opening a map, or opening an external link. As data classes, two events with equal fields
 * compare equal.
 */
package uz.click.sdui.ui.model

import uz.click.sdui.data.model.dto.CustomHeader
import uz.click.sdui.data.model.dto.DivGlobalVar
import uz.click.sdui.data.model.dto.SDUIAction
import uz.click.sdui.data.model.enums.ClearStackTypes

/**
 * Sealed, so a when over these events can be exhaustive, and adding a subtype forces each such
 * when to handle it.
 */
sealed interface NavigationEvent {
    /**
     * Pairs the URL to load with stack-clearing settings; screenId may be null, and headers and
     * initVariables default to empty lists.
     */
    data class PushScreen(
        val url: String,
        val clearStackType: ClearStackTypes,
        val screenId: String?,
        val inclusive: Boolean,
        val customHeaders: List<CustomHeader> = emptyList(),
        val initVariables: List<DivGlobalVar> = emptyList()
    ) : NavigationEvent

    /**
     * Has no URL, unlike PushScreen; returnAction is optional and null by default.
     */
    data class PopScreen(
        val clearStackType: ClearStackTypes,
        val screenId: String?,
        val inclusive: Boolean,
        val returnAction: SDUIAction? = null,
        val initVariables: List<DivGlobalVar> = emptyList()
    ) : NavigationEvent

    /**
     * Same fields as DismissBottomSheet except initVariables.
     */
    data class DismissModal(
        val clearStackType: ClearStackTypes,
        val screenId: String?,
        val inclusive: Boolean,
        val returnAction: SDUIAction? = null,
    ) : NavigationEvent

    data class DismissBottomSheet(
        val clearStackType: ClearStackTypes,
        val screenId: String?,
        val inclusive: Boolean,
        val returnAction: SDUIAction? = null,
        val initVariables: List<DivGlobalVar> = emptyList()
    ) : NavigationEvent

    data class OpenExternalUrl(val url: String) : NavigationEvent

    /**
     * OpenModal and OpenBottomSheet hold no stack-clearing settings.
     */
    data class OpenModal(
        val url: String,
        val customHeaders: List<CustomHeader> = emptyList(),
        val initVariables: List<DivGlobalVar> = emptyList()
    ) : NavigationEvent

    data class OpenBottomSheet(
        val url: String,
        val customHeaders: List<CustomHeader> = emptyList(),
        val initVariables: List<DivGlobalVar> = emptyList()
    ) : NavigationEvent

    /**
     * mode has no default and comes after defaulted parameters, so a caller that skips those
     * defaults must pass mode by name.
     */
    data class OpenMap(
        val url: String,
        val clearStackType: ClearStackTypes,
        val screenId: String?,
        val inclusive: Boolean,
        val customHeaders: List<CustomHeader> = emptyList(),
        val initVariables: List<DivGlobalVar> = emptyList(),
        val mode: String,
    ) : NavigationEvent
}
