/*
 * Shows a count badge as one line of centred text in the accent text colour. The styled mode
 * attribute fixes its size once at construction, and setCountText then switches padding and
 * background by the text's length.
 */
package uz.click.evo.utils.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import uz.myid.android.sdk.ColorIds
import uz.myid.android.sdk.DrawableIds
import uz.myid.android.sdk.FontLoader
import uz.myid.android.sdk.PermissionChecker
import uz.myid.android.sdk.StyleableIds
import uz.myid.android.sdk.ViewIds

class CountMessagesTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    val density = context.resources.displayMetrics.density

    var mode = 0

    init {

        val a = context.obtainStyledAttributes(attrs, StyleableIds.countMessages)
        mode = a.getInt(StyleableIds.countMode, 0)
        a.recycle()

        maxLines = 1
        gravity = Gravity.CENTER
        setTextColor(PermissionChecker.getColorCompat(context, ColorIds.textOnAccent))

        // Mode 0 gives a 20dp minimum square and 14sp text; any other mode gives 16dp and 12sp.
        // Pixels round to nearest: 20dp at density 2.75 is 55 + 0.5 = 55.5, truncated to 55.
        if (mode == 0) {
            typeface = FontLoader.loadFont(context, ViewIds.countFont)
            minWidth = (20 * density + 0.5f).toInt()
            minHeight = (20 * density + 0.5f).toInt()
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        } else {
            typeface = FontLoader.loadFont(context, ViewIds.countFont)
            minWidth = (16 * density + 0.5f).toInt()
            minHeight = (16 * density + 0.5f).toInt()
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        }
    }

    fun setCountText(text: String) {
        setText(text)
        // One or two characters get no padding and the single background; longer text gets 5dp by
        // 2dp padding and the multi background. An empty string changes only the text, keeping the
        // previous padding and background.
        if (text.length in 1..2) {
            setPadding(0, 0, 0, 0)
            background = PermissionChecker.getDrawableCompat(context, DrawableIds.countBgSingle)
        } else if (text.length > 2) {
            setPadding(
                (5 * density + 0.5f).toInt(),
                (2 * density + 0.5f).toInt(),
                (5 * density + 0.5f).toInt(),
                (2 * density + 0.5f).toInt()
            )
            background = PermissionChecker.getDrawableCompat(context, DrawableIds.countBgMulti)
        }
    }

    companion object
}
