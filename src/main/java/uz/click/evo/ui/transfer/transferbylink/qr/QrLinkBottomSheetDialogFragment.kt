/*
 * Shows a bottom sheet with a QR code, a transfer amount and a date, all passed in through the
 * arguments that newInstance builds. After the QR image view has been laid out, the code is drawn
 * at the view's width and written to one JPEG in the external cache. That file is exposed as a
 * FileProvider URI, which the share button attaches to an ACTION_SEND chooser. The schedule button
 * shows a card hint, and the hint fades out on a tap or two seconds later. Every hide goes through
 * animateOut, which does nothing unless the fragment is added and visible and the card is visible.
 */
package uz.click.evo.ui.transfer.transferbylink.qr

import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.DialogFragment
import java.math.BigDecimal
import uz.myid.android.sdk.DrawableIds
import uz.myid.android.sdk.FragmentBottomSheetQrTransferbyLinkBinding
import uz.myid.android.sdk.QrBitmapGenerator
import uz.myid.android.sdk.R
import uz.myid.android.sdk.StyleIds
import uz.myid.android.sdk.ViewTransitions
import com.app.basemodule.extensions.formatDate
import uz.myid.android.sdk.formatDecimal
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.invisible
import com.app.basemodule.extensions.show

class QrLinkBottomSheetDialogFragment : Hilt_QrLinkBottomSheetDialogFragment<FragmentBottomSheetQrTransferbyLinkBinding>(
    FragmentBottomSheetQrTransferbyLinkBinding::inflate
) {

    /**
     * Bound to the main looper so that dismissRunnable touches views on the UI thread. The same
     * handler must post and remove the runnable for the cancel to work.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Stays null until the posted loadQrBitmap has run, or if saving fails. In either case the
     * share intent carries a null stream.
     */
    private var qrImageUri: Uri? = null

    /**
     * Kept as one instance so that removeCallbacks in showAndScheduleHide can match and cancel the
     * pending hide.
     */
    private val dismissRunnable = Runnable {
        animateOut()
    }

    companion object {
        private const val QR = "QR"
        private const val AMOUNT = "AMOUNT"
        private const val DATE = "DATE"

        /**
         * The amount travels as a Serializable BigDecimal and the date as a Long. onViewCreated
         * reads them back with the same keys.
         */
        fun newInstance(qr: String, amount: BigDecimal, date: Long): QrLinkBottomSheetDialogFragment {
            val fragment = QrLinkBottomSheetDialogFragment()
            fragment.arguments = Bundle().apply {
                putString(QR, qr)
                putSerializable(AMOUNT, amount)
                putLong(DATE, date)
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.CustomBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe casts turn missing or wrongly typed arguments into a null amount or date, and
        // into an empty QR string.
        val amount by lazy { arguments?.get(AMOUNT) as? BigDecimal }
        val qr by lazy { arguments?.get(QR) as? String ?: "" }
        val date by lazy { arguments?.get(DATE) as? Long }

        binding.amountView.text = "${amount?.formatDecimal()} ${getString(R.string.uzs)}"
        binding.dateView.text = date?.formatDate("dd MMM hh:mm")
        binding.cardBinding.apply {
            secondImage.setImageResource(DrawableIds.ic_empty_card_icon)
            firstImage.hide()
            secondText.text = getString(R.string.qabul_qiluvchi_kartasi)
            firstText.text = getString(R.string.jo_natuvchi_kartasi)
            root.setOnClickListener(::onRootClick)
        }

        binding.root.setOnClickListener(::onBackgroundClick)

        // Posting defers generation until after layout, so qrImageView.width is the measured width
        // rather than 0.
        binding.qrImageView.post {
            loadQrBitmap(qr)
        }

        binding.scheduleButton.setOnClickListener(::onScheduleClick)
        binding.shareButton.setOnClickListener(::shareQrCode)
        binding.closeButton.setOnClickListener(::onCloseClick)
    }

    private fun onRootClick(view: View) {
        animateOut()
    }

    private fun onCloseClick(view: View) {
        // Close dismisses the whole dialog, while the root and card taps only animate the card
        // hint away.
        dismiss()
    }

    private fun shareQrCode(view: View) {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, qrImageUri)
            type = "image/jpeg"
            putExtra(Intent.EXTRA_TEXT, "Qabul qilish uchun qr kodni telingizdan skaner qiling")
        }

        // runCatching ignores a failure to start the chooser, for example when no activity can
        // handle it.
        runCatching {
            startActivity(Intent.createChooser(shareIntent, null))
        }
    }

    private fun loadQrBitmap(qr: String) {
        val logoRes = DrawableIds.ic_qr_logo
        // The view width is passed for both sides, so the bitmap is square and as wide as the
        // view.
        val bitmap = QrBitmapGenerator.generate(
            requireContext(),
            logoRes,
            qr,
            binding.qrImageView.width,
            binding.qrImageView.width
        )
        // The file is saved from the same bitmap that is displayed, so a share sends exactly what
        // the user sees.
        qrImageUri = saveBitmapToUri(bitmap)
        binding.qrImageView.setImageBitmap(bitmap)
    }

    /** Saved as the QR screen saves its code (MyQrCodeActivity): one cache file behind the app's FileProvider. */
    private fun saveBitmapToUri(bmp: Bitmap?): Uri? {
        try {
            val qrDir = File(requireContext().externalCacheDir, "qr")
            qrDir.mkdirs()
            // The file name is fixed, so each load overwrites the previous image and only one QR
            // file exists at a time.
            val imageFile = File(qrDir, "qr_code.jpg")
            val outputStream = FileOutputStream(imageFile)
            // The bitmap is written as JPEG at quality 100, which matches the image/jpeg type the
            // share intent declares.
            bmp?.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream.close()
            // The result is a content URI for the cached file under the given provider authority.
            // An IOException while writing returns null instead.
            return FileProvider.getUriForFile(requireContext(), "air.com.ssdsoftwaresolutions.clickuz.provider", imageFile)
        } catch (_: IOException) {
            return null
        }
    }

    private fun onScheduleClick(view: View) {
        showAndScheduleHide()
    }

    private fun onBackgroundClick(view: View) {
        animateOut()
    }

    private fun hideRootView() {
        // bindingOrNull is used because the view may already be destroyed when the animation ends.
        // invisible keeps the card's layout space.
        bindingOrNull?.cardBinding?.root?.invisible()
    }

    fun animateOut() {
        // Guards against running after the fragment is gone, such as when dismissRunnable fires
        // after the sheet was closed.
        if (!isVisible || !isAdded) return

        bindingOrNull?.cardBinding?.root?.let {
            // Only a visible card is animated, so extra taps on a card that is already hidden do
            // nothing.
            if (it.visibility == View.VISIBLE) {
                it.apply {
                    // Shrinks the card to half size and fades it to transparent over 300 ms, then
                    // makes it invisible.
                    animate()
                        .scaleY(0.5f)
                        .scaleX(0.5f)
                        .alpha(0f)
                        .setDuration(300)
                        .setInterpolator(OvershootInterpolator())
                        .withEndAction(::hideRootView)
                        .start()
                }
            }
        }
    }

    /**
     * Every call replaces any pending hide with one two seconds after that call.
     */
    fun showAndScheduleHide() {
        // The card must be shown before the transition runs on it.
        binding.cardBinding.root.show()
        ViewTransitions.animate(binding.cardBinding.root)
        // The card hint hides itself again after two seconds
        handler.removeCallbacks(dismissRunnable)
        handler.postDelayed(dismissRunnable, 2000)
    }

}
