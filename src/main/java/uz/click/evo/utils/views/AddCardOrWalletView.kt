/*
 * Sizes a card-or-wallet placeholder so that its inner padding, three stripe heights and icon
 * height scale with its measured size. onMeasure records the size and calls adjustLayout only when
 * the size changes, before the children are measured.
 */
package uz.click.evo.utils.views

import uz.click.evo.databinding.AddCardOrWalletBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams

class AddCardOrWalletView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Last measured size; both are zero until the first measure pass.
     */
    private var viewWidth = 0
    private var viewHeight = 0

    val binding = AddCardOrWalletBinding.inflate(LayoutInflater.from(getContext()), this)

    /**
     * For a 300x200 view this gives horizontal padding 45 and vertical padding 39 (0.197 × 200 =
     * 39.4, truncated). Each stripe becomes 24 and the icon 36.
     */
    private fun adjustLayout() {
        binding.content.setPadding(
            (0.15f * viewWidth).toInt(),
            (0.197f * viewHeight).toInt(),
            (0.15f * viewWidth).toInt(),
            (0.197f * viewHeight).toInt()
        )
        binding.topLine.updateLayoutParams {
            height = (0.12f * viewHeight).toInt()
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.middleLine.updateLayoutParams {
            height = (0.12f * viewHeight).toInt()
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.bottomLine.updateLayoutParams {
            height = (0.12f * viewHeight).toInt()
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.icon.updateLayoutParams {
            height = (0.18f * viewHeight).toInt()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val newWidth = MeasureSpec.getSize(widthMeasureSpec)
        val newHeight = MeasureSpec.getSize(heightMeasureSpec)
        // Repeated passes at the same size skip the work. Params change before super.onMeasure, so
        // the children measure with the new values in this same pass.
        if (newWidth != viewWidth || newHeight != viewHeight) {
            viewWidth = newWidth
            viewHeight = newHeight
            adjustLayout()
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    companion object
}
