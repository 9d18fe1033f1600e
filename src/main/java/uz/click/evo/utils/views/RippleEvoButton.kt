/*
 * A circular custom View that measures itself from padding and minimum size, then centres its
 * circle geometry on its smaller side. Size changes recompute that geometry, or initView does once
 * layout has run. Counter and promo setters change their state and call invalidate so the view is
 * redrawn. Appear and disappear run 300 ms scale-and-fade animations and call the given callback
 * when they finish.
 */
package uz.click.evo.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import kotlin.math.min
import uz.click.evo.R
import uz.myid.android.sdk.AppState
import uz.myid.android.sdk.VibratorManager

class RippleEvoButton : View {

    companion object {
        private const val DEFAULT_RADIUS_SUBTRACTION = 20
        private const val DEFAULT_OUTER_RADIUS = 0.75f

        private const val RIPPLE_MODE_GROW = 1
    }

    private var radius = 0f
    lateinit var vibratorManager: VibratorManager
    /**
     * Width and height are still 0 during construction, so both centres start at 0 until
     * onSizeChanged sets them.
     */
    var centerX = width / 2f
        private set
    var centerY = height / 2f
        private set
    private var firstCircleRadius = 0f
    var secondCircleRadius = 0f
        private set
    private var outerRadius = 0f
    private var rippleMode = RIPPLE_MODE_GROW
    lateinit var appState: AppState

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStateAttr: Int) : super(
        context,
        attributeSet,
        defStateAttr
    ) {
        init(attributeSet)
    }

    private fun init(attributeSet: AttributeSet?) {
        val attr = context.obtainStyledAttributes(attributeSet, R.styleable.RippleEvoButton)
        // Falls back to the grow mode when the layout gives no mode attribute; recycle returns the
        // TypedArray afterwards.
        rippleMode = attr.getInt(R.styleable.RippleEvoButton_mode, RIPPLE_MODE_GROW)
        attr.recycle()
    }

    /**
     * AT_MOST caps the desired size at the spec size (desired 120, limit 100 gives 100), EXACTLY
     * takes the spec size, and UNSPECIFIED keeps the desired size.
     */
    private fun resolveDimension(dimension: Int, measureSpec: Int): Int {
        val mode = View.MeasureSpec.getMode(measureSpec)
        val size = View.MeasureSpec.getSize(measureSpec)
        val value = when (mode) {
            View.MeasureSpec.AT_MOST -> {
                min(dimension, size)
            }
            View.MeasureSpec.EXACTLY -> {
                size
            }
            else -> {
                dimension
            }
        }
        return value
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = suggestedMinimumWidth + this.paddingLeft + this.paddingRight
        val desiredHeight = suggestedMinimumHeight + this.paddingTop + paddingBottom
        setMeasuredDimension(
            resolveDimension(desiredWidth, widthMeasureSpec),
            resolveDimension(desiredHeight, heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Takes the smaller side, subtracts 20 and halves it: a 200 by 300 view gives (200 - 20) /
        // 2 = 90, and the inner circles get 0.75 × 90 = 67.5.
        radius = (if (measuredHeight <= measuredWidth) {
            measuredHeight
        } else {
            measuredWidth
        }).toFloat()

        radius -= DEFAULT_RADIUS_SUBTRACTION
        radius /= 2f
        centerX = measuredWidth.toFloat() * 0.5f
        centerY = measuredHeight.toFloat() * 0.5f
        firstCircleRadius = DEFAULT_OUTER_RADIUS * radius
        secondCircleRadius = DEFAULT_OUTER_RADIUS * radius
        outerRadius = radius
    }

    /** The number on the button (the events count) and whether a plus marks new ones; 0 shows none. */
    var counter = 0
        private set
    var counterPlus = false
        private set

    /**
     * Sets both fields before one invalidate, so a single redraw shows the pair together.
     */
    fun updateCounter(count: Int, showPlus: Boolean) {
        counter = count
        counterPlus = showPlus
        invalidate()
    }

    fun clearCounter() {
        updateCounter(0, false)
    }

    /** Whether the button marks an available promo (EvoFragment's promo observer). */
    var promo = false
        private set

    fun enablePromo() {
        promo = true
        invalidate()
    }

    fun clearPromo() {
        promo = false
        invalidate()
    }

    /** Called once the button has its size (EvoFragment posts it): the circles take it. */
    fun initView() {
        // Reuses onSizeChanged, which reads measuredWidth and measuredHeight rather than its
        // arguments.
        onSizeChanged(width, height, width, height)
        invalidate()
    }

    /** The first appearance on the page: the button grows in, then onEnd. */
    fun initialAppearAnimation(onEnd: () -> Unit) {
        // Starting from zero scale makes the shared appear animation grow the view from nothing.
        scaleX = 0f
        scaleY = 0f
        applyAppearAnimation(onEnd)
    }

    fun applyAppearAnimation(onEnd: () -> Unit) {
        visibility = VISIBLE
        animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(300).withEndAction { onEnd() }.start()
    }

    fun applyDisappearAnimation(onEnd: () -> Unit) {
        // The view stays VISIBLE at zero scale and alpha, and any hiding is left to onEnd.
        animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(300).withEndAction { onEnd() }.start()
    }
}
