/*
 * RecyclerView decoration that adds a top offset above the first adapter item and a bottom offset
 * below the last. Both spacings are given in dp and converted to pixels once in init.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VerticalSpacingDecoration(
    context: Context,
    bottomSpacingDp: Int,
    topSpacingDp: Int
) :
    RecyclerView.ItemDecoration() {
    private var topMargin: Int
    private var bottomMargin: Int

    init {
        val metrics = context.resources.displayMetrics
        // toInt truncates the result. For example, 5dp at density 2.625 gives 13.125, which
        // becomes 13px.
        topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topSpacingDp.toFloat(), metrics).toInt()
        bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomSpacingDp.toFloat(), metrics).toInt()
    }

    /**
     * Stores the argument without dp conversion, unlike the constructor values. Later
     * getItemOffsets calls read it.
     */
    fun setBottomSpacing(spacingDp: Int) {
        bottomMargin = spacingDp
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Views with no adapter position get no offsets.
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION) {
            // A single-item list gets both the top and the bottom offset.
            if (position == 0) {
                outRect.top = topMargin
            }
            parent.adapter?.let { adapter ->
                if (position == adapter.getItemCount() - 1) {
                    outRect.bottom = bottomMargin
                }
            }
        }
    }

    companion object {
        const val DEFAULT_SPACING = 8
    }
}
