package uz.myid.android.sdk

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import uz.myid.android.sdk.ui.component.AdviceView

/**
 * AdviceView's first advice line: like the other two (AdviceTextFactory2), its icon 16 dp before
 * the text, hidden until the screen fills it.
 */
class ViewBinder(private val view: AdviceView) : () -> TextView {
    override fun invoke(): TextView = ViewFactory.createTextView(view.context).apply {
        layoutParams = LayoutParamsFactory.params(
            context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, topMargin = 20
        )
        compoundDrawablePadding = ViewFactory.dpToPx(context, 16)
        typeface = FontLoader.getFont(context, R.font.myid_regular)
        gravity = Gravity.CENTER_VERTICAL
        setTextColor(Color.BLACK)
        textSize = 16f
        visibility = View.GONE
    }
}
