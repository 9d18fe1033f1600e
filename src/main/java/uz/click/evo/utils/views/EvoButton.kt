/*
 * Builds a button from a frame holding a centred, touch-ignoring label on a two-colour vertical
 * gradient wrapped in a ripple, plus a spinner shown while loading. Inflated from XML,
 * readAttributes fills the colours, text and icon and builds the background; created in code,
 * configure or initial has to run before the first layout, because onSizeChanged calls
 * updateCornerRadius, which reads the late-initialised ripple. buttonEnabled holds the logical
 * enabled state and isLoading the spinner state, and together they decide the view's isEnabled.
 */
package uz.click.evo.utils.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import uz.myid.android.sdk.ArrowProgressView
import uz.myid.android.sdk.ColorIds
import uz.myid.android.sdk.ColorResIds
import uz.myid.android.sdk.DpConverter
import uz.myid.android.sdk.FontLoader
import uz.myid.android.sdk.FontRes
import uz.myid.android.sdk.PermissionChecker
import uz.myid.android.sdk.StyleableIds
import uz.myid.android.sdk.TintUtils
import com.app.basemodule.extensions.dpToPx

open class EvoButton : FrameLayout {

    var ctext: String? = ""

    var dimension = 18f

    /**
     * Repaints the gradient only while enabled, so a colour change on a disabled button waits for
     * updateColors to show it.
     */
    var startColor = 0
        set(value) {
            field = value
            if (buttonEnabled) gradientDrawable.colors = intArrayOf(value, endColor)
        }

    var endColor = 0
        set(value) {
            field = value
            if (buttonEnabled) gradientDrawable.colors = intArrayOf(startColor, value)
        }

    /**
     * Theme colorError unless the XML sets a text colour; configure resets it to the theme value.
     */
    private var textColor = 0

    var maskColor = 0

    /**
     * -1 means no start icon.
     */
    private var startIconRes = -1

    /**
     * Logical enabled state that hideLoading and updateColors copy into isEnabled; showLoading
     * leaves it alone.
     */
    var buttonEnabled = true

    var isLoading = false

    private var cornerRadius = 0f

    /**
     * Pixel height the corner radius is taken from; readAttributes sets 110dp and onSizeChanged
     * the real height.
     */
    private var buttonHeight = 110

    private var buttonWidth = 150

    var disabledColor = 0

    var disabledTextColor = 0

    private val gradientDrawable = GradientDrawable()

    /**
     * Ripple mask, rounded together with the gradient so the ripple keeps the same rounded shape.
     */
    private val maskDrawable = GradientDrawable()

    private lateinit var rippleDrawable: RippleDrawable

