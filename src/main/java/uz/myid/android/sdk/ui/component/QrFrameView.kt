/*
 * A FrameLayout that builds two children lazily, a frame image and a scanner bar, and stacks them.
 * Every constructor runs the same setup. It clears the children, adds the image and then the bar,
 * and registers a QrFrameLayoutListener built with this view on the image's view tree observer.
 * The companion accessors expose both private children to outside callers.
 */
package uz.myid.android.sdk.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import uz.myid.android.sdk.FrameImageInitializer
import uz.myid.android.sdk.QrFrameLayoutListener
import uz.myid.android.sdk.ScannerBarInitializer

internal class QrFrameView : FrameLayout {

    /**
     * The initializer gets this view and runs on the first read of frameImageView. The getter
     * casts the result to ImageView, so any other type throws ClassCastException there.
     */
    private val frameImage by lazy(FrameImageInitializer(this))
    private val frameImageView: ImageView
        get() = frameImage as ImageView

    private val scannerBar by lazy(ScannerBarInitializer(this))
    private val scannerBarView: View
        get() = scannerBar as View

    constructor(context: Context) : super(context) {
        // The image is added first, so the scanner bar draws above it. The same three steps repeat
        // in every constructor.
        this.removeAllViews()
        this.addView(frameImageView)
        this.addView(scannerBarView)
        frameImageView.viewTreeObserver.addOnGlobalLayoutListener(QrFrameLayoutListener(this))
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        this.removeAllViews()
        this.addView(frameImageView)
        this.addView(scannerBarView)
        frameImageView.viewTreeObserver.addOnGlobalLayoutListener(QrFrameLayoutListener(this))
    }

    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    ) {
        this.removeAllViews()
        this.addView(frameImageView)
        this.addView(scannerBarView)
        frameImageView.viewTreeObserver.addOnGlobalLayoutListener(QrFrameLayoutListener(this))
    }

    companion object {
        @JvmStatic
        fun frameImageOf(view: QrFrameView): ImageView = view.frameImageView

        @JvmStatic
        fun scannerBarOf(view: QrFrameView): View = view.scannerBarView
    }
}
