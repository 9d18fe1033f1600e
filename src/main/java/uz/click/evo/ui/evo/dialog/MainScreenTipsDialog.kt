/*
 * Shows a full-screen transparent overlay that marks three spots on the screen below: two circles
 * and a rounded rectangle, each with a tip text. The host passes the positions through the three
 * setters before the view is built, and onViewCreated copies them into the tip views. Any setter
 * that was not called leaves zeros. After layout, the circles' vertical centres are corrected
 * using parentHeight, which only setRightTipData records. Tapping the container dismisses the
 * overlay; the listener hears when the top tip's show animation ends and, from onDestroy, when the
 * dialog goes.
 */
package uz.click.evo.ui.evo.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import kotlinx.android.synthetic.main.dialog_main_screen_tips.*
import uz.click.evo.R
import uz.click.evo.utils.views.ShapeType
import uz.click.evo.utils.views.TextAlign

class MainScreenTipsDialog: DialogFragment() {

    override fun getTheme(): Int {
        return R.style.TransparentDialog
    }

    /**
     * Stays null until the matching setter runs, and the views then fall back to 0f for every
     * value.
     */
    private var rightTipData: TipData? = null
    private var leftTipData: TipData? = null

    private var topTipData: TipRectData? = null

    /**
     * Holds the height of the area the coordinates were measured in, and both circle shifts below
     * use it.
     */
    private var parentHeight: Float = 0f

    var listener: OnHintAnimationListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // On API 21 and up the dialog draws under transparent status and navigation bars; on API
        // 19–20 the window may extend past the screen limits; older versions keep the default
        // window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            dialog?.window?.statusBarColor = ResourcesCompat.getColor(resources, R.color.transparent, null)
            dialog?.window?.navigationBarColor = ResourcesCompat.getColor(resources, R.color.transparent, null)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialog?.window?.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        return inflater.inflate(R.layout.dialog_main_screen_tips, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvRightTip.apply {
            radius = rightTipData?.radius ?: 0f
            centerX = rightTipData?.centerX ?: 0f
            centerY = rightTipData?.centerY ?: 0f
            text = context.getString(R.string.tip_payments)
            type = ShapeType.CIRCLE
            textAlign = TextAlign.RIGHT_TOP
        }
        tvRightTip.invalidate()
        // Once laid out, shift the circle by the difference between the view height and the parent height
        tvRightTip.post {
            // The posted block can run after the view is gone, so a missing view ends it early.
            if (tvRightTip == null) return@post
            tvRightTip.apply {
                // Example: centerY 500, view height 1920 and parentHeight 1800 give 500 + 120 =
                // 620.
                centerY = centerY + (height - parentHeight)
            }
            this.tvRightTip.invalidate()
        }
        tvLeftTip.apply {
            radius = leftTipData?.radius ?: 0f
            centerX = leftTipData?.centerX ?: 0f
            centerY = leftTipData?.centerY ?: 0f
            text = context.getString(R.string.tip_requests)
            type = ShapeType.CIRCLE
            textAlign = TextAlign.LEFT_TOP
        }
        tvLeftTip.invalidate()
        // Uses the same parentHeight; if only setLeftTipData was called, it is 0f and the shift
        // equals the whole view height.
        tvLeftTip.post {
            if (tvLeftTip == null) return@post
            tvLeftTip.apply {
                centerY = centerY + (height - parentHeight)
            }
            tvLeftTip.invalidate()
        }
        clContainer.setOnClickListener {
            dismiss()
        }
        tvTopTip.apply {
            rectTop = topTipData?.top ?: 0f
            rectLeft = topTipData?.left ?: 0f
            rectRight = topTipData?.right ?: 0f
            rectBottom = topTipData?.bottom ?: 0f

            text = context.getString(R.string.tip_registration)
            type = ShapeType.ROUNDED_RECTANGLE
            textAlign = TextAlign.RIGHT_BOTTOM
        }
        tvTopTip.invalidate()
        // Only the top tip's show callback reaches the listener; both circle tips pass empty
        // blocks.
        tvTopTip.show {
            listener?.onAnimationEnd()
        }
        tvLeftTip.show {

        }
        tvRightTip.show {

        }
    }

    fun setRightTipData(radius: Float, centerX: Float, centerY: Float, parentHeight: Float) {
        rightTipData = TipData(radius, centerX, centerY)
        this.parentHeight = parentHeight
    }

    fun setLeftTipData(radius: Float, centerX: Float, centerY: Float) { leftTipData = TipData(radius, centerX, centerY) }

    fun setTopTipData(left: Float, top: Float, right: Float, bottom: Float) { topTipData = TipRectData(left, top, right, bottom) }

    /**
     * Runs on any destruction, so onDismiss fires whether or not the container was tapped.
     */
    override fun onDestroy() {
        listener?.onDismiss()
        super.onDestroy()
    }
}
