package uz.click.evo.utils.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The bank list's tab indicator, written from its caller (BankListActivity): a bar under the left or
 * right half of a two-tab strip. setPathSize sets the bar's width (0 hides it while the pager is
 * dragged), setLeft picks the half, startAnimation grows the bar to the half's width.
 */
class TabIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF1D9BF0.toInt() }
    private val rect = RectF()
    private var pathSize = 0
    private var left = true

    fun setPathSize(size: Int) {
        pathSize = size
        invalidate()
    }

    fun setLeft(isLeft: Boolean) {
        left = isLeft
        invalidate()
    }

    fun startAnimation() {
        ValueAnimator.ofInt(0, width / 2).apply {
            addUpdateListener {
                pathSize = it.animatedValue as Int
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = width / 2f
        val center = if (left) half / 2 else half + half / 2
        rect.set(center - pathSize / 2f, 0f, center + pathSize / 2f, height.toFloat())
        canvas.drawRoundRect(rect, height / 2f, height / 2f, paint)
    }
}
