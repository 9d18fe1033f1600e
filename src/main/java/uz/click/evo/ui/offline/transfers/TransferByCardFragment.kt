/*
 * Lets the user enter a card number and an amount, then hands a USSD transfer request to the
 * phone. Card and amount input flow into TransferByCardViewModel, whose cardError, amountValid and
 * hasErrors streams drive the error labels and the call button. A card picked through the add-card
 * sheet comes back via the activity-scoped OfflineTransfersViewModel and is written into the same
 * masked field. The call button goes through PermissionHelper to either callUssd or openDialer,
 * which build the same request.
 */
package uz.click.evo.ui.offline.transfers

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import java.text.DecimalFormat
import uz.click.evo.databinding.FragmentTransferByCardBinding
import uz.click.evo.ui.mycards.addcard.addcardform.dialog.PickAddCardTypeDialog
import air.com.ssdsoftwaresolutions.clickuz.R
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show
import dagger.hilt.android.AndroidEntryPoint
import uz.myid.android.sdk.DecimalConstants
import uz.myid.android.sdk.LifecycleBinder
import uz.myid.android.sdk.PermissionHelper
import uz.myid.android.sdk.ScreenCallbacks2
import uz.myid.android.sdk.MaskTextWatcher
import uz.myid.android.sdk.decimalMainNumber

