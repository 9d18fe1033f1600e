/*
 * Lets the user enter an amount against a card chosen from an end-edge drawer, and opens a QR
 * sheet whenever the view model's ready LiveData emits. Input changes go to AmountInputViewModel,
 * and its LiveData drive the error text, the submit button's enabled state, its spinner and the QR
 * sheet. The card picker fragment is added into cardPickerContainer at start. Its callback closes
 * the drawer, fills the card views, passes the card to the view model and revalidates. Submit only
 * calls startLoading, so what follows depends on the view model.
 */
package uz.click.evo.ui.transfer.transferbylink

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import java.math.BigDecimal
import uz.click.evo.data.enums.CardType
import uz.click.evo.ui.cardpicker.CardPickerSheetFragment
import uz.click.evo.ui.transfer.transferbylink.qr.QrLinkBottomSheetDialogFragment
import uz.myid.android.sdk.ActivityTransferByLinkBinding
import uz.myid.android.sdk.AmountInputViewModel
import uz.myid.android.sdk.CancelableCallback
import uz.myid.android.sdk.CardDto
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.InjectingActivity
import uz.myid.android.sdk.R
import uz.myid.android.sdk.formatDecimal
import androidx.core.content.ContextCompat
import com.app.basemodule.extensions.hide
import uz.myid.android.sdk.isZero
import uz.myid.android.sdk.loadImage
import uz.myid.android.sdk.setupBackButtonHandling
import com.app.basemodule.extensions.show

class TransferByLinkActivity : InjectingActivity<ActivityTransferByLinkBinding>(ActivityTransferByLinkBinding::inflate) {

