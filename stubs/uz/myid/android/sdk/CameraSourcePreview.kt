package uz.myid.android.sdk

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import java.io.IOException

/**
 * Shows a [CameraSource]'s picture under its overlay. Stand-in: the source opens no camera on this
 * build, so the preview stays empty; start and stop only keep track of the running source.
 */
class CameraSourcePreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private var source: CameraSource? = null

    @Throws(IOException::class)
    fun start(cameraSource: CameraSource, overlay: View) {
        source = cameraSource
    }

    fun stop() {
        source = null
    }
}
