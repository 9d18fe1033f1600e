/*
 * Tracks items for a search screen: updateItems swaps in the latest result list and keeps earlier
 * items whose keys dropped out as pending, and sortedItems shows both lists ordered by order.
 */
package uz.myid.android.sdk

class SearchSelectionState {
    private var selectedItems: List<AmountCell> = emptyList()
        set(value) {
            field = value
        }

    val selectedIds: Set<String>
        get() = selectedItems.mapTo(HashSet()) { it.key }

    private var pendingItems: List<AmountCell> = emptyList()
    val sortedItems: List<AmountCell>
        get() = (selectedItems + pendingItems).sortedWith(ItemComparator())

    fun removeItem(key: String) {
        pendingItems = pendingItems.filterNot { it.key == key }
    }

    private var query: String? = null
    private var hasUpdated: Boolean = false

    var isEnabled: Boolean = false

    fun updateItems(query: String?, items: List<AmountCell>) {
        if (hasUpdated && this.query == query) return

        // Example: selected [a, b], pending [c], new items [b, d] gives pending [a, c] and
        // selected [b, d]; distinctBy keeps the first item per key.
        val selectedIds = items.mapTo(HashSet()) { it.key }
        val mergedSelection = (selectedItems + pendingItems)
            .filter { it.key !in selectedIds }
            .distinctBy { it.key }

        pendingItems = mergedSelection
        selectedItems = items
        this.query = query
        hasUpdated = true
    }

    class ItemComparator : Comparator<AmountCell> {
        override fun compare(o1: AmountCell, o2: AmountCell): Int {
            return compareValues(o1.order, o2.order)
        }
    }
}
