package uz.click.evo.utils.views

import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import air.com.ssdsoftwaresolutions.clickuz.R

/**
 * Custom Compound View with an animated Ripple Animation
 */
class RippleView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    // Constants
    companion object {
        const val RING_MODE = 1
        const val BALLOON_MODE = 2
    }

    /**
     * Custom evaluator that scales the animated fraction by duration and speed
     * and wraps the result into the 0 - 100 progress range
     */
    private val evaluator = TypeEvaluator<Any?> { fraction, startValue, endValue -> fraction * duration / speed % 100 }

    // Drawing Helpers
    private val paint = Paint()
    private var centerX = 0f
    private var centerY = 0f
    private var centerYAdjusted = false

    // Animation Helpers
    private lateinit var animator: ObjectAnimator

    // Config Properties
    private val rippleColor = ContextCompat.getColor(context, R.color.radarFill)
    private val defaultSize = 200
    private val rippleCount = 4
    /**
     * With this evaluator, duration only bounds how long the loop runs before the animator
     * restarts. The ripple period comes from speed.
     */
    private val duration = 1000000
    var mode = BALLOON_MODE
    private val speed = 30
    private var maxRadius = 0
    private var running = false

    // Animated by the animator through the "currentProgress" property
    var currentProgress = 0
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Adjust Center of Reference
     */
    @Suppress("unused")
    fun setCenterY(it: Float) {
        centerY = it
        centerYAdjusted = true
        postInvalidate()
    }

    /**
     * Setup and Initialize Animation Process.
     */
    private fun setupAnimator() {
        // The property name must match the currentProgress setter, which the animator calls on
        // each frame.
        animator = ObjectAnimator.ofInt(this, "currentProgress", 0, 100)
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.repeatMode = ObjectAnimator.RESTART
        animator.interpolator = LinearInterpolator()
        animator.setEvaluator(evaluator)
        animator.duration = duration.toLong()
    }

    /**
     * Starts the Animation
     */
    fun start() {
        // The running flag keeps repeated start or stop calls from restarting or ending the
        // animator twice.
        if (!running) {
            animator.start()
            running = true
        }
    }

    /**
     * Stops the Animation
     */
    fun stop() {
        if (running) {
            animator.end()
            running = false
        }
    }

    /**
     * Stops animation when view is detached if it was running
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (running)
            stop()
    }

    /**
     * Draw actual content for animation
     */
    override fun onDraw(canvas: Canvas) {

        // Progress: 0 - 100%
        // MaxRadius: 0 -> MaxRadius
        // Draw Circles for each ripple
        for (index in 0 until rippleCount) {
            // With 4 ripples, spacing is 25, so the rings sit at offsets 0, 25, 50 and 75 around
            // the cycle.
            val spacing = 100 / rippleCount
            val offsetProgress = currentProgress + index * spacing
            val moduloProgress = offsetProgress % 100
            // In balloon mode circles grow outward. Ring mode reverses progress so they shrink
            // inward.
            val modeProgress = if (mode == RING_MODE) 100 - moduloProgress else moduloProgress
            // Alpha falls with radius and is then halved: progress 0 gives 127, 50 gives 64, and
            // 100 gives 0.
            val modeInvertedAlpha = 255 - modeProgress * 255 / 100
            val finalAlpha = (modeInvertedAlpha * 0.5).toInt()
            paint.alpha = finalAlpha
            canvas.drawCircle(
                    centerX,
                    centerY,
                    maxRadius * modeProgress / 100f,
                    paint)
        }
        super.onDraw(canvas)
    }

    /**
     * Measure Layout to a specific dimension.
     * Falls back to the default size when not measured exactly.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var mWidth: Int
        var mHeight: Int

        // Width
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        when (widthMode) {
            MeasureSpec.EXACTLY -> {
                mWidth = widthSize
            }
            MeasureSpec.AT_MOST -> {
                // defaultSize is in pixels, so AT_MOST caps each side at 200 px.
                mWidth = Math.min(defaultSize, widthSize)
            }
            MeasureSpec.UNSPECIFIED -> {
                mWidth = defaultSize
            }
            else -> {
                mWidth = defaultSize
            }
        }

        // Height
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        when (heightMode) {
            MeasureSpec.EXACTLY -> {
                mHeight = heightSize
            }
            MeasureSpec.AT_MOST -> {
                mHeight = Math.min(defaultSize, heightSize)
            }
            MeasureSpec.UNSPECIFIED -> {
                mHeight = defaultSize
            }
            else -> {
                mHeight = defaultSize
            }
        }

        // MUST CALL THIS to use this
        setMeasuredDimension(mWidth, mHeight)

        // Reference Vars
        centerX = mWidth / 2f
        if (!centerYAdjusted)
            centerY = mHeight / 2f

        // Link Vars
        maxRadius = Math.max(mWidth, mHeight) / 2
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * Constructor with basic initialization
     */
    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = rippleColor
        // Initialize Animation on Startup
        setupAnimator()
    }

}
