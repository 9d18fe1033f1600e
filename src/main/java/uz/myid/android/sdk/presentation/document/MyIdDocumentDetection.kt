/*
 * Runs a camera screen that reads an identity document and then hands off to face detection. The
 * mode in MyIdConfig picks the prompt text, the frame graphic and which scanner analyzes frames.
 * Camera start is driven from two sides: the view model delivers the camera provider, and each
 * resume asks for camera permission. Both paths call startCamera, which does nothing until the
 * provider has arrived. Frames go from the analysis use case through analyzeFrame into the
 * scanner, which reports back through onDocumentScanned, and the face screen's result is then
 * passed back to this activity's caller.
 */
package uz.myid.android.sdk.presentation.document

import analyzers.DriverLicenseScanner
import analyzers.PassportScanner
import analyzers.QrCodeScanner
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import config.MyIdConfig
import config.MyIdMode
import exceptions.AnalysisException
import permissions.Permissions
import scanning.CameraViewModel
import scanning.DocumentScanner
import scanning.ScanResultListener
import uz.myid.android.sdk.R
import uz.myid.android.sdk.presentation.components.PoweredByView
import uz.myid.android.sdk.presentation.face.MyIdFaceDetection
import util.click
import util.hide
import util.runTask
import util.setupContent
import util.setupScreen
import util.setupWindow
import util.show
import util.takePermission
import util.takeResult

class MyIdDocumentDetection : AppCompatActivity(), ScanResultListener {

    private var previewUseCase: Preview? = null
    private var imageCapture: ImageAnalysis? = null
    private var cameraController: ProcessCameraProvider? = null
    private var scanner: DocumentScanner? = null
    private val myidDocumentPreview by lazy { findViewById<PreviewView>(R.id.myidDocumentPreview) }
    private val myidQrFrameView by lazy { findViewById<ConstraintLayout>(R.id.myidQrFrameView) }
    private val myidDocumentMessage by lazy { findViewById<TextView>(R.id.myidDocumentMessage) }

    private val myidImageDocument by lazy { findViewById<ImageView>(R.id.myidImageDocument) }
    private val myidButtonBack by lazy { findViewById<ImageButton>(R.id.myidButtonBack) }

    private val myidPoweredByView by lazy { findViewById<PoweredByView>(R.id.myidPoweredByView) }

    private val lensSelector by lazy {
        CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()
    }
    /**
     * Set on the first successful scan so that later matching frames cannot launch face detection
     * again; nothing in this class sets it back to false.
     */
    private var submitted: Boolean = false
    /**
     * Whatever result code and data the face detection screen returns are forwarded unchanged to
     * this activity's caller before it closes.
     */
    private val resultLauncher = takeResult {
        setResult(resultCode, data)
        finish()
    }

