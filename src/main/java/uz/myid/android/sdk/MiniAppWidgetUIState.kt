package uz.myid.android.sdk

/**
 * The defaults are the starting state: not identified, not fraud, no mini apps, label enabled.
 */
internal data class MiniAppWidgetUIState(
    val isIdentified: Boolean = false,
    val isFraud: Boolean = false,
    val showEmpty: Boolean = false,
    val showMaintenanceDialog: Boolean = false,
    val miniApps: ItemList2<MiniAppWidgetItem> = PersistentCollections.emptyPersistentList(),
    val enabledLabel: Boolean = true,
    val showWithAlphaEnabled: Boolean = false,
)
