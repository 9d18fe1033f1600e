/*
 * Immutable snapshot of the mini-app widget's screen flags and item list, where every field has a
 * default so an empty state needs no arguments.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class MiniAppWidgetUiState(
    val isIdentified: Boolean = false,
    val isFraud: Boolean = false,
    val showEmpty: Boolean = false,
    val showMaintenanceDialog: Boolean = false,
    val miniApps: ImmutableList<MiniAppItemUiState> = persistentListOf(),
    val enabledLabel: Boolean = true,
    val showWithAlphaEnabled: Boolean = false,
    val isFavoritesEnabled: Boolean = false,
)