    private val permissionLauncher =
        takePermission { granted: Boolean ->
            if (granted) {
                startCamera()
            } else {
                // Denied permission closes the screen with result code 102 and an empty intent.
                setResult(102, Intent())
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupWindow()
        setContentView(R.layout.myid_document_detection)

        setupContent()
        setupScreen()

        // Each mode sets an English or Russian prompt, with Uzbek text for any other language. The
        // NFC and driver licence modes show a document outline, while MRZ shows the QR frame
        // instead.
        when (MyIdConfig.mode) {
            MyIdMode.MRZ -> {
                myidDocumentMessage.text = when (MyIdConfig.locale.language) {
                    "en" -> "Point your camera at the QR code"
                    "ru" -> "Наведите камеру на QR-код"
                    else -> "Telefoningiz kamerasini ID kartangizning QR kod tomoniga olib keling"
                }
                myidImageDocument.hide()
                myidQrFrameView.show()
            }

            MyIdMode.NFC -> {
                myidDocumentMessage.text = when (MyIdConfig.locale.language) {
                    "en" -> "Point your camera at the passport photo page"
                    "ru" -> "Наведите камеру к странице паспорта с фотографией"
                    else -> "Telefoningiz kamerasini pasportingizning rasm sahifasiga olib keling"
                }
                myidImageDocument.setImageResource(R.drawable.myid_icon_passport)
                myidImageDocument.show()
                myidQrFrameView.hide()
            }

            MyIdMode.DRIVER_LICENCE -> {
                myidDocumentMessage.text = when (MyIdConfig.locale.language) {
                    "en" -> "Point the camera at the driver's license"
                    "ru" -> "Наведите камеру телефона на водительское удостоверение"
                    else -> "Telefoningiz kamerasini haydovchilik guvohnomasiga olib keling"
                }
                myidImageDocument.setImageResource(R.drawable.myid_icon_driver_license_frame)
                myidImageDocument.show()
                myidQrFrameView.hide()
            }
        }

        // With no date of birth configured, the activity is marked to finish, though the rest of
        // onCreate still runs.
        if (MyIdConfig.dateOfBirth.isEmpty()) finish()

        myidButtonBack.click { finish() }

        myidPoweredByView.setColor(Color.WHITE)

        // Each provider the view model emits is stored and triggers a fresh bind, so the camera
        // starts whichever of this observer and the permission callback arrives last.
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
            .get(CameraViewModel::class.java)
            .cameraProvider()
            ?.observe(this) { controller ->
                cameraController = controller
                startCamera()
            }
    }

    override fun onResume() {
        super.onResume()
        // Asked on every resume, so returning from the background rebinds the camera and creates a
        // new scanner after onPause stopped the old one.
        permissionLauncher.launch(Permissions.CAMERA)
    }

    fun startCamera() {
        // A null provider means the view model has not delivered one yet, so nothing is bound.
        // unbindAll clears use cases left by any earlier call before the preview is rebuilt.
        cameraController?.apply {
            unbindAll()
            cameraController?.let { controller ->
                previewUseCase?.let { controller.unbind(it) }
                previewUseCase = Preview.Builder()
                    .g(0)
                    .build().apply {
                        setSurfaceProvider(myidDocumentPreview.surfaceProvider)
                    }
                // Binds the preview use case to this activity's lifecycle
                runTask {
                    cameraController?.bindToLifecycle(this@MyIdDocumentDetection, lensSelector, previewUseCase)
                }
            }
            // Runs after the preview bind is handed to runTask and adds the analysis use case
            // alongside the preview.
            bindCamera()
        }
    }

    fun bindCamera() {
        val controller = cameraController ?: return
        imageCapture?.let { controller.unbind(it) }
        scanner?.stop()
        // If the mode's scanner fails to construct, the method returns with the preview still
        // bound but no analyzer attached, so no frames are scanned.
        scanner = try {
            when (MyIdConfig.mode) {
                MyIdMode.MRZ -> QrCodeScanner(this, this)
                MyIdMode.NFC -> PassportScanner(this, this)
                MyIdMode.DRIVER_LICENCE -> DriverLicenseScanner(this, this)
            }
        } catch (e: Throwable) {
            return
        }
        imageCapture = ImageAnalysis.Builder()
            .h(0)
            .build()
        // Analysis callbacks run on the main thread executor, so scanning shares the UI thread.
        imageCapture?.setAnalyzer(ContextCompat.getMainExecutor(this)) {
            analyzeFrame(it)
        }
        runTask {
            cameraController?.bindToLifecycle(this, lensSelector, imageCapture)
        }
    }

    override fun onDocumentScanned(pinfl: String, dob: String) {
        if (submitted) return
        submitted = true
        // Stopping the scanner ends frame processing before the face screen opens. The scanned
        // values reach that screen through MyIdConfig rather than the intent.
        scanner?.stop()

        MyIdConfig.pinfl = pinfl
        MyIdConfig.birthday = dob
        resultLauncher.launch(Intent(this, MyIdFaceDetection::class.java))
    }

    private fun analyzeFrame(imageProxy: ImageProxy) {
        try {
            // Only AnalysisException is caught and logged, which leaves the analyzer attached for
            // the next frame; other exceptions are not caught here.
            scanner?.scan(imageProxy)
        } catch (e: AnalysisException) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scanner?.stop()
    }

    override fun onPause() {
        super.onPause()
        // Stopping on pause pairs with onResume, which builds a replacement scanner through the
        // permission callback once access is granted.
        scanner?.stop()
    }
}
