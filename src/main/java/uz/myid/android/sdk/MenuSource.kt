/*
 * Abstract source whose open suspend helpers set the order of the abstract steps. selectRegion
 * resets before marking, applyItems clears before updating, and selectRegionWithItems marks before
 * refreshing; subclasses supply every step and may override the helpers.
 */
package uz.myid.android.sdk

abstract class MenuSource {
    open suspend fun selectRegion(region: String) {
        resetRegionSelection()
        markRegionAsSelected(region)
    }

    open suspend fun applyItems(items: List<no4>) {
        clearSelection()
        updateItems(items)
    }

    open suspend fun selectRegionWithItems(region: String, items: List<no4>) {
        markItem(region)
        refreshItems(items)
    }

    abstract suspend fun markRegionAsSelected(region: String, isSelected: Boolean = true)
    abstract suspend fun resetRegionSelection(isSelected: Boolean = false)
    abstract suspend fun updateItems(items: List<no4>)
    abstract suspend fun refreshItems(items: List<no4>)
    abstract suspend fun markItem(id: String)
    abstract fun clearSelection()

    abstract fun getRegion(region: String): jha<no4?>
}
