/*
 * Renders a loyalty card's code as either a CODE_128 barcode or a QR code, chosen by a boolean
 * argument read when the view is created. The fragment observes card data from the activity-scoped
 * view model. Each emission posts the drawing onto the barcode image view, so it runs after
 * layout, when the views report real sizes. The barcode is drawn with its sides swapped and then
 * rotated a quarter turn, while the QR code is drawn directly. Encoding failures are swallowed and
 * nothing new is drawn.
 */
package uz.click.evo.ui.loyaltycard.loyaltyinfo

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import uz.click.evo.data.local.entity.LoyaltyCardData
import uz.click.evo.databinding.FragmentFastpayBarcodeBinding
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

class LoyaltyCardBarcodeFragment : Hilt_LoyaltyCardBarcodeFragment< FragmentFastpayBarcodeBinding>(FragmentFastpayBarcodeBinding::inflate) {

    override val viewModel: LoyaltyCardInfoViewModel by activityViewModels()

    /**
     * False means QR mode; newInstance is the only shown path that sets it to true.
     */
    private var isBarcodeMode = false

    companion object {
        fun newInstance(): Fragment {
            return LoyaltyCardBarcodeFragment().apply {
                val bundle = Bundle().apply {
                    putBoolean("BARCODE_MODE", true)
                }
                arguments = bundle
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment created without this argument falls back to QR mode.
        isBarcodeMode = arguments?.getBoolean("BARCODE_MODE") ?: false

        viewModel.cardData.observe(viewLifecycleOwner) { card: LoyaltyCardData ->
            val barcodeWriter = MultiFormatWriter()
            // Deferring until after layout avoids encoding with zero view sizes.
            binding.barcodeImage.post { showCode(barcodeWriter, card) }
        }

        binding.closeButton.setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    private fun showCode(barcodeWriter: MultiFormatWriter, card: LoyaltyCardData) {
        // The view may already be gone when the posted action runs
        if (bindingOrNull?.barcodeImage == null) return

        if (isBarcodeMode) {
            bindingOrNull?.barcodeImage?.show()
            bindingOrNull?.qrCodeImage?.hide()

            try {
                // Height goes in the width slot and width in the height slot because the image is
                // rotated afterwards. For example, a 300×100 view gives a 100×300 matrix, which
                // turns into 300×100 after rotation.
                val bitMatrix = barcodeWriter.encode(
                    card.code ?: "", BarcodeFormat.CODE_128,
                    bindingOrNull?.barcodeImage?.height ?: 0, bindingOrNull?.barcodeImage?.width ?: 0
                )

                val bitmap = BarcodeEncoder().createBitmap(bitMatrix)

                val matrix = Matrix()

                //rotate 90 degrees clock wise
                matrix.postRotate(90f)
                // Applying the rotation matrix makes createBitmap return a new bitmap with width
                // and height swapped, and true enables filtering.
                val rotated = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true
                )

                bindingOrNull?.barcodeImage?.setImageBitmap(rotated)

            } catch (ex: IllegalArgumentException) {
                // A null code is encoded as an empty string; when encoding fails, the image view
                // keeps its previous content.
                return
            } catch (ex: WriterException) {
                return
            }
        } else {
            bindingOrNull?.barcodeImage?.hide()
            bindingOrNull?.qrCodeImage?.show()
            try {
                // The QR code is square, so the view's width is used for both sides.
                val bitMatrix = barcodeWriter.encode(
                    card.code ?: "", BarcodeFormat.QR_CODE,
                    bindingOrNull?.qrCodeImage?.width ?: 0, bindingOrNull?.qrCodeImage?.width ?: 0
                )
                val bitmap = BarcodeEncoder().createBitmap(bitMatrix)
                bindingOrNull?.qrCodeImage?.setImageBitmap(bitmap)
            } catch (ex: IllegalArgumentException) {
                return
            } catch (ex: WriterException) {
                return
            }
        }
    }
}
