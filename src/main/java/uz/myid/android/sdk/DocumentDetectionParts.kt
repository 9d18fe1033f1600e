package uz.myid.android.sdk

import air.com.ssdsoftwaresolutions.clickuz.R as AppR
import android.app.Activity
import android.app.Application
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import uz.myid.android.sdk.presentation.document.DocumentDetectionScreen

/** What a document scan reports to: the scanned passport data (PINFL) and birth date. */
interface DocumentDetectionHost {
    fun openIdentification(passportData: String?, dateOfBirth: String?)
}

/** The views of DocumentDetectionScreen's layout (myid_document_detection). */
class ButtonProvider(private val screen: DocumentDetectionScreen) : () -> ImageButton {
    override fun invoke(): ImageButton = screen.findViewById(AppR.id.myidButtonBack)
}

class TextViewProvider(private val screen: DocumentDetectionScreen) : () -> TextView {
    override fun invoke(): TextView = screen.findViewById(AppR.id.myidDocumentMessage)
}

class PreviewViewProvider2(private val screen: DocumentDetectionScreen) : () -> PreviewView {
    override fun invoke(): PreviewView = screen.findViewById(AppR.id.myidDocumentPreview)
}

class ImageViewProvider(private val screen: DocumentDetectionScreen) : () -> ImageView {
    override fun invoke(): ImageView = screen.findViewById(AppR.id.myidImageDocument)
}

class ConstraintLayoutProvider(private val screen: DocumentDetectionScreen) : () -> ConstraintLayout {
    override fun invoke(): ConstraintLayout = screen.findViewById(AppR.id.myidQrFrameView)
}

/** The back button closes the screen. */
class BackClickListener(private val screen: Activity) : () -> Unit {
    override fun invoke() = screen.finish()
}

/** IdentificationScreen's result code and data go back unchanged to this screen's caller. */
class IntentLauncherFactory(private val screen: Activity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        screen.setResult(result.resultCode, result.data)
        screen.finish()
    }
}

/** Holds the process's camera provider once CameraX has it ready. */
class DocumentViewModel(application: Application) : AndroidViewModel(application) {
    private val sessionResult = MutableLiveData<ProcessCameraProvider>()

    init {
        val future = ProcessCameraProvider.getInstance(application)
        future.addListener({ sessionResult.value = future.get() }, ContextCompat.getMainExecutor(application))
    }

    fun getSessionResult(): LiveData<ProcessCameraProvider>? = sessionResult
}

/** The camera provider is ready: the preview and the analysis are bound. */
class SessionResultHandler(private val screen: DocumentDetectionScreen) : Observer<ProcessCameraProvider> {
    override fun onChanged(value: ProcessCameraProvider) {
        screen.cameraController = value
        screen.bindPreview()
    }
}

/** Runs callbacks on [executor] until closed; later ones are dropped. */
class ClosableExecutor(private val executor: Executor) : Executor {
    @JvmField
    val closed = AtomicBoolean(false)

    override fun execute(command: Runnable) {
        if (!closed.get()) executor.execute { if (!closed.get()) command.run() }
    }
}

/**
 * Hands each camera frame to an ML Kit detector ([submit]) and its result to [onScanResult] with
 * the frame's width and height. After [release] no frame is read and no result delivered.
 */
abstract class CaptureController {
    @JvmField
    val processor = ClosableExecutor(TaskExecutors.MAIN_THREAD)

    @JvmField
    var released = false

    abstract fun submit(inputImage: InputImage): Task<*>

    abstract fun onScanResult(scanResult: Any?, width: Float, height: Float)

    abstract fun onError(error: Throwable)

    abstract fun release()

    @OptIn(ExperimentalGetImage::class)
    fun analyze(image: ImageProxy) {
        val mediaImage = image.image
        if (released || mediaImage == null) {
            image.close()
            return
        }
        val width = image.width.toFloat()
        val height = image.height.toFloat()
        submit(InputImage.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees))
            .addOnSuccessListener(processor) { onScanResult(it, width, height) }
            .addOnFailureListener(processor) { onError(it) }
            .addOnCompleteListener { image.close() }
    }
}

/** The text of one recognized block, for joining a frame's text. */
object BlockTextSelector : (Text.TextBlock) -> CharSequence {
    override fun invoke(block: Text.TextBlock): CharSequence = block.text
}

/**
 * ID card mode: reads the card's QR code and hands its text to the MRZ parser, which reports the
 * PINFL and birth date to the host.
 */
class QrCaptureController(private val host: DocumentDetectionHost) : CaptureController() {
    private val scanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
    )
    private val parser = MrzParser2()

    override fun submit(inputImage: InputImage): Task<*> = scanner.process(inputImage)

    override fun onScanResult(scanResult: Any?, width: Float, height: Float) {
        val text = (scanResult as List<*>).firstNotNullOfOrNull { (it as Barcode).rawValue } ?: return
        parser.parseAndNotify(text, MyIdConfigHolder.minAge) { data, birthDate ->
            host.openIdentification(data, birthDate)
        }
    }

    override fun onError(error: Throwable) {
    }

    override fun release() {
        processor.closed.set(true)
        released = true
        scanner.close()
    }
}
