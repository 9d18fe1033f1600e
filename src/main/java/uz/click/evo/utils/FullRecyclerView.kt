/*
 * A RecyclerView that adds an 8-unit vertical spacing decoration when created. After each size
 * change, if the children take more than the available height, it sets that decoration's bottom
 * spacing to the leftover height.
 */
package uz.click.evo.utils

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import uz.myid.android.sdk.VerticalSpacingDecoration

class FullRecyclerView(context: Context, attributeSet: AttributeSet?) : RecyclerView(context, attributeSet) {

    init {
        addSpacingDecoration(context)
    }

    fun addSpacingDecoration(context: Context) {
        addItemDecoration(VerticalSpacingDecoration(context, DEFAULT_SPACING, DEFAULT_SPACING))
    }

    override fun onSizeChanged(w: Int, height: Int, oldw: Int, oldh: Int) {
        // Posted so the children are measured at the new size before spacing is computed.
        post {
            updateLastItemSpacing(this, height)
        }
        super.onSizeChanged(w, height, oldw, oldh)
    }

    companion object {
        const val DEFAULT_SPACING = 8

        private fun updateLastItemSpacing(view: RecyclerView, availableHeight: Int) {
            // Only the first decoration is examined, and nothing happens unless it is a
            // VerticalSpacingDecoration.
            if (view.itemDecorationCount > 0 && view.childCount > 0) {
                val decoration = view.getItemDecorationAt(0) as? VerticalSpacingDecoration
                if (decoration != null) {
                    val childHeight = view.getChildAt(0).height
                    // The total assumes every child is as tall as the first. Example: height 1000
                    // with four 300 px children gives 1200 > 1000, so the bottom spacing becomes
                    // 1000 % 300 = 100 and the last item is redrawn.
                    val totalHeight = childHeight * view.childCount
                    if (totalHeight > availableHeight) {
                        val remainingSpace = availableHeight % childHeight
                        decoration.setBottomSpacing(remainingSpace)
                        view.adapter?.let { it.notifyItemChanged(it.itemCount - 1) }
                    }
                }
            }
        }
    }
}
