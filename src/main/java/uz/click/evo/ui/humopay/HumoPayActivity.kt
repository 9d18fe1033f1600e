/*
 * Runs a contactless NFC card payment screen. It first makes sure the app's HCE service is the
 * default payment handler, then lets the user pick a card and starts payment through the view
 * model. The view model and the contactless payment manager publish LiveData, and the observers
 * registered in initContent update the views, open the card drawer or show result dialogs. Payment
 * is started again when a card is selected, after some dialog actions and on resume, and it is
 * cancelled on pause and destroy. A flag shared by the dialog callbacks keeps a success dialog
 * from covering an open error dialog.
 */
package uz.click.evo.ui.humopay

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.cardemulation.CardEmulation
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.quatalin.hce.HCEService
import androidx.activity.OnBackPressedCallback as BackCallback
import uz.click.evo.databinding.ActivityHumopayBinding
import uz.click.evo.ui.humopay.dialog.ChangingHumoPayCardDialog
import uz.click.evo.ui.humopay.dialog.PayedHumoPayDialog
import uz.click.evo.ui.offline.OfflineMainActivity
import uz.myid.android.sdk.BooleanHolder
import uz.myid.android.sdk.CardDto
import uz.myid.android.sdk.CardSelectionViewModel
import uz.myid.android.sdk.ChooseAddressContract
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.ComponentBaseActivity
import uz.myid.android.sdk.ContactlessPaymentManager
import uz.myid.android.sdk.FragmentHelper.replaceFragment
import uz.myid.android.sdk.DrawableRes
import uz.myid.android.sdk.LifecycleBinder
import uz.myid.android.sdk.NavigationIntents
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.UiState
import uz.myid.android.sdk.ViewIds
import uz.myid.android.sdk.formatDouble
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.invisible
import com.app.basemodule.extensions.show

