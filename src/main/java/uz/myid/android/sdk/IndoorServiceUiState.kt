/*
 * Holds the indoor-services screen state: the building list, location data, error and paging
 * flags. The helpers combine list emptiness with `isLoading` into three of the four cases. Because
 * `isLoading` defaults to true, a fresh state is `isEmptyAndLoading`.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class IndoorServiceUiState(
    val indoorServices: ImmutableList<BuildingItem> = persistentListOf(),
    val isLocationServiceEnabled: Boolean = false,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val showMaintenanceIndoorError: Boolean = false,
    val isLoading: Boolean = true,
    val reachLastPage: Boolean = false,
) {
    fun isEmptyAndNotLoading(): Boolean {
        return indoorServices.isEmpty() && isLoading.not()
    }

    fun isEmptyAndLoading(): Boolean {
        return indoorServices.isEmpty() && isLoading
    }

    /**
     * No helper covers a non-empty list that is not loading.
     */
    fun isNotEmptyAndLoading(): Boolean {
        return indoorServices.isEmpty().not() && isLoading
    }
}
