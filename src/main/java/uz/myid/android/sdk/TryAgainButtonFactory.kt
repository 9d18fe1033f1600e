/*
 * Builds a new retry ButtonView in the AdviceView's context on each invocation, sized to full
 * width and wrapped height, labelled by the configured locale's language and created hidden.
 */
package uz.myid.android.sdk

import android.view.View
import android.view.ViewGroup
import uz.myid.android.sdk.ui.component.AdviceView
import uz.myid.android.sdk.ui.component.ButtonView

/**
 * TryAgainButtonFactory creates a ButtonView for the "Try again" action.
 */
internal class TryAgainButtonFactory(private val view: AdviceView) : () -> ButtonView {
    override operator fun invoke(): ButtonView {
        return ButtonView(view.context).apply {
            // The four trailing integers are passed to LayoutParamsFactory.create exactly as
            // written.
            layoutParams =
                LayoutParamsFactory.create(
                    context,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    0,
                    24,
                    0,
                    104,
                )

            // Only the language codes "ru" and "en" get their own labels; any other code falls
            // through to the third label.
            text = when (MyIdConfigHolder.locale.language) {
                "ru" -> "\u041F\u043E\u043F\u0440\u043E\u0431\u043E\u0432\u0430\u0442\u044C \u0435\u0449\u0435 \u0440\u0430\u0437"
                "en" -> "Try again"
                else -> "Qayta urinib ko'ring"
            }
            // The button stays hidden until its visibility is changed.
            visibility = View.GONE
        }
    }
}
