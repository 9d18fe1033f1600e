/*
 * Styles a text view to act as the primary button. It shows one centred bold line that ends in an
 * ellipsis when too long, drawn over a primary-button drawable with vertical padding and a press
 * animator. Each of the three constructors applies the same settings in the same order. The text
 * colour switches between an enabled and a disabled colour through a state list.
 */
package uz.myid.android.sdk.ui.component

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.R
import uz.myid.android.sdk.ViewFactory
import uz.myid.android.sdk.ViewUtils

class ButtonView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        setBackgroundResource(R.drawable.myid_shape_primary_button_background)
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.CENTER
        ViewUtils.applyFont(this, R.font.myid_bold)
        includeFontPadding = false
        isAllCaps = false
        // letterSpacing is measured in ems, so 0.05f adds one twentieth of the text size between
        // letters.
        letterSpacing = 0.05f
        // setLines together with equal min and max lines keeps the button exactly one line tall.
        // With ellipsize END, any overflow shows as a trailing ellipsis.
        setLines(1)
        minLines = 1
        maxLines = 1
        stateListAnimator = ViewFactory.createStateListAnimator(context)
        // Only top and bottom padding of 16 are set, through dpToPx, so the text width is limited
        // only by the view's own bounds.
        setPadding(0, ViewFactory.dpToPx(context, 16), 0, ViewFactory.dpToPx(context, 16))
        setTextColor(buttonTextColor)
        // The Kotlin textSize setter calls setTextSize(float), which reads the value as scaled
        // pixels.
        textSize = 16f
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setBackgroundResource(R.drawable.myid_shape_primary_button_background)
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.CENTER
        ViewUtils.applyFont(this, R.font.myid_bold)
        includeFontPadding = false
        isAllCaps = false
        letterSpacing = 0.05f
        setLines(1)
        minLines = 1
        maxLines = 1
        stateListAnimator = ViewFactory.createStateListAnimator(context)
        setPadding(0, ViewFactory.dpToPx(context, 16), 0, ViewFactory.dpToPx(context, 16))
        setTextColor(buttonTextColor)
        textSize = 16f
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setBackgroundResource(R.drawable.myid_shape_primary_button_background)
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.CENTER
        ViewUtils.applyFont(this, R.font.myid_bold)
        includeFontPadding = false
        isAllCaps = false
        letterSpacing = 0.05f
        setLines(1)
        minLines = 1
        maxLines = 1
        stateListAnimator = ViewFactory.createStateListAnimator(context)
        setPadding(0, ViewFactory.dpToPx(context, 16), 0, ViewFactory.dpToPx(context, 16))
        setTextColor(buttonTextColor)
        textSize = 16f
    }

    /**
     * Rebuilt on every read. ColorStateList uses the first state set that matches, so an enabled
     * button gets myidPrimaryButtonTextColor and any other state falls through to the empty set
     * and gets the disabled colour. Putting the empty set first would make it match every state.
     */
    private val buttonTextColor: ColorStateList
        get() {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf()
            )
            val colors = intArrayOf(
                ContextColors.getColor(context, R.color.myidPrimaryButtonTextColor),
                ContextColors.getColor(context, R.color.myidPrimaryButtonTextColorDisabled)
            )
            return ColorStateList(states, colors)
        }
}
