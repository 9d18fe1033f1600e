/*
 * A card view whose height is forced to its given width divided by 3.13, with both dimensions
 * exact; for example, 313 px wide gives 100 px tall.
 */
package uz.click.evo.utils

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

class BigCashbackBannerCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CardView(context, attrs, defStyle) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the size of the width spec is used, whatever its mode.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec((width / 3.13).toInt(), MeasureSpec.EXACTLY)
        )
    }

    companion object
}
