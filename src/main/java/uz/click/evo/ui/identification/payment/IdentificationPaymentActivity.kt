/*
 * Runs the payment step of identification: it reads the service, allowed card types, payment
 * parameters and amount from the launch intent, hands them to the view model, then mirrors the
 * view model's LiveData streams onto the screen. Card choice runs through an end-side drawer that
 * hosts a card picker fragment; the picker's result goes back into the view model, which publishes
 * the selected card. Payment is started from the progress button, and loading, error, pending and
 * success events return as LiveData that update the button, show dialogs or move on to the
 * identification data screen. The view model must receive its arguments before the first card
 * refresh.
 */
package uz.click.evo.ui.identification.payment

import uz.myid.android.sdk.BaseActivity2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.activity.viewModels
import androidx.core.app.TaskStackBuilder
import androidx.core.view.GravityCompat
import androidx.core.view.isInvisible
import java.math.BigDecimal
import uz.click.evo.R
import uz.click.evo.databinding.ActivityIdentificationPaymentBinding
import uz.click.evo.ui.cardpicker.CardPickerSheetFragment
import uz.click.evo.ui.identification.identificationdata.IdentificationDataActivity
import uz.myid.android.sdk.CancelableCallback
import uz.myid.android.sdk.CardDto
import uz.myid.android.sdk.CardPaymentViewModel2
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.NavigationIntents
import uz.myid.android.sdk.UiState4
import uz.myid.android.sdk.format
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.invisible
import uz.myid.android.sdk.onBackPressingEnabled
import com.app.basemodule.extensions.show

