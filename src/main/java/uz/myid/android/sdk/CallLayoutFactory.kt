/*
 * Builds AdviceView's call-row container each time it is invoked, as a function object. The row is
 * full width and wraps its height. It lays its children out horizontally, centred vertically, with
 * 16 dp padding on every side over a card background.
 */
package uz.myid.android.sdk

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import uz.myid.android.sdk.ui.component.AdviceView

/** AdviceView's support-call row (icon, divider, message, added by AdviceView), 24 dp below the card. */
class CallLayoutFactory(private val view: AdviceView) : () -> LinearLayout {
    /**
     * Each call returns a new LinearLayout, so every row has its own layout params and background.
     */
    override fun invoke(): LinearLayout = LinearLayout(view.context).apply {
        layoutParams = LayoutParamsFactory.params(
            context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, topMargin = 24
        )
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = ViewFactory.dpToPx(context, 16)
        setPadding(padding, padding, padding, padding)
        background = ViewFactory.createCardBackground(context, 16)
    }
}
