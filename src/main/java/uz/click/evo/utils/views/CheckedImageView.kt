/*
 * Image view implementing Checkable whose checked flag adds android's state_checked to its
 * drawable state, so state-list drawables and tints can react to it.
 */
package uz.click.evo.utils.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable

class CheckedImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatImageView(context, attrs, defStyleAttr), Checkable {

    private var isChecked: Boolean = false

    private val STATE_CHECKED = intArrayOf(android.R.attr.state_checked)

    override fun isChecked(): Boolean {
        return isChecked
    }

    override fun setChecked(checked: Boolean) {
        isChecked = checked
        refreshDrawableState()
    }

    override fun toggle() {
        isChecked = !isChecked
        refreshDrawableState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is requested for state_checked; setChecked and toggle call
        // refreshDrawableState so this re-runs after each change.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked()) {
            mergeDrawableStates(drawableState, STATE_CHECKED)
        }
        return drawableState
    }


}
