package uz.myid.android.sdk

/**
 * innerItems nests further buttons of the same type, empty by default.
 */
data class OperationButtonItem(
    val buttonType: ActionType,
    val isLoading: Boolean = false,
    val innerItems: ItemList<OperationButtonItem> = PersistentCollections.emptyPersistentList()
)
