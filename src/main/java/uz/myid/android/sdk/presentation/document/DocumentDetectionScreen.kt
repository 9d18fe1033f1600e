/*
 * Runs a document-scanning camera screen whose mode comes from the ordinal of
 * MyIdConfigHolder.defaultState: 0 shows the QR layout, while 1 and 2 show a passport or
 * driver's-licence frame, each with a hint in the configured language. onCreate sets up the window
 * and views, then finishes with an error result if any client credential is empty; otherwise it
 * wires the capture button and observes the DocumentViewModel session result. Every onResume
 * requests the camera permission. bindPreview binds a preview use case, and startCamera then adds
 * an image-analysis use case that feeds the analyzer for the current mode. openIdentification
 * stores the scanned data in MyIdConfigHolder and opens IdentificationScreen once.
 */
package uz.myid.android.sdk.presentation.document

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import uz.myid.android.sdk.ActivityCImpl
import uz.myid.android.sdk.BackClickListener
import uz.myid.android.sdk.BaseActivity4
import uz.myid.android.sdk.ButtonProvider
import uz.myid.android.sdk.CameraCaptureException
import uz.myid.android.sdk.CaptureController
import uz.myid.android.sdk.ConstraintLayoutProvider
import uz.myid.android.sdk.DefaultConfigSupplier
import uz.myid.android.sdk.DocumentDetectionHost
import uz.myid.android.sdk.DocumentResultHandler
import uz.myid.android.sdk.DocumentViewModel
import uz.myid.android.sdk.ImageViewProvider
import uz.myid.android.sdk.IntentLauncherFactory
import uz.myid.android.sdk.LazyFactory
import uz.myid.android.sdk.LazyValue
import uz.myid.android.sdk.MrzAnalyzer
import uz.myid.android.sdk.MyIdConfigHolder
import uz.myid.android.sdk.PlaceholderImages
import uz.myid.android.sdk.PoweredByImageFinder
import uz.myid.android.sdk.PreviewViewProvider2
import uz.myid.android.sdk.QrCaptureController
import uz.myid.android.sdk.R
import uz.myid.android.sdk.ScanResultHandler
import uz.myid.android.sdk.SessionResultHandler
import uz.myid.android.sdk.TextViewProvider
import uz.myid.android.sdk.UnexpectedStateException
import uz.myid.android.sdk.ViewUtils
import uz.myid.android.sdk.applyEdgeToEdge
import uz.myid.android.sdk.capture.MyIdException
import uz.myid.android.sdk.handleBottomSystemInsets
import uz.myid.android.sdk.presentation.identification.IdentificationScreen
import uz.myid.android.sdk.registerPermissionLauncher
import uz.myid.android.sdk.setupWindow

class DocumentDetectionScreen : BaseActivity4(), DocumentDetectionHost {

    /**
     * Each view below is looked up lazily through its provider; in onCreate the first reads come
     * after setContentView.
     */
    val captureButton: LazyValue<ImageButton> = LazyFactory.create(ButtonProvider(this))

    val hintText: LazyValue<TextView> = LazyFactory.create(TextViewProvider(this))

    val previewView: LazyValue<PreviewView> = LazyFactory.create(PreviewViewProvider2(this))

    val frameView: LazyValue<ImageView> = LazyFactory.create(ImageViewProvider(this))

    val qrLayout: LazyValue<ConstraintLayout> = LazyFactory.create(ConstraintLayoutProvider(this))

    val overlayView: LazyValue<ImageView> = LazyFactory.create(PoweredByImageFinder(this))

    /**
     * Both bindToLifecycle calls use this one selector, so preview and analysis attach to the same
     * camera.
     */
    val cameraSelector: LazyValue<CameraSelector> = LazyFactory.create(DefaultConfigSupplier.INSTANCE)

    /**
     * While this is null, startCamera and bindPreview return at once, and onPause and onDestroy
     * skip unbinding.
     */
    var cameraController: ProcessCameraProvider? = null

    /**
     * Holds the analyzer for the current mode; it is released before being replaced, on pause, on
     * destroy and in openIdentification.
     */
    var captureController: CaptureController? = null

    var previewUseCase: Preview? = null