internal class HumoPayActivity :
    ComponentBaseActivity<ActivityHumopayBinding>(ActivityHumopayBinding::inflate) {

    override val viewModel: CardSelectionViewModel by viewModels()
    /**
     * Must be assigned before initContent runs, since its LiveData getters are read there; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var contactlessPayment: ContactlessPaymentManager

    /**
     * Holds the last success or error dialog, so onPaymentRefresh can replay its animation and
     * showUnknownStatusDialog can dismiss it.
     */
    var payedDialog: PayedHumoPayDialog? = null
    var unknownStatusDialog: PayedHumoPayDialog? = null
    /**
     * Kept so the dialog opened when contactlessLoading turns true can be closed when it turns
     * false.
     */
    private var changingCardDialog: ChangingHumoPayCardDialog? = null

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ColorRes.statusBar)
        val adapter = NfcAdapter.getDefaultAdapter(applicationContext)
        if (adapter == null) {
            finish()
        }
        // Shared by the success and error dialog callbacks. It turns true once an error dialog is
        // shown and back to false when that dialog is cancelled or dismissed, and while it is true
        // a new success amount shows nothing. For example, after an error dialog for 5000.0, a
        // success amount event is ignored until the user closes the error dialog.
        val errorOccurred = BooleanHolder()

        // Intents built by createIntent always carry this extra, so pending becomes true. Pending
        // later blocks opening the card picker and sends navigateHome to the offline main screen.
        if (intent != null && intent.hasExtra("OFFLINE_MODE")) {
            viewModel.pending = true
        }
        // The logo is loaded once here but kept invisible; onLoadingChanged shows it only while a
        // payment is loading.
        Glide.with(this).load(DrawableRes.humoLogo).into(binding.loadingImage)
        binding.loadingImage.invisible()

        viewModel.contactlessEnabled.observe(this) { progress -> onProgressVisibility(progress) }
        viewModel.paymentLoading.observe(this) { loading -> onLoadingChanged(loading) }

        contactlessPayment.getCardNotAllowedLiveData().observe(this, Observer { event -> showUnknownStatusDialog(event) })
        contactlessPayment.getReplenishmentLiveData().observe(this, Observer { event -> onPaymentRefresh(event) })
        // A null amount is turned into 0.0, which showSuccessDialog ignores.
        contactlessPayment.getAmountLiveData().observe(this, Observer { amount -> showSuccessDialog(errorOccurred, amount ?: 0.0) })
        contactlessPayment.getNotEnoughMoneyLiveData().observe(this, Observer { amount -> showErrorDialog(errorOccurred, amount) })

        viewModel.contactlessLoading.observe(this, Observer { onChangingCardChanged(it) })
        viewModel.elapsedEvent.observe(this, Observer { event -> onTimerTick(event) })
        viewModel.failureEvent.observe(this, Observer { failure -> finishWithFailure(failure) })
        viewModel.noCardsEvent.observe(this, Observer { noCards -> finishOnEvent(noCards) })

        binding.navigateUpButton.setOnClickListener { onNavigateUpClick(it) }

        viewModel.isCardSelectionOpen.observe(this, Observer { open -> onDrawerVisibilityChanged(open) })
        binding.addCardButton.setOnClickListener { onAddCardClick(it) }
        viewModel.selectedCard.observe(this, Observer { card -> onCardInfoChanged(card) })

        // Ask the user to make this app the default NFC payment service if it is not yet
        if (adapter != null) {
            val cardEmulation = CardEmulation.getInstance(adapter)
            // Checks whether HCEService is the default handler for the payment category; if
            // another app holds that role, the system settings prompt is shown instead of starting
            // payment.
            if (!cardEmulation.isDefaultServiceForCategory(ComponentName(applicationContext, HCEService::class.java), "payment")) {
                val intent2 = Intent()
                intent2.action = "android.nfc.cardemulation.action.ACTION_CHANGE_DEFAULT"
                intent2.putExtra("component", ComponentName(applicationContext, HCEService::class.java))
                intent2.putExtra("category", "payment")
                // The settings screen answers through nfcLauncher. Setting contactlessEnabled to
                // false keeps the payment content visible, and the return skips the last step, so
                // payment starts only after the user answers.
                nfcLauncher.launch(intent2)
                viewModel.contactlessEnabled.value = false
                return
            }
        }

        // On this path no settings prompt is needed, so contactless mode is switched on at once.
        viewModel.contactlessEnabled.value = true
    }

    override fun onInitialize() {
        // The callback is bound with a condition that is true only while the end drawer is open,
        // and its action closes that drawer.
        LifecycleBinder.addBackPressedCallback(
            this,
            condition = { isDrawerOpen() },
            action = { onCancelDrawer(it) }
        )
    }

    private fun onNavigateUpClick(view: View) {
        // Sends the toolbar button through the dispatcher, so it is handled the same way as a
        // system back press, including the drawer callback added in onInitialize.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun isDrawerOpen(): Boolean {
        return binding.drawerLayout.isDrawerOpen(Gravity.END)
    }

    private fun onDrawerVisibilityChanged(isOpen: Boolean) {
        if (isOpen) {
            binding.drawerLayout.openDrawer(Gravity.END)
            showCardPicker()
        } else {
            // The nullable binding lets the close be skipped when no binding is available.
            bindingOrNull?.drawerLayout?.closeDrawer(Gravity.END)
        }
    }

    private fun onCancelDrawer(backCallback: BackCallback) {
        closeDrawer()
    }

    private fun closeDrawer() {
        bindingOrNull?.drawerLayout?.closeDrawer(Gravity.END)
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is being
     * constructed, before it is started, as the Activity Result API requires. Any result other
     * than RESULT_CANCELED counts as agreement: contactless mode is switched on and payment
     * starts. A cancel closes the screen.
     */
    private val nfcLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ChooseAddressContract()) { result ->
            if (result.resultCode != Activity.RESULT_CANCELED) {
                viewModel.contactlessEnabled.value = true
                viewModel.onPaymentClick()
            } else {
                finish()
            }
        }

    /**
     * A null card is ignored. Otherwise the picker is closed and payment restarts for the new
     * card. The container fades in over 400 ms only while it is still invisible, that is the first
     * time, and the progress bar is hidden when the fade ends.
     */
    private fun onCardInfoChanged(model: CardDto?) {
        if (model == null) {
            return
        }

        viewModel.isCardSelectionOpen.postValue(false)
        viewModel.onPaymentClick()

        if (binding.cardContainer.visibility == View.INVISIBLE) {
            binding.cardContainer.show()
            binding.cardContainer.alpha = 0f
            binding.cardContainer.animate()
                .alpha(1f)
                .setDuration(400L)
                .withEndAction { hideProgress() }
                .start()
        }

        binding.cardView.bind(model)
    }

    private fun hideProgress() {
        binding.progressBar?.hide()
    }

    private fun onAddCardClick(view: View) {
        // When the screen was opened through createIntent, the card picker cannot be opened.
        if (!viewModel.pending) {
            viewModel.isCardSelectionOpen.postValue(true)
        }
    }

    fun showCardPicker() {
        replaceFragment(
            ViewIds.fragmentContainer,
            HumoPayCardPickerFragment(),
            HumoPayCardPickerFragment::class.java.name
        )
    }

    /**
     * Each tick of the view model timer reloads the card list.
     */
    private fun onTimerTick(timer: Long) {
        viewModel.loadCards()
    }

    private fun finishWithFailure(failed: Boolean) {
        // The activity is finished only from the dialog callback, so the user sees the payment
        // error message first.
        showErrorDialog(getString(StringRes.paymentError)) {
            this.finishActivity()
        }
    }

    private fun finishActivity() {
        finish()
    }

    private fun finishOnEvent(noCards: Boolean) {
        finish()
    }

    private fun onLoadingChanged(paymentInProgress: Boolean) {
        if (paymentInProgress) {
            binding.loadingImage.show()
            binding.paymentContent.hide()
        } else {
            binding.loadingImage.invisible()
            binding.paymentContent.show()
        }
    }

    /**
     * When contactlessLoading turns true, a blocking dialog is shown whose dismissal closes the
     * activity. When it turns false, the listener is cleared before dismiss, so closing the dialog
     * from code does not also finish the activity.
     */
    private fun onChangingCardChanged(changingCard: Boolean) {
        if (changingCard) {
            changingCardDialog = ChangingHumoPayCardDialog()
            changingCardDialog?.setDismissListener(object : ChangingHumoPayCardDialog.DismissListener {
                override fun onDismiss() {
                    finish()
                }
            })
            changingCardDialog?.show(supportFragmentManager, ChangingHumoPayCardDialog::class.java.name)
        } else {
            changingCardDialog?.setDismissListener(null)
            changingCardDialog?.dismiss()
            changingCardDialog = null
        }
    }

    private fun onPaymentRefresh(event: Boolean) {
        // Replays the entry animation of the last result dialog only if it is still attached, then
        // turns NFC back on through the view model.
        if (payedDialog?.isAdded == true) {
            payedDialog?.animateIn()
        }
        viewModel.enableNfc()
    }

    private fun showUnknownStatusDialog(event: Boolean) {
        // Any success or error dialog is closed first, so the unknown status dialog is the only
        // result shown; both of its closing paths restart payment.
        payedDialog?.dismiss()
        unknownStatusDialog = PayedHumoPayDialog.newInstance(UiState.UNKNOWN_STATUS, getString(StringRes.unknownPaymentStatus))
        unknownStatusDialog?.setListener(object : PayedHumoPayDialog.ActionListener {
            override fun onCancel() {
                viewModel.onPaymentClick()
                unknownStatusDialog?.dismiss()
            }

            override fun onDismiss() {
                viewModel.onPaymentClick()
                unknownStatusDialog?.dismiss()
            }
        })
        unknownStatusDialog?.show(supportFragmentManager, PayedHumoPayDialog::class.java.name)
    }

    private fun showErrorDialog(errorOccurred: BooleanHolder, amount: Double) {
        // An amount of 0.0 shows nothing. Cancel resets the shared flag and retries payment;
        // dismiss resets it and goes to the home screen. The flag is set after show, so success
        // events that arrive while this dialog is up are skipped.
        if (amount != 0.0) {
            payedDialog = PayedHumoPayDialog.newInstance(
                UiState.ERROR,
                amount.formatDouble() + " " + getString(StringRes.currency)
            )
            payedDialog?.setListener(object : PayedHumoPayDialog.ActionListener {
                override fun onCancel() {
                    errorOccurred.value = false
                    viewModel.onPaymentClick()
                }

                override fun onDismiss() {
                    errorOccurred.value = false
                    navigateHome()
                }
            })
            payedDialog?.show(supportFragmentManager, PayedHumoPayDialog::class.java.name)
            errorOccurred.value = true
        }
    }

    private fun showSuccessDialog(errorOccurred: BooleanHolder, amount: Double) {
        // Shown only for a nonzero amount and when no error dialog is open. On cancel the user
        // goes home if the dialog reports it has finished animating; otherwise payment restarts.
        if (amount != 0.0 && !errorOccurred.value) {
            payedDialog = PayedHumoPayDialog.newInstance(
                UiState.SUCCESS,
                amount.formatDouble() + " " + getString(StringRes.currency)
            )
            payedDialog?.setListener(object : PayedHumoPayDialog.ActionListener {
                override fun onCancel() {
                    errorOccurred.value = false
                    if (payedDialog?.isAnimated() == true) {
                        navigateHome()
                    } else {
                        viewModel.onPaymentClick()
                    }
                }

                override fun onDismiss() {
                    errorOccurred.value = false
                    navigateHome()
                }
            })
            payedDialog?.show(supportFragmentManager, PayedHumoPayDialog::class.java.name)
            errorOccurred.value = false
        }
    }

    fun navigateHome() {
        val intent: Intent
        // In offline mode the offline main screen starts as a new task, and CLEAR_TASK removes the
        // activities of the current task. Otherwise the root intent comes from NavigationIntents.
        // The screen is finished in both cases.
        if (viewModel.pending) {
            intent = Intent(this, OfflineMainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        } else {
            intent = NavigationIntents.createNewRootIntent(this)
        }
        startActivity(intent)
        finish()
    }

    private fun onProgressVisibility(contactlessEnabled: Boolean) {
        // While contactless mode is on, the payment content is hidden but keeps its layout space.
        // It is shown again when contactless mode is off, for example while waiting for the
        // default-service choice.
        if (contactlessEnabled) {
            binding.paymentContent.invisible()
        } else {
            binding.paymentContent.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any payment in progress so it does not outlive the screen.
        viewModel.cancelPayment()
    }

    /**
     * Payment is cancelled on pause and destroy and started again in onResume.
     */
    override fun onPause() {
        super.onPause()
        viewModel.cancelPayment()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onPaymentClick()
    }

    /**
     * Edge-to-edge layout is turned off for this screen.
     */
    override fun isEdgeToEdgeSupported(): Boolean {
        return false
    }

    companion object {
        /**
         * Every intent built here marks the screen as offline, so initContent sets pending.
         */
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, HumoPayActivity::class.java)
            intent.putExtra("OFFLINE_MODE", true)
            return intent
        }
    }

}
