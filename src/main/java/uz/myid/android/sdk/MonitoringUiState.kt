/*
 * Card list state; initialLoading and empty split the no-cards case by loading.
 */
package uz.myid.android.sdk

data class MonitoringUiState(
    val cards: List<DiffItem> = emptyList(),
    val loading: Boolean = false
) {
    val initialLoading: Boolean get() = loading && cards.isEmpty()
    val empty: Boolean get() = !loading && cards.isEmpty()
}
