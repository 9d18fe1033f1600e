/*
 * Immutable state snapshot for a nearby-services widget; the defaults give an empty, non-loading
 * state with no coordinates and location services off.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class NearbyWidgetUiState(
    val indoorServices: ImmutableList<BookmarkListItem> = persistentListOf(),
    val isLocationServiceEnabled: Boolean = false,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val showMaintenanceIndoorError: Boolean = false,
    val isLoading: Boolean = false,
    val showPermissionRationaleDialog: Boolean = false
)
