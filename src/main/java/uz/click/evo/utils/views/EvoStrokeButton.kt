/*
 * Draws an outlined button: a FrameLayout holding a centred text label, over a RippleDrawable
 * background. The ripple's content is a stroked rounded rectangle and its mask is a filled one.
 * init calls readAttributes, which reads the text, size and colour from XML attributes, adds the
 * label and builds the drawables. onSizeChanged then sets the corner radius from the measured
 * height through applyStyle. showLoading and hideLoading swap the label for a lazily created
 * progress bar and toggle isEnabled.
 */
package uz.click.evo.utils.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.StringRes
import uz.myid.android.sdk.AppColors
import uz.myid.android.sdk.ColorResIds
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.DpConverter
import uz.myid.android.sdk.FontLoader
import uz.myid.android.sdk.FontRes
import uz.myid.android.sdk.NonTouchTextView
import uz.myid.android.sdk.StyleableIds
import com.app.basemodule.extensions.dpToPx

class EvoStrokeButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    companion object

    /**
     * Created only on first use; 20dp square and centred, added and removed by the loading
     * methods.
     */
    private val progressBar: ProgressBar by lazy {
        ProgressBar(context).apply {
            layoutParams = LayoutParams(
                DpConverter.toPx(context, 20.0f),
                DpConverter.toPx(context, 20.0f)
            ).apply {
                gravity = Gravity.CENTER
            }
        }
    }

    private var label = NonTouchTextView(context).apply {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }
    }

    /**
     * Theme colour used for both the 1dp outline and the progress tint; it is first resolved
     * inside readAttributes, when the stroke is set.
     */
    private val primaryAccentColor: Int by lazy {
        val typedValue = TypedValue()
        context?.theme?.resolveAttribute(ColorResIds.colorBackground, typedValue, true)
        typedValue.data
    }

    private val outlineDrawable = GradientDrawable()
    private val fillDrawable = GradientDrawable()
    private lateinit var rippleDrawable: RippleDrawable

    private var textColor = 0
    var primaryScreenColor: Int = 0
    var maskColor: Int = 0
    var dimension = 18.0f
    private var cornerRadius = 0.0f
    var ctext: String? = ""
    var loading = false
    /**
     * readAttributes replaces these with 110dp and 150dp in pixels, and onSizeChanged later
     * replaces them with the measured size; only height feeds the corner radius.
     */
    private var height: Int = 110
    private var width: Int = 150

    init {
        readAttributes(attrs)
    }

    fun applyStyle() {
        // The radius is a quarter of the height; for example, a 200px tall button gets 50px
        // corners. The background is set again so the resized drawables are shown.
        cornerRadius = height / 4f
        outlineDrawable.cornerRadius = cornerRadius
        fillDrawable.cornerRadius = cornerRadius
        background = rippleDrawable
        label.setTextColor(textColor)
    }

    fun setText(text: String?) {
        this.label.text = text
    }

    fun setText(@StringRes resources: Int) {
        this.label.text = context.getString(resources)
    }

    fun hideLoading() {
        loading = false
        isEnabled = true
        // The index check skips removeView when the bar was never added.
        if (indexOfChild(progressBar) != -1) {
            removeView(progressBar)
        }
        label.visibility = VISIBLE
    }

    fun showLoading() {
        loading = true
        isEnabled = false
        // Adds the bar only when it is absent, since ViewGroup rejects adding a view that already
        // has a parent.
        if (indexOfChild(progressBar) == -1) {
            addView(progressBar)
        }
        // Posted so tinting runs after the bar is attached; tintProgressBar skips it if the button
        // is not shown at that moment.
        progressBar.post {
            tintProgressBar()
        }
        label.visibility = GONE
    }

    private fun tintProgressBar() {
        if (!isShown) return
        // API 29 and up use BlendModeColorFilter, older versions the PorterDuff overload. SRC_IN
        // keeps the drawable's shape and alpha but replaces its colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            progressBar.indeterminateDrawable
                .setColorFilter(
                    BlendModeColorFilter(
                        primaryAccentColor,
                        BlendMode.SRC_IN
                    )
                )
        } else {
            progressBar.indeterminateDrawable
                .setColorFilter(
                    primaryAccentColor,
                    PorterDuff.Mode.SRC_IN
                )
        }
    }

    /**
     * Runs from init and adds label as a child. textColor starts from the theme attribute
     * ColorResIds.colorPrimary and is replaced only when the XML gives a colour. Text size
     * defaults to 14dp in pixels and is applied in pixel units.
     */
    fun readAttributes(attrs: AttributeSet?) {
        width = context.dpToPx(150)
        height = context.dpToPx(110)

        val typedValue = TypedValue()
        context.theme.resolveAttribute(ColorResIds.colorPrimary, typedValue, true)
        textColor = typedValue.data

        context.obtainStyledAttributes(attrs, StyleableIds.strokeButton).also {
            dimension =
                it.getDimension(StyleableIds.strokeButtonTextSize, DpConverter.toPx(context, 14.0f).toFloat())
            ctext = it.getString(StyleableIds.strokeButtonText)
            textColor = it.getColor(StyleableIds.strokeButtonTextColor, textColor)
            label.text = ctext
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension)
            label.gravity = Gravity.CENTER
            label.typeface = FontLoader.getFont(context, FontRes.buttonFont)
            addView(label)
            it.recycle()
        }

        primaryScreenColor = ContextColors.getColor(context, AppColors.primaryScreen)
        maskColor = ContextColors.getColor(context, AppColors.mask)

        outlineDrawable.apply {
            colors = intArrayOf(primaryScreenColor, primaryScreenColor)
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            setStroke(context.dpToPx(1), primaryAccentColor)
        }

        fillDrawable.apply {
            colors = intArrayOf(maskColor, maskColor)
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }

        // The ripple, in maskColor, is clipped to fillDrawable, which gets the same corner radius
        // as the outline.
        rippleDrawable = RippleDrawable(
            ColorStateList.valueOf(maskColor),
            outlineDrawable,
            fillDrawable
        )

        background = rippleDrawable
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Zero sizes are ignored, so the radius is never set to 0. width is clamped to at least
        // 150dp; for example, a 100dp wide view still records 150dp.
        if (w > 0 && h > 0) {
            height = h
            width = if (context.dpToPx(150) > w) context.dpToPx(150) else w
            applyStyle()
        }
    }

}
