package uz.myid.android.sdk

/**
 * By default the title is empty and no item is selected.
 */
data class JitAvailableInstallmentsUiState(
    val title: String = "",
    val bnplData: ItemList2 = ct9.a(),
    val selectedBnplId: String? = null
)
