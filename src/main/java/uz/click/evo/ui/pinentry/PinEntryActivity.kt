/*
 * Gates entry to the app behind a PIN, with an optional biometric shortcut. `shouldCreateContent`
 * sends users with no stored PIN to `MainRouterActivity`. Otherwise `initContent` routes
 * number-pad keys into the `PasswordView`, whose complete or hashed PIN goes to
 * `PinEntryViewModel`. The view model's LiveData streams then drive the error text, the dialogs
 * and navigation to reset, auth, main, Click Pass or the caller. The `pinErrorShown` flag is
 * shared between the error display and the key handlers, and `themeColor` between setup and
 * biometric success. The update listener is registered before `loadData()` so that update events
 * triggered by loading can reach it.
 */
package uz.click.evo.ui.pinentry

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.TaskStackBuilder
import androidx.core.content.IntentCompat
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import javax.crypto.Cipher
import javax.inject.Inject
import uz.click.evo.ui.auth.AuthActivity
import uz.click.evo.ui.mainrouter.MainRouterActivity
import uz.click.evo.ui.resetpin.ResetPinActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.utils.views.OnNumberPadKeyListener
import uz.click.evo.utils.views.PasswordView
import uz.click.evo.widgets.WidgetUpdateWorker
import uz.myid.android.sdk.ActivityPinEntryBinding
import uz.myid.android.sdk.AnalyticsEvent5
import uz.myid.android.sdk.ColorResIds
import uz.myid.android.sdk.BiometricAuthListener
import uz.myid.android.sdk.BiometricPromptUtils
import uz.myid.android.sdk.CipherHelper
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.DialogCallback2
import uz.myid.android.sdk.DrawableIds
import uz.myid.android.sdk.Logger
import uz.myid.android.sdk.PinEntryViewModel
import uz.myid.android.sdk.StringResources
import uz.myid.android.sdk.UpdateListener
import uz.myid.android.sdk.UpdateManager
import uz.click.evo.data.enums.UpdateLevel
import uz.myid.android.sdk.showToast
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

class PinEntryActivity : Hilt_PinEntryActivity<ActivityPinEntryBinding, PinEntryViewModel>(ActivityPinEntryBinding::inflate) {

    // The base's viewModel is of the other generation (core.base.BaseViewModel); this one is the sdk's.
    val pinViewModel: PinEntryViewModel by viewModels()

    /**
     * Set by `showError` and `showWarning`. While it is set, the next digit key wipes the entered
     * PIN and the error text before adding the digit, so a retry starts from an empty field.
     * Backspace and clear reset it too, but backspace deletes only one character.
     */
    private var pinErrorShown = false

    /**
     * Receives the `updateType` check in `initContent` and reports its progress back through
     * `updateListener`.
     */
    @Inject
    lateinit var mUpdateManager: UpdateManager

    /**
     * A downloaded update is completed at once only when `canCompleteUpdate()` allows it;
     * otherwise the view model is marked as having a pending update. A cancelled update closes
     * every activity in the task through `finishAffinity()`.
     */
    private val updateListener = object : UpdateListener {
        override fun onUpdateDownloaded() {
            if (pinViewModel.canCompleteUpdate()) {
                mUpdateManager.completeUpdate()
            } else {
                pinViewModel.setPendingUpdate(true)
            }
        }

        override fun onUpdateCanceled() {
            finishAffinity()
        }

    }

    fun showsConnectionStatus(): Boolean {
        return false
    }

    override fun shouldShowLockScreen() = false

    override fun shouldEnableRaspChecks(): Boolean {
        return true
    }

    fun observesSessionTimeout(): Boolean {
        return false
    }

    /**
     * Used only in `onSuccess` to get the cipher unlocked by the biometric prompt and to decrypt
     * the stored encrypted PIN with it.
     */
    @Inject
    lateinit var cryptUtils: CipherHelper

