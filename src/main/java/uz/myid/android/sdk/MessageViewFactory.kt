/*
 * Builds the text view that LoadingView shows as its message, called each time a message view is
 * needed.
 */
package uz.myid.android.sdk

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import uz.myid.android.sdk.ui.component.LoadingView

/** LoadingView's message under the spinner: centred, black, 18sp, 24 dp below it. */
class MessageViewFactory(private val loadingView: LoadingView) : () -> TextView {
    /**
     * Each call makes a new TextView with the loading view's context.
     */
    override fun invoke(): TextView = ViewFactory.createTextView(loadingView.context).also {
        // The full width lets the centred gravity centre the text across the whole view.
        it.layoutParams = LayoutParamsFactory.params(
            it.context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, topMargin = 24
        )
        ViewUtils.applyFont(it, R.font.myid_medium)
        it.gravity = Gravity.CENTER
        it.setTextColor(Color.BLACK)
        it.textSize = 18f
    }
}
