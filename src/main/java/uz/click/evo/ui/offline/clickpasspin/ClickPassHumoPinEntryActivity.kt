/*
 * Shows a PIN entry screen that accepts digits from a number pad or unlocks with biometrics, then
 * moves on to the main screen, a fast-payment screen or a HumoPay screen. Launch extras set by the
 * companion builders decide the reopen flag and the view model's online/offline and HumoPay modes.
 * After setup, the activity passes keys into the PasswordView, sends finished entries to the view
 * model, and reacts to the view model's LiveData streams for errors, messages, navigation and
 * dialogs. onStart decides whether to raise the biometric prompt, and a successful prompt decrypts
 * a stored value with CryptUtils and fills the PasswordView with it.
 */
package uz.click.evo.ui.offline.clickpasspin

import uz.myid.android.sdk.BaseActivity2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uz.click.evo.databinding.ActivityClickPasPinEntryBinding
import uz.click.evo.ui.auth.AuthActivity
import uz.click.evo.ui.humopay.HumoPayActivity
import uz.click.evo.ui.mainrouter.MainRouterActivity
import uz.click.evo.ui.qrcode.FastPaymentActivity
import uz.click.evo.ui.resetpin.ResetPinActivity
import uz.click.evo.utils.views.PasswordView
import uz.click.evo.widgets.WidgetUpdateWorker
import uz.myid.android.sdk.AuthorizationType
import uz.myid.android.sdk.BiometricCallback
import uz.myid.android.sdk.BiometricPromptFactory
import uz.myid.android.sdk.ClickPassHumoPinViewModel
import uz.myid.android.sdk.CryptUtils
import uz.myid.android.sdk.DialogFragmentCompat
import uz.myid.android.sdk.DrawableResources
import uz.myid.android.sdk.FlowNavigator
import uz.myid.android.sdk.HomeNavigator
import uz.myid.android.sdk.NumberPadKeyListener
import uz.myid.android.sdk.PinDialogs
import uz.myid.android.sdk.StringResources
import uz.myid.android.sdk.ThemeAttributes
import uz.myid.android.sdk.ToolbarTitle
import uz.myid.android.sdk.UiUtils
import uz.myid.android.sdk.WidgetSettingsNavigator

@AndroidEntryPoint
class ClickPassHumoPinEntryActivity : BaseActivity2<ActivityClickPasPinEntryBinding>(ActivityClickPasPinEntryBinding::inflate) {

    /**
     * Both builders write the same two booleans under the keys that onCreateContent reads. The
     * HumoPay builder also adds "HUMOPAY", which is checked only for presence, so its value does
     * not matter.
     */
    companion object Launcher {
        /**
         * With the defaults, createIntent(ctx) yields REOPEN_CLICKPIN=false, ONLINE_OFFLINE=false
         * and no HUMOPAY key, so the screen opens in the plain, non-HumoPay mode.
         */
        fun createIntent(activity: Context, reopenClickPin: Boolean = false, onlineOffline: Boolean = false): Intent =
            Intent(activity, ClickPassHumoPinEntryActivity::class.java)
                .putExtra("REOPEN_CLICKPIN", reopenClickPin)
                .putExtra("ONLINE_OFFLINE", onlineOffline)

        fun createHumoPayIntent(activity: Context, reopenClickPin: Boolean, onlineOffline: Boolean): Intent =
            Intent(activity, ClickPassHumoPinEntryActivity::class.java)
                .putExtra("REOPEN_CLICKPIN", reopenClickPin)
                .putExtra("ONLINE_OFFLINE", onlineOffline)
                .putExtra("HUMOPAY", true)
    }

    override val isToolbarVisible: Boolean get() = false
    override val isTitleVisible: Boolean get() = false

    private val viewModel: ClickPassHumoPinViewModel by viewModels()
    /**
     * This is set by showPinError and cleared by any key. While it is true, the next digit first
     * wipes the entered password and the error text, so a new attempt never continues a rejected
     * one.
     */
    private var showingError = false