    // Not the base's viewModel: BaseActivity2 takes a core BaseViewModel, and AmountInputViewModel is
    // on the sdk's BaseViewModel3.
    val amountViewModel by viewModels<AmountInputViewModel>()

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.neutral_5)

        // The button starts disabled, and only a true amountValid emission passed through
        // bindSubmitLoading enables it.
        binding.btnSubmit.disableButton()

        binding.amountInput.currency = " " + getString(R.string.sum)
        binding.amountInput.setOnValueChangedListener { value, _ -> onAmountChanged(value) }
        binding.cardSelector.setOnClickListener(::onDrawerButtonClick)
        binding.btnSubmit.setOnClickListener(::onSubmitClick)
        binding.btnBack.setOnClickListener(::onBackButtonClick)

        // These observers are tied to this activity's lifecycle, and each emission rebinds the
        // matching view.
        amountViewModel.validated.observe(this, ::bindAmountState)
        amountViewModel.amountValid.observe(this, ::bindSubmitLoading)
        amountViewModel.loading2.observe(this, ::bindProgress)
        amountViewModel.ready.observe(this, ::showQrDialog)

        showCardPicker()
    }

    override fun onInitialize() {
        setupBackButtonHandling(
            onHandleBackPressed = { onBackPressedHandled() },
            onIsDrawerOpen = ::isDrawerOpen
        )
    }

    private fun onAmountChanged(value: Double?) {
        // A cleared input passes through as null. Kotlin's toBigDecimal goes through the Double's
        // string form, so 0.1 stays 0.1 rather than its binary expansion.
        amountViewModel.setAmount(value?.toBigDecimal())
    }

    private fun onSubmitClick(view: View) {
        amountViewModel.startLoading()
    }

    private fun bindAmountState(valid: Boolean) {
        // The error is shown only for a non-zero amount outside the allowed range
        if (amountViewModel.getAmount() != null && amountViewModel.getAmount()?.isZero() != true && amountViewModel.amountValid.value != true) {
            // Each limit present in range adds one phrase after the base message. A range with
            // only maxLimit gives just the less-than phrase, and a null range gives the bare
            // message.
            val text = buildString {
                append(getString(R.string.amount_is_not_valid))
                amountViewModel.range?.minLimit?.let {
                    val min = getString(R.string.more_than)

                    append(" $min ${amountViewModel.range?.minLimit?.formatDecimal()} ${getString(R.string.sum)}")
                }
                amountViewModel.range?.maxLimit?.let {
                    val max = getString(R.string.less_than)

                    append(" $max ${amountViewModel.range?.maxLimit?.formatDecimal()} ${getString(R.string.sum)}")
                }
            }
            binding.tvAmountError.text = text
            // The balance line turns red together with the error and returns to text_1 in the else
            // branch, so both branches keep the colors paired.
            binding.tvCardBalance.setTextColor(ContextCompat.getColor(this, R.color.red_1))
            binding.tvAmountError.show()
            binding.errorIcon.show()
        } else {
            binding.tvAmountError.hide()
            binding.errorIcon.hide()
            binding.tvCardBalance.setTextColor(ContextCompat.getColor(this, R.color.text_1))
        }
    }

    private fun bindSubmitLoading(isValid: Boolean) {
        binding.btnSubmit.setEnabledState(isValid == true)
    }

    private fun bindProgress(progress: Boolean) {
        if (progress == true) {
            binding.btnSubmit.showLoading()
        } else {
            binding.btnSubmit.hideLoading()
        }
    }

    private fun showCardPicker() {
        val fragment = CardPickerSheetFragment.newInstance()
            .also {
                it.listener = cardPickerCallback
            }
        with(FragmentHelper) {
            addFragment(R.id.cardPickerContainer, fragment, CardPickerSheetFragment::class.java.name)
        }
    }

    // Opens the QR dialog with fixed test data
    private fun showQrDialog(success: Boolean) {
        QrLinkBottomSheetDialogFragment.newInstance(
            qr = "TEST1234124312",
            amount = BigDecimal("25000"),
            date = System.currentTimeMillis()
        ).show(supportFragmentManager, QrLinkBottomSheetDialogFragment::class.java.name)
    }

    private fun onDrawerButtonClick(view: View) {
        openDrawer()
    }

    /**
     * Every drawer call here uses GravityCompat.END, which must match the drawer's gravity in the
     * layout.
     */
    private fun isDrawerOpen(): Boolean = binding.drawerLayout.isDrawerOpen(GravityCompat.END)

    private fun openDrawer() {
        binding.drawerLayout.openDrawer(GravityCompat.END)
    }

    private fun onBackButtonClick(view: View) {
        // Going through the dispatcher sends the on-screen button down the same path as system
        // back, including the handling registered in onInitialize.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onBackPressedHandled() {
        closeDrawer()
    }

    private val cardPickerCallback: CancelableCallback = object : CancelableCallback {

        override fun onStart() {
            super.onStart()
        }

        override fun onCancel() {
            closeDrawer()
        }

        override fun onResult(card: CardDto) {
            closeDrawer()
            amountViewModel.setBalanceInfo(card)

            binding.ivCardLogo.loadImage(card.miniLogoUrl)
            binding.ivCardTypeLogo.loadImage(card.cardTypeMiniLogo)

            // The type code is resolved to a CardType and then to its display name, which is
            // appended after the card's own name.
            binding.tvCardName.text = card.cardName + " " + CardType.getDisplayName(this@TransferByLinkActivity, CardType.findByCode(card.cardType))

            // A null balance leaves the text empty instead of showing the currency alone.
            binding.tvCardBalance.text = card.balance?.let { it.formatDecimal() + " " + getString(R.string.sum) } ?: ""
            // Shows the last four characters after an asterisk, so a number ending 1234 becomes
            // *1234. A number shorter than four characters makes substring throw.
            binding.tvCardNumber.text = "*" + card.cardNumber.substring(card.cardNumber.length - 4, card.cardNumber.length)

            // The picked card's limits apply from the next validation, so the amount is checked
            // against them now (read as the view model's validateAmount: no token request stands in
            // the code, and the QR sheet shows fixed data).
            amountViewModel.validateAmount()
        }

    }

    private fun closeDrawer() {
        // The safe calls on bindingOrNull make this a no-op whenever no binding is held.
        bindingOrNull?.drawerLayout?.closeDrawer(GravityCompat.END)
    }

    companion object

}
