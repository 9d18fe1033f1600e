/*
 * Sizes an add-card placeholder so that its padding, single stripe and icon scale with its
 * measured size; onMeasure recomputes them only when that size changes.
 */
package uz.click.evo.utils.views

import uz.click.evo.databinding.AddCardBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams

class AddCardView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private var viewWidth = 0
    private var viewHeight = 0

    val binding = AddCardBinding.inflate(LayoutInflater.from(getContext()), this)

    /**
     * Uses the wallet variant's proportions but has one stripe at 13 percent. A 200-pixel-tall
     * view gets a 26-pixel stripe, 39-pixel vertical padding and a 36-pixel icon.
     */
    private fun adjustLayout() {
        binding.content.setPadding(
            (0.15f * viewWidth).toInt(),
            (0.197f * viewHeight).toInt(),
            (0.15f * viewWidth).toInt(),
            (0.197f * viewHeight).toInt()
        )
        binding.topLine.updateLayoutParams {
            height = (0.13f * viewHeight).toInt()
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.icon.updateLayoutParams {
            height = (0.18f * viewHeight).toInt()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val newWidth = MeasureSpec.getSize(widthMeasureSpec)
        val newHeight = MeasureSpec.getSize(heightMeasureSpec)
        // MeasureSpec.getSize ignores the mode, so a spec size of 0 sets every padding and height
        // to 0.
        if (newWidth != viewWidth || newHeight != viewHeight) {
            viewWidth = newWidth
            viewHeight = newHeight
            adjustLayout()
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    companion object
}
