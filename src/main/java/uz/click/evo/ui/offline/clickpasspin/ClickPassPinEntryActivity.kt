/*
 * Runs the PIN screen that guards the fast-payment flow. It lays out an on-screen number pad at a
 * 3:4 shape and feeds its keys into the PIN field, which passes a full PIN or a hash to the view
 * model. The activity then reacts to the view model's LiveData: errors, loading state, locale
 * changes and where to navigate next. Fingerprint matching starts in onResume and is cancelled in
 * onPause. The offline mode is either forced by an intent extra or follows
 * EvoApplication.goOffline.
 */
package uz.click.evo.ui.offline.clickpasspin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.app.basemodule.extensions.updateColor
import com.app.basemodule.extensions.withDelay
import com.app.basemodule.utils.lang.Lingver
import kotlinx.android.synthetic.main.activity_click_pas_pin_entry.*
import uz.click.evo.R
import uz.click.evo.core.base.BaseActivity
import uz.click.evo.core.base.VibratorService
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.ui.EvoApplication
import uz.click.evo.ui.mainrouter.MainRouterActivity
import uz.click.evo.ui.navigator.NavigatorActivity
import uz.click.evo.ui.qrcode.FastPaymentActivity
import uz.myid.android.sdk.RsaKeystoreCipher
import uz.click.evo.utils.fingerprintidentify.FingerprintIdentify
import uz.click.evo.utils.fingerprintidentify.base.BaseFingerprint
import uz.click.evo.utils.views.NumberPad
import uz.click.evo.utils.views.OnNumberPadKeyListener
import uz.click.evo.utils.views.PasswordEditText
import uz.click.evo.ui.evo.dialog.getInstanceUpdate
import uz.click.evo.widgets.receivers.ServiceWidgetAppReceiver as ServiceWidgetApp
import uz.click.evo.widgets.receivers.WidgetAppReceiver as WidgetApp

class ClickPassPinEntryActivity : BaseActivity() {

    companion object {
        val REOPEN_CLICKPIN = "REOPEN_CLICKPIN"
        val ONLY_OFFLINE = "ONLINE_OFFLINE"
        /**
         * Builds the launch intent, always writing both extras. reopenPinEntry changes what the
         * back button does, and onlyOffline pins the view model to offline mode.
         */
        fun instance(
            activity: Activity,
            reopenPinEntry: Boolean = false,
            onlyOffline: Boolean = false
        ): Intent {
            return Intent(activity, ClickPassPinEntryActivity::class.java).apply {
                putExtra(REOPEN_CLICKPIN, reopenPinEntry)
                putExtra(ONLY_OFFLINE, onlyOffline)
            }
        }
    }

    private lateinit var viewModel: ClickPassPinEntryViewModel

    /**
     * When true, back opens MainRouterActivity and closes this screen instead of doing the default
     * back step.
     */
    private var reopenPin = false
    /**
     * Stays null until the first numpad.post runs, so the fingerprint callbacks in onResume use
     * safe calls on it.
     */
    var numpadKeys: NumberPad? = null
    var fingerprintIdentify: FingerprintIdentify? = null
    /**
     * Set after a wrong PIN, so the next digit wipes the old entry and the error text before it is
     * typed. Backspace and clear reset it without that wipe.
     */
    private var clearWhenError = false

    override fun shouldCheckInternetConnection(): Boolean = false
    override fun shouldLockActivityWhenBackground(): Boolean = false
    override fun shouldShowNotification(body: String, notifyItem: Any): Boolean = false

    override fun getLayout(): Int {
        return R.layout.activity_click_pas_pin_entry
    }

    override fun init(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.colorBackgroundMiddle)
        viewModel = ViewModelProvider(this)[ClickPassPinEntryViewModel::class.java]

        // With no extras, both flags keep their false defaults.
        intent.extras?.let {
            reopenPin = it.getBoolean(REOPEN_CLICKPIN, false)
            viewModel.isOnlyOffline = it.getBoolean(ONLY_OFFLINE, false)
        }

        fingerprintIdentify = FingerprintIdentify(this)
        fingerprintIdentify?.init()

        pbLoading.updateColor(R.color.blue_51_100)

        etPin.requestFocus()