    /**
     * This is read from the launch extras and evaluated lazily by the exit handler lambda in
     * registerExitHandlers, not at registration time.
     */
    private var reopenClickPin: Boolean = false

    @Inject
    lateinit var cryptUtils: CryptUtils
    /**
     * This holds a resolved color int from the theme. unlockWithCipher puts it back on the extra
     * button image, replacing the color that a failed biometric attempt sets.
     */
    private var themeColor: Int = 0

    override fun handleNotification(body: String, notifyItem: Any): Boolean = false

    override fun onCreateContent(savedInstanceState: Bundle?) {
        applyWindowColor(ToolbarTitle.WINDOW_BACKGROUND)
        val tv = TypedValue()
        // With resolveRefs true, tv.data holds the final value after references are followed, and
        // that value is used directly as a color.
        theme.resolveAttribute(ThemeAttributes.THEME_COLOR, tv, true)
        themeColor = tv.data

        // Without extras, none of these calls run: reopenClickPin stays false and the view model
        // is told nothing about online/offline or HumoPay.
        intent.extras?.let {
            reopenClickPin = it.getBoolean("REOPEN_CLICKPIN")
            viewModel.setOnlineOffline(it.getBoolean("ONLINE_OFFLINE"))
            if (intent.hasExtra("HUMOPAY")) viewModel.setHumoPay(true)
        }

        if (viewModel.isHumoPay) binding.titleText.setText(StringResources.HUMOPAY_TITLE)

        binding.passwordView.requestFocus()

        binding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.authButton.setOnClickListener {
            FlowNavigator.open(this, AuthorizationType.AUTHORIZATION)
        }

        // If an online session already exists, online mode is switched on once and later changes
        // are not observed. Otherwise the mode follows every value emitted by onlineModeChanges.
        if (viewModel.hasOnlineSession) {
            viewModel.setOnlineMode(true)
        } else {
            viewModel.onlineModeChanges.observe(this) { viewModel.setOnlineMode(it) }
        }

        viewModel.pinErrors.observe(this) { showPinError(it) }
        viewModel.pinMessages.observe(this) { showMessage(it) }
        viewModel.biometricState.observe(this) { updateBiometricIcon(it) }

        // The PasswordView reports a finished entry either as plain text or as a hash, and each
        // form goes to its own view model check. onEmptyChanged enables backspace only while there
        // is something to delete.
        binding.passwordView.setListener(object : PasswordView.PasswordListener {
            override fun onPasswordComplete(password: String) {
                viewModel.checkPin(password)
            }

            override fun onPasswordHashed(passwordHash: String) {
                viewModel.checkPinHash(passwordHash)
            }

            override fun onEmptyChanged(empty: Boolean) {
                binding.numberPad.setEnabledBackspace(!empty)
            }
        })

        binding.biometricButton.setOnClickListener { toggleBiometric() }

        binding.numberPad.setExtraButtonImage(DrawableResources.ICON_EXTRA_BUTTON)
        binding.numberPad.setExtraImageColor(ContextCompat.getColor(this, ToolbarTitle.EXTRA_IMAGE_COLOR))
        // Backspace starts disabled because the field is empty before any key is pressed;
        // onEmptyChanged takes over from here.
        binding.numberPad.setEnabledBackspace(false)

        binding.numberPad.setKeyListener(object : NumberPadKeyListener {
            override fun onDigit(value: Int) {
                if (showingError) { binding.passwordView.clearPassword(); binding.errorText.text = ""; showingError = false }
                binding.passwordView.handleKey(value)
            }
            override fun onBackspace() {
                showingError = false; binding.errorText.text = ""
                binding.passwordView.handleKey(KeyEvent.KEYCODE_DEL)
            }
            override fun onClear() {
                showingError = false; binding.errorText.text = ""
                binding.passwordView.clearPassword()
            }
            override fun onBiometricRequested() { startBiometricAuth() }
        })

        binding.numberPad.startEntryAnimation()

        viewModel.extraButtonVisible.observe(this) { updateExtraButton(it) }
        viewModel.navigateAfterPinEvent.observe(this) { navigateAfterPin() }
        viewModel.navigateAfterPinIntentsEvent.observe(this) { navigateAfterPinWithIntents() }
        viewModel.widgetSettingsEvent.observe(this) { openWidgetSettings() }

        // This holder is shared by the three observers below, so that reset-PIN and auth
        // navigation can dismiss the pin-blocked dialog opened by the biometric dialog event.
        var pinDialog: DialogFragmentCompat? = null
        viewModel.biometricDialogEvent.observe(this) { show ->
            if (show) {
                pinDialog = PinDialogs.showPinBlockedDialog(supportFragmentManager, this, 2, viewModel::resetPin)
            } else {
                pinDialog?.dismiss()
            }
        }
        viewModel.openResetPinEvent.observe(this) { smsVerification ->
            val resetIntent = Intent(this, ResetPinActivity::class.java)
            resetIntent.putExtra("is_sms_verification", smsVerification)
            startActivity(resetIntent)
            pinDialog?.dismiss()
        }
        viewModel.openAuthEvent.observe(this) {
            startActivity(AuthActivity.createIntent(this, true))
            pinDialog?.dismiss()
        }

        // The flow starts only after every observer and listener above is registered, so anything
        // it posts has a receiver.
        viewModel.startPinFlow()
    }

