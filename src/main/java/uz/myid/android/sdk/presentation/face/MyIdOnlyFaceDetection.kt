/*
 * Runs a face-capture camera screen: it shows a preview, feeds frames to a face detector, and
 * takes one photo when the face overlay asks for it. Each onResume launches the camera permission
 * request, and a grant calls bindCamera. bindCamera does nothing until the CameraViewModel
 * provider has emitted and bindController has stored it. Each bind first unbinds the old use cases
 * and then posts preview, analysis and capture binding to the main thread. The overlay drives the
 * screen through the CameraListener callbacks, and the sending flag allows only one capture until
 * try-again resets it.
 */
package uz.myid.android.sdk.presentation.face

import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import binding.CameraBinder

import camera.CameraListener
import camera.CameraViewModel
import camera.DisplayUtils
import camera.FaceAnalyzer

import capture.PhotoCaptureCallback

import constants.CameraConstants

import errors.DetectionException

import lens.CameraLens

import options.MyIdOptions

import processor.FaceDetectionProcessor

import texts.AdviceTexts

import utils.ActivityUtils
import utils.MainThread
import utils.ViewSetup
import utils.callPhone
import utils.vibrate

import uz.myid.android.sdk.R
import uz.myid.android.sdk.capture.model.MyIdCameraSelector
import uz.myid.android.sdk.capture.model.MyIdCameraShape
import uz.myid.android.sdk.capture.model.MyIdResolution
import uz.myid.android.sdk.presentation.components.AdviceView
import uz.myid.android.sdk.presentation.components.FaceGraphicView
import uz.myid.android.sdk.presentation.components.LoadingView

/**
 * Registered with faceGraphic in onCreate, so the overlay calls showMessage, hideCheck and
 * capturePhoto on this activity.
 */
class MyIdOnlyFaceDetection : AppCompatActivity(), CameraListener {
    private val faceLayout by lazy { findViewById<ConstraintLayout>(R.id.myidFaceLayout) }
    private val previewView by lazy { findViewById<PreviewView>(R.id.myidFacePreview) }
    private val faceGraphic by lazy { findViewById<FaceGraphicView>(R.id.myidFaceGraphic) }
    private val faceMessage by lazy { findViewById<TextView>(R.id.myidFaceMessage) }
    private val imageCheck by lazy { findViewById<ImageView>(R.id.myidImageCheck) }
    private val buttonBack by lazy { findViewById<ImageButton>(R.id.myidButtonBack) }
    private val orgLogo by lazy { findViewById<ImageView>(R.id.myidOrgLogo) }
    private val loadingView by lazy { findViewById<LoadingView>(R.id.myidLoadingView) }
    private val adviceView by lazy { findViewById<AdviceView>(R.id.myidAdviceView) }

    /**
     * Read from MyIdOptions only on first access, so later option changes are not seen by this
     * activity.
     */
    private val cameraSelector by lazy {
        when (MyIdOptions.cameraSelector) {
            MyIdCameraSelector.FRONT_CAMERA -> CameraLens.DEFAULT_FRONT_CAMERA
            MyIdCameraSelector.BACK_CAMERA -> CameraLens.DEFAULT_BACK_CAMERA
        }
    }

    /**
     * Falls back to an empty string when no number is configured, and the same value goes to both
     * callPhone and the advice call message.
     */
    private val phoneNumber by lazy {
        MyIdOptions.organizationDetails.phoneNumber ?: ""
    }

    /**
     * Kept in fields so that each rebind can unbind the previous instance before building a new
     * one.
     */
    private var preview: Preview? = null
    private var imageAnalysis: ImageAnalysis? = null
    private var imageCapture: ImageCapture? = null
    private var cameraController: CameraBinder? = null

    private var faceDetector: FaceAnalyzer? = null

    /**
     * Set by capturePhoto and cleared only in onCreate and by try-again.
     */
    private var sending = false

