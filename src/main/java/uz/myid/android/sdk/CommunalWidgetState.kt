/*
 * Immutable UI state for communal items and dialog visibility; firstItemId is fixed at
 * construction and is null when items is empty.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

data class CommunalWidgetState(
    val items: PersistentList<CommunalItemUiState> = persistentListOf(),
    val isMaintenanceDialogVisible: Boolean = false
) {
    val firstItemId: Long? = items.firstOrNull()?.id
}
