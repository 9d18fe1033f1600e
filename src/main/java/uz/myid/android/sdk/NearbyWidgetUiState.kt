package uz.myid.android.sdk

/**
 * Coordinates stay null until known; the defaults give an empty, idle state.
 */
data class NearbyWidgetUiState(
    val indoorServices: ItemList<BookmarkListItem> = PersistentCollections.emptyPersistentList(),
    val isLocationServiceEnabled: Boolean = false,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val showMaintenanceIndoorError: Boolean = false,
    val isLoading: Boolean = false,
    val showPermissionRationaleDialog: Boolean = false
)