        ivBack.setOnClickListener { onBackPressed() }

        if (viewModel.isOnlyOffline) {
            viewModel.offline = true
        } else {
            viewModel.offline = EvoApplication.goOffline.value ?: false
            // Keeps the view model's offline flag in step with the app-wide value for as long as
            // this activity's lifecycle is active.
            EvoApplication.goOffline.observe(
                this,
                androidx.lifecycle.Observer<Boolean> { viewModel.offline = it })
        }

        // If the error carries no message, the default text is shown and the screen finishes after
        // 300 ms, since the elvis branch runs only on null. A message of its own leaves the screen
        // open.
        viewModel.errorInvalidPin.observe(this) {
            etPin.wrongPassword()
            tvErrorText.text = it ?: getString(R.string.invalid_pin)
            clearWhenError = true
            VibratorService.niceVibrate()
            it ?: withDelay(300) {
                try {
                    finish()
                } catch (e: Exception) {
                }
            }
        }

        viewModel.errorOther.observe(this) {
            tvErrorText.text = it ?: getString(R.string.default_server_error)
        }


        viewModel.isPasswordVisible.observe(this) {
            if (it) {
                ivEye.setImageResource(R.drawable.ic_eye_hide)
                etPin.showPassword()
            } else {
                ivEye.setImageResource(R.drawable.ic_eye_show)
                etPin.hidePassword()
            }
        }

        // The PIN reaches the view model by one of two paths: as the typed digits once the field
        // is full, or as a hash.
        etPin.setListener(object : PasswordEditText.Listener {
            override fun passwordFilled(password: String) {
                viewModel.authPin(password)
            }

            override fun passwordHash(passwordHash: String) {
                viewModel.authHash(passwordHash)
            }
        })

        ivEye.setOnClickListener {
            // A null value counts as hidden, so the first tap always shows the PIN.
            viewModel.isPasswordVisible.postValue(!(viewModel.isPasswordVisible.value == true))
        }

        // Posting waits until the container has been measured, so its width and height are real
        // values.
        numpad.post {
            if (numpad == null) return@post
            val width = numpad.width
            val height = numpad.height
            var parentSizeWidth = width
            var parentSizeHeight = height

            // Picks the largest 3:4 (width:height) box that fits. For 300x600, 300*4/3=400 fits
            // within 600, giving 300x400.
            if (height > width) {
                val widthByHeight = (width.toFloat() * 4f / 3).toInt()
                if (widthByHeight > height) {
                    parentSizeWidth = (height.toFloat() * 3f / 4).toInt()
                } else {
                    parentSizeHeight = widthByHeight.toInt()
                }
            } else {
                // For a wide container such as 800x600, 600*3/4=450 fits within 800, giving
                // 450x600.
                val heightByWidth = (height.toFloat() * 3f / 4).toInt()
                if (heightByWidth > width) {
                    parentSizeHeight = (width.toFloat() * 4f / 3).toInt()
                } else {
                    parentSizeWidth = heightByWidth.toInt()
                }
            }

            // The pad is built in code and centred in the container. Its extra button shows the
            // fingerprint icon, greyed until a scan result arrives.
            numpadKeys = NumberPad(this, null)
            val keysLayoutParams =
                FrameLayout.LayoutParams(parentSizeWidth, parentSizeHeight)
            keysLayoutParams.gravity = Gravity.CENTER
            numpadKeys?.layoutParams = keysLayoutParams
            numpadKeys?.apply {
                setExtraButtonImage(R.drawable.ic_fingerprint)
                setExtraImageColor(R.color.buttonDisabledColor)
            }
            numpadKeys?.setKeyListener(object : OnNumberPadKeyListener {
                override fun onKeyPressed(keyCode: Int) {
                    // A digit typed after a wrong PIN starts a fresh entry instead of adding to
                    // the rejected one.
                    if (clearWhenError) {
                        etPin.clearPassword()
                        tvErrorText.text = ""
                        clearWhenError = false
                    }
                    etPin.typedKey(keyCode)
                }

                override fun onBackspace() {
                    clearWhenError = false
                    tvErrorText.text = ""
                    // Backspace goes to the field as a standard delete key code.
                    etPin.typedKey(KeyEvent.KEYCODE_DEL)
                }

                override fun onClear() {
                    clearWhenError = false
                    tvErrorText.text = ""
                    etPin.clearPassword()
                }
            })
            numpad.addView(numpadKeys)

            // The pad fades in from transparent and 95% scale over 200 ms.
            numpadKeys?.apply {
                alpha = 0f
                scaleX = 0.95f
                scaleY = 0.95f
                animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setDuration(200)
                    .start()
            }
        }