    /**
     * Registered as a property initializer so registration happens before the activity starts; a
     * denial finishes with result code 102.
     */
    private val permissionRequester = ActivityUtils.registerPermissionRequest(this) {
        if (it) {
            bindCamera()
        } else {
            setResult(102, Intent())
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.setupWindow(this)
        setContentView(R.layout.myid_face_detection)
        ActivityUtils.setupStatusBar(this)
        ActivityUtils.setupNavigationBar(this)
        // Both the preview and the overlay get the same ratio, so the drawn face area lines up
        // with the camera image; ELLIPSE gives 3:4 and any other shape gives 1:1.
        val aspectRatio = if (MyIdOptions.cameraShape == MyIdCameraShape.ELLIPSE) "3:4" else "1:1"
        (previewView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = aspectRatio
        (faceGraphic.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = aspectRatio
        sending = false
        ViewSetup.hide(loadingView)
        ViewSetup.hide(adviceView)
        ViewSetup.show(faceLayout)
        // The logo image is still set below even though the view starts hidden.
        ViewSetup.hide(orgLogo)
        orgLogo.setImageResource(MyIdOptions.organizationDetails.logo ?: R.drawable.myid_logo)
        faceGraphic.setCameraListener(this)
        ViewSetup.setOnClick(buttonBack) {
            finish()
        }
        ViewSetup.setOnClick(adviceView.callLayout) {
            callPhone(phoneNumber)
        }
        // Restores the camera layout and relaunches the permission request, whose granted callback
        // rebinds everything, including a fresh detector.
        ViewSetup.setOnClick(adviceView.buttonTryAgain) {
            sending = false
            ViewSetup.hide(loadingView)
            ViewSetup.hide(adviceView)
            ViewSetup.show(faceLayout)
            permissionRequester.launch(CameraConstants.CAMERA_PERMISSION)
        }
        ViewSetup.setOnClick(adviceView.buttonExit) {
            finish()
        }
        // Every emission of the provider stores it and triggers a full rebind, tied to this
        // activity's lifecycle.
        ViewModelProvider(
            this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        ).get(CameraViewModel::class.java).cameraProvider?.observe(this) {
            bindController(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from onPause, which stopped the detector, rebinds
        // the camera and creates a new detector.
        permissionRequester.launch(CameraConstants.CAMERA_PERMISSION)
    }

    private fun bindController(controller: CameraBinder) {
        cameraController = controller
        bindCamera()
    }

    private fun bindCamera() {
        // Returns early when the permission is granted before the provider arrives; bindController
        // then performs the bind later.
        val cameraController = this.cameraController ?: return
        cameraController.unbindAll()
        preview?.let { preview ->
            cameraController.unbind(preview)
        }
        preview = Preview.Builder().g(0).build()
        preview?.setSurfaceProvider(previewView.surfaceProvider)
        // Binding is posted and re-reads the field when it runs, so it uses whichever controller
        // is current at that time.
        MainThread.post {
            this.cameraController?.bindToLifecycle(this, cameraSelector, preview)
        }
        bindAnalysis()
        cameraController.let { cameraController ->
            imageCapture?.let { imageCapture ->
                cameraController.unbind(imageCapture)
            }
            // The resolution and the orientation pick the size; for example, RESOLUTION_720 in
            // portrait gives SIZE_720_PORTRAIT.
            val resolutionSelector = when (MyIdOptions.resolution) {
                MyIdResolution.RESOLUTION_480 -> if (DisplayUtils.isPortrait(this)) CameraConstants.SIZE_480_PORTRAIT else CameraConstants.SIZE_480_LANDSCAPE
                MyIdResolution.RESOLUTION_720 -> if (DisplayUtils.isPortrait(this)) CameraConstants.SIZE_720_PORTRAIT else CameraConstants.SIZE_720_LANDSCAPE
            }
            imageCapture = ImageCapture.Builder().f(0).l(resolutionSelector).g(100)
                .build()
            MainThread.post {
                this.cameraController?.bindToLifecycle(this, cameraSelector, imageCapture)
            }
        }
    }

    private fun bindAnalysis() {
        // Without a controller, neither the detector nor the analysis use case is rebuilt.
        cameraController ?: return
        val cameraMain = this.cameraController
        imageAnalysis?.let { imageAnalysis ->
            cameraMain?.unbind(imageAnalysis)
        }
        // The old detector is stopped before it is replaced, so two detectors never feed the same
        // overlay.
        faceDetector?.stop()
        try {
            faceDetector = FaceDetectionProcessor(this, faceGraphic)
        } catch (ignored: Throwable) {
            // If the processor cannot be built, no analysis use case is bound and the advice
            // screen is shown.
            showAdvice()
            return
        }

        // The analyzer runs on the main executor, so detection and the overlay callbacks it
        // triggers run on the UI thread; a DetectionException only drops that frame, while other
        // exceptions are not caught here.
        imageAnalysis = ImageAnalysis.Builder().h(0).build()
        imageAnalysis?.setAnalyzer(
            ContextCompat.getMainExecutor(this)
        ) { image ->
            try {
                faceDetector?.analyze(image)
            } catch (e: DetectionException) {
                e.printStackTrace()
            }
        }
        MainThread.post {
            this.cameraController?.bindToLifecycle(this, cameraSelector, imageAnalysis)
        }
    }

    // Replaces the camera screen with the error advice screen.
    fun showAdvice() {
        ViewSetup.hide(faceLayout)
        ViewSetup.hide(loadingView)
        // Each advice line is hidden when its text is empty, so only the tips that exist are
        // shown.
        val adviceView = adviceView
        ViewSetup.hide(adviceView.buttonExit)
        ViewSetup.show(adviceView.buttonTryAgain)
        ViewSetup.show(adviceView.adviceGuide)
        adviceView.adviceImage.setImageResource(R.drawable.myid_icon_error)
        val texts = AdviceTexts
        val title = texts.title()
        val adviceFirst = texts.adviceFirst()
        val adviceSecond = texts.adviceSecond()
        val adviceThird = texts.adviceThird()
        adviceView.adviceTitle.text = title
        adviceView.adviceFirst.text = adviceFirst
        ViewSetup.setDrawables(adviceView.adviceFirst, R.drawable.myid_icon_advice_first)
        ViewSetup.setVisible(adviceView.adviceFirst, adviceFirst.isNotEmpty())
        adviceView.adviceSecond.text = adviceSecond
        ViewSetup.setDrawables(adviceView.adviceSecond, R.drawable.myid_icon_advice_second)
        ViewSetup.setVisible(adviceView.adviceSecond, adviceSecond.isNotEmpty())
        adviceView.adviceThird.text = adviceThird
        ViewSetup.setDrawables(adviceView.adviceThird, R.drawable.myid_icon_advice_third)
        ViewSetup.setVisible(adviceView.adviceThird, adviceThird.isNotEmpty())
        ViewSetup.setCallMessage(adviceView.callMessage, texts.callMessage(), phoneNumber)
        ViewSetup.show(adviceView)
    }

    override fun hideCheck() {
        ViewSetup.hide(imageCheck)
    }

    override fun showMessage(message: String, status: Int) {
        faceMessage.text = message
        // Status 1 also vibrates for 100 ms, and any positive status shows the check mark, while
        // zero or negative hides it.
        if (status == 1) {
            vibrate(100L)
        }
        ViewSetup.setVisible(imageCheck, status > 0)
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Stops the detector on the way out, as onPause also does.
        faceDetector?.stop()
    }

    public override fun onPause() {
        super.onPause()
        faceDetector?.stop()
    }

    override fun capturePhoto() {
        // Repeated capture requests from the overlay are ignored until sending is cleared.
        if (sending) return
        sending = true
        // Analysis is stopped and the overlay reset before the photo is taken, so no further face
        // callbacks arrive while sending.
        faceDetector?.stop()
        faceGraphic.reset()
        // Only "en" and "ru" have their own text, and every other language gets the default
        // branch.
        loadingView.setMessage(
            message = when (MyIdOptions.locale.language) {
                "en" -> "Sending photo"
                "ru" -> "Отправка фото"
                else -> "Rasm yuborilmoqda"
            }
        )
        ViewSetup.hide(faceLayout)
        ViewSetup.hide(adviceView)
        ViewSetup.show(loadingView)
        // The result goes to PhotoCaptureCallback on the main executor; if imageCapture was never
        // built, no picture is requested and the loading view stays shown.
        imageCapture?.takePicture(
            ContextCompat.getMainExecutor(this), PhotoCaptureCallback(this)
        )
    }
}
