/*
 * A LinearLayout that inflates the keypad layout into itself, sends each button press to one
 * OnNumberPadKeyListener and keeps its own shape at 3:4, width to height. Digit clicks pass
 * Android key codes to onKeyPressed. The extra button, a backspace click and a backspace long
 * press call onExtra, onBackspace and onClear. Every handler reaches the listener through a
 * null-safe call, so presses before setKeyListener do nothing. The backspace key also shrinks its
 * image on touch down and restores it on release or long press.
 */
package uz.click.evo.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import air.com.ssdsoftwaresolutions.clickuz.R
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show
import uz.click.evo.databinding.ViewNumberPadBinding

class NumberPad(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Passing this as the parent adds the inflated keys to this layout, so the binding's views
     * exist before the init block sets their listeners.
     */
    private val binding: ViewNumberPadBinding = ViewNumberPadBinding.inflate(LayoutInflater.from(context), this)

    init {
        if (attrs != null) {
            // The optional styled attributes supply the image and tint for binding.keyExtra. The tint is
            // read only when a drawable is given, and it defaults to 0 when unset.
            val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.NumberPad, 0, 0)
            styledAttributes.getDrawable(R.styleable.NumberPad_numberPadExtraImage)?.also { imageViewDrawable ->
                binding.keyExtra.setImageDrawable(imageViewDrawable)
                val tintColor = styledAttributes.getColor(R.styleable.NumberPad_numberPadExtraTint, 0)
                binding.keyExtra.setColorFilter(tintColor)
            }
            // Recycling returns the TypedArray for reuse, so it has to come after every read from
            // it.
            styledAttributes.recycle()
        }
        binding.keyOne.setOnClickListener { view -> pressKey8(view) }
        binding.keyTwo.setOnClickListener { view -> pressKey9(view) }
        binding.keyThree.setOnClickListener { view -> pressKey10(view) }
        binding.keyFour.setOnClickListener { view -> pressKey11(view) }
        binding.keyFive.setOnClickListener { view -> pressKey12(view) }
        binding.keySix.setOnClickListener { view -> pressKey13(view) }
        binding.keySeven.setOnClickListener { view -> pressKey14(view) }
        binding.keyEight.setOnClickListener { view -> pressKey15(view) }
        binding.keyNine.setOnClickListener { view -> pressKey16(view) }
        binding.keyZero.setOnClickListener { view -> pressKey7(view) }
        binding.keyExtra.setOnClickListener { view -> pressExtra(view) }
        binding.keyBackspace.setOnClickListener { view -> pressBackspace(view) }
        binding.keyBackspace.setOnLongClickListener { view -> onBackspaceLongPress(view) }
        // Returning false leaves the event unconsumed, so the click and long-click listeners on
        // binding.keyBackspace still fire. This listener only scales binding.keyBackspaceImage to 0.9 and back over 30 ms.
        binding.keyBackspace.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    binding.keyBackspaceImage.animate()?.scaleX(1f)?.scaleY(1f)?.setDuration(30)?.start()
                }
                MotionEvent.ACTION_DOWN -> {
                    binding.keyBackspaceImage.animate()?.scaleX(0.9f)?.scaleY(0.9f)?.setDuration(30)?.start()
                }
            }
            false
        }
    }

    /**
     * Holds at most one listener. A later setKeyListener replaces it, and nothing in this class
     * sets it back to null.
     */
    private var keyListener: OnNumberPadKeyListener? = null

    fun setKeyListener(keyListener: OnNumberPadKeyListener) {
        this.keyListener = keyListener
    }

    /**
     * The start state is applied at once, and run() is posted so that the animation to full size
     * and opacity starts from the message queue. run() then waits 150 ms and animates for 150 ms.
     */
    fun startEntryAnimation() {
        alpha = 0f
        scaleX = 0.95f
        scaleY = 0.95f
        post { run() }
    }

    fun showExtraButton() {
        binding.keyExtra.show()
    }

    fun hideExtraImage() {
        binding.keyExtra.gone()
    }

    /**
     * Fits the largest 3:4 box into the given sizes and ignores the spec modes. Example: width 300
     * and height 1000 take the first branch, and 300 × 1.333 ≈ 400 is not above 1000, so the
     * height becomes about 400. Width 1000 and height 600 take the second branch, and 600 × 0.75 =
     * 450 is not above 1000, so the width becomes 450.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var w = View.MeasureSpec.getSize(widthMeasureSpec)
        var h = View.MeasureSpec.getSize(heightMeasureSpec)

        if (h > w) {
            // The width scaled up by 4/3 would exceed the height, so the height limits the box and
            // the width becomes three quarters of it.
            if ((w * 1.333333333f).toInt() > h) w = (h * 0.75f).toInt() // use height, calculate width
            else h = (w * 1.333333333f).toInt()
        } else {
            // Three quarters of the height would exceed the width, so the width limits the box and
            // the height becomes 4/3 of it.
            if ((h * 0.75f).toInt() > w) h = (w * 1.333333333f).toInt() // use width, calculate height
            else w = (h * 0.75f).toInt()
        }
        // Both sizes are passed as EXACTLY, so the LinearLayout lays out its keys inside the
        // computed box.
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
        )
    }

    private fun run() {
        animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(150).setStartDelay(150)
            .setInterpolator(DecelerateInterpolator()).start()
    }

    /**
     * The touch container is toggled as well as the image, and a disabled view gets no click,
     * long-click or touch callbacks.
     */
    fun setEnabledBackspace(isEnabled: Boolean) {
        binding.keyBackspaceImage.isEnabled = isEnabled
        binding.keyBackspace.isEnabled = isEnabled
    }

    fun setEnabledExtra(isEnabled: Boolean) {
        binding.keyExtra.isEnabled = isEnabled
    }

    fun setExtraButtonImage(resourceId: Int) {
        binding.keyExtra.setImageResource(resourceId)
    }

    fun setExtraImageColor(color: Int) {
        binding.keyExtra.setColorFilter(color)
    }

    // Digit buttons report Android key codes, from KeyEvent.KEYCODE_0 (7) to KeyEvent.KEYCODE_9 (16).

    fun pressKey8(view: View) {
        keyListener?.onKeyPressed(8)
    }

    fun pressKey9(view: View) {
        keyListener?.onKeyPressed(9)
    }

    fun pressKey10(view: View) {
        keyListener?.onKeyPressed(10)
    }

    fun pressKey11(view: View) {
        keyListener?.onKeyPressed(11)
    }

    fun pressKey12(view: View) {
        keyListener?.onKeyPressed(12)
    }

    fun pressKey13(view: View) {
        keyListener?.onKeyPressed(13)
    }

    fun pressKey14(view: View) {
        keyListener?.onKeyPressed(14)
    }

    fun pressKey15(view: View) {
        keyListener?.onKeyPressed(15)
    }

    fun pressKey16(view: View) {
        keyListener?.onKeyPressed(16)
    }

    fun pressKey7(view: View) {
        // keyZero is wired here, so zero reports 7, the lowest code in the range.
        keyListener?.onKeyPressed(7)
    }

    private fun pressExtra(view: View) {
        keyListener?.onExtra()
    }

    private fun pressBackspace(view: View) {
        keyListener?.onBackspace()
    }

    /**
     * Invoked when a key is long pressed.
     *
     * @return True if the callback consumed the long press, false otherwise.
     */
    private fun onBackspaceLongPress(it: View): Boolean {
        // The long press fires while the finger is still down, after ACTION_DOWN has already
        // shrunk the image.
        keyListener?.onClear()
        // binding.keyBackspaceImage is returned to full scale right away instead of on release. Returning true
        // consumes the long press, so the release does not also call pressBackspace.
        binding.keyBackspaceImage.animate().scaleX(1f).scaleY(1f).setDuration(30).start()
        return true
    }

    companion object

}
