package uz.click.evo.ui.pinentry

import uz.myid.android.sdk.BaseActivity2

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import javax.crypto.Cipher
import javax.inject.Inject
import uz.click.evo.ui.auth.AuthActivity
import uz.click.evo.ui.mainrouter.MainRouterActivity
import uz.click.evo.ui.offline.clickpasspin.ClickPassHumoPinEntryActivity
import uz.click.evo.ui.resetpin.ResetPinActivity
import uz.click.evo.utils.views.PasswordView
import uz.click.evo.widgets.WidgetUpdateWorker
import uz.myid.android.sdk.ActivityPinEntryBinding
import uz.myid.android.sdk.ActivityStackBuilder
import uz.myid.android.sdk.AnalyticsEvent
import uz.myid.android.sdk.AppIntents
import uz.myid.android.sdk.Attrs
import uz.myid.android.sdk.BiometricAuthListener
import uz.myid.android.sdk.BiometricPromptUtils
import uz.myid.android.sdk.ColorCompat
import uz.myid.android.sdk.CryptUtils
import uz.myid.android.sdk.DialogCallback
import uz.myid.android.sdk.DialogFragmentCompat
import uz.myid.android.sdk.Drawables
import uz.myid.android.sdk.HelpTopic
import uz.myid.android.sdk.Logger
import uz.myid.android.sdk.NumberPadKeyListener
import uz.myid.android.sdk.PinEntryViewModel
import uz.myid.android.sdk.PopupDialog
import uz.myid.android.sdk.StringResources
import uz.myid.android.sdk.ToolbarTitle
import uz.myid.android.sdk.UpdateListener
import uz.myid.android.sdk.UpdateManager
import uz.myid.android.sdk.UpdateType
import uz.myid.android.sdk.getParcelableExtraCompat
import com.app.basemodule.extensions.hide
import uz.myid.android.sdk.openHelp
import com.app.basemodule.extensions.show

class PinEntryActivity : BaseActivity2<ActivityPinEntryBinding>(ActivityPinEntryBinding::inflate) {

    override val viewModel: PinEntryViewModel by viewModels()

    private var pinErrorShown = false

    @Inject
    lateinit var mUpdateManager: UpdateManager

    private val updateListener = object : UpdateListener {
        override fun onUpdateDownloaded() {
            // If the update cannot be applied right now, it is only flagged as pending on the view
            // model.
            if (viewModel.canCompleteUpdate()) {
                mUpdateManager.completeUpdate()
            } else {
                viewModel.setPendingUpdate(true)
            }
        }

        override fun onUpdateCanceled() {
            // Cancelling the update closes every activity in the task, not just this screen.
            finishAffinity()
        }

    }

    override fun showsConnectionStatus(): Boolean {
        return false
    }

    override fun isPinProtected() = false

    override fun isSecureWindow(): Boolean {
        return true
    }

    override fun observesSessionTimeout(): Boolean {
        return false
    }

    @Inject
    lateinit var cryptUtils: CryptUtils

    override fun onPreCreate(savedInstanceState: Bundle?): Boolean {
        // Without a stored PIN there is nothing to verify, so routing goes straight to
        // MainRouterActivity. False is returned only on this path, after finish().
        if (!viewModel.hasPin()) {
            startActivity(Intent(this, MainRouterActivity::class.java))
            finish()
            return false
        }
        return true
    }

    var themeColor: Int = 0

