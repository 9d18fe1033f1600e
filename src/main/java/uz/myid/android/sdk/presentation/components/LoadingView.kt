/*
 * Builds a centered vertical loading panel with an indeterminate progress bar above a text
 * message. Both children are built by small factory classes on first access, which happens in
 * setupLayout. After that, setMessage is the only way to change the text.
 */
package uz.myid.android.sdk.presentation.components

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import utils.ViewSetup
import utils.ViewUtils
import layout.LayoutParamsFactory
import uz.myid.android.sdk.R

class LoadingView : LinearLayout {

    private val progressBar: ProgressBar by lazy(ProgressBarFactory(this))
    private val message: TextView by lazy(MessageViewFactory(this))

    constructor(context: Context) : super(context) {
        setupLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupLayout(context)
    }

    private fun setupLayout(context: Context) {
        orientation = VERTICAL
        gravity = Gravity.CENTER

        // dpToPx converts 16 dp to pixels for the current screen density, and that padding goes on
        // every side.
        val padding = ViewUtils.dpToPx(context, 16)
        setPadding(padding, padding, padding, padding)

        // Any existing children are cleared before the bar and then the message are added, so the
        // bar sits above the text.
        removeAllViews()
        addView(progressBar)
        addView(message)
    }

    fun setMessage(msg: String) {
        // message was already created in setupLayout, so this only updates its text.
        message.text = msg
    }

    /**
     * Lazy initializer for message. The text is medium font, black and centered, at 18 scaled
     * pixels, because TextView.textSize is in sp. A top margin of 24 spaces it from the bar.
     */
    private class MessageViewFactory(loadingView: LoadingView) : () -> TextView {
        private val loadingView = loadingView

        override fun invoke(): TextView {
            val context = loadingView.context
            return ViewUtils.createTextView(context).also {
                val context = it.context
                it.layoutParams = LayoutParamsFactory.paramsWithMargins(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, topMargin = 24)
                ViewSetup.setFont(it, R.font.myid_medium)
                it.gravity = Gravity.CENTER
                it.setTextColor(Color.BLACK)
                it.textSize = 18f
            }
        }
    }

    /**
     * Lazy initializer for progressBar: 64 by 64 and indeterminate, spinning with the
     * myid_shape_progress drawable instead of the default one.
     */
    private class ProgressBarFactory(loadingView: LoadingView) : () -> ProgressBar {
        private val loadingView = loadingView

        override fun invoke(): ProgressBar {
            return ProgressBar(loadingView.context).also {
                val context = it.context
                it.layoutParams = LayoutParamsFactory.paramsWithMargins(context, 64, 64)
                it.isIndeterminate = true
                it.indeterminateDrawable = ContextCompat.getDrawable(context,
                    R.drawable.myid_shape_progress)
            }
        }
    }
}
