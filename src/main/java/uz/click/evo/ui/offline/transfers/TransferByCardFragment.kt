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
import uz.myid.android.sdk.H
import uz.myid.android.sdk.bmq
import uz.myid.android.sdk.cq
import uz.myid.android.sdk.MaskTextWatcher
import uz.myid.android.sdk.dzi
import uz.myid.android.sdk.ggk
import uz.myid.android.sdk.h
import uz.myid.android.sdk.mnh
import uz.myid.android.sdk.ojp
import uz.myid.android.sdk.s
import uz.myid.android.sdk.vtl

class TransferByCardFragment :
    Hilt_TransferByCardFragment<FragmentTransferByCardBinding>(
        FragmentTransferByCardBinding::inflate
    ) {

    override val viewModel: ojp by viewModels()
    private val offlineViewModel: mnh by activityViewModels()

    val amountFormat: DecimalFormat = DecimalFormat()
    lateinit var maskedTextChangedListener: MaskTextWatcher

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Whole-number amount with no grouping, since it goes into the USSD code: 1234567 formats
        // as "1234567", not "1,234,567", which would break the code.
        amountFormat.maximumFractionDigits = 0
        amountFormat.isGroupingUsed = false
        maskedTextChangedListener =
            MaskTextWatcher("{####} {####} {####} {####}", binding.cardInput, object : MaskTextWatcher.MaskListener {
                override fun onMaskChanged(
                    isCompleted: Boolean, masked: String, unmasked: String
                ) {
                    viewModel.N(unmasked, masked)
                    if (isCompleted && viewModel.H()) {
                        // Deferred so focus moves after the current text callback returns.
                        // bindingOrNull covers the view being destroyed before the posted runnable
                        // runs.
                        binding.amountInput.post { bindingOrNull?.amountInput?.requestFocus() }
                    }
                }
            })
        // Stays in the loading state until F() emits false.
        binding.callButton.showLoading()
        binding.amountInput.hint = "0 ${getString(ggk.a)}"
        binding.amountInput.currency = " ${getString(ggk.a)}"
        binding.amountInput.setOnValueChangedListener { value, currency ->
            if (value != null) {
                viewModel.M(value.toString().toBigDecimal())
            } else {
                viewModel.L()
                binding.balanceLabel.s()
            }
        }
        binding.cardInput.addTextChangedListener(maskedTextChangedListener)
        viewModel.J().observe(viewLifecycleOwner) {
            if (!it) {
                binding.cardErrorLabel.H()
                binding.cardErrorLabel.text = getString(ggk.c1)
            } else {
                binding.cardErrorLabel.s()
            }
        }
        viewModel.I().observe(viewLifecycleOwner) {
            if (!it) {
                binding.balanceLabel.H()
                binding.balanceLabel.text =
                    getString(ggk.Z9) + " " + bmq.b().h("#,###") + " " + getString(
                        ggk.aa
                    ) + " " + bmq.a().h("#,###")
            } else {
                binding.balanceLabel.s()
            }
        }
        binding.cardInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) viewModel.E()
        }

        viewModel.F().observe(viewLifecycleOwner) {
            if (it) binding.callButton.showLoading() else binding.callButton.hideLoading()
        }
        binding.callButton.setOnClickListener {
            dzi.h(
                this,
                arrayOf(Manifest.permission.CALL_PHONE),
                object : vtl {
                    override fun b() {
                        callUssd()
                    }

                    // Fallback path: ACTION_DIAL needs no CALL_PHONE permission and leaves the
                    // user to confirm the call.
                    override fun d() {
                        openDialer()
                    }

                }
            )
        }

        binding.addCardButton.setOnClickListener {
            val fragmentManager = requireFragmentManager()
            val deleteDialog =
                fragmentManager.findFragmentByTag(PickAddCardTypeDialog::class.java.name)
            // Ignores repeated taps while the picker sheet is already showing, so only one
            // instance is added under this tag.
            if (deleteDialog != null && deleteDialog.isAdded && deleteDialog.isVisible) {
                return@setOnClickListener
            }
            cq.h(requireActivity())

            // getDefaultAdapter returns null on devices without NFC hardware, so the picker can
            // leave out the NFC option.
            val nfcAvailable =
                NfcAdapter.getDefaultAdapter(requireContext()) != null

            val bottomSheet = PickAddCardTypeDialog.FACTORY.newInstance(nfcAvailable)
            bottomSheet.setListener(object : PickAddCardTypeDialog.Listener {
                override fun onNfcSelected() {
                    offlineViewModel.E()
                }
                override fun onCardSelected() {
                    offlineViewModel.G()
                }
                override fun onManualSelected() {
                    offlineViewModel.F()
                }
            })

            bottomSheet.show(
                requireFragmentManager(),
                PickAddCardTypeDialog::class.java.name
            )
        }

        offlineViewModel.I().observe(viewLifecycleOwner) {
            binding.cardInput.setText(it)
            // Moves the cursor to the end after the programmatic setText, so further typing
            // appends.
            binding.cardInput.setSelection(binding.cardInput.text.length)
        }

        offlineViewModel.J().observe(viewLifecycleOwner) {
            binding.cardInput.setText(it)
        }
    }

    // Places the USSD transfer request directly; ignored when the call permission is missing
    fun callUssd() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_CALL, Uri.fromParts(
                        "tel", "*880*${viewModel.G()}*${amountFormat.format(viewModel.K())}#", null
                    )
                )
            )
        } catch (_: SecurityException) {
        }
    }

    fun openDialer() {
        startActivity(
            Intent(
                Intent.ACTION_DIAL, Uri.fromParts(
                    "tel", "*880*${viewModel.G()}*${amountFormat.format(viewModel.K())}#", null
                )
            )
        )
    }
}
