/*
 * Inflates the register card layout into a horizontal LinearLayout. On every measure pass it
 * scales the container padding and the button height from the incoming spec sizes before
 * LinearLayout measures its children.
 */
package uz.click.evo.utils.views

import uz.click.evo.databinding.RegisterCardBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

class RegisterCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * These hold the raw spec sizes from the last onMeasure, not the final measured size.
     */
    private var measuredWidth = 0
    private var measuredHeight = 0
    val binding: RegisterCardBinding =
        RegisterCardBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
        orientation = HORIZONTAL
    }

    private fun applyPadding() {
        // For example, a 400 x 300 spec gives 80 px side padding, 59 px vertical padding and a 75
        // px button.
        val horizontalPadding = (measuredWidth * 0.2f).toInt()
        val verticalPadding = (measuredHeight * 0.197f).toInt()
        binding.container.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        val buttonHeight = (measuredHeight * PADDING_COEFFICIENT_25_100).toInt()
        val current = binding.btnRegistrationCard.layoutParams
        // Skips reassignment when nothing changed, because setting layoutParams requests another
        // layout while measuring is still in progress.
        if (current.height != buttonHeight || current.width != ViewGroup.LayoutParams.MATCH_PARENT) {
            val params = current.also {
                it.height = buttonHeight
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            binding.btnRegistrationCard.layoutParams = params
        }
    }

    val btnRegistrationCard: EvoButton
        get() = binding.btnRegistrationCard

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec)

        // Must run before super.onMeasure so the children are measured with the new padding and
        // button height.
        applyPadding()

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setText(text: String) {
        binding.btnRegistrationCard.setText(text)
    }

    companion object {
        private const val PADDING_COEFFICIENT_25_100 = 25f / 100f
    }
}
