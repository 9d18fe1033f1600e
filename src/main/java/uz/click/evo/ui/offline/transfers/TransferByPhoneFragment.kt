/*
 * Builds a screen that collects a recipient phone number and a whole-number amount, then hands
 * both to the phone app as a USSD string. Input listeners push each phone and amount change into
 * PhoneAmountViewModel. Observers on its phoneValid, amountValid and formValid LiveData then
 * toggle the hint, the limits text and the call button's loading state. The contact and call
 * buttons each go through PermissionHelper first, and its callbacks choose between the contact
 * picker or the settings dialog, and between a direct call or the dialer.
 */
package uz.click.evo.ui.offline.transfers

import air.com.ssdsoftwaresolutions.clickuz.R
import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.launch
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.app.basemodule.utils.PhoneNumberEditTextView
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.text.DecimalFormat
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.myid.android.sdk.DecimalConstants
import uz.myid.android.sdk.DialogCallback2
import uz.myid.android.sdk.FragmentTransferByPhoneBinding
import uz.myid.android.sdk.PermissionHelper
import uz.myid.android.sdk.PhoneAmountViewModel
import uz.myid.android.sdk.PhoneContactPicker
import uz.myid.android.sdk.ScreenCallbacks2
import uz.myid.android.sdk.decimalMainNumber
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show