    override fun setup(savedInstanceState: Bundle?) {
        setStatusBarColor(ToolbarTitle.pin_status_bar)

        // A missing extra means a normal unlock. Local check hides the footer and info icon, skips
        // the opened-at timing, and turns the exit icon into a plain back press.
        viewModel.setLocalCheckPin(intent?.extras?.getBoolean("LOCAL_CHECK_PIN") ?: false)

        val typedValue = TypedValue()
        theme.resolveAttribute(Attrs.pin_accent_color, typedValue, true)
        // For a color attribute, data holds the resolved color. It is kept to reset the
        // fingerprint tint after a failed attempt.
        themeColor = typedValue.data

        viewBinding.passwordView.requestFocus()
        // INVISIBLE keeps the footer's space so the layout does not shift. The info icon uses GONE
        // and gives its space up.
        viewBinding.llFooter.visibility = if (viewModel.isLocalCheckPin()) View.INVISIBLE else View.VISIBLE
        viewBinding.ivInfo.visibility = if (viewModel.isLocalCheckPin()) View.GONE else View.VISIBLE

        viewModel.loading().observe(this) { isDisabled ->
            updateLoading(isDisabled)
        }
        if (!viewModel.isLocalCheckPin()) {
            viewModel.setOpenedAt(System.currentTimeMillis())
            viewModel.onScreenOpened()
        }

        viewModel.pinError().observe(this) { showError(it) }

        viewModel.warningMessage().observe(this) { showWarning(it) }

        viewModel.pinVisible().observe(this) { onPinVisibilityChanged(it) }

        viewModel.lockoutFinished().observe(this) { onLockoutFinished(it) }

        viewBinding.passwordView.setListener(object : PasswordView.PasswordListener {
            override fun onEmptyChanged(isEmpty: Boolean) {
                viewBinding.numberPad.setEnabledBackspace(!isEmpty)
            }

            override fun onPasswordComplete(password: String) {
                viewModel.onPinEntered(password)
            }

            override fun onPasswordHashed(passwordHash: String) {
                viewModel.onPinHashEntered(passwordHash)
            }
        })

        viewBinding.ivShowPin.setOnClickListener {
            // A null value counts as hidden, so the first tap shows the PIN.
            viewModel.pinVisible().value = !(viewModel.pinVisible().value ?: false)
        }

        viewBinding.ivInfo.setOnClickListener {
            openHelp(HelpTopic.AUTHORIZATION)
        }

        // This one reference is shared by the forgot-PIN dialog and the PopupDialog from
        // resetPinDialog(). Every dismiss below closes whichever of them was assigned last.
        var pinResetDialog: DialogFragmentCompat? = null
        with(viewBinding) {
            tvForgotPin.setOnClickListener {
                pinResetDialog = DialogFragmentCompat.newInstance(
                    getString(StringResources.reset_pin_title),
                    getString(StringResources.reset_pin_message),
                    false,
                    true,
                    showCancelButton = true
                )

                pinResetDialog?.show(
                    supportFragmentManager,
                    "Alert"
                )

                pinResetDialog?.setListener(object : DialogCallback {
                    override fun onSuccess() {
                        viewModel.resetPin()
                    }

                    override fun onCancel() {
                        pinResetDialog?.dismiss()
                    }

                })

                logEvent(AnalyticsEvent.ForgotPinClicked)
            }
        }

        viewModel.dismissDialog().observe(this) {
            pinResetDialog?.dismiss()
        }

        viewModel.openResetPin().observe(this) {
            val intent = Intent(this, ResetPinActivity::class.java)
            intent.putExtra("is_sms_verification", it)
            startActivity(intent)
            pinResetDialog?.dismiss()
        }

        viewModel.openAuth().observe(this) {
            startActivity(AuthActivity.newIntent(this, true))
            pinResetDialog?.dismiss()
        }

        viewBinding.numberPad.setExtraButtonImage(Drawables.ic_fingerprint)
        viewBinding.numberPad.setExtraImageColor(ColorCompat.getColor(this, ToolbarTitle.extra_button_tint))
        viewBinding.numberPad.setEnabledBackspace(false)
        viewBinding.numberPad.setKeyListener(object : NumberPadKeyListener {
            override fun onNumberClick(number: Int) = with(this@PinEntryActivity) {
                // After an error or warning, the next digit starts a fresh entry. The rejected PIN
                // and its message are cleared before the digit is added.
                if (pinErrorShown) {
                    viewBinding.passwordView.clear()
                    viewBinding.tvError.text = ""
                    pinErrorShown = false
                }
                viewBinding.passwordView.onKeyPressed(number)
            }

            override fun onBackspaceClick() = with(this@PinEntryActivity) {
                // Backspace clears the error state but deletes only one digit. The rest of the
                // rejected entry stays.
                pinErrorShown = false
                viewBinding.tvError.text = ""
                viewBinding.passwordView.onKeyPressed(KeyEvent.KEYCODE_DEL)
            }

            override fun onExtraClick() = tryShowBiometric()

            override fun onBackspaceLongClick() = with(this@PinEntryActivity) {
                pinErrorShown = false
                viewBinding.tvError.text = ""
                viewBinding.passwordView.clear()
            }

        })
        viewBinding.numberPad.showExtraButton()

        viewModel.pinVerified().observe(this) {
            completeAndRedirect()
        }

        viewModel.clickPassVisible().observe(this) {
            if (it) {
                viewBinding.tvClickPass.show()
                viewBinding.ivClickPass.show()
            } else {
                viewBinding.tvClickPass.hide()
                viewBinding.ivClickPass.hide()
            }
        }

        viewBinding.tvClickPass.setOnClickListener {
            viewModel.onClickPassClick()
        }

        viewModel.clickPassError().observe(this) {
            showToast(getString(StringResources.click_pass_error))
        }

        viewModel.resetPinDialog().observe(this) {
            if (it) {
                pinResetDialog =
                    PopupDialog.show(supportFragmentManager, this, 2, viewModel::resetPin)
            } else {
                pinResetDialog?.dismiss()
            }
        }

        viewModel.openClickPass().observe(this) {
            // This screen is finished so that back from ClickPass does not return to PIN entry.
            startActivity(ClickPassHumoPinEntryActivity.newIntent(this, true))
            finish()
        }

        viewBinding.ivExit.setOnClickListener {
            if (viewModel.isLocalCheckPin()) {
                onBackPressedDispatcher.onBackPressed()
                return@setOnClickListener
            }
            DialogFragmentCompat.newInstance(
                getString(StringResources.logout_confirmation),
                null,
                false,
                true,
                showCancelButton = true
            )
                .apply {
                    show(supportFragmentManager, "Alert")
                    setListener(object : DialogCallback {
                        override fun onCancel() {
                            dismiss()
                        }

                        override fun onSuccess() {
                            viewModel.logout()
                            // Once logout is confirmed, the dialog can no longer be dismissed by
                            // back or an outside tap.
                            isCancelable = false
                        }
                    })
                }
        }

        viewModel.openMain().observe(this) {
            WidgetUpdateWorker.enqueueAll(this@PinEntryActivity)
            startActivity(MainRouterActivity.newIntent(this@PinEntryActivity, true).apply {
                // CLEAR_TASK removes this activity along with the rest of the task, so no finish()
                // is needed here.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
        }

        viewModel.updateType().observe(this) { mode ->
            if (mode != UpdateType.NONE) {
                // IMMEDIATE asks for a blocking update and any other non-NONE type for a
                // non-blocking one. NONE skips the check entirely.
                mUpdateManager.checkUpdate(mode == UpdateType.IMMEDIATE)
            }
        }

        viewModel.biometricDisabled().observe(this) {
            viewBinding.numberPad.hideExtraButton()
        }

        mUpdateManager.setUpdateListener(updateListener)
        viewModel.loadData()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs every time the screen becomes visible again, so the prompt reappears unless
        // the view model marks biometrics as skipped.
        if (!viewModel.isBiometricSkipped()) {
            tryShowBiometric()
        }
        logEvent(AnalyticsEvent.PinScreenShown)
    }

    override fun onRestart() {
        super.onRestart()
        viewModel.onScreenRestarted()
    }

    override fun shouldShowInAppNotification(body: String, notifyItem: Any): Boolean {
        return false
    }

    fun tryShowBiometric() {
        if (viewModel.isBiometricEnabled()) {
            // While loading, the prompt is skipped but the button stays visible, so the user can
            // retry after loading ends.
            if (viewModel.loading().value != true) {
                showBiometricPrompt()
            }
        } else {
            // With biometrics off, the button is hidden rather than left as a no-op.
            viewBinding.numberPad.hideExtraButton()
        }
    }

    private fun showBiometricPrompt() {
        // 255 is the weak biometric authenticator set
        val canAuthenticate = BiometricManager.from(applicationContext).canAuthenticate(255)
        Logger.tag("BiometricPromptUtils").debug("canAuthenticate $canAuthenticate")
        // 0 is the BiometricManager success result. Any other answer, such as no enrolled
        // biometrics or no hardware, hides the fingerprint button instead of prompting.
        if (canAuthenticate == 0) {
            BiometricPromptUtils.createBiometricPrompt(this, object : BiometricAuthListener {
                override fun onAuthenticationFailed() {
                    viewBinding.numberPad.setExtraImageColor(
                        ColorCompat.getColor(
                            this@PinEntryActivity,
                            ToolbarTitle.biometric_failed_tint
                        )
                    )
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    // 13 and 10 mean the user dismissed the prompt
                    if (errorCode != 13 && errorCode != 10) viewBinding.numberPad.hideExtraButton()
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    onSuccess()
                }
            }).authenticate(
                BiometricPromptUtils.createPromptInfo(
                    this
                )
            )
        } else viewBinding.numberPad.hideExtraButton()
    }

    private fun onSuccess() {
        // Any null along the way (no stored encrypted PIN, no decrypt cipher, or a failed decrypt)
        // leaves the input untouched. The fingerprint tint is only restored to themeColor when a
        // PIN was actually filled in.
        var cipher: Cipher? = null
        val cryptUtils = cryptUtils
        cipher = cryptUtils.getDecryptCipher()

        val encryptedPin = viewModel.getEncryptedPin()
        if (encryptedPin != null && cipher != null) {
            val pin = cryptUtils.decrypt(encryptedPin, cipher)
            if (pin != null) {
                viewBinding.passwordView.setPassword(pin)
                viewBinding.numberPad.setExtraImageColor(themeColor)
            }
        }
    }

    fun updatePinVisibility(visible: Boolean): Unit = with(this) {
        viewBinding.ivShowPin.setImageResource(if (visible) Drawables.ic_pin_visible else Drawables.ic_pin_hidden)
        if (visible) viewBinding.passwordView.showPassword() else viewBinding.passwordView.hidePassword()
    }

    private fun updateLoading(isDisabled: Boolean) = with(this) {
        viewBinding.numberPad.setEnabledExtra(!isDisabled)
        viewBinding.pbLoading.visibility = if (isDisabled) View.VISIBLE else View.GONE
    }

    private fun showError(error: String?) {
        viewBinding.passwordView.showError()
        // A null message falls back to the generic PIN error text.
        viewBinding.tvError.text = error ?: getString(StringResources.pin_error)
        pinErrorShown = true
        errorFeedback.play()
    }

    private fun showWarning(warning: String?) {
        // Warnings also set pinErrorShown, so the next digit wipes the current input just as it
        // does after an error.
        viewBinding.tvError.text = warning ?: getString(StringResources.pin_warning)
        pinErrorShown = true
    }

    private fun onPinVisibilityChanged(showVisible: Boolean) = with(this) {
        updatePinVisibility(showVisible)
        logEvent(AnalyticsEvent.PinVisibilityChanged(showVisible))
    }

    private fun onLockoutFinished(unlocked: Boolean) = with(this) {
        lockManager.onLockoutFinished()
    }

    fun completeAndRedirect() = with(this) {
        // PIN_REQUEST takes precedence over everything else. The caller just receives RESULT_OK
        // with an empty Intent, and no navigation happens.
        val isPinRequest = intent?.extras?.getBoolean("PIN_REQUEST") ?: false
        if (isPinRequest) {
            setResult(RESULT_OK, Intent())
            finish()
            return@with
        }
        // BUILD_STACK is only acted on when SHARE_INTENT is also present.
        val shareIntent = getParcelableExtraCompat(intent, "SHARE_INTENT", Intent::class.java)
        val buildStack = intent?.extras?.getBoolean("BUILD_STACK") ?: false
        if (buildStack) {
            val altStackTask = ActivityStackBuilder.create(this)
                .addNextIntent(AppIntents.main(this))
            shareIntent?.let {
                altStackTask.addNextIntent(shareIntent)
                    .startActivities()
                // overrideActivityTransition exists from API 34. Older versions use the deprecated
                // call, and both disable the animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    this.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0)
                } else {
                    @Suppress("DEPRECATION")
                    this.overridePendingTransition(0, 0)
                }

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
