/*
 * Draws a QR frame image with a thin bar that sweeps up and down inside it. The sweep is an
 * ObjectAnimator on the bar's translationY. It is built once, after the frame's first layout,
 * because the frame's height is unknown before then. The attach and detach hooks start and cancel
 * that animator, so the animation stops while the view is off screen and restarts when it returns.
 */
package uz.myid.android.sdk.presentation.components

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import utils.ViewUtils
import uz.myid.android.sdk.R

class QrFrameView : FrameLayout {

    private val frameImage: ImageView by lazy(FrameImageFactory(this))
    private val scannerBar: View by lazy(ScannerBarFactory(this))
    /**
     * Null until the first global layout; the window hooks do nothing while it is null.
     */
    private var scanAnimator: ObjectAnimator? = null

    constructor(context: Context) : super(context) {
        setupLayout()
        startScanAnimation(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupLayout()
        startScanAnimation(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupLayout()
        startScanAnimation(context)
    }

    private fun setupLayout() {
        removeAllViews()
        addView(frameImage)
        addView(scannerBar)
    }

    private fun startScanAnimation(context: Context) {
        // Waiting for layout matters: frameImage.height is 0 before it, which would put endY at
        // -16 dp.
        frameImage.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first, so the animator is built only once even
                    // though layout passes repeat.
                    frameImage.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val startY = ViewUtils.dpToPx(context, 16).toFloat()
                    // For example, a 300 px tall frame at density 2 gives startY 32 and endY 268,
                    // keeping the bar 16 dp from each edge.
                    val endY = frameImage.height.toFloat() - ViewUtils.dpToPx(context, 16).toFloat()
                    val animator =
                        ObjectAnimator.ofFloat(scannerBar, "translationY", startY, endY).apply {
                            // It repeats forever and reverses each time, so one trip takes 1600 ms
                            // and a full up-and-down cycle takes 3200 ms.
                            repeatMode = ObjectAnimator.REVERSE
                            repeatCount = ObjectAnimator.INFINITE
                            interpolator = AccelerateDecelerateInterpolator()
                            duration = 1600
                        }
                    scanAnimator = animator
                    animator.start()
                }
            }
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts from startY after a reattach; on a first attach before layout the animator is
        // still null, so nothing happens.
        scanAnimator?.start()
    }

    override fun onDetachedFromWindow() {
        // Cancelled before super so the endless animator stops while the view is detached.
        scanAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    private class FrameImageFactory(qrFrameView: QrFrameView) : () -> ImageView {
        private val qrFrameView = qrFrameView

        override fun invoke(): ImageView {
            return ImageView(qrFrameView.context).also {
                // The height follows the parent, and adjustViewBounds lets the width follow the
                // image's aspect ratio.
                it.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                it.adjustViewBounds = true
                it.setBackgroundColor(Color.TRANSPARENT)
                it.setImageResource(R.drawable.myid_icon_qr_frame)
            }
        }
    }

    private class ScannerBarFactory(qrFrameView: QrFrameView) : () -> View {
        private val qrFrameView = qrFrameView

        override fun invoke(): View {
            val context = qrFrameView.context
            return View(context).also {
                val context = it.context
                // The bar is 3 dp tall and inset 14 dp on the left and right; both values are
                // converted from dp to pixels.
                val margins = 14
                it.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(context,
                    3)).apply {
                    setMargins(
                        ViewUtils.dpToPx(context, margins),
                        ViewUtils.dpToPx(context, 0),
                        ViewUtils.dpToPx(context, margins),
                        ViewUtils.dpToPx(context, 0)
                    )
                }
                // The bar is a rounded shape filled with the error color, with 100 passed as the
                // shape argument.
                it.background = ViewUtils.createRoundedDrawable(context,
                    100,
                    ViewUtils.getColorCompat(context, R.color.myidColorError))
            }
        }
    }
}
