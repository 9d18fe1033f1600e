package uz.myid.android.sdk

import android.widget.ImageView
import android.widget.TextView
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.constraintlayout.widget.ConstraintLayout
import uz.myid.android.sdk.presentation.identification.FaceDetectionScreen
import uz.myid.android.sdk.ui.component.FaceGraphicView
import uz.myid.android.sdk.ui.component.LoadingView

/** FaceDetectionScreen's view look-ups, permission result, close action and capture callback. */

class IconViewProvider(private val screen: FaceDetectionScreen) : () -> ImageView {
    override fun invoke(): ImageView = screen.findViewById(R.id.imgOrgLogo)
}

class LogoViewProvider(private val screen: FaceDetectionScreen) : () -> ImageView {
    override fun invoke(): ImageView = screen.findViewById(R.id.imgPoweredBy)
}

class HintTextProvider(private val screen: FaceDetectionScreen) : () -> TextView {
    override fun invoke(): TextView = screen.findViewById(R.id.tvMessage)
}

class FaceGraphicProvider(private val screen: FaceDetectionScreen) : () -> FaceGraphicView {
    override fun invoke(): FaceGraphicView = screen.findViewById(R.id.graphicView)
}

class ContentLayoutProvider(private val screen: FaceDetectionScreen) : () -> ConstraintLayout {
    override fun invoke(): ConstraintLayout = screen.findViewById(R.id.contentPreview)
}

class LoadingViewProvider(private val screen: FaceDetectionScreen) : () -> LoadingView {
    override fun invoke(): LoadingView = screen.findViewById(R.id.contentLoading)
}

/** The face is captured with the front camera. */
object CameraSelectorProvider2 : () -> CameraSelector {
    override fun invoke(): CameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
}

/** The organization's logo, or null to keep the layout's. */
object IconResourceProvider : () -> Int? {
    override fun invoke(): Int? = MyIdConfigHolder.organizationDetails.logo
}

/** Granted: the camera starts; denied: the screen ends with 102 (camera access denied). */
class FacePermissionLauncherFactory(private val screen: FaceDetectionScreen) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) screen.setupCamera() else screen.cancelCapture()
    }
}

/** The close button leaves the screen without a result (the user exited). */
class CloseClickListener(private val screen: FaceDetectionScreen) : () -> Unit {
    override fun invoke() = screen.finish()
}

/** The taken picture ends the screen with its bitmap; a failed capture ends it with the error. */
class CaptureCallback(private val screen: FaceDetectionScreen) : ImageCapture.OnImageCapturedCallback() {
    override fun onCaptureSuccess(image: ImageProxy) {
        val bitmap = try {
            image.toBitmap()
        } finally {
            image.close()
        }
        screen.finishWithBitmap(bitmap)
    }

    override fun onError(exception: ImageCaptureException) {
        screen.postError(exception.message)
    }
}