        viewModel.updateLang.observe(this) {
            // Applies the language the view model emits to this activity.
            Lingver.getInstance().setLocale(this, it)
        }

        viewModel.loading.observe(this) {
            if (it) pbLoading.visibility = View.VISIBLE else pbLoading.visibility = View.GONE
        }

        // Both open targets launch FastPaymentActivity, built in different ways, and finish this
        // screen so back does not return here.
        viewModel.openClickPassOnline.observe(this) {
            startActivity(Intent(this, FastPaymentActivity::class.java))
            finish()
        }

        viewModel.openClickPassOffline.observe(this) {
            startActivity(FastPaymentActivity.createIntent(this))
            finish()
        }

        // Tells both home-screen widget receivers to refresh, then opens NavigatorActivity. The
        // CLEAR_TASK and NEW_TASK flags remove this screen from the task.
        viewModel.openNavigationActivity.observe(this) {
            sendBroadcast(getInstanceUpdate(this, ServiceWidgetApp::class.java))
            sendBroadcast(getInstanceUpdate(this, WidgetApp::class.java))
            startActivity(Intent(this, NavigatorActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // With fingerprint turned off in preferences, the pad's fingerprint button is hidden.
        if (!Preferences.useFingerprint) {
            numpad?.post {
                if (numpad == null) return@post
                numpadKeys?.hideExtraImage()
            }
        } else {
            // Scanning starts only when fingerprint is enabled, the hardware is present and a
            // fingerprint is enrolled. Otherwise the button is hidden.
            fingerprintIdentify?.let { fingerPrint ->
                if (fingerPrint.isFingerprintEnable && fingerPrint.isHardwareEnable && fingerPrint.isRegisteredFingerprint
                ) {
                    numpad?.post {
                        // The numpad may be gone by the time the post runs, so the whole step is
                        // skipped then.
                        if (numpad == null) return@post
                        fingerPrint.startIdentify(5, object : BaseFingerprint.IdentifyListener {
                            override fun onSucceed() {
                                // Runs the stored cryptedPinHash through the keystore cipher and
                                // puts the result into the field without showing it, then turns
                                // the icon green. If the cipher, the stored hash or the result is
                                // null, nothing happens.
                                val cipher = RsaKeystoreCipher().getCipher()
                                if (cipher != null) {
                                    Preferences.cryptedPinHash?.let { hash ->
                                        RsaKeystoreCipher().cipherWith(hash, cipher)
                                            ?.let {
                                                etPin.fillWithoutShowPassword(it)
                                                numpadKeys?.setExtraImageColor(R.color.colorGreen)
                                            }
                                    }
                                }
                            }

                            override fun onNotMatch(availableTimes: Int) {
                                // A fingerprint that does not match turns the icon red but keeps
                                // identification going.
                                numpadKeys?.setExtraImageColor(R.color.colorRed)
                            }

                            // A failure, including a locked sensor, hides the fingerprint button
                            // instead of leaving it dead.
                            override fun onFailed(isDeviceLocked: Boolean) {
                                numpadKeys?.hideExtraImage()
                            }

                            override fun onStartFailedByDeviceLocked() {
                                numpadKeys?.hideExtraImage()
                            }
                        })
                    }
                } else {
                    numpad?.post {
                        if (numpad == null) return@post
                        numpadKeys?.hideExtraImage()
                    }
                }
            }

        }
    }

    override fun onPause() {
        super.onPause()
        // Stops scanning while the screen is not in front. onResume starts it again.
        fingerprintIdentify?.cancelIdentify()
    }

    override fun onBackPressed() {
        // When the screen was opened with reopenPinEntry, back goes to the main router and
        // finishes here.
        if (reopenPin) {
            startActivity(Intent(this, MainRouterActivity::class.java))
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
