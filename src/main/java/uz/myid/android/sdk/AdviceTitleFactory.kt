package uz.myid.android.sdk

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import uz.myid.android.sdk.ui.component.AdviceView

/** AdviceView's title under its image: bold, centred, black, 20sp, 16 dp below the image. */
class AdviceTitleFactory(private val view: AdviceView) : () -> TextView {
    override fun invoke(): TextView = ViewFactory.createTextView(view.context).apply {
        layoutParams = LayoutParamsFactory.params(
            context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, topMargin = 16
        )
        typeface = FontLoader.getFont(context, R.font.myid_bold)
        gravity = Gravity.CENTER_HORIZONTAL
        setTextColor(Color.BLACK)
        textSize = 20f
    }
}
