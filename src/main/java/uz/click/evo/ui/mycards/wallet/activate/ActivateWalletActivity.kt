/*
 * Runs a screen where the user picks a date with three pickers and confirms being identified
 * before the shared view model is asked to activate a wallet. Intent extras give the view model
 * its starting account and decide whether leaving opens a fresh root screen or simply finishes.
 * Picker changes write into the view model's selectedDate calendar and refresh the shown text. The
 * view model's done, activationError and lockScreen signals drive the success dialog, the failure
 * dialogs and the button's loading state, and dialog callbacks then leave through navigateBack or
 * a new root intent.
 */
package uz.click.evo.ui.mycards.wallet.activate

import androidx.core.view.isVisible

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import javax.inject.Inject
import uz.click.evo.ui.mycards.wallet.activate.dialog.WalletActivatedDialog
import uz.click.evo.ui.mycards.wallet.activate.dialog.WalletActivationFailedDialog
import uz.click.evo.ui.mycards.wallet.activate.dialog.WalletActivationFailedNotIdentifiedDialog
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.utils.views.DatePicker
import uz.myid.android.sdk.ActivityActivateWalletBinding
import uz.myid.android.sdk.CardsWalletViewModel
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.DialogCallback2
import uz.click.evo.data.utils.rxrpc.ErrorObject
import uz.myid.android.sdk.FontLoader
import uz.myid.android.sdk.LocalizationManager
import uz.myid.android.sdk.NavigationIntents
import uz.myid.android.sdk.R
import uz.click.evo.ui.mycards.wallet.activate.dialog.WalletActivateDialogListener
import java.util.Calendar
import java.text.SimpleDateFormat
import java.util.Locale
import uz.click.evo.core.fcm.model.NewsNotify

class ActivateWalletActivity : Hilt_ActivateWalletActivity<ActivityActivateWalletBinding>(ActivityActivateWalletBinding::inflate) {

    private val walletViewModel: CardsWalletViewModel by viewModels()

    /**
     * Defaults to true and is replaced by the BACK_TO_MAIN extra; navigateBack reads it only when
     * no explicit backToMain is passed.
     */
    private var backToMainOnExit: Boolean = true

