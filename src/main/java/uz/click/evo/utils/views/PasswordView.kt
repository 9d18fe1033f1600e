/*
 * Draws a row of passwordLength dots for PIN-style entry: filled dots for entered characters and
 * outlined dots for the rest, or the entered text when passwordVisible is set. handleKey builds
 * the string from Android key codes, copies it into the view's tag and reports emptiness and
 * completion to one PasswordListener. onMeasure sets centerX and centerY, and draw recomputes
 * startCenterX from them on each pass before stepping it along the row. fillFromHash empties the
 * entry and sets a one-shot flag that makes the next draw fill every dot.
 */
package uz.click.evo.utils.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.core.content.res.ResourcesCompat
import uz.myid.android.sdk.FontRes

class PasswordView : View {
    var passwordVisible = false
    private var actualPassword: String = ""
    var passwordLength: Int = 5
    /**
     * width and height are still 0 while the fields initialize, so both centers stay at 0 until
     * onMeasure sets them.
     */
    var centerX: Float = width / 2f
    var startCenterX: Float = width / 2f
    var centerY: Float = height / 2f

    /**
     * A radius of 5 dp and a gap of 10 dp, in pixels, so each dot moves the next centre by radius
     * × 2 + space.
     */
    var radius: Float = 5 * resources.displayMetrics.density
    var space: Float = 10 * resources.displayMetrics.density
    private var themeColor: Int

