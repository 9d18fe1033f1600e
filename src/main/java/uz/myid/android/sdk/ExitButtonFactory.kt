/*
 * Implements a no-argument function that builds a new ButtonView on each call, in the advice
 * view's context, full width and wrap-content height with fixed margins, an error-style background
 * and a label picked from the configured locale.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.LinearLayout

import uz.myid.android.sdk.ui.component.AdviceView
import uz.myid.android.sdk.ui.component.ButtonView

internal class ExitButtonFactory(private val adviceView: AdviceView) : () -> ButtonView {
    override fun invoke(): ButtonView {
        return ButtonView(adviceView.context).apply {
            layoutParams = LayoutParamsFactory.create(
                context, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 0, 20, 0, 104
            )
            setBackgroundResource(R.drawable.myid_shape_error_button_background_enabled)
            // Uzbek label unless the locale is English or Russian
            text = when (MyIdConfigHolder.locale.language) {
                "en" -> "Exit"
                "ru" -> "Выйти"
                else -> "Chiqish"
            }
            // Starts hidden, so a caller must make the button visible before the user can exit.
            visibility = View.GONE
        }
    }
}
