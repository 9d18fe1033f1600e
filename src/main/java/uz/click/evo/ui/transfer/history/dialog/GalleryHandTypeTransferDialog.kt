/*
 * A dialog that shows a picked image next to a card number field for typing the number by hand.
 * The image Uri and the TextSubmitListener are plain fields set from outside, and setImageUri must
 * come before onViewCreated for Glide to load the image into cardImage. The field is masked into
 * four groups of four digits and drops focus once 16 digits are entered. On confirm, the text goes
 * to the listener with spaces removed, then the dialog dismisses.
 */
package uz.click.evo.ui.transfer.history.dialog

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.DialogGalleryHandEntryBinding
import uz.myid.android.sdk.LifecycleBinder
import uz.myid.android.sdk.MaskTextWatcher
import uz.myid.android.sdk.StyleIds
import com.app.basemodule.extensions.hide

/**
 * Dialog to enter card number text for transfer.
 */
@AndroidEntryPoint
class GalleryHandTypeTransferDialog : Hilt_GalleryHandTypeTransferDialog<DialogGalleryHandEntryBinding>(DialogGalleryHandEntryBinding::inflate) {

    private var listener: TextSubmitListener? = null

    private var imageUri: Uri? = null

    fun setImageUri(imageUri: Uri?) {
        this.imageUri = imageUri
    }

    /**
     * The theme is supplied through getTheme rather than setStyle.
     */
    override fun getTheme(): Int {
        return StyleIds.handEntryDialog
    }

    fun setListener(listener: TextSubmitListener) {
        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.hintView.hide()
        // card number input mask listener
        binding.cardNumberInput.addTextChangedListener(
            MaskTextWatcher(
                "{####} {####} {####} {####}", binding.cardNumberInput,
                object : MaskTextWatcher.MaskListener {
                    override fun onMaskChanged(
                        isComplete: Boolean,
                        extractedValue: String,
                        maskDigits: String
                    ) {
                        // For example, "8600 1234 5678 9012" extracts 16 digits and clears focus,
                        // while isComplete itself is never consulted.
                        if (extractedValue.length == 16) binding.cardNumberInput.clearFocus()
                    }
                }
            )
        )
        binding.cardNumberInput.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.closeButton.setOnClickListener(::onCloseClick)
        binding.confirmButton.setOnClickListener(::onConfirmClick)

        // The field takes focus at once, but hiding the keyboard is posted so it runs after the
        // current view setup, leaving the cursor in place without the keyboard showing.
        binding.cardNumberInput.requestFocus()
        binding.cardNumberInput.post {
            hideKeyboard()
        }
        // Only horizontal padding is set, 20dp converted to pixels on each side, and vertical
        // padding is forced to 0.
        val px = ContextColors.dpToPx(requireContext(), 20)
        binding.cardNumberInput.setPadding(px, 0, px, 0)

        Glide.with(binding.cardImage)
            .load(imageUri)
            .into(binding.cardImage)
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun hideKeyboard() {
        // Skipped when the dialog is no longer attached to an activity.
        activity?.let {
            LifecycleBinder.hideKeyboard(it)
        }
    }

    private fun onConfirmClick(v: View) {
        // No length check happens here, so a partial entry like "8600 1234" is submitted as
        // "86001234".
        listener?.onTextSubmitted(binding.cardNumberInput.text.toString().replace(" ", ""))
        dismiss()
    }

    /**
     * Listener for text input
     */
    interface TextSubmitListener {
        fun onTextSubmitted(text: String)
    }
}
