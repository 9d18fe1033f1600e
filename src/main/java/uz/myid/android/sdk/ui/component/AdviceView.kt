/*
 * Builds a code-only advice screen inside a vertical scroll container. At the top sit an icon and
 * a title. Below them is a raised card holding a guide text, three advice lines, and the try-again
 * and exit buttons, and a call row closes the screen. Every child is a public lazy property whose
 * initializer receives this view, so callers reach the children directly after construction to set
 * text, images or click handlers. All three constructors run the same body, so any layout change
 * must be made in all three to keep code-created and inflated instances identical.
 */
package uz.myid.android.sdk.ui.component

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import uz.myid.android.sdk.AdviceIconFactory
import uz.myid.android.sdk.AdviceTextCreator
import uz.myid.android.sdk.AdviceTextFactory
import uz.myid.android.sdk.AdviceTextFactory2
import uz.myid.android.sdk.AdviceTitleFactory
import uz.myid.android.sdk.CallLayoutFactory
import uz.myid.android.sdk.ExitButtonFactory
import uz.myid.android.sdk.LayoutParamsFactory
import uz.myid.android.sdk.R
import uz.myid.android.sdk.TryAgainButtonFactory
import uz.myid.android.sdk.ViewBinder
import uz.myid.android.sdk.ViewFactory

class AdviceView : NestedScrollView {
    /**
     * Each child is created on first read by the initializer object built with this view. The
     * constructors read all ten, so every one exists once construction ends.
     */
    val adviceImage: ImageView by lazy(AdviceIconFactory(this))
    val adviceTitle: TextView by lazy(AdviceTitleFactory(this))
    val adviceGuide: TextView by lazy(AdviceTextFactory(this))
    val adviceFirst: TextView by lazy(ViewBinder(this))
    /**
     * adviceSecond and adviceThird use the same initializer type, but each lazy delegate holds its
     * own instance and calls it at most once.
     */
    val adviceSecond: TextView by lazy(AdviceTextFactory2(this))
    val adviceThird: TextView by lazy(AdviceTextFactory2(this))
    val buttonTryAgain: ButtonView by lazy(TryAgainButtonFactory(this))
    val buttonExit: ButtonView by lazy(ExitButtonFactory(this))
    /**
     * The constructor fills callLayout with an icon, a divider and callMessage, in that order.
     * Children added to it later land after the message.
     */
    val callLayout: LinearLayout by lazy(CallLayoutFactory(this))
    val callMessage: TextView by lazy(AdviceTextCreator(this))


