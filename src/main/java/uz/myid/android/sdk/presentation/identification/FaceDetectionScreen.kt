/*
 * Runs the face-capture screen. It sizes the preview and overlay to 3:4 for an ellipse camera
 * shape or 1:1 otherwise, requests the camera permission if it is missing, and binds a
 * FaceCameraController whose image analysis feeds a FaceOverlayController. Through the
 * FaceDetectionListener callbacks the screen updates the hint, hides the indicator and, on
 * startCapture, switches to a loading view and takes one picture. The capturing flag blocks a
 * second capture and freezes the hint until showPreviewState clears it. Results leave through
 * MyIdConfigHolder fields together with an activity result code: 100 from finishWithBitmap, 102 on
 * cancel and 103 on error.
 */
package uz.myid.android.sdk.presentation.identification


import kotlinx.coroutines.launch

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import uz.myid.android.sdk.BaseActivity4
import uz.myid.android.sdk.CameraCaptureException
import androidx.camera.view.CameraController
import uz.myid.android.sdk.CameraSelectorProvider2
import androidx.camera.core.CameraSelector
import uz.myid.android.sdk.CaptureCallback
import uz.myid.android.sdk.CheckImageViewGetter
import uz.myid.android.sdk.CloseClickListener
import uz.myid.android.sdk.ContentLayoutProvider
import androidx.core.content.ContextCompat
import uz.myid.android.sdk.FaceCameraController
import uz.myid.android.sdk.FaceDetectionBackButtonProvider
import uz.myid.android.sdk.FaceDetectionListener
import uz.myid.android.sdk.FaceDetectionViewModelFactory
import uz.myid.android.sdk.FaceGraphicProvider
import uz.myid.android.sdk.FaceOverlayController
import uz.myid.android.sdk.FacePermissionLauncherFactory
import uz.myid.android.sdk.HintTextProvider
import uz.myid.android.sdk.IconResourceProvider
import uz.myid.android.sdk.IconViewProvider
import uz.myid.android.sdk.LazyFactory
import uz.myid.android.sdk.LazyValue
import uz.myid.android.sdk.LoadingViewProvider
import uz.myid.android.sdk.LogoViewProvider
import uz.myid.android.sdk.MyIdConfigHolder
import uz.myid.android.sdk.PlaceholderImages
import uz.myid.android.sdk.PreviewViewProvider
import uz.myid.android.sdk.R
import androidx.activity.result.ActivityResultLauncher
import uz.myid.android.sdk.ViewUtils
import uz.myid.android.sdk.handleBottomSystemInsets
import uz.myid.android.sdk.applyEdgeToEdge
import uz.myid.android.sdk.capture.MyIdException
import uz.myid.android.sdk.capture.MyIdResult
import uz.myid.android.sdk.capture.model.MyIdCameraShape
import uz.myid.android.sdk.completeCapture
import uz.myid.android.sdk.setupWindow
import uz.myid.android.sdk.registerPermissionLauncher
import uz.myid.android.sdk.ui.component.FaceGraphicView
import uz.myid.android.sdk.ui.component.LoadingView

class FaceDetectionScreen : BaseActivity4(), FaceDetectionListener {

    val closeButton: LazyValue<ImageButton> =
        LazyFactory.create(FaceDetectionBackButtonProvider(this))

    val iconView: LazyValue<ImageView> =
        LazyFactory.create(IconViewProvider(this))

    val logoView: LazyValue<ImageView> =
        LazyFactory.create(LogoViewProvider(this))

    val hintText: LazyValue<TextView> =
        LazyFactory.create(HintTextProvider(this))

    val previewView: LazyValue<PreviewView> =
        LazyFactory.create(PreviewViewProvider(this))

    val faceGraphicView: LazyValue<FaceGraphicView> =
        LazyFactory.create(FaceGraphicProvider(this))

    val spinnerView: LazyValue<ImageView> =
        LazyFactory.create(CheckImageViewGetter(this))

    val contentLayout: LazyValue<ConstraintLayout> =
        LazyFactory.create(ContentLayoutProvider(this))

    val loadingView: LazyValue<LoadingView> =
        LazyFactory.create(LoadingViewProvider(this))

    val cameraController: LazyValue<FaceCameraController> =
        LazyFactory.create(FaceDetectionViewModelFactory(this))

    val cameraSelector: LazyValue<CameraSelector> =
        LazyFactory.create(CameraSelectorProvider2)

    val iconResource: LazyValue<Int?> =
        LazyFactory.create(IconResourceProvider)

    /**
     * Replaced in bindFaceAnalyzer, and released both there and in onDestroy.
     */
    var faceOverlayController: FaceOverlayController? = null

    /**
     * True from startCapture until showPreviewState resets it; while set, further captures and
     * hint updates are ignored.
     */
    var capturing: Boolean = false