    /**
     * Kept so that the next startCamera can unbind only the previous analysis use case and leave
     * the preview bound.
     */
    var imageAnalysis: ImageAnalysis? = null

    /**
     * Registered during construction because activity-result launchers must exist before the
     * activity is started.
     */
    val identificationLauncher: ActivityResultLauncher<Intent> =
        ActivityCImpl.registerLauncher(this, IntentLauncherFactory(this))

    val permissionLauncher: ActivityResultLauncher<String> =
        this.registerPermissionLauncher(DocumentResultHandler(this))

    /**
     * Set on the first openIdentification call, so later detections cannot launch
     * IdentificationScreen a second time.
     */
    var finishing: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.setupWindow()
        setContentView(R.layout.myid_document_detection)
        this.setRequestedOrientation(MyIdConfigHolder.getOrientationCode())
        this.applyEdgeToEdge()
        this.handleBottomSystemInsets()
        // Each branch below sets the hint and switches between the QR layout and the document
        // frame; an ordinal other than 0 to 2 leaves the views as the layout defines them.
        when (MyIdConfigHolder.defaultState.ordinal) {
            0 -> {
                // QR code mode
                val lang = MyIdConfigHolder.locale.language
                // Any language other than "en" or "ru", for example "de", gets the else-branch
                // text.
                hintText.value.text = when (lang) {
                    "en" -> "Point your camera at the QR code"
                    "ru" -> "Наведите камеру на QR-код"
                    else -> "Telefoningiz kamerasini ID kartangizning QR kod tomoniga olib keling"
                }
                frameView.value.visibility = View.GONE
                qrLayout.value.visibility = View.VISIBLE
            }
            1 -> {
                // Passport mode
                val lang = MyIdConfigHolder.locale.language
                hintText.value.text = when (lang) {
                    "en" -> "Point your camera at the passport photo page"
                    "ru" -> "Наведите камеру к странице паспорта с фотографией"
                    else -> "Telefoningiz kamerasini pasportingizning rasm sahifasiga olib keling"
                }
                frameView.value.setImageResource(R.drawable.myid_icon_passport)
                frameView.value.visibility = View.VISIBLE
                qrLayout.value.visibility = View.GONE
            }
            2 -> {
                // Driver license mode
                val lang = MyIdConfigHolder.locale.language
                hintText.value.text = when (lang) {
                    "en" -> "Point the camera at the driver's license"
                    "ru" -> "Наведите камеру телефона на водительское удостоверение"
                    else -> "Telefoningiz kamerasini haydovchilik guvohnomasiga olib keling"
                }
                frameView.value.setImageResource(R.drawable.myid_icon_driver_license_frame)
                frameView.value.visibility = View.VISIBLE
                qrLayout.value.visibility = View.GONE
            }
        }
        ViewUtils.setVisible(overlayView.value, false)

        PlaceholderImages.show(overlayView.value)

        // The three credential checks run in this order and stop at the first empty one. For
        // example, if clientId and clientHash are both empty, only the client ID message is
        // reported. Each return matters because finish() does not end onCreate, and without it the
        // button and the view model would still be wired.
        if (MyIdConfigHolder.clientId.isEmpty()) {
            val lang = MyIdConfigHolder.locale.language
            val msg = when (lang) {
                "en" -> "Client ID should not be empty"
                "ru" -> "Укажите идентификатор клиента"
                else -> "Mijoz identifikatorini kiriting"
            }
            showError(msg)
            return
        }

        if (MyIdConfigHolder.clientHash.isEmpty()) {
            val lang = MyIdConfigHolder.locale.language
            val msg = when (lang) {
                "en" -> "Client Hash should not be empty"
                "ru" -> "Укажите Client Hash"
                else -> "Client Hash-ni kiriting"
            }
            showError(msg)
            return
        }

        if (MyIdConfigHolder.clientHashId.isEmpty()) {
            val lang = MyIdConfigHolder.locale.language
            val msg = when (lang) {
                "en" -> "Client Hash ID should not be empty"
                "ru" -> "Укажите Client Hash Id"
                else -> "Client Hash ID-ni kiriting"
            }
            showError(msg)
            return
        }