    /**
     * Created on the first showLoading, 24dp square and centred.
     */
    private val progressBar: ArrowProgressView by lazy {
        ArrowProgressView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                DpConverter.dpToPx(context, 24f),
                DpConverter.dpToPx(context, 24f)
            ).apply {
                gravity = Gravity.CENTER
            }
        }
    }

    /**
     * Created by each constructor but added to the frame only by configure or readAttributes.
     */
    private var label: EvoButtonLabel

    /**
     * Hands the label to TintUtils with the text colour while enabled and the disabled text colour
     * otherwise.
     */
    fun updateBackgroundTint() {
        if (this.isEnabled) {
            TintUtils.applyTint(label, ColorStateList.valueOf(textColor))
        } else {
            TintUtils.applyTint(label, ColorStateList.valueOf(disabledTextColor))
        }
    }

    /**
     * Adds nothing to the frame and builds no background; configure or initial must follow.
     */
    constructor(context: Context) : super(context) {
        label = EvoButtonLabel(context)
        label.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        label = EvoButtonLabel(context)
        label.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }
        readAttributes(attrs)
    }

    /**
     * Radius is a quarter of the height, so 48px high gives 12px. updateColors runs first so the
     * colours match buttonEnabled, and the ripple is set again as background.
     */
    fun updateCornerRadius() {
        updateColors()
        cornerRadius = buttonHeight / 4f
        gradientDrawable.cornerRadius = cornerRadius
        maskDrawable.cornerRadius = cornerRadius
        background = rippleDrawable

    }

    fun enableButton() {
        buttonEnabled = true
        this.isEnabled = true
        updateCornerRadius()
        updateBackgroundTint()
    }

    /**
     * Builds the label and background for a button made in code, with the text size in px. It adds
     * the label each time it runs, which is why initial calls it only while the label has no
     * parent.
     */
    fun configure(
        textSize: Float,
        text: String,
        startColor: Int,
        endColor: Int
    ) {
        val defaultTextColor = TypedValue()
        context.theme.resolveAttribute(ColorResIds.colorError, defaultTextColor, true)
        textColor = defaultTextColor.data

        dimension = textSize
        ctext = text
        this.startColor = startColor
        this.endColor = endColor
        disabledColor = PermissionChecker.getColorCompat(context, ColorIds.buttonDisabled)
        disabledTextColor = PermissionChecker.getColorCompat(context, ColorIds.buttonDisabledText)
        maskColor = PermissionChecker.getColorCompat(context, ColorIds.buttonMask)



        label.apply {
            setText(ctext)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension)
            gravity = Gravity.CENTER
            typeface = FontLoader.loadFont(context, FontRes.buttonFont)
        }

        addView(label)

        // Set directly, so the gradient gets the given colours even while disabled.
        gradientDrawable.apply {
            colors = intArrayOf(startColor, endColor)
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }

        maskDrawable.apply {
            colors = intArrayOf(maskColor, maskColor)
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }

        // The ripple draws in maskColor over the gradient, and maskDrawable limits it to the
        // rounded shape.
        rippleDrawable =
            RippleDrawable(ColorStateList.valueOf(maskColor), gradientDrawable, maskDrawable)
        background = rippleDrawable
    }

    /**
     * Disabled shows a flat disabledColor with disabledTextColor; enabled shows both gradient
     * colours with textColor.
     */
    fun updateColors() {
        this.isEnabled = buttonEnabled
        if (!buttonEnabled) {
            gradientDrawable.colors = intArrayOf(disabledColor, disabledColor)
            label.setTextColor(disabledTextColor)
        } else {
            gradientDrawable.colors = intArrayOf(startColor, endColor)
            label.setTextColor(textColor)
        }

    }

    fun disableButton() {
        buttonEnabled = false
        this.isEnabled = false
        // A code-built button has no background until configure, so radius and colours are
        // refreshed only once one exists.
        if (background != null) {
            updateCornerRadius()
        }
        updateBackgroundTint()
    }

    fun readAttributes(attrs: AttributeSet) {

        buttonWidth = context.dpToPx(150)
        buttonHeight = context.dpToPx(110)

        val defaultTextColor = TypedValue()
        context.theme.resolveAttribute(ColorResIds.colorError, defaultTextColor, true)
        textColor = defaultTextColor.data

        val defaultStartColor = TypedValue()
        context.theme.resolveAttribute(ColorResIds.colorSecondary, defaultStartColor, true)
        val globalDefaultStartColor = defaultStartColor.data

        val defaultEndColor = TypedValue()
        context.theme.resolveAttribute(ColorResIds.colorOnPrimary, defaultEndColor, true)
        val globalDefaultEndColor = defaultEndColor.data

        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.evoButton)
        // Text size in px, defaulting to 14dp converted to px.
        dimension = typedArray.getDimension(
            StyleableIds.evoTextSize,
            DpConverter.dpToPx(context, 14f).toFloat()
        )
        ctext = typedArray.getString(StyleableIds.evoText)
        // Gradient colours fall back to the theme's colorSecondary and colorOnPrimary.
        startColor = typedArray.getColor(StyleableIds.evoStartColor, globalDefaultStartColor)
        endColor = typedArray.getColor(StyleableIds.evoEndColor, globalDefaultEndColor)
        textColor = typedArray.getColor(StyleableIds.evoTextColor, textColor)

        startIconRes = typedArray.getResourceId(StyleableIds.evoStartIcon, -1)
        disabledColor = PermissionChecker.getColorCompat(context, ColorIds.buttonDisabled)
        disabledTextColor = PermissionChecker.getColorCompat(context, ColorIds.buttonDisabledText)
        maskColor = PermissionChecker.getColorCompat(context, ColorIds.buttonMask)



        label.apply {
            setText(ctext)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension)
            gravity = Gravity.CENTER
            typeface = FontLoader.loadFont(context, FontRes.buttonFont)
        }
        
        // The icon is tinted with textColor and placed left of the text with 8dp padding.
        if (startIconRes != -1) {
            val drawable = PermissionChecker.getDrawableCompat(context, startIconRes)
            drawable?.let {
                it.setTint(textColor)
            }

            label.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            label.compoundDrawablePadding = context.dpToPx(8)
        }

        addView(label)

        gradientDrawable.apply {
            colors = intArrayOf(startColor, endColor)
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }

        maskDrawable.apply {
            colors = intArrayOf(maskColor, maskColor)
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }

        rippleDrawable =
            RippleDrawable(ColorStateList.valueOf(maskColor), gradientDrawable, maskDrawable)
        background = rippleDrawable

        typedArray.recycle()
    }

    /**
     * Turns touches off through isEnabled but leaves buttonEnabled set, so hideLoading can restore
     * it. The spinner is added once, and its colour is set in a posted call that returns early if
     * the button isn't shown by then; the label is hidden so only the spinner shows.
     */
    fun showLoading() {
        isLoading = true
        this.isEnabled = false
        if (indexOfChild(progressBar) == -1) {
            addView(progressBar)
        }
        progressBar.post { updateProgressColor(this) }
        label.visibility = View.GONE
    }

    fun hideLoading() {
        isLoading = false
        // Clickable again only when buttonEnabled is set; the colours are left unchanged.
        this.isEnabled = buttonEnabled
        if (indexOfChild(progressBar) != -1) {
            removeView(progressBar)
        }
        label.visibility = View.VISIBLE

    }

    /** The name the payment screens call showLoading by. */
    fun startLoading() = showLoading()

    /** The names the form screens call enableButton and disableButton by. */
    fun enable() = enableButton()

    fun disable() = disableButton()

    /** Ready for a tap: enabled and not showing its spinner. */
    fun isReady(): Boolean = buttonEnabled && !isLoading

    /** Back to the plain state: no spinner, enabled. */
    fun reset() {
        hideLoading()
        enableButton()
    }

    /**
     * Size is in px and kept in dimension, so a later configure through initial uses it.
     */
    fun setTextSize(size: Float) {
        dimension = size
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    /**
     * Changes only the label, not ctext.
     */
    fun setText(text: String) {
        label.text = text
    }

    fun setEnabledState(enabled: Boolean) {
        if (enabled) {
            enableButton()
        } else {
            disableButton()
        }
    }

    fun setLoadingState(loading: Boolean) {
        if (loading) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Zero sizes are skipped so the radius is never recomputed as 0.
        if (w > 0 && h > 0) {
            buttonHeight = h
            // Width is at least 150dp.
            buttonWidth = context.dpToPx(150)

            if (buttonWidth < w) {
                buttonWidth = w
            }

            updateCornerRadius()
        }

    }

    fun setText(res: Int) {
        label.text = context.getString(res)
    }

    /**
     * Sets the label, the gradient colours and the corner radius (px), as the payment form's
     * buttons do on every update; the label is added on the first call only. A later resize
     * recomputes the radius from the height.
     */
    fun initial(radius: Int, text: String, startColor: Int, endColor: Int) {
        // A label with no parent means configure hasn't run for this button, so it runs now;
        // otherwise only text and colours change, through the setters.
        if (label.parent == null) {
            configure(dimension, text, startColor, endColor)
        } else {
            ctext = text
            label.text = text
            this.startColor = startColor
            this.endColor = endColor
        }
        // Set after configure so the given radius replaces any earlier one; unlike
        // updateCornerRadius, this leaves colours and the background alone.
        cornerRadius = radius.toFloat()
        gradientDrawable.cornerRadius = cornerRadius
        maskDrawable.cornerRadius = cornerRadius
    }

    /**
     * Same tint and padding as the XML start icon, using textColor as it is at call time.
     */
    fun setStartIcon(res: Int) {
        context ?: return

        val drawable = PermissionChecker.getDrawableCompat(context, res)
        drawable?.let { it.setTint(textColor) }

        label.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        label.compoundDrawablePadding = context.dpToPx(8)
    }

    companion object {

        private fun updateProgressColor(button: EvoButton) {
            // Skips recolouring when the button is not shown, such as when hidden before the
            // posted call ran.
            if (!button.isShown) return
            button.progressBar.setProgressColor(ColorIds.textOnAccent)
        }
    }
}
