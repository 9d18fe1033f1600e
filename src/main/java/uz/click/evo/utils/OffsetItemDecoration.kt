package uz.click.evo.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.basemodule.extensions.CommonExt

/**
 * Spacing for the horizontal news carousel: a small gap between the cards, and on the first and
 * last card an edge offset wide enough that the snap helper can centre them.
 */
class OffsetItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    private val spacing = CommonExt.getPx(8)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = state.itemCount
        val edge = ((parent.width - view.layoutParams.width) / 2).coerceAtLeast(spacing)
        outRect.left = if (position == 0) edge else spacing
        outRect.right = if (position == count - 1) edge else spacing
    }
}