    /**
     * The message comes from the view model, or a default string if it is null. After this, the
     * next digit clears the field because showingError is true.
     */
    private fun showPinError(message: String?) {
        binding.passwordView.showError()
        binding.errorText.text = message ?: getString(StringResources.PIN_ERROR_DEFAULT)
        showingError = true
        errorFeedback().play()
        // Without a message from the view model the screen closes shortly after the default error
        if (message == null) {
            UiUtils.runDelayed(this, 300L) {
                // If finish throws, the exception is caught and ignored.
                try {
                    finish()
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun showMessage(message: String?) {
        binding.errorText.text = message ?: getString(StringResources.MESSAGE_DEFAULT)
    }

    /**
     * Besides the icon, this also toggles digit visibility: true shows the on icon and the entered
     * digits, and false shows the off icon and hides them.
     */
    private fun updateBiometricIcon(enabled: Boolean) {
        if (enabled) {
            binding.biometricButton.setImageResource(DrawableResources.ICON_BIOMETRIC_ON)
            binding.passwordView.showDigits()
        } else {
            binding.biometricButton.setImageResource(DrawableResources.ICON_BIOMETRIC_OFF)
            binding.passwordView.hideDigits()
        }
    }

    /**
     * A null state counts as false, so the first tap sets true. The biometricState observer then
     * updates the icon and the digits. Assigning value this way must happen on the main thread,
     * which a click listener satisfies.
     */
    private fun toggleBiometric() {
        val state = viewModel.biometricState
        state.value = !(viewModel.biometricState.value ?: false)
    }

    /**
     * While loading is true, the extra button is disabled and the progress view is shown; false
     * reverses both.
     */
    private fun updateExtraButton(loading: Boolean) {
        binding.numberPad.setEnabledExtra(!loading)
        if (loading) {
            binding.progressView.visibility = View.VISIBLE
        } else {
            binding.progressView.visibility = View.GONE
        }
    }

    /**
     * The destination is HumoPayActivity in HumoPay mode. Otherwise it is the main screen when
     * logged in and FastPaymentActivity when not; for example, a logged-out non-HumoPay user lands
     * on fast payment. The activity always finishes afterwards.
     */
    private fun navigateAfterPin() {
        if (!viewModel.isHumoPay) {
            if (preferences().isLoggedIn()) {
                HomeNavigator.openMain(this)
            } else {
                startActivity(Intent(this, FastPaymentActivity::class.java))
            }
        } else {
            startActivity(Intent(this, HumoPayActivity::class.java))
        }
        finish()
    }

    /**
     * This picks the same destinations as navigateAfterPin, but builds them through each screen's
     * newIntent helper and calls openMain with false.
     */
    private fun navigateAfterPinWithIntents() {
        if (!viewModel.isHumoPay) {
            if (preferences().isLoggedIn()) {
                HomeNavigator.openMain(this, false)
            } else {
                startActivity(FastPaymentActivity.newIntent(this))
            }
        } else {
            startActivity(HumoPayActivity.newIntent(this))
        }
        finish()
    }

    /**
     * Widget update work is enqueued before the widget settings screen opens.
     */
    private fun openWidgetSettings() {
        WidgetUpdateWorker.enqueueAll(this)
        startActivity(WidgetSettingsNavigator.createIntent(this))
    }

    /**
     * The exit handler gets the reopen flag as a lambda and a fallback that opens
     * MainRouterActivity and finishes this screen.
     */
    override fun registerExitHandlers() {
        UiUtils.registerExit(
            activity = this,
            isReopen = { reopenClickPin },
            openMainRouter = { startActivity(Intent(this, MainRouterActivity::class.java)); finish() })
    }

    override fun shouldBlockBack(): Boolean = viewModel.isBackBlocked
    override val isScreenshotBlocked: Boolean get() = false

    /**
     * This runs every time the activity becomes visible, so the prompt can reappear after
     * returning from the background. The prompt starts only when extraButtonVisible is not true; a
     * null value counts as not loading. Otherwise the extra button is shown from a posted action
     * once the view is laid out.
     */
    override fun onStart() {
        super.onStart()
        if (viewModel.shouldStartBiometric()) {
            if (viewModel.extraButtonVisible.value != true) startBiometricAuth()
        } else {
            binding.pinContainer.post {
                // The views may already be gone when the posted action runs
                bindingOrNull?.pinContainer ?: return@post
                binding.numberPad.showExtraButton()
            }
        }
    }

    /**
     * If BIOMETRIC_WEAK authentication is not available, for example because there is no hardware
     * or nothing is enrolled, the number pad falls back to showing the extra button. onFailed
     * covers a single unrecognised attempt while the prompt stays open, and it only recolors the
     * extra image. onError shows the extra button except when the user pressed the negative button
     * or cancelled.
     */
    fun startBiometricAuth() {
        val bm = BiometricManager.from(applicationContext)
        if (bm.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
            == BiometricManager.BIOMETRIC_SUCCESS) {
            val bpf = BiometricPromptFactory
            val prompt = bpf.create(this, object : BiometricCallback {
                override fun onSucceeded(result: BiometricPrompt.AuthenticationResult) { unlockWithCipher() }
                override fun onFailed() {
                    binding.numberPad.setExtraImageColor(
                        ContextCompat.getColor(this@ClickPassHumoPinEntryActivity, ToolbarTitle.BIOMETRIC_ACTIVE_COLOR))
                }
                override fun onError(errorCode: Int, errString: CharSequence) {
                    if (errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON && errorCode != BiometricPrompt.ERROR_USER_CANCELED)
                        binding.numberPad.showExtraButton()
                }
            })
            val info = bpf.createInfo(this)
            prompt.authenticate(info)
        } else {
            binding.numberPad.showExtraButton()
        }
    }

    /**
     * This needs both a decrypt cipher and a stored value. If either is null, or decryption
     * returns null, nothing changes and the user stays on manual entry. On success, the decrypted
     * value fills the PasswordView and the extra image gets the theme color back.
     */
    fun unlockWithCipher() {
        val cipher = cryptUtils.createDecryptCipher()
        val stored = viewModel.storedPin()
        if (stored != null && cipher != null) {
            val dec = cryptUtils.decryptPin(stored, cipher)
            if (dec != null) {
                binding.passwordView.fillFromHash(dec)
                binding.numberPad.setExtraImageColor(themeColor)
            }
        }
    }

    /**
     * The base class gets the same lazily created view model instance that this activity observes.
     */
    override fun requireViewModel(): ClickPassHumoPinViewModel = viewModel
}