    val permissionLauncher: ActivityResultLauncher<String> =
        this.registerPermissionLauncher(FacePermissionLauncherFactory(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.myid_face_detection)
        this.setupWindow()
        this.setRequestedOrientation(MyIdConfigHolder.getOrientationCode())
        this.applyEdgeToEdge()
        this.handleBottomSystemInsets()

        val shape = MyIdConfigHolder.cameraShape
        // For example, ELLIPSE gives "3:4" and any other shape gives "1:1". Both views receive the
        // same ratio, so the overlay covers the same box as the preview.
        val ratio = if (shape == MyIdCameraShape.ELLIPSE) "3:4" else "1:1"
        (previewView.value.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = ratio
        (faceGraphicView.value.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = ratio

        // Called from onCreate on the main thread, so runOnUiThread runs it immediately,
        // registering this screen as the graphic view's listener and showing the content layout.
        postPreviewState()
        ViewUtils.setOnClick(closeButton.value, CloseClickListener(this))
        ViewUtils.setVisible(logoView.value, false)
        PlaceholderImages.show(logoView.value)

        // The icon appears only when IconResourceProvider yields a non-null resource.
        ViewUtils.setVisible(iconView.value, iconResource.value != null)
        iconResource.value?.let { iconView.value.setImageResource(it) }
        val required = listOf(Manifest.permission.CAMERA)
        val missing = required.any { permission ->
            ContextCompat.checkSelfPermission(baseContext, permission) != PackageManager.PERMISSION_GRANTED
        }
        // When the permission is missing, the request is launched and setupCamera is not reached
        // from onCreate.
        if (missing) {
            permissionLauncher.launch(Manifest.permission.CAMERA)
            return
        }
        setupCamera()
    }

    override fun onDestroy() {
        faceOverlayController?.release()
        super.onDestroy()
    }

    /**
     * Binds the controller to this lifecycle, then applies the selector, target sizes, capture
     * mode and enabled use cases, installs the analyzer and finally attaches the controller to the
     * preview view.
     */
    fun setupCamera() {
        cameraController.value.let { ctrl ->
            ctrl.bindToLifecycle(this)
            ctrl.setCameraSelector(cameraSelector.value)
            ctrl.setPreviewTargetSize(CameraController.OutputSize(0))
            ctrl.setImageCaptureTargetSize(CameraController.OutputSize(0))
            // The analysis size comes from the configuration, unlike the fixed preview and capture
            // sizes above.
            ctrl.setImageAnalysisTargetSize(CameraController.OutputSize(MyIdConfigHolder.getPreviewSize()))
            ctrl.setImageCaptureMode(0)
            ctrl.setEnabledUseCases(3)

            bindFaceAnalyzer()
            previewView.value.setController(cameraController.value)
        }
    }

    fun bindFaceAnalyzer() {
        faceOverlayController?.release()
        // If the overlay controller can't be built, the screen finishes with the error before the
        // current analyzer is cleared.
        val controller = try {
            FaceOverlayController(faceGraphicView.value)
        } catch (e: Throwable) {
            postError(e.message)
            return
        }
        faceOverlayController = controller
        // The old analyzer is cleared before the new one is set, so only the current overlay
        // controller receives frames.
        cameraController.value.clearImageAnalysisAnalyzer()
        cameraController.value.setImageAnalysisAnalyzer(ContextCompat.getMainExecutor(this)) { image ->
            try {
                // Frames are delivered on the main executor; a CameraCaptureException skips that
                // frame and analysis continues.
                faceOverlayController?.analyze(image)
            } catch (_: CameraCaptureException) {
            }
        }
    }

    override fun hideIndicator() {
        spinnerView.value.visibility = View.GONE
    }

    override fun showMessage(message: String) {
        // Ignored during capture so that a late detection message does not change the hint behind
        // the loading view.
        if (capturing) return
        hintText.value.text = message
    }

    override fun startCapture() {
        if (capturing) return
        // The flag is set before anything else, so a repeated callback returns at the check above.
        capturing = true
        spinnerView.value.visibility = View.VISIBLE
        showLoading()
        // The callback is invoked on the main executor.
        cameraController.value.takePicture(
            ContextCompat.getMainExecutor(this),
            CaptureCallback(this)
        )
    }

    fun finishWithBitmap(bitmap: Bitmap?) {
        // Stores an empty MyIdResult together with the bitmap, which may be null. It then deletes
        // the file named by pendingText, ignoring any failure, before completeCapture and a finish
        // with code 100.
        MyIdConfigHolder.lastResult = MyIdResult("", 0.0)
        MyIdConfigHolder.capturedImage = bitmap
        try {
            deleteFile(MyIdConfigHolder.pendingText)
        } catch (_: Throwable) {
        }
        this.completeCapture()
        runOnUiThread {
            finishSuccess()
        }
    }

    fun cancelCapture() {
        runOnUiThread { finishCancelled() }
    }

    /**
     * The text becomes the MyIdException message, and null becomes an empty message.
     */
    fun postError(type: String?) {
        runOnUiThread { finishWithError(type) }
    }

    fun postPreviewState() {
        runOnUiThread { showPreviewState() }
    }

    private fun showPreviewState() {
        // Clearing the flag here lets startCapture and showMessage act again.
        capturing = false
        faceGraphicView.value.setCameraListener(this)
        loadingView.value.visibility = View.GONE
        contentLayout.value.visibility = View.VISIBLE
    }

    fun showLoading() {
        runOnUiThread {
            showLoadingState()
        }
    }

    private fun showLoadingState() {
        contentLayout.value.visibility = View.GONE
        loadingView.value.visibility = View.VISIBLE
    }

    private fun finishWithError(type: String?) {
        MyIdConfigHolder.lastException =
            MyIdException(type ?: "", 103)
        setResult(103, Intent())
        finish()
    }

    private fun finishCancelled() {
        setResult(102, Intent())
        finish()
    }

    private fun finishSuccess() {
        setResult(100, Intent())
        finish()
    }
}
