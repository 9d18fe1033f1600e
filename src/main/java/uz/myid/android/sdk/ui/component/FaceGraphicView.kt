/*
 * Stacks a camera overlay over another child and feeds face-detection results into it, at most one
 * every 250 ms. Status text goes to an optional listener. setStatus keeps the overlay's showError
 * flag in step and, for non-error messages, resets the frame counter, clears active and cancels
 * timer. showHint is a setStatus call with a language-chosen message, so setting a listener always
 * runs that reset.
 */
package uz.myid.android.sdk.ui.component

import kotlinx.coroutines.cancel

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import uz.myid.android.sdk.AppChecks
import uz.myid.android.sdk.MyIdConfigHolder
import uz.myid.android.sdk.BitOps
import uz.myid.android.sdk.CameraOverlayView
import uz.myid.android.sdk.FaceDetectionListener
import uz.myid.android.sdk.FaceGuidanceHandler
import uz.myid.android.sdk.FaceData
import uz.myid.android.sdk.JsonDecoder2
import uz.myid.android.sdk.LayoutParamsFactory

class FaceGraphicView : FrameLayout {
    private val ovalView: CameraOverlayView by lazy(AppChecks(this))
    private var lastCaptureTime = 0L
    internal var cameraListener: FaceDetectionListener? = null
    private var frameCounter = 0
    internal var active = false
    /**
     * Has no initializer, so every constructor must assign it.
     */
    internal val timer: BitOps

    constructor(context: Context) : super(context) {
        val jsonDecoder2 = JsonDecoder2(context)
        jsonDecoder2.layoutParams = LayoutParamsFactory.defaultParams(jsonDecoder2.context)
        removeAllViews()
        // FrameLayout draws children in the order they were added, so ovalView, added second, sits
        // on top.
        addView(jsonDecoder2)
        addView(ovalView)
        timer = BitOps(this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val jsonDecoder2 = JsonDecoder2(context)
        jsonDecoder2.layoutParams = LayoutParamsFactory.defaultParams(jsonDecoder2.context)
        removeAllViews()
        addView(jsonDecoder2)
        addView(ovalView)
        timer = BitOps(this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val jsonDecoder2 = JsonDecoder2(context)
        jsonDecoder2.layoutParams = LayoutParamsFactory.defaultParams(jsonDecoder2.context)
        removeAllViews()
        addView(jsonDecoder2)
        addView(ovalView)
        timer = BitOps(this)
    }

    fun showHint() {
        val language = MyIdConfigHolder.locale.language
        setStatus(
            when (language) {
                "en" -> "Make sure your face is in the dedicated space"
                "ru" -> "Убедитесь, что Ваше лицо находится в выделенном пространстве"
                else -> "Sizning yuzingiz belgilangan maydon ichida bo'lishini ta'minlang"
            },
            false
        )
        cameraListener?.hideIndicator()
    }

    /**
     * Setting a listener shows the hint at once, so the new listener receives showMessage and then
     * hideIndicator.
     */
    fun setCameraListener(listener: FaceDetectionListener?) {
        cameraListener = listener
        showHint()
    }

    /**
     * Calls within 250 ms of the last accepted one return early. For example, if one is accepted
     * at 1000, a call at 1200 is dropped and a call at 1250 passes. Since lastCaptureTime starts
     * at 0, the first call goes through.
     */
    fun onFaceBounds(result: FaceData, rect: RectF) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastCaptureTime < 250L) {
            return
        }
        lastCaptureTime = currentTimeMillis
        // frameCounter is passed as it stands. This class only ever sets it to 0.
        ovalView.validateFrame(
            rect,
            frameCounter,
            FaceGuidanceHandler(result, this)
        )
    }

    fun setStatus(
        status: String,
        isError: Boolean
    ) {
        if (isError.not()) {
            frameCounter = 0
            active = false
            // runCatching swallows any exception from the kotlinx.coroutines cancel, so the
            // message below is still delivered.
            runCatching { timer.cancel() }
        }

        cameraListener?.showMessage(status)

        with(ovalView) {
            // Redraw only when the overlay state differs from the requested one
            if ((showError.not() || isError) && (showError || isError.not())) {
                showError = isError.not()
                postInvalidate()
            }
        }
    }

    companion object {
        const val initialState = 0
    }
}
