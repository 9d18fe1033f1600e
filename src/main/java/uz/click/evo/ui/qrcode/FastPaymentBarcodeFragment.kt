/*
 * Draws the view model's payment code string, either as a CODE_128 barcode or as a QR code. The
 * mode comes from the arguments that the two factory methods set. Each new string from qrCode() is
 * encoded after the image view has been laid out, so the view's real size decides the image size.
 * Only the image view for the current mode is shown.
 */
package uz.click.evo.ui.qrcode

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.databinding.FragmentFastpayBarcodeBinding
import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.journeyapps.barcodescanner.BarcodeEncoder as BitmapRenderer
import uz.myid.android.sdk.CardsViewModel2
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

@AndroidEntryPoint
class FastPaymentBarcodeFragment :
    Hilt_FastPaymentBarcodeFragment<FragmentFastpayBarcodeBinding>(FragmentFastpayBarcodeBinding::inflate) {

    companion object {
        /**
         * Argument key that decides between barcode and QR rendering.
         */
        private const val BARCODE_MODE = "BARCODE_MODE"

        fun newBarcodeInstance(): Fragment = FastPaymentBarcodeFragment().apply {
            arguments = Bundle().apply {
                putBoolean(BARCODE_MODE, true)
            }
        }

        fun newQrInstance(): Fragment = FastPaymentBarcodeFragment().apply {
            arguments = Bundle().apply {
                putBoolean(BARCODE_MODE, false)
            }
        }
    }

    /**
     * activityViewModels() shares the host activity's instance, so both factory variants read the
     * same code string.
     */
    override val viewModel: CardsViewModel2 by activityViewModels()
    private var barcodeMode: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments or a non-Boolean value fall back to QR mode.
        barcodeMode = arguments?.get(BARCODE_MODE) as? Boolean ?: false

        viewModel.qrCode().observe(viewLifecycleOwner) { barcodeString ->
            onBarcodeDataChanged(barcodeString)
        }


        binding.btnBack.setOnClickListener {
            onBackClick()
        }
    }

    private fun onBarcodeDataChanged(s: String) {
        val barcodeEncoder = MultiFormatWriter()
        // Posting waits for layout, so the width and height read during rendering are the measured
        // sizes rather than zero.
        binding.ivBarcode.post {
            renderCode(barcodeEncoder, s)
        }
    }

    private fun onBackClick() {
        // Pops the host activity's back stack; if the fragment is detached, activity is null and
        // nothing happens.
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun renderCode(barcodeEncoder: MultiFormatWriter, s: String) {
        // The posted block can run after the view is destroyed; bindingOrNull is then null and
        // rendering is skipped.
        bindingOrNull?.let {
            if (it.ivBarcode == null) {
                return
            }

            if (barcodeMode) {
                binding.ivBarcode.show()
                binding.ivQrCode.hide()
                // If encoding throws WriterException, the view keeps whatever image it had before.
                try {
                    // Encoded with swapped dimensions, then rotated to fill the view
                    val bitMatrix: BitMatrix = barcodeEncoder.encode(
                        s,
                        BarcodeFormat.CODE_128,
                        binding.ivBarcode.height,
                        binding.ivBarcode.width
                    )
                    val bitmapRenderer = BitmapRenderer()
                    val bitmap = bitmapRenderer.createBitmap(bitMatrix)

                    val currentWidth = bitmap.width
                    val currentHeight = bitmap.height

                    val matrix = Matrix()
                    // For example, a 600x200 view gets a matrix about 200 wide and 600 high, and a
                    // 90-degree turn makes the bitmap 600x200.
                    matrix.postRotate(90f)

                    // With a matrix, createBitmap returns a new rotated bitmap, and filter=true
                    // smooths the bars while transforming.
                    val rotatedBitmap = Bitmap.createBitmap(
                        bitmap,
                        0,
                        0,
                        currentWidth,
                        currentHeight,
                        matrix,
                        true
                    )

                    binding.ivBarcode.setImageBitmap(rotatedBitmap)
                } catch (e: WriterException) {
                }

            } else {
                binding.ivBarcode.hide()
                binding.ivQrCode.show()
                try {
                    // The view's width is passed for both sides, so the QR image is square and
                    // sized to the view's width.
                    val bitMatrix: BitMatrix = barcodeEncoder.encode(
                        s,
                        BarcodeFormat.QR_CODE,
                        binding.ivQrCode.width,
                        binding.ivQrCode.width
                    )
                    val bitmapRenderer = BitmapRenderer()
                    val bitmap = bitmapRenderer.createBitmap(bitMatrix)
                    binding.ivQrCode.setImageBitmap(bitmap)
                } catch (e: WriterException) {
                }
            }

        }
    }
}