    /**
     * Without a stored PIN, the user is sent to `MainRouterActivity` and this screen finishes,
     * returning false instead of building its content.
     */
    override fun shouldCreateContent(savedInstanceState: Bundle?): Boolean {
        if (!pinViewModel.hasPin()) {
            startActivity(Intent(this, MainRouterActivity::class.java))
            finish()
            return false
        }
        return true
    }

    /**
     * Holds 0 until `initContent` resolves the theme accent into it; `onSuccess` uses it to
     * restore the fingerprint tint after a failed attempt recolored it.
     */
    var themeColor: Int = 0

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ColorRes.pin_status_bar)

        // A missing extra or missing extras both mean false. Local-check mode hides the footer and
        // info icon, skips recording the open time, and turns the exit button into a plain back
        // press.
        pinViewModel.setLocalCheckPin(intent?.extras?.getBoolean("LOCAL_CHECK_PIN") ?: false)

        // Resolving with `resolveRefs` set to true makes `typedValue.data` the final color int
        // rather than a reference.
        val typedValue = TypedValue()
        theme.resolveAttribute(ColorResIds.colorAccent, typedValue, true)
        themeColor = typedValue.data

        binding.passwordView.requestFocus()
        // `INVISIBLE` keeps the footer's layout space, so the pad does not shift, while the info
        // icon is removed with `GONE`.
        binding.llFooter.visibility = if (pinViewModel.isLocalCheckPin()) View.INVISIBLE else View.VISIBLE
        binding.ivInfo.visibility = if (pinViewModel.isLocalCheckPin()) View.GONE else View.VISIBLE

        // Besides this observer, `tryShowBiometric` reads `loading().value` directly so no prompt
        // opens during loading.
        pinViewModel.loading().observe(this) { isDisabled ->
            updateLoading(isDisabled)
        }
        if (!pinViewModel.isLocalCheckPin()) {
            pinViewModel.setOpenedAt(System.currentTimeMillis())
            pinViewModel.onScreenOpened()
        }

        pinViewModel.pinError().observe(this) { showError(it) }

        pinViewModel.warningMessage().observe(this) { showWarning(it) }

        pinViewModel.pinVisible().observe(this) { onPinVisibilityChanged(it) }

        pinViewModel.lockoutFinished().observe(this) { onLockoutFinished(it) }

        // Backspace is enabled only while the field holds digits. A typed PIN reaches the view
        // model through `onPinEntered`, and a hash-filled one through `onPinHashEntered`.
        binding.passwordView.setListener(object : PasswordView.PasswordListener {
            override fun onEmptyChanged(isEmpty: Boolean) {
                binding.numberPad.setEnabledBackspace(!isEmpty)
            }

            override fun onPasswordComplete(password: String) {
                pinViewModel.onPinEntered(password)
            }

            override fun onPasswordHashed(passwordHash: String) {
                pinViewModel.onPinHashEntered(passwordHash)
            }
        })

        binding.ivShowPin.setOnClickListener {
            pinViewModel.togglePinVisible()
        }

        binding.ivInfo.setOnClickListener {
            DeepLinkNavigator.openHelp(this, resolveLocale(resources.configuration).language)
        }

        // Captured by several lambdas below and holding only the most recently created reset
        // dialog. Before any dialog exists it is null, so the dismiss observers do nothing.
        var pinResetDialog: EvoAlertDialog? = null
        with(binding) {
            tvForgotPin.setOnClickListener {
                // A fresh dialog is built on each tap and replaces the reference, so later
                // dismissals reach only this newest one.
                pinResetDialog = EvoAlertDialog.newInstance(
                    getString(StringResources.reset_pin_title),
                    getString(StringResources.reset_pin_message),
                    false,
                    true
                )

                pinResetDialog?.show(
                    supportFragmentManager,
                    "Alert"
                )

                pinResetDialog?.setCallback(object : DialogCallback2 {
                    override fun onSuccess() {
                        pinViewModel.resetPin()
                    }

                    override fun onCancel() {
                        pinResetDialog?.dismiss()
                    }

                })

                sendEvent(AnalyticsEvent5.ForgotClickPin)
            }
        }

        pinViewModel.dismissDialog().observe(this) {
            pinResetDialog?.dismiss()
        }

        // The Boolean payload is forwarded as `is_sms_verification`; this screen stays in the back
        // stack while any open reset dialog is closed.
        pinViewModel.openResetPin().observe(this) {
            val intent = Intent(this, ResetPinActivity::class.java)
            intent.putExtra("is_sms_verification", it)
            startActivity(intent)
            pinResetDialog?.dismiss()
        }

        pinViewModel.openAuth().observe(this) {
            startActivity(AuthActivity.createIntent(this, true))
            pinResetDialog?.dismiss()
        }

        // The extra key shows the fingerprint icon, and backspace starts disabled because the
        // field is empty.
        binding.numberPad.setExtraButtonImage(DrawableIds.ic_fingerprint)
        binding.numberPad.setExtraImageColor(ContextColors.getColor(this, ColorRes.extra_button_tint))
        binding.numberPad.setEnabledBackspace(false)
        binding.numberPad.setKeyListener(object : OnNumberPadKeyListener {
            // Clearing happens before `handleKey`, so after an error a press of 5 leaves just "5"
            // in the field.
            override fun onKeyPressed(number: Int) = with(this@PinEntryActivity) {
                if (pinErrorShown) {
                    binding.passwordView.clearPassword()
                    binding.tvError.text = ""
                    pinErrorShown = false
                }
                binding.passwordView.handleKey(number)
            }

            override fun onBackspace() = with(this@PinEntryActivity) {
                pinErrorShown = false
                binding.tvError.text = ""
                binding.passwordView.handleKey(KeyEvent.KEYCODE_DEL)
            }

            // Lets the user reopen the biometric prompt after dismissing it.
            override fun onExtra() = tryShowBiometric()

            override fun onClear() = with(this@PinEntryActivity) {
                pinErrorShown = false
                binding.tvError.text = ""
                binding.passwordView.clearPassword()
            }

        })
        binding.numberPad.showExtraButton()

        // Every verification, typed or biometric, ends in `completeAndRedirect`.
        pinViewModel.pinVerified().observe(this) {
            completeAndRedirect()
        }

        pinViewModel.clickPassVisible().observe(this) {
            if (it) {
                binding.tvClickPass.show()
                binding.ivClickPass.show()
            } else {
                binding.tvClickPass.hide()
                binding.ivClickPass.hide()
            }
        }

        binding.tvClickPass.setOnClickListener {
            pinViewModel.onClickPassClick()
        }

        pinViewModel.clickPassError().observe(this) {
            showToast(getString(StringResources.click_pass_error))
        }

        // A true value builds and shows a new reset dialog and stores it in `pinResetDialog`; a
        // false value dismisses whichever dialog that variable last held.
        pinViewModel.resetPinDialog().observe(this) {
            if (it) {
                pinResetDialog = EvoAlertDialog.newInstance(
                    getString(StringResources.reset_pin_title),
                    getString(StringResources.reset_pin_message),
                    false,
                    true
                ).apply {
                    show(supportFragmentManager, "Alert")
                    setCallback(object : DialogCallback2 {
                        override fun onSuccess() = pinViewModel.resetPin()

                        override fun onCancel() = dismiss()
                    })
                }
            } else {
                pinResetDialog?.dismiss()
            }
        }

        // Replaces this screen with the Click Pass PIN entry.
        pinViewModel.openClickPass().observe(this) {
            startActivity(ComposeNavigator.createClickPassPinEntryIntent(this, true, false))
            finish()
        }

        binding.ivExit.setOnClickListener {
            if (pinViewModel.isLocalCheckPin()) {
                onBackPressedDispatcher.onBackPressed()
                return@setOnClickListener
            }
            // Confirming calls `logout()` and makes the dialog non-cancelable, so it stays up
            // until the navigation that follows instead of being dismissed.
            EvoAlertDialog.newInstance(
                getString(StringResources.logout_confirmation),
                null,
                false,
                true
            )
                .apply {
                    show(supportFragmentManager, "Alert")
                    setCallback(object : DialogCallback2 {
                        override fun onCancel() {
                            dismiss()
                        }

                        override fun onSuccess() {
                            pinViewModel.logout()
                            isCancelable = false
                        }
                    })
                }
        }

        // `FLAG_ACTIVITY_CLEAR_TASK` with `NEW_TASK` removes every activity in the task, this one
        // included, so no `finish()` is needed.
        pinViewModel.openMain().observe(this) {
            WidgetUpdateWorker.enqueueAll(this@PinEntryActivity)
            startActivity(MainRouterActivity.createAfterLogOutIntent(this@PinEntryActivity, true).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
        }

        // `NONE` skips the check, `IMMEDIATE` passes true and any other level passes false.
        pinViewModel.updateType().observe(this) { mode ->
            if (mode != UpdateLevel.NONE) {
                mUpdateManager.checkUpdate(mode == UpdateLevel.IMMEDIATE)
            }
        }

        pinViewModel.biometricDisabled().observe(this) {
            binding.numberPad.hideExtraImage()
        }

        // Registered before `loadData()` so that callbacks from an update check started by the
        // loaded data are not missed.
        mUpdateManager.setUpdateListener(updateListener)
        pinViewModel.loadData()
    }

    /**
     * Runs on every start, including returns from the background, so the prompt reappears each
     * time unless the view model says biometrics were skipped.
     */
    override fun onStart() {
        super.onStart()
        if (!pinViewModel.isBiometricSkipped()) {
            tryShowBiometric()
        }
        sendEvent(AnalyticsEvent5.PinView)
    }

    override fun onRestart() {
        super.onRestart()
        pinViewModel.onScreenRestarted()
    }

    fun shouldShowInAppNotification(body: String, notifyItem: Any): Boolean {
        return false
    }

    /**
     * A null loading value counts as not loading. When biometrics are disabled, the fingerprint
     * icon is hidden instead.
     */
    fun tryShowBiometric() {
        if (pinViewModel.isBiometricEnabled()) {
            if (pinViewModel.loading().value != true) {
                showBiometricPrompt()
            }
        } else {
            binding.numberPad.hideExtraImage()
        }
    }

    private fun showBiometricPrompt() {
        // 255 is the weak biometric authenticator set
        val canAuthenticate = BiometricManager.from(applicationContext).canAuthenticate(255)
        Logger.tag("BiometricPromptUtils").debug("canAuthenticate $canAuthenticate")
        if (canAuthenticate == 0) {
            BiometricPromptUtils.createBiometricPrompt(this, object : BiometricAuthListener {
                // A rejected finger only recolors the icon; it stays in the failure tint until a
                // later success restores `themeColor`.
                override fun onAuthenticationFailed() {
                    binding.numberPad.setExtraImageColor(
                        ContextColors.getColor(
                            this@PinEntryActivity,
                            ColorRes.biometric_failed_tint
                        )
                    )
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    // 13 and 10 mean the user dismissed the prompt
                    if (errorCode != 13 && errorCode != 10) binding.numberPad.hideExtraImage()
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    onSuccess()
                }
            }).authenticate(
                BiometricPromptUtils.createPromptInfo(
                    this
                )
            )
        } else binding.numberPad.hideExtraImage()
    }

    /**
     * The cipher comes from `CipherHelper` and decrypts the view model's encrypted PIN. If the
     * cipher, the stored value or the decryption result is null, nothing changes. Otherwise the
     * result fills the password view through `fillFromHash` and the icon tint is reset.
     */
    private fun onSuccess() {
        var cipher: Cipher? = null
        val cryptUtils = cryptUtils
        cipher = cryptUtils.getCipher()

        val encryptedPin = pinViewModel.getEncryptedPin()
        if (encryptedPin != null && cipher != null) {
            val pin = cryptUtils.cipherWith(encryptedPin, cipher)
            if (pin != null) {
                binding.passwordView.fillFromHash(pin)
                binding.numberPad.setExtraImageColor(themeColor)
            }
        }
    }

    /**
     * Swaps the eye icon and masks or unmasks the digits in step, so the icon always matches the
     * field.
     */
    fun updatePinVisibility(visible: Boolean): Unit = with(this) {
        binding.ivShowPin.setImageResource(if (visible) DrawableIds.ic_pin_visible else DrawableIds.ic_pin_hidden)
        if (visible) binding.passwordView.showPassword() else binding.passwordView.hidePassword()
    }

    /**
     * While loading, the fingerprint key is disabled and the progress bar shown, which keeps a
     * second biometric attempt from overlapping a running check.
     */
    private fun updateLoading(isDisabled: Boolean) = with(this) {
        binding.numberPad.setEnabledExtra(!isDisabled)
        binding.pbLoading.visibility = if (isDisabled) View.VISIBLE else View.GONE
    }

    /**
     * A null message falls back to the generic PIN error. Shake, vibration and the flag together
     * mark a failed attempt.
     */
    private fun showError(error: String?) {
        binding.passwordView.playShakeAnimation()
        binding.tvError.text = error ?: getString(StringResources.pin_error)
        pinErrorShown = true
        vibratorManager.vibrate()
    }

    /**
     * Sets the same flag as `showError` without shaking or vibrating, so the next digit still
     * clears the field and the warning.
     */
    private fun showWarning(warning: String?) {
        binding.tvError.text = warning ?: getString(StringResources.pin_warning)
        pinErrorShown = true
    }

    /**
     * Each visibility change from the view model both updates the UI and logs the new state to
     * analytics.
     */
    private fun onPinVisibilityChanged(showVisible: Boolean) = with(this) {
        updatePinVisibility(showVisible)
        sendEvent(AnalyticsEvent5.PinEyeClick(showVisible))
    }

    private fun onLockoutFinished(unlocked: Boolean) = with(this) {
        backgroundHandlerManager.setActive(false)
    }

    /**
     * `PIN_REQUEST` callers get `RESULT_OK` and this screen closes. With `BUILD_STACK`, a share
     * intent is launched on top of a fresh root. Otherwise a share intent is started directly and
     * this screen finishes.
     */
    fun completeAndRedirect() = with(this) {
        val isPinRequest = intent?.extras?.getBoolean("PIN_REQUEST") ?: false
        if (isPinRequest) {
            setResult(RESULT_OK, Intent())
            finish()
            return@with
        }
        // `IntentCompat` returns the typed parcelable on every API level, or null when the extra
        // is absent.
        val shareIntent = IntentCompat.getParcelableExtra(intent, "SHARE_INTENT", Intent::class.java)
        val buildStack = intent?.extras?.getBoolean("BUILD_STACK") ?: false
        if (buildStack) {
            // The root intent goes first, so pressing back from the shared target lands on the app
            // root rather than on this finished screen.
            val altStackTask = TaskStackBuilder.create(this)
                .addNextIntent(ComposeNavigator.createRootIntent(this))
            shareIntent?.let {
                altStackTask.addNextIntent(shareIntent)
                    .startActivities()
                // overrideActivityTransition exists from API 34 and covers this screen's closing.
                // The launched stack's opening uses the deprecated call on every version, and
                // together they disable the animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    this.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0)
                }
                @Suppress("DEPRECATION")
                this.overridePendingTransition(0, 0)

                finish()
            }
            return@with
        }
        shareIntent?.let {
            startActivity(shareIntent)
            finish()
        }
    }
}