    /**
     * Used when the view is created from code. Its body must stay identical to the other two
     * constructors.
     */
    constructor(context: Context) : super(context) {
        setBackgroundColor(Color.WHITE)
        // NestedScrollView accepts only one direct child and throws when a second is added, so the
        // container is emptied before the single wrapper built below is attached.
        removeAllViews()
        // The card in the middle of the screen has a rounded background of radius 16 from
        // ViewFactory and is raised by elevation. Its children are stacked vertically and centred
        // horizontally.
        val linearLayout = LinearLayout(context).apply {
            layoutParams = LayoutParamsFactory.params(
                context,
                width = LinearLayout.LayoutParams.MATCH_PARENT,
                height = LinearLayout.LayoutParams.WRAP_CONTENT,
                topMargin = 24
            )
            background = ViewFactory.createCardBackground(context, 16)
            elevation = 8f
            gravity = Gravity.CENTER_HORIZONTAL
            orientation = LinearLayout.VERTICAL
            // Horizontal padding is 16 and vertical padding is 20, each converted through dpToPx.
            setPadding(
                ViewFactory.dpToPx(context, 16), ViewFactory.dpToPx(context, 20),
                ViewFactory.dpToPx(context, 16), ViewFactory.dpToPx(context, 20)
            )
            // The order of these addView calls is the top-to-bottom order on screen: guide text,
            // the three advice lines, then try-again above exit.
            addView(adviceGuide)
            addView(adviceFirst)
            addView(adviceSecond)
            addView(adviceThird)
            addView(buttonTryAgain)
            addView(buttonExit)
        }

        // Leading icon of the call row. The colour filter tints the drawable with the value
        // ViewFactory.getScaledSize returns for myidColorPrimary, the same value the divider below
        // uses as its background.
        val linearIcon = ImageView(context).apply {
            layoutParams = LayoutParamsFactory.params(
                context,
                width = LinearLayout.LayoutParams.WRAP_CONTENT,
                height = LinearLayout.LayoutParams.WRAP_CONTENT
            )
            setBackgroundColor(Color.TRANSPARENT)
            setImageResource(R.drawable.myid_icon_call)
            setColorFilter(ViewFactory.getScaledSize(context, R.color.myidColorPrimary))
        }

        // A strip 1 wide at full height, with a start margin of 12, separates the icon from the
        // call message. MATCH_PARENT makes its height follow the row's height rather than its own
        // content.
        val linearCenter = View(context).apply {
            layoutParams = LayoutParamsFactory.params(
                context,
                width = 1,
                height = LinearLayout.LayoutParams.MATCH_PARENT,
                marginStart = 12
            )
            setBackgroundColor(ViewFactory.getScaledSize(context, R.color.myidColorPrimary))
        }

        // The call row's children are attached here rather than in its initializer, which gives
        // the order icon, divider, message.
        callLayout.addView(linearIcon)
        callLayout.addView(linearCenter)
        callLayout.addView(callMessage)
        // This is the scroll view's only child. Because it wraps its content vertically, the
        // scroll view can scroll it when it grows taller than the screen.
        addView(
            LinearLayout(context)
            .apply {
                layoutParams = LayoutParamsFactory.params(
                    context,
                    width = LinearLayout.LayoutParams.MATCH_PARENT,
                    height = LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Lets children draw into the 20-unit padding, so the card's elevation shadow is
                // not cut off at the padding edge.
                clipToPadding = false
                gravity = Gravity.CENTER_HORIZONTAL
                orientation = LinearLayout.VERTICAL
                val padding = ViewFactory.dpToPx(context, 20)
                setPadding(padding, padding, padding, padding)
                // Final vertical order is icon, title, card, then call row.
                addView(adviceImage)
                addView(adviceTitle)
                addView(linearLayout)
                addView(callLayout)
            })
    }

    /**
     * This is the constructor layout inflation calls. The attrs go to the superclass, but the body
     * ignores them and builds the same hierarchy as the code-only constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setBackgroundColor(Color.WHITE)
        // Emptied for the same single-child rule as in the first constructor.
        removeAllViews()
        val linearLayout = LinearLayout(context).apply {
            layoutParams = LayoutParamsFactory.params(
                context,
                width = LinearLayout.LayoutParams.MATCH_PARENT,
                height = LinearLayout.LayoutParams.WRAP_CONTENT,
                topMargin = 24
            )
            background = ViewFactory.createCardBackground(context, 16)
            elevation = 8f
            gravity = Gravity.CENTER_HORIZONTAL
            orientation = LinearLayout.VERTICAL
            setPadding(
                ViewFactory.dpToPx(context, 16), ViewFactory.dpToPx(context, 20),
                ViewFactory.dpToPx(context, 16), ViewFactory.dpToPx(context, 20)
            )
            addView(adviceGuide)
            addView(adviceFirst)
            addView(adviceSecond)
            addView(adviceThird)
            addView(buttonTryAgain)
            addView(buttonExit)
        }

        val linearIcon = ImageView(context).apply {
            layoutParams = LayoutParamsFactory.params(
                context,
                width = LinearLayout.LayoutParams.WRAP_CONTENT,
                height = LinearLayout.LayoutParams.WRAP_CONTENT
            )
            setBackgroundColor(Color.TRANSPARENT)
            setImageResource(R.drawable.myid_icon_call)
            setColorFilter(ViewFactory.getScaledSize(context, R.color.myidColorPrimary))
        }

        val linearCenter = View(context).apply {
            layoutParams = LayoutParamsFactory.params(
                context,
                width = 1,
                height = LinearLayout.LayoutParams.MATCH_PARENT,
                marginStart = 12
            )
            setBackgroundColor(ViewFactory.getScaledSize(context, R.color.myidColorPrimary))
        }

        callLayout.addView(linearIcon)
        callLayout.addView(linearCenter)
        callLayout.addView(callMessage)
        addView(
            LinearLayout(context)
                .apply {
                    layoutParams = LayoutParamsFactory.params(
                        context,
                        width = LinearLayout.LayoutParams.MATCH_PARENT,
                        height = LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    clipToPadding = false
                    gravity = Gravity.CENTER_HORIZONTAL
                    orientation = LinearLayout.VERTICAL
                    val padding = ViewFactory.dpToPx(context, 20)
                    setPadding(padding, padding, padding, padding)
                    addView(adviceImage)
                    addView(adviceTitle)
                    addView(linearLayout)
                    addView(callLayout)
                })
    }

    /**
     * Takes a default style attribute and passes all three arguments up, then repeats the same
     * build steps.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs,
        defStyleAttr
    ) {
        setBackgroundColor(Color.WHITE)
        // Only one direct child is allowed here too, hence the reset before the wrapper is added.
        removeAllViews()
        val linearLayout = LinearLayout(context).apply {
            layoutParams = LayoutParamsFactory.params(
                context,
                width = LinearLayout.LayoutParams.MATCH_PARENT,
                height = LinearLayout.LayoutParams.WRAP_CONTENT,
                topMargin = 24
            )
            background = ViewFactory.createCardBackground(context, 16)
            elevation = 8f
            gravity = Gravity.CENTER_HORIZONTAL
            orientation = LinearLayout.VERTICAL
            setPadding(
                ViewFactory.dpToPx(context, 16), ViewFactory.dpToPx(context, 20),
                ViewFactory.dpToPx(context, 16), ViewFactory.dpToPx(context, 20)
            )
            addView(adviceGuide)
            addView(adviceFirst)
            addView(adviceSecond)
            addView(adviceThird)
            addView(buttonTryAgain)
            addView(buttonExit)
        }

        val linearIcon = ImageView(context).apply {
            layoutParams = LayoutParamsFactory.params(
                context,
                width = LinearLayout.LayoutParams.WRAP_CONTENT,
                height = LinearLayout.LayoutParams.WRAP_CONTENT
            )
            setBackgroundColor(Color.TRANSPARENT)
            setImageResource(R.drawable.myid_icon_call)
            setColorFilter(ViewFactory.getScaledSize(context, R.color.myidColorPrimary))
        }

        val linearCenter = View(context).apply {
            layoutParams = LayoutParamsFactory.params(
                context,
                width = 1,
                height = LinearLayout.LayoutParams.MATCH_PARENT,
                marginStart = 12
            )
            setBackgroundColor(ViewFactory.getScaledSize(context, R.color.myidColorPrimary))
        }

        callLayout.addView(linearIcon)
        callLayout.addView(linearCenter)
        callLayout.addView(callMessage)
        addView(
            LinearLayout(context)
                .apply {
                    layoutParams = LayoutParamsFactory.params(
                        context,
                        width = LinearLayout.LayoutParams.MATCH_PARENT,
                        height = LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    clipToPadding = false
                    gravity = Gravity.CENTER_HORIZONTAL
                    orientation = LinearLayout.VERTICAL
                    val padding = ViewFactory.dpToPx(context, 20)
                    setPadding(padding, padding, padding, padding)
                    addView(adviceImage)
                    addView(adviceTitle)
                    addView(linearLayout)
                    addView(callLayout)
                })
    }
}
