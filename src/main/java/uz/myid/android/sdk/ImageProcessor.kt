package uz.myid.android.sdk

import android.graphics.Bitmap
import android.net.Uri
import androidx.fragment.app.Fragment
import com.app.basemodule.extensions.getBitmapFromUri
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

/**
 * Reads a picture picked from the gallery: the text of a QR code in it goes to onQrProcessed; a
 * picture without one goes to onImageScanned, so the number can be typed over it (null when the
 * picture cannot be read). A fragment no longer attached gets neither.
 */
object ImageProcessor {
    fun process(fragment: Fragment, uri: Uri, onQrProcessed: (String) -> Unit, onImageScanned: (Bitmap?) -> Unit) {
        val context = fragment.context ?: return
        val bitmap = getBitmapFromUri(context, uri)
        if (bitmap == null) {
            onImageScanned(null)
            return
        }
        val options = BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
        val scanner = BarcodeScanning.getClient(options)
        scanner
            .process(InputImage.fromBitmap(bitmap, 0))
            .addOnSuccessListener { barcodes ->
                if (!fragment.isAdded) return@addOnSuccessListener
                val code = barcodes.firstNotNullOfOrNull { it.rawValue }
                if (code != null) onQrProcessed(code) else onImageScanned(bitmap)
            }
            .addOnFailureListener { if (fragment.isAdded) onImageScanned(bitmap) }
            .addOnCompleteListener { scanner.close() }
    }
}
