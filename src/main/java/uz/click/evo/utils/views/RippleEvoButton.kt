package uz.click.evo.utils.views

import a9.Styleable
import android.content.Context
import android.util.AttributeSet
import android.view.View
import m9.VibratorManager
import z9.AppState
import kotlin.math.min

class RippleEvoButton : EvoButtonBase {

    companion object {
        private const val DEFAULT_RADIUS_SUBTRACTION = 20
        private const val DEFAULT_OUTER_RADIUS = 0.75f

        private const val RIPPLE_MODE_GROW = 1
    }

    private var radius = 0f
    lateinit var vibratorManager: VibratorManager
    /**
     * The view has no size yet during construction, so the centre stays at 0,0 until onSizeChanged
     * sets it.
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
        val attr = context.obtainStyledAttributes(attributeSet, Styleable.RippleEvoButton)
        rippleMode = attr.getInt(Styleable.RippleEvoButton_mode, RIPPLE_MODE_GROW)
        // TypedArray has to be recycled once it has been read.
        attr.recycle()
    }

    private fun resolveDimension(dimension: Int, measureSpec: Int): Int {
        val mode = View.MeasureSpec.getMode(measureSpec)
        val size = View.MeasureSpec.getSize(measureSpec)
        // AT_MOST caps the wanted size at the limit, EXACTLY ignores it, and UNSPECIFIED keeps it.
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
        radius = (if (measuredHeight <= measuredWidth) {
            measuredHeight
        } else {
            measuredWidth
        }).toFloat()

        // Take 20 px off the smaller side, then halve it: a 100x60 view gives (60 - 20) / 2 = 20,
        // so both inner circles start at 15. A side under 20 px makes the radius negative.
        radius -= DEFAULT_RADIUS_SUBTRACTION
        radius /= 2f
        centerX = measuredWidth.toFloat() * 0.5f
        centerY = measuredHeight.toFloat() * 0.5f
        firstCircleRadius = DEFAULT_OUTER_RADIUS * radius
        secondCircleRadius = DEFAULT_OUTER_RADIUS * radius
        outerRadius = radius
    }
}
