/*
 * Immutable Ramadan widget UI state. Its defaults mean loading, with empty times and title, day 0,
 * no url, no regions, the picker hidden and the widget inactive.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

data class RamadanWidgetUIState(
    val isLoading: Boolean = true,
    val fajrTime: String = "",
    val maghribTime: String = "",
    val regionTitle: String = "",
    val ramadanDay: Int = 0,
    val url: String? = null,
    val regions: PersistentList<RegionOption> = persistentListOf(),
    val showRegionPicker: Boolean = false,
    val isActiveWidget: Boolean = false
)