        ViewUtils.setOnClick(captureButton.value, BackClickListener(this))
        val vm =
            ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
                .get(DocumentViewModel::class.java)
        // If getSessionResult returns null, no observer is attached.
        vm.getSessionResult()?.observe(this, SessionResultHandler(this))
    }

    override fun onResume() {
        super.onResume()
        // Requested on every resume, not only once, because onPause unbinds every use case and
        // releases the analyzer.
        permissionLauncher.launch(Manifest.permission.CAMERA)
    }

    override fun onPause() {
        super.onPause()
        // Both calls are null-safe, so pausing before the camera provider is set does nothing.
        cameraController?.unbindAll()
        captureController?.release()
    }

    override fun onDestroy() {
        cameraController?.unbindAll()
        captureController?.release()
        super.onDestroy()
    }

    fun startCamera() {
        val cc = cameraController ?: return
        // Only the old analysis use case is unbound here, so a preview bound by bindPreview keeps
        // running.
        imageAnalysis?.let { cc.unbind(it) }
        captureController?.release()
        // The analyzer type follows the same ordinal mapping as onCreate. Any failure, including
        // UnexpectedStateException for an unknown ordinal, returns before a new analysis use case
        // is built or bound.
        captureController = try {
            when (MyIdConfigHolder.defaultState.ordinal) {
                0 -> QrCaptureController(this)
                1 -> MrzAnalyzer(this)
                2 -> ScanResultHandler(this)
                else -> throw UnexpectedStateException()
            }
        } catch (e: Throwable) {
            return
        }

        // Uses the same 4:3-with-fallback strategy as the preview, so analyzed frames share the
        // preview's aspect ratio.
        imageAnalysis = ImageAnalysis.Builder()
            .setResolutionSelector(
                ResolutionSelector.Builder()
                    .setAspectRatioStrategy(AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY)
                    .build()
            )
            .build().also { ia ->
                ia.setAnalyzer(ContextCompat.getMainExecutor(this)) { image ->
                    try {
                        // Runs on the main executor and reads the field on every frame, so a
                        // replaced controller takes effect without rebuilding the use case. A
                        // CameraCaptureException drops only that frame.
                        captureController?.analyze(image)
                    } catch (_: CameraCaptureException) {
                    }
                }
            }

        // A bind failure is swallowed, and the screen then stays without analysis.
        try {
            cameraController?.bindToLifecycle(
                this,
                cameraSelector.value,
                imageAnalysis
            )
        } catch (_: Throwable) {
        }
    }

    // Rebinds the preview use case, then the analysis use case.
    fun bindPreview() {
        val provider = cameraController ?: return
        // Clears everything first, so the preview is bound on its own before startCamera adds
        // analysis.
        provider.unbindAll()
        cameraController?.let { cc ->
            previewUseCase?.let { cc.unbind(it) }
            previewUseCase = Preview.Builder()
                .setResolutionSelector(
                    ResolutionSelector.Builder()
                        .setAspectRatioStrategy(AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY)
                        .build()
                )
                .build().also { it.setSurfaceProvider(previewView.value.getSurfaceProvider()) }
            try {
                cameraController?.bindToLifecycle(
                    this,
                    cameraSelector.value,
                    previewUseCase
                )
            } catch (_: Throwable) {
            }
        }
        // Runs even when the preview binding above failed.
        startCamera()
    }

    /**
     * Records a MyIdException carrying 103, sets result code 103 and finishes. Callers in onCreate
     * must return afterwards.
     */
    fun showError(message: String) {
        MyIdConfigHolder.lastException = MyIdException(message, 103)
        setResult(103, Intent())
        finish()
    }

    override fun openIdentification(passportData: String?, dateOfBirth: String?) {
        if (finishing) return
        finishing = true
        // The analyzer is released before the data is stored, so it stops processing frames once a
        // document has been accepted.
        captureController?.release()
        // The scanned values travel through MyIdConfigHolder; the intent below carries no extras.
        MyIdConfigHolder.passportData = passportData
        MyIdConfigHolder.dateOfBirth = dateOfBirth
        val intent = Intent(this, IdentificationScreen::class.java)
        identificationLauncher.launch(intent)
    }
}
