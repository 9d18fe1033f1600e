/*
 * Builds a gray, wrap-content TextView in the input view's context, with 14sp text whose wording
 * depends on the configured locale's language.
 */
package uz.myid.android.sdk

import android.view.ViewGroup
import android.widget.TextView
import uz.myid.android.sdk.ui.component.InputView

class DateOfBirthHintFactory(private val view: InputView) : Function0<TextView> {
    override fun invoke(): TextView {
        val textView = ViewFactory.createTextView(view.context)
        textView.layoutParams = LayoutParamsFactory.create(textView.context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 0, 120)
        textView.setTextColor(ContextColors.getColor(textView.context, R.color.myidColorGray))
        val language = MyIdConfigHolder.locale.language
        // Only the language codes en and ru get their own text; any other language falls back to
        // the final string.
        textView.text = if (language == "en") "Date of birth"
            else if (language == "ru") "\u0414\u0430\u0442\u0430 \u0440\u043e\u0436\u0434\u0435\u043d\u0438\u044f"
            else "Tug'ilgan kun"
        textView.textSize = 14.0f
        return textView
    }
}
