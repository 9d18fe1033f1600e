/*
 * Shows a progress bar above a message line, centred in a vertical layout with an equal padding of
 * 16 converted through dpToPx. setMessage changes only the text.
 */
package uz.myid.android.sdk.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import uz.myid.android.sdk.MessageViewFactory
import uz.myid.android.sdk.ProgressBarFactory
import uz.myid.android.sdk.ViewFactory

class LoadingView : LinearLayout {

    private val progressBar: ProgressBar by lazy(ProgressBarFactory(this))
    private val messageView: TextView by lazy(MessageViewFactory(this))

    /**
     * Each constructor empties the layout and then adds the two children in the same order, so the
     * bar always sits above the message.
     */
    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val padding = ViewFactory.dpToPx(context, 16)
        setPadding(padding, padding, padding, padding)
        removeAllViews()
        addView(progressBar)
        addView(messageView)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val padding = ViewFactory.dpToPx(context, 16)
        setPadding(padding, padding, padding, padding)
        removeAllViews()
        addView(progressBar)
        addView(messageView)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs,
        defStyle
    ) {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val padding = ViewFactory.dpToPx(context, 16)
        setPadding(padding, padding, padding, padding)
        removeAllViews()
        addView(progressBar)
        addView(messageView)
    }

    /**
     * The message view already exists here, because every constructor reads it while adding it.
     */
    fun setMessage(msg: String) {
        messageView.text = msg
    }
}
