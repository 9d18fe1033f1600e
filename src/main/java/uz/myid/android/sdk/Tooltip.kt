package uz.myid.android.sdk

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A text hint shown under the view it explains; a tap outside closes it. Written from its caller
 * (AddCardFragment's save-card hint): it stands nowhere in the recovered source.
 */
class Tooltip(context: Context, text: String) : PopupWindow(
    TextView(context).apply { this.text = text },
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {
    init {
        isOutsideTouchable = true
    }

    fun show(anchor: View) = showAsDropDown(anchor)
}
