/*
 * Lets the user type a promo code, sends it to PremiumViewModel and shows the view model's
 * LiveData on the form. Typing sets dismissState to true while the field has text and clears
 * errorMessage. dismissState enables or disables the submit button, loadingState turns its spinner
 * on and off, and errorMessage sets the field's activated look and the error text. Submitting
 * hides the keyboard and calls loadPremium with the field's text. A successState emission opens a
 * success dialog that cannot be cancelled, and its callback restarts the app at a new root
 * activity.
 */
package uz.click.evo.ui.premium.dialog

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.utils.dialogs.PaymentStatusDialog
import uz.myid.android.sdk.EnterPromoCodeBinding
import uz.myid.android.sdk.NavigationIntents
import uz.myid.android.sdk.PremiumViewModel
import uz.myid.android.sdk.SafeInputFilter
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.TextWatcherAdapter
import uz.myid.android.sdk.UiState
import uz.myid.android.sdk.focusAndToggleKeyboard
import uz.myid.android.sdk.hideKeyboardFromView

@AndroidEntryPoint
class EnterPremiumPromoCodeDialog :
    Hilt_EnterPremiumPromoCodeDialog<EnterPromoCodeBinding>(EnterPromoCodeBinding::inflate) {

    private val premiumViewModel: PremiumViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reset before the observers are attached, so the dismissState observer first receives
        // false and the submit button starts disabled.
        premiumViewModel.dismissState.value = false

        binding.closeButton.setOnClickListener {
            closeDialog(it)
        }

        binding.codeInput.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable?) {
                // A null editable counts as empty, so the clear button hides and submit is
                // disabled.
                val isNotEmptyText = editable?.let { !editable.isEmpty() } ?: false
                premiumViewModel.dismissState.value = isNotEmptyText
                // Any edit removes an earlier error, and applyCodeState then clears the error text
                // and the activated look.
                premiumViewModel.errorMessage.value = null
                binding.clearButton.isVisible = isNotEmptyText
            }
        })
        // Assigning the array replaces any filters set in the layout, leaving SafeInputFilter as
        // the only one.
        binding.codeInput.filters = arrayOf(SafeInputFilter())

        binding.submitButton.setOnClickListener {
            submitCode(view)
        }

        binding.clearButton.setOnClickListener {
            clearInput(it)
        }

        premiumViewModel.loadingState.observe(viewLifecycleOwner, ::applyButtonState)
        premiumViewModel.errorMessage.observe(viewLifecycleOwner, ::applyCodeState)
        premiumViewModel.dismissState.observe(viewLifecycleOwner, ::setButtonLoading)
        // This observer is tied to the fragment's lifecycle, while the others are tied to the
        // view's lifecycle.
        premiumViewModel.successState.observe(this, ::handleSuccess)

        focusAndToggleKeyboard(binding.codeInput)
    }

    private fun handleSuccess(status: Boolean) {
        showPaymentStatus()
    }

    private fun clearInput(it: View?) {
        // Clearing the text fires afterTextChanged, which hides this button and disables submit.
        binding.codeInput.text.clear()
    }

    private fun closeDialog(view: View) {
        hideKeyboardFromView(view)
        dismiss()
    }

    // The keyboard is hidden through the dialog's root view, not the clicked button
    private fun submitCode(rootView: View) {
        hideKeyboardFromView(rootView)
        binding.codeInput.clearFocus()
        val code = binding.codeInput.text.toString()
        premiumViewModel.loadPremium(code)
    }

    /**
     * Driven by dismissState: true, meaning the field has text, enables submit and false disables
     * it. bindingOrNull makes a late emission do nothing once the view is gone.
     */
    private fun setButtonLoading(isLoading: Boolean) {
        if (isLoading) {
            bindingOrNull?.submitButton?.enableButton()
        } else {
            bindingOrNull?.submitButton?.disableButton()
        }
    }

    /**
     * Driven by loadingState. It shows the button's spinner while a load runs and hides it when
     * false arrives.
     */
    private fun applyButtonState(it: Boolean) {
        if (it) {
            bindingOrNull?.submitButton?.showLoading()
        } else {
            bindingOrNull?.submitButton?.hideLoading()
        }
    }

    /**
     * Null means there is no error, so the text is cleared and the field is deactivated. A
     * non-null message activates the field, and an empty one falls back to the default string: ""
     * shows promoCodeErrorDefault, while "Expired" is shown as it is.
     */
    private fun applyCodeState(message: String?) {
        message?.also {
            binding.codeInput.isActivated = true
            if (message.isNotEmpty()) {
                bindingOrNull?.errorText?.text = message
            } else {
                bindingOrNull?.errorText?.text = getString(StringRes.promoCodeErrorDefault)
            }
        } ?: run {
            bindingOrNull?.errorText?.text = ""
            binding.codeInput.isActivated = false
        }
    }

    fun showPaymentStatus() {
        val dialog = PaymentStatusDialog.newInstance(
            mode = UiState.SUCCESS,
            title = getString(StringRes.promoCodeSuccessTitle),
            buttons = arrayListOf(),
            doneButtonText = getString(StringRes.promoCodeSuccessButton),
            subText = getString(StringRes.promoCodeSuccessMessage)
        ).apply {
            // Back presses and taps outside cannot close it, so only its own callbacks end it.
            isCancelable = false
            listener = (object : PaymentStatusDialog.PaymentStatusDialogListener {
                override fun onCancel() {
                    // onCancel starts a new root activity and finishes the current one, which
                    // leaves the premium screens entirely.
                    val intent = NavigationIntents.createNewRootIntent(
                        this@EnterPremiumPromoCodeDialog.requireActivity()
                    )
                    this@EnterPremiumPromoCodeDialog.startActivity(intent)
                    this@EnterPremiumPromoCodeDialog.requireActivity().finish()
                }

                override fun onDismiss() {

                }
            })

        }
        // Added through childFragmentManager, so the success dialog is owned by this dialog.
        dialog.show(childFragmentManager, PaymentStatusDialog::class.java.name)
    }
}