class IdentificationPaymentActivity : Hilt_IdentificationPaymentActivity<ActivityIdentificationPaymentBinding>(
    ActivityIdentificationPaymentBinding::inflate
) {

    companion object {
        /**
         * Builds the launch intent; the keys must match the ones read in initContent. The card
         * type list is cast to ArrayList when stored, so the caller has to pass an
         * ArrayList-backed list or the cast throws.
         */
        fun createIntent(
            activity: Activity,
            serviceId: Long,
            cardTypes: List<String>,
            parameter: HashMap<String, Any>,
            isLoading: Boolean,
            returnUrl: String?,
        ): Intent {
            return Intent(activity, IdentificationPaymentActivity::class.java).apply {
                putExtra("SERVICE_ID", serviceId)
                putExtra("CARD_TYPES", cardTypes as ArrayList<String>)
                putExtra("PARAMETER", parameter)
                putExtra("IS_LOADING", isLoading)
                putExtra("KEY_RETURN_URL", returnUrl)
            }
        }
    }

    override val viewModel by viewModels<CardPaymentViewModel2>()

    /**
     * Picker callback: the view model decides whether the returned card (possibly null) is
     * accepted, and cancelling sets selectionEvent to false, which the observer turns into closing
     * the drawer.
     */
    private val cardPickerListener = object : CancelableCallback {
        override fun onResult(result: CardDto?) {
            viewModel.selectCardIfAllowed(result)
        }

        override fun onCancel() {
            viewModel.selectionEvent.value = false
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.backgroundColorGray)

        // If any required extra is missing or has the wrong type, the method returns before any
        // observer or click listener is set, so the screen stays unbound.
        val serviceId = intent?.extras?.get("SERVICE_ID") as? Long ?: return
        val allowedCardTypes = intent?.extras?.get("CARD_TYPES") as? ArrayList<String> ?: return
        val parameters = intent?.extras?.get("PARAMETER") as? HashMap<String, Any> ?: return
        // The amount is taken from the parameter map as text, so a value of 15000 becomes "15000"
        // and then BigDecimal 15000; text that is not a number makes the BigDecimal constructor
        // throw.
        val amount = parameters["amount"]?.toString() ?: return
        val amountDecimalSum = BigDecimal(amount)
        // This flag is optional and defaults to false; when it is true, the status dialog opens
        // right away.
        val isLoading = intent?.extras?.get("IS_LOADING") as? Boolean ?: false

        // This must run before refreshCards, because showCardPicker later reads allowedCardTypes
        // back from the view model.
        viewModel.setPaymentArgs(serviceId, allowedCardTypes, parameters, amountDecimalSum)

        binding.amountText.text = getString(
            R.string.identification_payment_amount,
            "${amountDecimalSum.format()} ${getString(R.string.currency)}",
        )

        binding.progressButton.reset()
        binding.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        if (isLoading)
            showStatusDialog()

        // With no usable cards, the pay button and card container become invisible, which keeps
        // their layout space, and the content view is shown in their place.
        viewModel.noActiveCards.observe(this) {
            if (it) {
                binding.contentView.show()
                binding.progressBar.hide()
                binding.payButton.invisible()
                binding.cardContainer.invisible()

                binding.progressButton.reset()
            } else {
                binding.payButton.show()
                binding.contentView.hide()
            }
        }

        viewModel.selectedCard.observe(this) { card ->
            if (card == null) return@observe

            // The fade-in runs only while the container is still invisible, so later card changes
            // just rebind. The end action uses bindingOrNull because the animation can finish
            // after the views are gone.
            if (binding.cardContainer.isInvisible) {
                binding.cardContainer.show()
                binding.cardContainer.alpha = 0f
                binding.cardContainer.animate()
                    .alpha(1f)
                    .setDuration(400)
                    .withEndAction {
                        bindingOrNull?.progressBar?.hide()
                    }
                    .start()
            }

            binding.cardView.bind(
                model = card,
                hideNumber = true
            )
        }

        viewModel.noCardSelected.observe(this) {
            binding.secondaryView.hide()
            binding.progressButton.reset()
        }

        // An insufficient balance puts the progress button into its loading look and hides the
        // secondary view; otherwise the button resets and the secondary view shows.
        viewModel.insufficientBalance.observe(this) {
            if (it) {
                binding.progressButton.showLoading()
                binding.secondaryView.hide()
            } else {
                binding.progressButton.reset()
                binding.secondaryView.show()
            }
        }

        // Each true value opens the drawer and puts a fresh picker fragment into it, and false
        // closes it.
        viewModel.selectionEvent.observe(this) { open ->
            if (open) {
                binding.drawerLayout.openDrawer(GravityCompat.END)
                showCardPicker()
            } else {
                bindingOrNull?.drawerLayout?.closeDrawer(GravityCompat.END)
            }
        }

        // A tap on the card view is routed to the pay button's handler.
        binding.cardView.setOnClickListener {
            binding.payButton.performClick()
        }

        // The picker opens only when a card is already selected; with no selection the tap does
        // nothing.
        binding.payButton.setOnClickListener {
            val selected = viewModel.selectedCard.value
            if (selected != null) {
                viewModel.selectionEvent.value = true
            }
        }

        binding.cardView.setOnClickListener {
            binding.payButton.performClick()
        }

        // Starts the payment status request, whose progress returns through uiState.
        binding.progressButton.setOnClickListener {
            viewModel.loadPaymentStatus()
        }

        // SUCCESS and ERROR stop loading and reset the button, while RETAIN_CONFIRM and BNPL_ERROR
        // only stop loading and leave the button's other state as it is.
        viewModel.uiState.observe(this) {
            when (it) {
                UiState4.LOADING -> {
                    binding.progressButton.startLoading()
                }

                UiState4.SUCCESS -> {
                    binding.progressButton.hideLoading()
                    binding.progressButton.reset()
                }

                UiState4.RETAIN_CONFIRM,
                UiState4.BNPL_ERROR -> {
                    binding.progressButton.hideLoading()
                }

                UiState4.ERROR -> {
                    binding.progressButton.hideLoading()
                    binding.progressButton.reset()
                }
            }
        }

        viewModel.errorMessage.observe(this) {
            showErrorDialog(message = it.message)
        }

        viewModel.retryEvent.observe(this) {
            showErrorDialog(
                message = getString(R.string.retry_error_message),
            )
        }

        // The navigation event's status description is shown in the error dialog.
        viewModel.navigationEvent.observe(this) {
            showErrorDialog(
                message = it.paymentStatusDescription,
            )
        }

        viewModel.pendingEvent.observe(this) {
            showStatusDialog()
        }

        // A missing return URL is passed on as an empty string, and finish removes this screen
        // from the back stack.
        viewModel.successEvent.observe(this) {
            val returnUrl = intent.getStringExtra("KEY_RETURN_URL")
            startActivity(IdentificationDataActivity.createIntent(this, returnUrl.orEmpty(), requireAppId = false))
            finish()
        }

        // Loads the cards for the first time; onRestart repeats this so that cards changed on
        // other screens show up.
        viewModel.refreshCards()
    }

    /**
     * While the end drawer is open, a back press closes the drawer.
     */
    override fun onInitialize() {
        onBackPressingEnabled(
            isOpened = {
                binding.drawerLayout.isDrawerOpen(Gravity.END)
            },
            then = {
                closeDrawer()
            },
        )
    }

    override fun shouldEnableRaspChecks(): Boolean {
        return true
    }

    override fun isCallSupportEnabled(): Boolean {
        return false
    }

    /**
     * Every call creates and shows a new dialog instance. The link action starts a task whose
     * stack holds the new root and the personal info screen, the button starts only the root, and
     * dismissing the dialog finishes this activity.
     */
    fun showStatusDialog() {
        val dialog = IdentificationPaymentStatusDialog()
        dialog.listener = object : IdentificationPaymentStatusDialog.StatusListener {

            override fun onLinkClicked() {
                val root = NavigationIntents.createNewRootIntent(this@IdentificationPaymentActivity)
                TaskStackBuilder.create(this@IdentificationPaymentActivity)
                    .addNextIntentWithParentStack(root)
                    .addNextIntent(ComposeNavigator.createPersonalInfoIntent(this@IdentificationPaymentActivity))
                    .startActivities()
            }

            override fun onButtonClicked() {
                val intent = NavigationIntents.createNewRootIntent(this@IdentificationPaymentActivity)
                startActivity(intent)
            }

            override fun onDismiss() {
                finish()
            }
        }
        dialog.show(supportFragmentManager, IdentificationPaymentStatusDialog::class.java.name)
    }

    override fun onRestart() {
        super.onRestart()
        viewModel.refreshCards()
    }

    /**
     * Uses bindingOrNull so that a call after the views are torn down does nothing.
     */
    private fun closeDrawer() {
        bindingOrNull?.drawerLayout?.closeDrawer(GravityCompat.END)
    }

    /**
     * A new sheet is created on every open, and its listener is set before the fragment replaces
     * the container's contents.
     */
    private fun showCardPicker() {
        val sheet = CardPickerSheetFragment.newInstance(
            availableCard = viewModel.allowedCardTypes
        )

        sheet.listener = cardPickerListener

        FragmentHelper.replaceFragment(
            activity = this,
            containerId = R.id.flFragment,
            fragment = sheet,
        )
    }
}
