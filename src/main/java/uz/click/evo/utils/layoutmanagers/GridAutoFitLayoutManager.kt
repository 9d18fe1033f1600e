/*
 * Grid layout manager that recomputes its span count before a layout runs, but only when the size
 * has changed or an update is pending. It divides the padded width (vertical orientation) or
 * padded height (horizontal) by columnWidth, and it does nothing until columnWidth is positive.
 */
package uz.click.evo.utils.layoutmanagers

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

/**
 * Custom [GridLayoutManager] that automatically calculates span count
 * based on available space and minimum column width
 */
class GridAutoFitLayoutManager protected constructor() : GridLayoutManager(/* context = */ null, /* spanCount = */ 1) {
    
    companion object
    
    private var columnWidth: Int = 0
    private var needsSpanUpdate = false
    private var lastWidth = 0
    private var lastHeight = 0
    
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        val width = width
        val height = height
        if (columnWidth > 0 && width > 0 && height > 0 && (needsSpanUpdate || lastWidth != width || lastHeight != height)) {
            val totalSpace = if (orientation == VERTICAL) {
                width - paddingRight - paddingLeft
            } else {
                height - paddingTop - paddingBottom
            }
            // At least one span is always kept. For example, 1000 px of space with columnWidth 300
            // gives 3 spans, and 200 px gives 1.
            val spanCount = max(1, totalSpace / columnWidth)
            this.spanCount = spanCount
            needsSpanUpdate = false
        }
        // The size is saved on every pass, so the next layout recomputes spans only if the size
        // differs or needsSpanUpdate is set.
        lastWidth = width
        lastHeight = height
        super.onLayoutChildren(recycler, state)
    }
}
