package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The widget settings' state, written from its callers (MainScreenWidgetsViewModel and
 * WidgetsSettingsScreen): every widget in order, the shown ones first, and whether the info dialog
 * is open.
 */
data class WidgetsState(
    val items: ImmutableList<WidgetsSettingsItemState> = persistentListOf(),
    val loading: Boolean = false,
) {
    val active: List<WidgetsSettingsItemState> get() = items.filter { it.active }

    val inactive: List<WidgetsSettingsItemState> get() = items.filter { !it.active }
}

/** The widget settings' one-off events: Dismiss closes the screen after a change. */
sealed interface WidgetsSettingsEvent {
    data object Dismiss : WidgetsSettingsEvent
}
