/*
 * A linear layout manager that sets each child's size along the scroll axis to aspectRatio times
 * the content size, leaving the cross axis untouched. Every layout-params generation path passes
 * through applyRatio.
 */
package uz.click.evo.utils

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RatioLayoutManager protected constructor() : LinearLayoutManager(null) {
    /**
     * With the default 0, children get zero size along the scroll axis until a ratio is set.
     */
    var aspectRatio = 0f

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val lp = super.generateDefaultLayoutParams()
        return applyRatio(lp)
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
        val lp = super.generateLayoutParams(lp)
        return applyRatio(lp)
    }

    fun getContentWidth(): Int {
        return width - paddingStart - paddingEnd
    }

    fun getContentHeight(): Int {
        return height - paddingTop - paddingBottom
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel; for example, content width 335
     * with ratio 0.5 gives 167.5 + 0.5 = 168.
     */
    fun applyRatio(layoutParams: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        when (orientation) {
            RecyclerView.HORIZONTAL -> layoutParams.width =
                (getContentWidth() * aspectRatio + 0.5).toInt()

            RecyclerView.VERTICAL -> layoutParams.height =
                (getContentHeight() * aspectRatio + 0.5).toInt()
        }
        return layoutParams
    }

    override fun generateLayoutParams(c: Context, attrs: AttributeSet): RecyclerView.LayoutParams {
        val lp = super.generateLayoutParams(c, attrs)
        return applyRatio(lp)
    }

    companion object
}
