package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The defaults are the starting state: not identified, not fraud, no mini apps, label enabled.
 */
internal data class MiniAppWidgetUIState(
    val isIdentified: Boolean = false,
    val isFraud: Boolean = false,
    val showEmpty: Boolean = false,
    val showMaintenanceDialog: Boolean = false,
    val miniApps: ImmutableList<MiniAppWidgetItem> = persistentListOf(),
    val enabledLabel: Boolean = true,
    val showWithAlphaEnabled: Boolean = false,
)