    private val fillPaint: Paint
    private val strokePaint: Paint
    var textPaint: TextPaint
    /**
     * A one-shot flag that fillFromHash sets and the next draw clears.
     */
    var fillWithoutShowPassword: Boolean = false
    private var listener: PasswordListener? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val styledAttributes: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.PasswordView)
        setPasswordLenght(styledAttributes.getInt(R.styleable.PasswordView_passwordViewLength, 5))
        styledAttributes.recycle()

        val typedValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.colorAccent, typedValue, true)
        themeColor = typedValue.data

        fillPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            color = themeColor
            strokeWidth = resources.displayMetrics.density
        }

        strokePaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = themeColor
            strokeWidth = resources.displayMetrics.density
            // This is set after color because setting the color also replaces the alpha.
            alpha = 140
        }

        textPaint = TextPaint().apply {
            color = themeColor
            isAntiAlias = true
            typeface = ResourcesCompat.getFont(context, FontRes.b)
            textSize = resources.displayMetrics.density * 26
            style = Paint.Style.FILL_AND_STROKE
            strokeCap = Paint.Cap.ROUND
            // Center alignment lets draw pass centerX as the x position of the whole string.
            textAlign = Paint.Align.CENTER
            strokeWidth = resources.displayMetrics.density / 3
            letterSpacing = 0.6f
        }
    }


    fun setListener(listener: PasswordListener) {
        this.listener = listener
    }
    private fun setPasswordLenght(length: Int) {
        this.passwordLength = length
        // Moves left by half the distance between the first and last dot centres, (length − 1) ×
        // (radius + space / 2), which centres the row. At density 1 with length 5 and centerX 100,
        // this gives 100 − 20 − 20 = 60, so the centres fall at 60, 80, 100, 120 and 140.
        startCenterX = centerX - radius * (length - 1) - space / 2f * (length - 1)
    }

    fun clearPassword() {
        this.actualPassword = ""
        resetTag()
        listener?.onEmptyChanged(true)
        invalidate()
    }

    fun resetTag(){
        tag = ""
    }

    /**
     * The hash is not stored. The entry is emptied, empty is reported, the hash goes to
     * onPasswordHashed, and the next draw is flagged to fill every dot.
     */
    fun fillFromHash(passwordHash: String) {
        this.actualPassword = ""
        resetTag()
        listener?.onEmptyChanged(true)
        fillWithoutShowPassword = true
        listener?.onPasswordHashed(passwordHash)
        invalidate()
    }

    fun hidePassword() {
        if (passwordVisible) {
            passwordVisible = false
            invalidate()
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Recomputed on every draw because the loops below advance startCenterX in place. Without
        // this, each redraw would start where the last one ended.
        startCenterX = centerX - radius * (passwordLength - 1) - space / 2f * (passwordLength - 1)
        if (fillWithoutShowPassword) {
            fillWithoutShowPassword = false
            // actualPassword is empty after fillFromHash, so all passwordLength dots are drawn
            // filled. The return skips normal drawing for this pass only.
            for (i in 0 until (passwordLength - actualPassword.length)) {
                canvas?.drawCircle(startCenterX, centerY, radius, fillPaint)
                startCenterX += radius * 2f + space
            }
            return
        }

        if (passwordVisible) {
            val descent = textPaint.descent()
            val ascent = textPaint.ascent()
            // ascent is negative, so subtracting the mean of descent and ascent moves the baseline
            // down and centres the glyphs vertically. With ascent −20 and descent 6, textY is
            // centerY + 7.
            val textY = centerY - (descent + ascent) / 2
            canvas?.drawText(actualPassword, centerX, textY, textPaint)
        } else {
            for (i in 0 until actualPassword.length) {
                canvas?.drawCircle(startCenterX, centerY, radius, fillPaint)
                startCenterX += radius * 2f + space
            }
            for (i in 0 until (passwordLength - actualPassword.length)) {
                canvas?.drawCircle(startCenterX, centerY, radius, strokePaint)
                startCenterX += radius * 2f + space
            }
        }
    }

    /**
     * EXACTLY takes the parent's size, AT_MOST caps the desired size at it, and any other mode
     * keeps the desired size.
     */
    private fun resolveMeasuredSize(desiredSize: Int, measureSpec: Int): Int {
        val result: Int
        val specMode = View.MeasureSpec.getMode(measureSpec)
        val specSize = View.MeasureSpec.getSize(measureSpec)
        when (specMode) {
            View.MeasureSpec.EXACTLY -> result = specSize
            View.MeasureSpec.AT_MOST -> result = Math.min(desiredSize, specSize)
            else -> result = desiredSize
        }
        return result
    }

    /**
     * The view redraws only when the state actually changes, as in hidePassword.
     */
    fun showPassword() {
        if (!passwordVisible) {
            passwordVisible = true
            invalidate()
        }
    }

    /**
     * KEYCODE_DEL drops the last character and stays empty when there is none. Any other code
     * appends its display label, so 8 (KEYCODE_1) adds "1", but only while the entry is shorter
     * than passwordLength. onPasswordComplete runs on the append that reaches passwordLength.
     */
    fun handleKey(keyCode: Int) {
        if (KeyEvent.KEYCODE_DEL == keyCode) {
            val newStringLength = actualPassword.length - 1
            val minLength = 0
            val newLength: Int = if (newStringLength < minLength) minLength else newStringLength
            actualPassword = actualPassword.substring(0, newLength)
            updateTag()
            listener?.onEmptyChanged(actualPassword.isEmpty())
        } else if (actualPassword.length < passwordLength) {
            actualPassword += KeyEvent(KeyEvent.ACTION_DOWN, keyCode).displayLabel
            updateTag()
            listener?.onEmptyChanged(actualPassword.isEmpty())
            if (actualPassword.length == passwordLength) {
                listener?.onPasswordComplete(actualPassword)
            }
        }
        invalidate()
    }

    /**
     * Replaces the entry as given and reports emptiness; onPasswordComplete is not called here.
     */
    fun setPassword(password: String) {
        this.actualPassword = password
        listener?.onEmptyChanged(actualPassword.isEmpty())
        invalidate()
    }

    fun getActualPassword(): String {
        return actualPassword
    }

    private fun updateTag() {
        tag = actualPassword
    }

    fun playShakeAnimation() {
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake_hor))
    }

    interface PasswordListener {
        /**
         * handleKey calls this after every edit, not only when emptiness flips.
         */
        fun onEmptyChanged(isEmpty: Boolean)
        fun onPasswordComplete(password: String)
        fun onPasswordHashed(passwordHash: String)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The desired size is only the suggested minimum plus padding, and the centres below use
        // the full measured size.
        val minw: Int = suggestedMinimumWidth + paddingLeft + paddingRight
        val minh: Int = suggestedMinimumHeight + paddingTop + paddingBottom
        val w: Int = resolveMeasuredSize(minw, widthMeasureSpec)
        val h: Int = resolveMeasuredSize(minh, heightMeasureSpec)
        setMeasuredDimension(w, h)

        centerX = w / 2f
        centerY = h / 2f
        startCenterX = centerX - radius * (passwordLength - 1) - space / 2f * (passwordLength - 1)
    }

    companion object
}
