package uz.myid.android.sdk

/**
 * The defaults describe an idle widget with no homes, no loader and no dialog.
 */
internal data class MyHomeWidgetUiState (
    val myHomeList: HomeList = emptyHomeList(),
    val showSafeModeText: Boolean = false,
    val isLoading: Boolean = false,
    val showDialog: Boolean = false,
    val isCreatingHome: Boolean = false
)
