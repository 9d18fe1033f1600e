/*
 * UI state holding a title, the bnplData list and the selected entry's id, which is null when none
 * is selected.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.persistentListOf

data class JitAvailableInstallmentsUiState(
    val title: String = "",
    val bnplData: ItemList2 = persistentListOf(),
    val selectedBnplId: String? = null
)
