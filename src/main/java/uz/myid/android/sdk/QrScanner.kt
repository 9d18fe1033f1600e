package uz.myid.android.sdk

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.util.Size
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

/** What the QR reader screen answers to while it scans. */
interface ActionCallback3 : PaymentRouter.ActionCallback {
    /** Whether shaking the phone may open its shake action here. */
    fun shouldShowGalleryButton(): Boolean

    fun isTorchOn(): Boolean

    /** A dialog over the scanner went away: scanning goes on. */
    fun onScanResumed()

    /** A dialog covers the scanner: scanned codes are ignored meanwhile. */
    fun onScanPaused()

    fun shouldHandleBackPress(): Boolean

    /** PaymentRouter's request-info dialog pauses scanning while it is shown. */
    override fun onDialogShown() = onScanPaused()

    override fun onDialogDismissed() = onScanResumed()
}

/** A camera frame could not be read. */
class CameraCaptureException(message: String?, cause: Throwable? = null) : Exception(message, cause)

/** The corner points of the codes found in one frame, and the frame's size, for DetectOverlayView. */
data class DetectedBarcodes(val points: List<List<Point>>, val frameSize: Size?)

/** Reads codes from camera frames or from a picture. */
interface FrameAnalyzer {
    /** Reads one camera frame and closes it; throws CameraCaptureException when it cannot be read. */
    fun analyze(image: ImageProxy, overlay: GraphicOverlay)

    fun analyzeBitmap(bitmap: Bitmap, overlay: GraphicOverlay)

    fun stop()
}

/**
 * Reads QR codes with ML Kit's barcode scanner and hands each frame's codes (none, one or more) to
 * [callback].
 */
class BarcodeAnalyzer(context: Context, private val callback: Callback) : FrameAnalyzer {

    interface Callback {
        fun onDetected(barcodes: List<Barcode>)
    }

    private val scanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
    )

    @androidx.annotation.OptIn(androidx.camera.core.ExperimentalGetImage::class)
    override fun analyze(image: ImageProxy, overlay: GraphicOverlay) {
        val mediaImage = image.image
        if (mediaImage == null) {
            image.close()
            return
        }
        try {
            val input = InputImage.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees)
            callback.onDetected(Tasks.await(scanner.process(input)))
        } catch (e: Exception) {
            throw CameraCaptureException(e.message, e)
        } finally {
            image.close()
        }
    }

    override fun analyzeBitmap(bitmap: Bitmap, overlay: GraphicOverlay) {
        scanner.process(InputImage.fromBitmap(bitmap, 0))
            .addOnSuccessListener { callback.onDetected(it) }
            .addOnFailureListener { callback.onDetected(emptyList()) }
    }

    override fun stop() {
        scanner.close()
    }
}