@AndroidEntryPoint
class TransferByCardFragment :
    Hilt_TransferByCardFragment<FragmentTransferByCardBinding>(
        FragmentTransferByCardBinding::inflate
    ) {

    override val viewModel: TransferByCardViewModel by viewModels()
    /**
     * Activity-scoped, so the card source chosen in the add-card sheet and the card number it
     * yields outlive this fragment's own view model.
     */
    private val offlineViewModel: OfflineTransfersViewModel by activityViewModels()

    /**
     * Set in onViewCreated to print whole numbers without grouping, so an amount of 1500.00 goes
     * into the request as 1500, with no separators or decimals.
     */
    val amountFormat: DecimalFormat = DecimalFormat()
    lateinit var maskedTextChangedListener: MaskTextWatcher

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        amountFormat.maximumFractionDigits = 0
        amountFormat.isGroupingUsed = false
        // The mask groups 16 digits into four blocks of four. The view model gets both the bare
        // digits and the spaced text. Focus moves to the amount only once all 16 digits are typed
        // and the card validates.
        maskedTextChangedListener =
            MaskTextWatcher("{####} {####} {####} {####}", binding.cardInput, object : MaskTextWatcher.MaskListener {
                override fun onMaskChanged(
                    isCompleted: Boolean, masked: String, unmasked: String
                ) {
                    viewModel.updateCard(unmasked, masked)
                    if (isCompleted && viewModel.isCardValid()) {
                        // Posted so focus moves after the current text change finishes.
                        // bindingOrNull covers the view being destroyed before the post runs.
                        binding.amountInput.post { bindingOrNull?.amountInput?.requestFocus() }
                    }
                }
            })
        // Stays in the loading state until hasErrors emits false.
        binding.callButton.showLoading()
        binding.amountInput.hint = "0 ${getString(R.string.sum)}"
        binding.amountInput.setCurrency(" ${getString(R.string.sum)}")
        // A null value means the field holds no number, so the amount is invalidated and the
        // limits label is hidden.
        binding.amountInput.setOnValueChangedListener { value, currency ->
            if (value != null) {
                viewModel.updateAmount(value.toString().toBigDecimal())
            } else {
                viewModel.invalidateAmount()
                binding.balanceLabel.gone()
            }
        }
        binding.cardInput.addTextChangedListener(maskedTextChangedListener)
        // False shows the invalid-format label and true hides it.
        viewModel.cardError.observe(viewLifecycleOwner) {
            if (!it) {
                binding.cardErrorLabel.show()
                binding.cardErrorLabel.text = getString(R.string.invalid_format)
            } else {
                binding.cardErrorLabel.gone()
            }
        }
        viewModel.amountValid.observe(viewLifecycleOwner) {
            if (!it) {
                binding.balanceLabel.show()
                // The allowed range is built from two DecimalConstants formatted with thousands
                // grouping.
                binding.balanceLabel.text =
                    getString(R.string.limits) + " " + DecimalConstants.THOUSAND.decimalMainNumber("#,###") + " " + getString(
                        R.string.limits_to
                    ) + " " + DecimalConstants.BILLION.decimalMainNumber("#,###")
            } else {
                binding.balanceLabel.gone()
            }
        }
        // Validation also runs when the field loses focus, so a partly typed number is flagged
        // once the user moves on.
        binding.cardInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) viewModel.validateCard()
        }

        viewModel.hasErrors.observe(viewLifecycleOwner) {
            if (it) binding.callButton.showLoading() else binding.callButton.hideLoading()
        }
        // onConfirm places the call through callUssd, while onShow only opens a pre-filled dialer.
        // PermissionHelper decides which one runs.
        binding.callButton.setOnClickListener {
            PermissionHelper.requestFromFragment(
                this,
                arrayOf(Manifest.permission.CALL_PHONE),
                object : ScreenCallbacks2 {
                    override fun onConfirm() {
                        callUssd()
                    }

                    override fun onShow() {
                        openDialer()
                    }

                }
            )
        }

        binding.addCardButton.setOnClickListener {
            val fragmentManager = requireFragmentManager()
            val deleteDialog =
                fragmentManager.findFragmentByTag(PickAddCardTypeDialog::class.java.name)
            // Returns early while the picker sheet is already showing, so repeated taps cannot
            // stack copies under the same tag.
            if (deleteDialog != null && deleteDialog.isAdded && deleteDialog.isVisible) {
                return@setOnClickListener
            }
            LifecycleBinder.hideKeyboard(requireActivity())

            // A null default adapter means the device has no NFC, and the sheet is told this
            // through newInstance.
            val nfcAvailable =
                NfcAdapter.getDefaultAdapter(requireContext()) != null

            val bottomSheet = PickAddCardTypeDialog.newInstance(nfcAvailable)
            bottomSheet.setListener(object : PickAddCardTypeDialog.Listener {
                override fun onNfcSelected() {
                    offlineViewModel.selectNfc()
                }
                override fun onCardSelected() {
                    offlineViewModel.selectCamera()
                }
                override fun onManualSelected() {
                    offlineViewModel.selectGallery()
                }
            })

            bottomSheet.show(
                requireFragmentManager(),
                PickAddCardTypeDialog::class.java.name
            )
        }

        offlineViewModel.cardNumberLive.observe(viewLifecycleOwner) {
            binding.cardInput.setText(it)
            // Moves the cursor to the end after a picked number is inserted, so further typing
            // appends to it.
            binding.cardInput.setSelection(binding.cardInput.text.length)
        }

        offlineViewModel.textInput.observe(viewLifecycleOwner) {
            binding.cardInput.setText(it)
        }
    }

    // Places the USSD transfer request directly; ignored when the call permission is missing
    fun callUssd() {
        try {
            // Uri.fromParts encodes the * and # as part of the number instead of reading them as
            // URI syntax.
            startActivity(
                Intent(
                    Intent.ACTION_CALL, Uri.fromParts(
                        "tel", "*880*${viewModel.getCardNumber()}*${amountFormat.format(viewModel.getAmount())}#", null
                    )
                )
            )
        } catch (_: SecurityException) {
        }
    }

    /**
     * Builds the same request as callUssd but with ACTION_DIAL, which only fills in the dialer and
     * needs no call permission.
     */
    fun openDialer() {
        startActivity(
            Intent(
                Intent.ACTION_DIAL, Uri.fromParts(
                    "tel", "*880*${viewModel.getCardNumber()}*${amountFormat.format(viewModel.getAmount())}#", null
                )
            )
        )
    }
}
