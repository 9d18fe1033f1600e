/*
 * Builds the heading TextView for the advice section: full width, wrapped height, bold, centered,
 * black 16sp text whose wording follows the configured locale. The view starts GONE, so it stays
 * hidden until its visibility is changed elsewhere.
 */
package uz.myid.android.sdk

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import uz.myid.android.sdk.ui.component.AdviceView

class AdviceTextFactory(private val view: AdviceView) : Function0<TextView> {
    override fun invoke(): TextView {
        return ViewFactory.createTextView(view.context).apply {
            // -1 and -2 are the platform MATCH_PARENT and WRAP_CONTENT values, giving full width
            // and wrapped height.
            layoutParams = LayoutParamsFactory.create(
                context,
                -1,
                -2,
                0,
                0,
                24,
                56
            )
            typeface = FontLoader.loadFont(context, R.font.myid_bold)
            gravity = Gravity.CENTER_HORIZONTAL
            setTextColor(Color.BLACK)
            textSize = 16f
            // Only "en" and "ru" have their own wording; any other language code gets the third
            // text.
            text = when (MyIdConfigHolder.locale.language) {
                "en" -> "You may be able to authenticate by trying the following:"
                "ru" -> "Возможно, Вы сможете пройти идентификацию пробуя следующее:"
                else -> "Quyidagilarni amalga oshirishingizni tavsiya qilamiz:"
            }
            visibility = View.GONE
        }
    }
}