@AndroidEntryPoint
class TransferByPhoneFragment :
    Hilt_TransferByPhoneFragment<FragmentTransferByPhoneBinding>(FragmentTransferByPhoneBinding::inflate) {

    override val viewModel: PhoneAmountViewModel by viewModels()

    /**
     * Set up in setupAmountFormat to print whole numbers without grouping separators, so for
     * example 1500000.4 becomes 1500000 and the USSD string carries no commas or decimals.
     */
    private val amountFormat = DecimalFormat()

    /**
     * Registered as a field so it exists before the fragment starts, as the Activity Result API
     * requires; the picked number fills the masked input and the cursor moves to its end.
     */
    private val contactPickerLauncher = registerForActivityResult(
        PhoneContactPicker()
    ) { phone ->
        binding.phoneInput.setPhoneNumber(phone)
        if(!requireActivity().isFinishing)
            binding.phoneInput.setSelection(binding.phoneInput.text.length)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupInputs installs the focus listener before it requests focus, so clearPhoneIfEmpty
        // can run at once; observers are attached afterwards so LiveData delivers current values
        // to fully wired views.
        setupAmountFormat()
        setupContactButton()
        setupInputs()
        clearPhoneIfEmpty()
        observeViewModel()
        setupCallButton()
    }

    /**
     * Runs on creation and whenever the phone field gains focus; a field with no characters is set
     * to an empty string again and the cursor placed at position 0.
     */
    private fun clearPhoneIfEmpty() {
        if (binding.phoneInput.text.length == 0) {
            binding.phoneInput.setText("")
            if(!requireActivity().isFinishing)
                binding.phoneInput.setSelection(binding.phoneInput.text.length)
        }
    }

    fun setupAmountFormat() {
        amountFormat.maximumFractionDigits = 0
        amountFormat.isGroupingUsed = false
    }

    @SuppressLint("SetTextI18n")
    fun setupInputs() {
        // The button starts in its loading state; from then on the formValid observer switches it
        // between showLoading and hideLoading.
        binding.callButton.showLoading()
        // Losing focus asks the view model to validate the phone, which is what drives the
        // phoneValid observer.
        binding.phoneInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                clearPhoneIfEmpty()
            } else {
                viewModel.validatePhone()
            }
        }
        binding.phoneInput.requestFocus()
        binding.amountInput.setHint("0 ${getString(R.string.sum)}")
        binding.amountInput.setCurrency(" ${getString(R.string.sum)}")
        // A non-null value goes through its string form into BigDecimal, e.g. 2500 becomes
        // BigDecimal 2500; a cleared field resets the amount and hides the limits text here.
        binding.amountInput.setOnValueChangedListener { value, _ ->
            if (value != null) viewModel.onAmountChanged(BigDecimal(value.toString()))
            else {
                viewModel.resetAmount()
                binding.limitsText.gone()
            }
        }
        // The view model gets both the raw digits and the masked display text. Once the mask is
        // complete, focus moves to the amount field in a posted runnable. bindingOrNull covers a
        // view destroyed before the runnable runs.
        binding.phoneInput.listener = object : PhoneNumberEditTextView.MaskedTextListener {
            override fun onMaskedTextChanged(isComplete: Boolean, maskedText: String, unmaskedText: String) {
                viewModel.onPhoneChanged(unmaskedText, maskedText)
                if (isComplete) {
                    binding.phoneInput.post {
                        bindingOrNull?.amountInput?.requestFocus()
                    }
                }
            }
        }
    }

    fun setupContactButton() {
        binding.contactButton.setOnClickListener {
            // For the contacts permission, onShow opens the settings dialog and onConfirm launches
            // the picker.
            PermissionHelper.requestFromFragment(
                this@TransferByPhoneFragment,
                arrayOf(Manifest.permission.READ_CONTACTS),
                object : ScreenCallbacks2 {
                    override fun onShow() {
                        showPermissionDeniedDialog()
                    }

                    override fun onConfirm() {
                        launchContactPicker()
                    }
                }
            )
        }
    }

    fun setupCallButton() {
        binding.callButton.setOnClickListener {
            // onConfirm places the call with ACTION_CALL; onDismiss uses ACTION_DIAL, which needs
            // no permission and only prefills the dialer.
            PermissionHelper.requestFromFragment(
                this@TransferByPhoneFragment,
                arrayOf(Manifest.permission.CALL_PHONE),
                object : ScreenCallbacks2 {
                    override fun onConfirm() {
                        callUssdCode()
                    }

                    override fun onDismiss() {
                        dialUssdCode()
                    }
                }
            )
        }
    }


    fun observeViewModel() {
        viewModel.phoneValid.observe(
            viewLifecycleOwner, Observer {
                if(it){
                    binding.hintText.show()
                    binding.hintText.text = getString(R.string.input_six_digit_promo_code)
                } else {
                    binding.hintText.gone()
                }
            }
        )

        viewModel.amountValid.observe(
            viewLifecycleOwner, Observer {
                if(!it){
                    binding.limitsText.show()
                    // Joins the localized prefix with THOUSAND and BILLION formatted by the
                    // "#,###" pattern, so the range shows with grouping separators.
                    binding.limitsText.text = getString(R.string.limits) +
                            " ${
                                DecimalConstants.THOUSAND.decimalMainNumber("#,###")
                            } ${getString(R.string.limits_to)} ${
                                DecimalConstants.BILLION.decimalMainNumber("#,###")
                            }"
                } else {
                    binding.limitsText.gone()
                }
            }
        )
        viewModel.formValid.observe(
            viewLifecycleOwner, Observer {
                if(it)
                    binding.callButton.showLoading()
                else
                    binding.callButton.hideLoading()
            }
        )
    }

    fun showPermissionDeniedDialog() {
        EvoAlertDialog.newInstance(
            title = getString(R.string.perm_dialog),
            subTitle = getString(R.string.enable_permission_settings),
            successButtonText = getString(R.string.settings)
        ).also {
            it.listener = (object : DialogCallback2 {
                override fun onSuccess() {
                    // Opens this app's details page in system settings through a package URI built
                    // from the activity's package name, and then dismisses the dialog.
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", requireActivity().packageName, null)
                    }
                    startActivity(intent)
                    it.dismiss()
                }

                override fun onCancel() {
                    it.dismiss()
                }
            })
            it.show(parentFragmentManager, it.tag)
        }
    }

    fun launchContactPicker() {
        contactPickerLauncher.launch()
    }

    // Sends the transfer as a USSD request
    fun callUssdCode() {
        // The string combines viewModel.phone with the amount formatted by amountFormat.
        // Uri.fromParts encodes the trailing # instead of treating it as a URI fragment. A
        // SecurityException from ACTION_CALL is caught and nothing else happens.
        try {
            startActivity(
                Intent(Intent.ACTION_CALL, Uri.fromParts("tel", "*880*3*${viewModel.phone}*${amountFormat.format(viewModel.amount)}#", null))
            )
        } catch (e: SecurityException) {}
    }

    /**
     * Builds the same tel string as callUssdCode but with ACTION_DIAL, so the dialer opens
     * prefilled; unlike callUssdCode this call sits in no try block.
     */
    fun dialUssdCode() {
            startActivity(
                Intent(Intent.ACTION_DIAL, Uri.fromParts(
                    "tel",
                    "*880*3*${viewModel.phone}*${amountFormat.format(viewModel.amount)}#",
                    null
                ))
            )
    }
}
