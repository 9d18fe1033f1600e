package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/** VerticalGrid's columns: a fixed count, or as many as fit at minSize. Written from VerticalGrid. */
sealed class GridCells {
    class Fixed(val count: Int) : GridCells()
    class Adaptive(val minSize: Dp) : GridCells()
}

/** One child of VerticalGrid: its column span and its content. */
class GridItem(val span: Int, val content: @Composable () -> Unit)

/** What VerticalGrid's content adds: its items, one column each. Written from its callers. */
class GridScope {
    private val items = mutableListOf<GridItem>()

    fun items(): List<GridItem> = items

    fun <T> items(items: List<T>, itemContent: @Composable (T) -> Unit) {
        items.forEach { item -> this.items += GridItem(1) { itemContent(item) } }
    }
}
