/*
 * A FrameLayout whose height is derived from its width and a "width:height" ratio attribute, which
 * defaults to 1:1.
 */
package uz.click.evo.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import uz.myid.android.sdk.StyleableIds

class RationalFrameLayout : FrameLayout {
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val array = context.obtainStyledAttributes(attrs, StyleableIds.rationalFrameAttrs)
        // Only a value that splits into exactly two parts is used, and a part that does not parse
        // falls back to 1. For example, "16:9" gives 16 and 9, while "abc" keeps 1:1.
        val ratioString = array.getString(StyleableIds.aspectRatioAttr) ?: "1:1"
        ratioString.split(":").let {
            if (it.size == 2) {
                widthRatio = it[0].toFloatOrNull() ?: 1f
                heightRatio = it[1].toFloatOrNull() ?: 1f
            }
        }
        array.recycle()
    }

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    private var widthRatio = 1f
    private var heightRatio = 1f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Example: 1600 px wide at 16:9 gives 1600 × 9 / 16 = 900 px tall.
        val height = (width * heightRatio / widthRatio).toInt()

        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }
}
