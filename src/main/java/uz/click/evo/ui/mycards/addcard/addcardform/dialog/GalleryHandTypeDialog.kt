/*
 * Shows the card image held by the activity-scoped AddCardViewModel and collects a card number and
 * an expiry date by hand. A masked watcher on the number field and the nested CardInputWatcher on
 * the expiry field each set their own completeness flag and then call onFieldsChanged. That call
 * recomputes whether the confirm button is enabled. On confirm, the text of both fields is handed
 * to the shared view model and the dialog closes.
 */
package uz.click.evo.ui.mycards.addcard.addcardform.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.ui.mycards.addcard.addcardform.AddCardViewModel
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.DialogGalleryHandEntryBinding
import uz.myid.android.sdk.MaskTextWatcher
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.StyleIds
import uz.myid.android.sdk.CardInputWatcher as ExpiryInputWatcher
import com.app.basemodule.extensions.dpToPx
import com.app.basemodule.extensions.showKeyBoard

@AndroidEntryPoint
class GalleryHandTypeDialog :
    Hilt_GalleryHandTypeDialog<DialogGalleryHandEntryBinding>(DialogGalleryHandEntryBinding::inflate) {

    /**
     * Scoped to the host activity, so imageUri and the calls made on confirm go to the same
     * instance the add-card screen uses.
     */
    private val addCardViewModel by activityViewModels<AddCardViewModel>()
    /**
     * Both flags start false, which matches the button being disabled on creation; each is written
     * only by its own field's watcher.
     */
    private var isNumberComplete = false
    private var isExpiryComplete = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ui = binding
        // Starts disabled because neither field is complete yet.
        ui.confirmButton.disable()

        // Card number mask and focus handling
        ui.cardNumberInput.addTextChangedListener(
            MaskTextWatcher(
                "{####} {####} {####} {####}",
                ui.cardNumberInput,
                object : MaskTextWatcher.MaskListener {
                    // isValid is not used; completeness depends only on the raw digit count.
                    override fun onMaskChanged(isValid: Boolean, rawValue: String, maskValue: String) {
                        var nextVal = false
                        // Only exactly 16 raw digits counts as complete. For example, 16 digits
                        // move focus to expiry and set the flag true, while deleting one digit
                        // (15) sets it false and disables the button again.
                        if (rawValue.length == 16) {
                            ui.cardNumberInput.clearFocus()
                            ui.expiryInput.requestFocus()
                            nextVal = true
                        }
                        // The flag is stored before onFieldsChanged so the button check reads the
                        // new value.
                        setNumberComplete(nextVal)
                        onFieldsChanged()
                    }
                }
            )
        )

        // Expiry input watcher
        ui.expiryInput.addTextChangedListener(CardInputWatcher(this, ui.expiryInput))

        // Click handlers
        ui.closeButton.setOnClickListener(this::onCancelClick)
        ui.confirmButton.setOnClickListener(this::onConfirmClick)

        // Initially, number should gain focus
        ui.cardNumberInput.requestFocus()
        // Posting defers the keyboard request until after the current layout pass, once the
        // focused view is attached.
        ui.cardNumberInput.post(this::showKeyboard)

        // Apply horizontal padding
        val horizontal = requireContext().dpToPx(20)
        // This also sets the number field's top and bottom padding to 0.
        ui.cardNumberInput.setPadding(horizontal, 0, horizontal, 0)

        // Load image from ViewModel
        val imageUri = addCardViewModel.imageUri
        // Glide loads into the image view and uses the view itself to tie the request to this
        // dialog's lifecycle.
        Glide.with(ui.cardImage).load(imageUri).into(ui.cardImage)
    }

    override fun getTheme(): Int = StyleIds.MyIdBaseTransparentLoaderDialogTheme

    override fun configureWindow(dialog: Dialog?) {
        // The status bar and navigation bar get the same dialog color.
        dialog?.window?.statusBarColor = ContextColors.getColor(resources, ResourceIds18.dialogSystemBarColor, null)
        dialog?.window?.navigationBarColor = ContextColors.getColor(resources, ResourceIds18.dialogSystemBarColor, null)
    }

    private fun updateButtonState() {
        // The non-short-circuit `and` is harmless here because both operands are plain fields.
        if (isNumberComplete and isExpiryComplete) {
            binding.confirmButton.enable()
        } else {
            binding.confirmButton.disable()
        }
    }

    private fun onCancelClick(@Suppress("unused") v: View) {
        this.dismiss()
    }

    /**
     * Both fields are read before dismiss() is called.
     */
    private fun onConfirmClick(v: View) {
        addCardViewModel.onCardNumberEntered(binding.cardNumberInput.text.toString())
        addCardViewModel.showErrorMessage(binding.expiryInput.text.toString())
        this.dismiss()
    }

    private fun showKeyboard() {
        // If the posted runnable runs after the dialog has detached, activity is null and nothing
        // happens.
        activity?.showKeyBoard()
    }

    private fun onFieldsChanged() {
        updateButtonState()
    }

    /**
     * This only stores the flag; the caller must call onFieldsChanged afterwards to refresh the
     * button.
     */
    private fun setExpiryComplete(complete: Boolean) {
        isExpiryComplete = complete
    }

    private fun setNumberComplete(complete: Boolean) {
        isNumberComplete = complete
    }

    /**
     * Expiry completeness comes from the isTextValid value of uz.myid.android.sdk.CardInputWatcher. Every change
     * rechecks the confirm button.
     */
    class CardInputWatcher(
        private val dialog: GalleryHandTypeDialog,
        input: EditText
    ) : ExpiryInputWatcher(input) {
        /**
         * This fires on every expiry change, so clearing or editing a valid date disables the
         * button again.
         */
        override fun onInputChanged(text: String, isTextValid: Boolean) {
            dialog.setExpiryComplete(isTextValid)
            dialog.onFieldsChanged()
        }
    }
}
