package uz.myid.android.sdk

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the header of the group the top row belongs to over the top of the list; the next header
 * pushes it up as it scrolls in. The provider (the adapter) says which rows are headers and binds
 * the drawn copy.
 */
class StickyHeaderDecoration(private val provider: HeaderProvider) : RecyclerView.ItemDecoration() {

    interface HeaderProvider {
        fun isHeader(position: Int): Boolean
        fun getHeaderLayout(position: Int): Int
        fun bindHeader(view: View, position: Int)
        fun findHeaderPosition(position: Int): Int
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return
        val headerPosition = provider.findHeaderPosition(topPosition)
        if (!provider.isHeader(headerPosition)) return

        val header = LayoutInflater.from(parent.context)
            .inflate(provider.getHeaderLayout(headerPosition), parent, false)
        provider.bindHeader(header, headerPosition)
        measureHeader(parent, header)

        // The first row below the header's bottom edge that is itself a header pushes this one up.
        var offset = 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child.bottom > header.height && child.top <= header.height) {
                val position = parent.getChildAdapterPosition(child)
                if (position != RecyclerView.NO_POSITION && position != headerPosition && provider.isHeader(position)) {
                    offset = child.top - header.height
                }
                break
            }
        }

        c.save()
        c.translate(0f, offset.toFloat())
        header.draw(c)
        c.restore()
    }

    private fun measureHeader(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(
            widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width
        )
        val childHeight = ViewGroup.getChildMeasureSpec(
            heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height
        )
        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
