package uz.click.evo.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import uz.myid.android.sdk.cfg
import uz.myid.android.sdk.jja
import uz.myid.android.sdk.q8l
import uz.myid.android.sdk.s8e
import uz.myid.android.sdk.wcg

/**
 * Digit keypad kept at a 3:4 width-to-height ratio. Every button forwards to keyListener, and
 * presses are dropped while no listener is set.
 */
class NumberPad(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val binding: jja = jja.b(LayoutInflater.from(context), this)

    init {
        if (attrs != null) {
            // The optional styled attributes supply the image and tint for binding.n. The tint is
            // read only when a drawable is given, and it defaults to 0 when unset.
            val styledAttributes = context.obtainStyledAttributes(attrs, cfg.h0, 0, 0)
            styledAttributes.getDrawable(cfg.i0)?.also { imageViewDrawable ->
                binding.n.setImageDrawable(imageViewDrawable)
                val tintColor = styledAttributes.getColor(cfg.j0, 0)
                binding.n.setColorFilter(tintColor)
            }
            // The TypedArray must be recycled once it has been read.
            styledAttributes.recycle()
        }
        inflate(context, wcg.R5, this)
        binding.f.setOnClickListener { view -> pressKey8(view) }
        binding.j.setOnClickListener { view -> pressKey9(view) }
        binding.i.setOnClickListener { view -> pressKey10(view) }
        binding.d.setOnClickListener { view -> pressKey11(view) }
        binding.c.setOnClickListener { view -> pressKey12(view) }
        binding.h.setOnClickListener { view -> pressKey13(view) }
        binding.g.setOnClickListener { view -> pressKey14(view) }
        binding.b.setOnClickListener { view -> pressKey15(view) }
        binding.e.setOnClickListener { view -> pressKey16(view) }
        binding.k.setOnClickListener { view -> pressKey7(view) }
        binding.n.setOnClickListener { view -> pressExtra(view) }
        binding.l.setOnClickListener { view -> pressBackspace(view) }
        binding.l.setOnLongClickListener { view -> onBackspaceLongPress(view) }
        // Returning false leaves the event unconsumed, so the click and long-click listeners on
        // binding.l still fire. This listener only scales binding.m to 0.9 and back over 30 ms.
        binding.l.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    binding.m.animate()?.scaleX(1f)?.scaleY(1f)?.setDuration(30)?.start()
                }
                MotionEvent.ACTION_DOWN -> {
                    binding.m.animate()?.scaleX(0.9f)?.scaleY(0.9f)?.setDuration(30)?.start()
                }
            }
            false
        }
    }

    private var keyListener: s8e? = null

    fun setKeyListener(keyListener: s8e) {
        this.keyListener = keyListener
    }

    fun startEntryAnimation() {
        // The start state is set now and the animation is posted, so the view first appears
        // transparent and at 95% scale before run() brings it in.
        alpha = 0f
        scaleX = 0.95f
        scaleY = 0.95f
        post { run() }
    }

    fun showExtraButton() {
        q8l.t(binding.n)
    }

    /**
     * Shrinks the given size to the largest 3:4 (width:height) box that fits, then forces both
     * specs to EXACTLY; the incoming modes are ignored. For 900x1000, 900 * 4/3 = 1200 exceeds
     * 1000, so the width becomes 750. For 1000x600, the width becomes 450.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var w = View.MeasureSpec.getSize(widthMeasureSpec)
        var h = View.MeasureSpec.getSize(heightMeasureSpec)

        if (h > w) {
            if ((w * 1.333333333f).toInt() > h) w = (h * 0.75f).toInt() // use height, calculate width
            else h = (w * 1.333333333f).toInt()
        } else {
            if ((h * 0.75f).toInt() > w) h = (w * 1.333333333f).toInt() // use width, calculate height
            else w = (h * 0.75f).toInt()
        }
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
        )
    }

    /**
     * Waits 150 ms, then eases to full scale and full opacity over 150 ms.
     */
    private fun run() {
        animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(150).setStartDelay(150)
            .setInterpolator(DecelerateInterpolator()).start()
    }

    fun setEnabledBackspace(isEnabled: Boolean) {
        binding.m.isEnabled = isEnabled
        binding.l.isEnabled = isEnabled
    }

    fun setEnabledExtra(isEnabled: Boolean) {
        binding.n.isEnabled = isEnabled
    }

    fun setExtraButtonImage(resourceId: Int) {
        binding.n.setImageResource(resourceId)
    }

    fun setExtraImageColor(color: Int) {
        binding.n.setColorFilter(color)
    }

    // Digit buttons report Android key codes, from KeyEvent.KEYCODE_0 (7) to KeyEvent.KEYCODE_9 (16).

    fun pressKey8(view: View) {
        keyListener?.a(8)
    }

    fun pressKey9(view: View) {
        keyListener?.a(9)
    }

    fun pressKey10(view: View) {
        keyListener?.a(10)
    }

    fun pressKey11(view: View) {
        keyListener?.a(11)
    }

    fun pressKey12(view: View) {
        keyListener?.a(12)
    }

    fun pressKey13(view: View) {
        keyListener?.a(13)
    }

    fun pressKey14(view: View) {
        keyListener?.a(14)
    }

    fun pressKey15(view: View) {
        keyListener?.a(15)
    }

    fun pressKey16(view: View) {
        keyListener?.a(16)
    }

    fun pressKey7(view: View) {
        keyListener?.a(7)
    }

    private fun pressExtra(view: View) {
        keyListener?.c()
    }

    private fun pressBackspace(view: View) {
        keyListener?.b()
    }

    /**
     * Invoked when a key is long pressed.
     *
     * @return True if the callback consumed the long press, false otherwise.
     */
    private fun onBackspaceLongPress(it: View): Boolean {
        keyListener?.d()
        // binding.m is returned to full scale right away instead of on release. Returning true
        // consumes the long press, so the release does not also call pressBackspace.
        binding.m.animate().scaleX(1f).scaleY(1f).setDuration(30).start()
        return true
    }

    companion object

}
