/*
 * A two-state switch view that slides a thumb between a start offset and an end offset, and shows
 * the first or second label in a value text. A click calls toggle, which starts an animation
 * toward the other state unless one is already running. The animator listeners fade the text out,
 * swap the label, flip the selection flag when the movement ends, notify the change listener and
 * fade the text back in. The start offset is read from the thumb once it has been laid out, and
 * the end offset is that value plus the value text width plus a small spacing. updateState and
 * setFirstSelected without animation apply a state at once and do not notify.
 */
package uz.click.evo.utils

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import uz.myid.android.sdk.AmountSwitchBinding
import uz.myid.android.sdk.ColorIds
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.DrawableIds
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import uz.myid.android.sdk.StyleableIds
import com.app.basemodule.extensions.dpToPx
import uz.myid.android.sdk.hideAndReturn
import com.app.basemodule.extensions.show

class AmountABSSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Called with the new selection only when an animated change ends; changes made without
     * animation do not reach it.
     */
    var absSwitchChangeListener: OnCurrencyChangeListener? = null

    private val binding = AmountSwitchBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * True means the first state (thumb at the start offset, first label); the view starts in that
     * state.
     */
    private var usdSelected = true
    /**
     * Set when the thumb animation starts and cleared when it ends; while it is set, toggle
     * ignores clicks.
     */
    private var isAnimating = false
    /**
     * The thumb's translation in the first state, captured by restoreThumb; both thumb positions
     * are measured from it.
     */
    private var savedTranslationX = 0f

    private var firstLabel: String? = null
    private var secondLabel: String? = null

    private var colorFirst: Int = ContextColors.getColor(context, ColorIds.firstColorDefault)
    private var colorSecond: Int = ContextColors.getColor(context, ColorIds.secondColorInitial)
    /**
     * Left transparent when the attribute is absent, and transparent means no tint is applied.
     */
    private var tintColor: Int = 0
    private var backgroundDrawable: Drawable? = ContextCompat.getDrawable(context, DrawableIds.switchBackground)

    init {
        // Labels and colors come from the XML attributes; the typed array is recycled straight
        // after reading.
        context.obtainStyledAttributes(attrs, StyleableIds.absSwitchAttrs).apply {
            secondLabel = getString(StyleableIds.secondLabelAttr)
            firstLabel = getString(StyleableIds.firstLabelAttr)
            colorFirst = getColor(StyleableIds.colorFirstAttr, ContextColors.getColor(context, ColorIds.firstColorDefault))
            colorSecond = getColor(StyleableIds.colorSecondAttr, ContextColors.getColor(context, ColorIds.secondColorDefault))
            tintColor = getColor(StyleableIds.tintColorAttr, Color.TRANSPARENT)
        }.recycle()

        // Wrapping lets DrawableCompat apply the tint across API levels.
        val bgDrawable = backgroundDrawable?.let { DrawableCompat.wrap(it) }

        // The inner background is replaced only when a non-transparent tint is given; otherwise
        // the layout's own background stays.
        if (tintColor != Color.TRANSPARENT && bgDrawable != null) {
            DrawableCompat.setTint(bgDrawable, tintColor)
            binding.background.background = bgDrawable
        }

        setOnClickListener(::handleClick)

        // Posted so it runs after the thumb has been laid out and its translation is settled.
        binding.thumb.post {
            restoreThumb()
        }
    }

    private fun handleClick(view: View) {
        toggle()
    }

    /**
     * Example: with savedTranslationX 0, a value text 60 px wide and spacing that converts to 8
     * px, the thumb is placed at 68 px.
     */
    private fun snapThumbToEnd() {
        binding.thumb.translationX =
            savedTranslationX + binding.valueText.width + context.dpToPx(DEFAULT_SPACING)
    }

    /**
     * When the view is not shown nothing starts, so no listener runs: the selection, isAnimating
     * and the callback all stay unchanged.
     */
    private fun animateThumbToEnd() {
        if (!isShown) {
            return
        }
        binding.thumb
            .animate()
            .setListener(AbsSwitchAnimatorListener(this))
            .translationX(savedTranslationX + binding.valueText.width + context.dpToPx(
                DEFAULT_SPACING))
            .setInterpolator(DecelerateInterpolator())
            .setDuration(DEFAULT_ANIM_DURATION)
            .start()
    }

    /**
     * When the view is not shown, savedTranslationX keeps its previous value and the state is not
     * reapplied.
     */
    private fun restoreThumb() {
        if (!isShown) {
            return
        }
        savedTranslationX = binding.thumb.translationX
        updateState()
    }

    private fun setUSDValue(isUSD: Boolean) {
        usdSelected = isUSD
        updateState()
    }

    /**
     * The selection flips only when the animation ends, so the flag still shows the old state
     * while the thumb moves.
     */
    fun toggle() {
        if (isAnimating) {
            return
        }
        if (usdSelected) {
            animateToSecond()
        } else {
            animateToFirst()
        }
    }

    /**
     * In the second state, the end offset is computed in a post so that the value text width
     * reflects the new label after relayout.
     */
    fun updateState() {
        if (usdSelected) {
            binding.thumb.translationX = savedTranslationX
            binding.valueText.setText(firstLabel)
            binding.firstLabel.show()
            binding.secondLabel.hideAndReturn()
        } else {
            binding.firstLabel.hideAndReturn()
            binding.secondLabel.show()
            binding.valueText.setText(secondLabel)
            binding.valueText.post {
                snapThumbToEnd()
            }
        }
    }

    fun isUsdSelected(): Boolean {
        return usdSelected
    }

    /**
     * Only the value text for the current state changes now; the other label is used at the next
     * switch.
     */
    fun setLabels(abbrFirst: String?, abbrSecond: String?) {
        firstLabel = abbrFirst
        secondLabel = abbrSecond
        if (usdSelected) {
            binding.valueText.setText(firstLabel)
        } else {
            binding.valueText.setText(secondLabel)
        }
    }

    /**
     * The animated path reports the change through the listener when the animation ends; the
     * immediate path sets the flag and redraws without notifying.
     */
    fun setFirstSelected(
        isFirstSelected: Boolean,
        isShouldAnimate: Boolean = false
    ) {
        if (isShouldAnimate) {
            if (isFirstSelected) {
                animateToFirst()
            } else {
                animateToSecond()
            }
        } else {
            setUSDValue(isFirstSelected)
        }
    }

    /**
     * The thumb returns to savedTranslationX over 300 ms. The text fades out over 150 ms and then
     * takes the first label. At the end the flag is set, the listener is notified, and the text
     * fades back in over 50 ms (150 / 3).
     */
    fun animateToFirst() {
        binding.thumb
            .animate()
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator, ) {
                    isAnimating = true
                    binding.valueText
                        .animate()
                        .alpha(0f)
                        .setDuration(ANIMATION_DURATION)
                        .withEndAction {
                            binding.valueText.setText(firstLabel)
                        }
                        .start()
                }

                override fun onAnimationEnd(animator: Animator, ) {
                    isAnimating = false
                    setSelectedFirstCurrency(true)
                    absSwitchChangeListener?.onCurrencyChanged(isUsdSelected())
                    binding.firstLabel.show()
                    binding.secondLabel.hideAndReturn()
                    binding.valueText.animate().alpha(1f).setDuration(ANIMATION_DURATION / 3L).start()
                }

                override fun onAnimationCancel(animator: Animator, ) {
                }

                override fun onAnimationRepeat(animator: Animator, ) {
                }
            })
            .translationX(savedTranslationX)
            .setDuration(DEFAULT_ANIM_DURATION)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    /**
     * Posted so that layout finishes first and the value text width is current when the end offset
     * is computed.
     */
    fun animateToSecond() {
        binding.firstLabel.post {
            animateThumbToEnd()
        }
    }

    /**
     * Only sets the flag: it neither moves the thumb nor notifies the listener.
     */
    fun setSelectedFirstCurrency(usdSelected: Boolean) {
        this.usdSelected = usdSelected
    }

    interface OnCurrencyChangeListener {
        fun onCurrencyChanged(isUsdSelected: Boolean)
    }

    /**
     * Listener for the move to the second state; it does the same as animateToFirst's listener but
     * with the second label and a false selection.
     */
    class AbsSwitchAnimatorListener(
        private val switchView: AmountABSSwitch,
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
            switchView.isAnimating = true
            switchView.binding.valueText
                .animate()
                .alpha(0f)
                .setDuration(ANIMATION_DURATION)
                .withEndAction {
                    switchView.binding.valueText.setText(switchView.secondLabel)
                }
                .start()
        }

        override fun onAnimationEnd(animator: Animator) {
            switchView.isAnimating = false
            // The flag is flipped before the callback so that isUsdSelected already reads false
            // inside it.
            switchView.setSelectedFirstCurrency(false)
            switchView.absSwitchChangeListener?.onCurrencyChanged(switchView.isUsdSelected())
            switchView.binding.secondLabel.show()
            switchView.binding.firstLabel.hideAndReturn()
            switchView
                .binding
                .valueText
                .animate()
                .alpha(1f)
                .setDuration(ANIMATION_DURATION / 3L)
                .start()
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }
    }

    /**
     * DEFAULT_SPACING is in dp before conversion; the durations are in milliseconds.
     */
    companion object {
        private const val DEFAULT_SPACING = 4
        private const val ANIMATION_DURATION = 150L
        private const val DEFAULT_ANIM_DURATION = 300L
    }
}