    @Inject
    lateinit var localeConfiguration: LocalizationManager

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.myIdThemeColor)
        // Without extras, startFrom is never posted and backToMainOnExit keeps its default; a
        // missing or non-Long ACCOUNT_ID posts null because of the safe cast.
        intent.extras?.let {
            walletViewModel.startFrom.postValue(
                it.get("ACCOUNT_ID") as? Long
            )
            backToMainOnExit = it.get("BACK_TO_MAIN") as? Boolean ?: true
        }

        val themeColor = FontLoader.getColor(resources, R.color.myIdThemeColor, null)

        binding.yearPicker.apply {
            setColorBackground(themeColor)
            setCalendarType(DatePicker.CalendarType.YEAR)
        }

        binding.monthPicker.apply {
            setColorBackground(themeColor)
            setCalendarType(DatePicker.CalendarType.MONTH)
        }

        binding.dayPicker.apply {
            setColorBackground(themeColor)
            setCalendarType(DatePicker.CalendarType.DAY)
        }

        binding.helpButton.setOnClickListener {
            DeepLinkNavigator.openHelp(
                this@ActivateWalletActivity,
                localeConfiguration.config.key
            )
        }

        // Seeds the view model's date from the pickers' initial values before the listeners are
        // attached; the listeners change the calendar through ?. so they do nothing if
        // selectedDate is still null.
        walletViewModel.setSelectedDate(binding.dayPicker.day, binding.monthPicker.month, binding.yearPicker.year)
        binding.monthPicker.setOnDateChangedListener(object : DatePicker.OnDateChangedListener {
            override fun onDateChanged(i: Int) {
                binding.dayPicker.updateDate(month = i)
                // Setting a field on the stored Calendar changes it in place without notifying
                // LiveData observers, which is why updateDateText is called directly afterwards.
                walletViewModel.selectedDate.value?.set(Calendar.MONTH, i)
                updateDateText()
            }
        })
        binding.yearPicker.setOnDateChangedListener(object : DatePicker.OnDateChangedListener {
            override fun onDateChanged(i: Int) {
                binding.dayPicker.updateDate(year = i)
                walletViewModel.selectedDate.value?.set(Calendar.YEAR, i)
                updateDateText()
            }
        })
        binding.dayPicker.setOnDateChangedListener(object : DatePicker.OnDateChangedListener {
            override fun onDateChanged(i: Int) {
                walletViewModel.selectedDate.value?.set(Calendar.DAY_OF_MONTH, i)
                updateDateText()
            }
        })

        // This observer only fires when a new value is set, such as through setSelectedDate, not
        // on the in-place field changes above.
        walletViewModel.selectedDate.observe(this) {
            updateDateText()
        }

        // Staggered entrance: the header, description and form start 100, 200 and 300 pixels
        // higher and fade in over 900, 1000 and 1100 ms, so each lower block settles later.
        binding.headerView.apply {
            translationY = -100f
            alpha = 0f
            animate()
                .setDuration(900)
                .alpha(1f)
                .translationY(0f)
                .start()
        }
        binding.descriptionView.apply {
            translationY = -200f
            alpha = 0f
            animate()
                .setDuration(1000)
                .alpha(1f)
                .translationY(0f)
                .start()
        }
        binding.formContainer.apply {
            translationY = -300f
            alpha = 0f
            animate()
                .setDuration(1100)
                .alpha(1f)
                .translationY(0f)
                .start()
        }

        binding.activateButton.setOnClickListener {

            // A checked box calls next at once; an unchecked box goes through the confirmation
            // dialog, whose success path ticks the box and then calls next.
            if (binding.identifiedCheckBox.isChecked) {
                walletViewModel.next()
            } else showConfirmationDialog()


        }

        walletViewModel.done.observe(this) {

            showActivatedDialog()

        }

        walletViewModel.activationError.observe(this) {

            showActivationError(it)


        }
        walletViewModel.lockScreen.observe(this) {

            // While lockScreen is true the activate button shows its loader, giving visible
            // feedback during the request.
            if (it) {
                binding.activateButton.showLoading()
            } else {
                binding.activateButton.hideLoading()
            }

        }

        binding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

    }

    /**
     * An explicit true always clears to a new root screen; otherwise BACK_TO_MAIN decides. For
     * example, with createIntent(..., backToMain = false) and a call with no argument, only finish
     * runs and the previous activity shows again.
     */
    fun navigateBack(backToMain: Boolean = false) {

        if (backToMain) {
            val i = NavigationIntents.createNewRootIntent(this)
            startActivity(i)
            finish()
            return
        }

        if (backToMainOnExit) {
            val i = NavigationIntents.createNewRootIntent(this)
            startActivity(i)
            finish()
            return
        }

        finish()
    }

    private fun isActivatedDialogShown(): Boolean {
        val fragment =
            supportFragmentManager.findFragmentByTag(WalletActivatedDialog::class.java.name)

        // Finds the dialog by the class-name tag that showActivatedDialog uses, and counts it only
        // when it is both added and visible.
        return fragment != null && fragment.isAdded && fragment.isVisible
    }

    private fun showConfirmationDialog() {

        val confirmIsIdentifiedDialog =
            EvoAlertDialog.newInstance(
                getString(R.string.wallet_identification_title),
                getString(R.string.wallet_identification_message),
                false
            )
        confirmIsIdentifiedDialog.show(supportFragmentManager, "Alert")
        // The listener is attached after show, so it is in place before the user can press either
        // button.
        confirmIsIdentifiedDialog.listener = object : DialogCallback2 {
            override fun onCancel() {
                confirmIsIdentifiedDialog.dismiss()
            }

            override fun onSuccess() {
                // Setting the box to checked means later taps on the activate button call next
                // directly and skip this dialog. bindingOrNull is used because the view may
                // already be gone when the callback runs.
                Handler(Looper.getMainLooper()).postDelayed({ walletViewModel.next() }, 200)
                bindingOrNull?.identifiedCheckBox?.isChecked = true

                confirmIsIdentifiedDialog.dismiss()
            }

        }


    }

    private fun updateDateText() {
        // Produces a dot-separated two-digit day, two-digit month and four-digit year using the
        // device locale; a null calendar sets the text to null.
        binding.dateText.text =
            walletViewModel.selectedDate.value?.time?.let { SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(it) }
    }

    fun showActivationError(errorObject: ErrorObject?) {

        // A null userDetailFlag counts as not identified, so such users get the not-identified
        // dialog.
        val isIdentifiedUser = walletViewModel.userDetailFlag == true

        if (isIdentifiedUser) {

            val dialog: WalletActivationFailedDialog =
                if (errorObject == null) {
                    // A null error still opens the failure dialog, passing only the identification
                    // flag, which is true on this branch.
                    WalletActivationFailedDialog.newInstance(
                        isIdentified = walletViewModel.userDetailFlag ?: false
                    )
                } else {
                    WalletActivationFailedDialog.newInstance(
                        errorObject.message,
                        if (errorObject.data != null && errorObject.data!!.containsKey("attempts")) {
                            errorObject.data?.get("attempts") as Int
                        } else 0,
                        walletViewModel.userDetailFlag ?: false
                    )
                }
            dialog.show(supportFragmentManager, "WalletActivationFailedDialog")
            // retry only dismisses, so the user stays on the form to try again; onGiveUp opens the
            // dialer with the number filled in and does not leave the screen; onDismissed replaces
            // the screen with a new root.
            dialog.setListener(object : WalletActivationFailedDialog.Listener {
                override fun retry() {
                    dialog.dismiss()
                }

                override fun onGiveUp() {
                    val intent = Intent(
                        Intent.ACTION_DIAL,
                        Uri.fromParts("tel", "+998000000000", null)
                    )
                    startActivity(intent)
                }

                override fun onDismissed() {
                    val intent = NavigationIntents.createNewRootIntent(this@ActivateWalletActivity)
                    startActivity(intent)
                    finish()
                }
            })

        } else {

            // For users who are not identified, a missing error or message becomes an empty string
            // and the attempts lookup runs entirely through safe calls.
            val dialog: WalletActivationFailedNotIdentifiedDialog =
                WalletActivationFailedNotIdentifiedDialog.newInstance(
                    errorObject?.message ?: "",
                    if (errorObject?.data != null && errorObject.data!!.containsKey("attempts")) {
                        errorObject.data?.get("attempts") as Int
                    } else 0
                )
            dialog.show(supportFragmentManager, "WalletActivationFailedDialog")
            dialog.setListener(object : WalletActivationFailedNotIdentifiedDialog.Listener {
                override fun retry() {
                    dialog.dismiss()
                }

                override fun onGiveUp() {
                    val intent = Intent(
                        Intent.ACTION_DIAL,
                        Uri.fromParts("tel", "+998000000000", null)
                    )
                    startActivity(intent)
                }

                // close always returns to a new root screen, ignoring BACK_TO_MAIN.
                override fun close() {
                    dialog.dismiss()
                    val intent =
                        NavigationIntents.createNewRootIntent(this@ActivateWalletActivity)
                    startActivity(intent)
                    finish()
                }
            })

        }


    }

    fun showActivatedDialog() {
        val dialog: WalletActivatedDialog =
            WalletActivatedDialog.newInstance(walletViewModel.userDetailFlag ?: false)
        // The class-name tag is what isActivatedDialogShown looks up; onToHomePage forces a new
        // root, while onDismiss follows BACK_TO_MAIN.
        dialog.show(supportFragmentManager, WalletActivatedDialog::class.java.name)
        dialog.setListener(object : WalletActivateDialogListener {
            override fun onToHomePage() {
                navigateBack(true)
            }

            override fun onDismiss() {
                navigateBack()
            }

        })
    }

    /**
     * While the success dialog is visible, incoming errors are not shown and a NewsNotify body
     * goes to the view model's info instead; in every other case the error is allowed.
     */
    override fun shouldShowError(body: String, notifyItem: Any?): Boolean {
        if (isActivatedDialogShown()) {
            if (notifyItem is NewsNotify) {
                walletViewModel.info(body)
            }

            return false
        }
        return true
    }


    companion object {

        /**
         * Writes exactly the two extras that initContent reads; accountId is stored as a Long, so
         * the as? Long cast there succeeds.
         */
        fun createIntent(
            activity: Activity,
            accountId: Long,
            backToMain: Boolean = true
        ): Intent {
            val intent = Intent(activity, ActivateWalletActivity::class.java)
            intent.putExtra("ACCOUNT_ID", accountId)
            intent.putExtra("BACK_TO_MAIN", backToMain)
            return intent
        }
    }

}
