/*
 * A screen that collects an SMS confirmation code for the RequestParams passed in the
 * "REQUEST_KEY" extra and hands the outcome back to the caller. Typing runs
 * viewModel.validateInput, whose isSmsCodeValid result enables the button. A button click submits
 * the text through onSmsCodeChanged. Four view-model streams each end the screen with RESULT_OK
 * and a distinct extra key, so callers tell outcomes apart by key rather than result code. A
 * 60-second countdown shows the remaining time and then offers resend and, unless adding a card,
 * the IVR option. Codes delivered by otpCodeController are filled in and submitted automatically.
 */
package uz.click.evo.ui.verification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import androidx.activity.viewModels
import com.google.android.gms.auth.api.phone.SmsRetriever
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import uz.click.evo.ui.auth.dialog.IvrBottomSheetDialog
import uz.myid.android.sdk.BaseActivity3
import uz.myid.android.sdk.ErrorInfo2
import uz.myid.android.sdk.PlayServicesChecker
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.ResourceIds7
import uz.myid.android.sdk.RequestParams
import uz.myid.android.sdk.ScreenBinding2
import uz.myid.android.sdk.ResultSource2
import uz.myid.android.sdk.SmsConfirmationViewModel
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

class NumberVerificationActivity : BaseActivity3<ScreenBinding2>(ScreenBinding2::inflate) {
    override val viewModel: SmsConfirmationViewModel by viewModels()
    private var countDownTimer: CountDownTimer? = null
    /**
     * UTC keeps the local zone offset out of the formatted duration. For example, 45000 ms formats
     * as "00:45".
     */
    val timeFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
    @Inject
    lateinit var otpCodeController: ResultSource2

    override fun shouldEnableRaspChecks(): Boolean {
        return true
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ResourceIds18.status_bar_color)
        if (PlayServicesChecker.isAvailable(this)) {
            // The SMS Retriever is started only when PlayServicesChecker reports availability.
            SmsRetriever.getClient(this).startSmsRetriever()
        }
        // The extra is required here, as createIntent always puts it.
        viewModel.requestRetain = intent.getParcelableExtra("REQUEST_KEY")!!

        // Behind this feature flag the input becomes a general text keyboard without suggestions
        // instead of its default type.
        if (featureFlagsChecker.isGeneralKeyboardForOtpEnabled()) {
            binding.input.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        }

        binding.startIcon.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.subtitle.text = getString(ResourceIds7.verification_subtitle, viewModel.language)

        binding.input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                viewModel.validateInput(binding.input.text.toString())
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // The container's pressed state follows input focus.
        binding.input.setOnFocusChangeListener { view, hasFocus ->
            binding.container.isPressed = hasFocus
        }
        viewModel.smsCodeLiveData.observe(this) { code ->
            finishWithSmsCode(code)
        }
        viewModel.errorLiveData.observe(this) { error ->
            finishWithRequestError(error)
        }
        viewModel.requestSentEvent.observe(this) {
            finishWithTimeout(it)
        }
        viewModel.responseLiveData.observe(this) {
            finishWithWrongSuccess(it)
        }
        viewModel.isSmsCodeValid.observe(this) { enabled ->
            binding.button.setEnabledState(enabled)
        }
        otpCodeController.statusLiveData.observe(this) { code ->
            autoFillCode(code)
        }
        viewModel.pendingEvent.observe(this) {
            binding.subtitle.text = getString(ResourceIds7.verification_subtitle_updated, viewModel.language)
            binding.input.hint = getString(ResourceIds7.verification_hint_updated)
        }
        binding.hint.show()
        binding.endIcon.hide()
        // Ticks once per second for 60 seconds. When it finishes, the countdown text is swapped
        // for the resend icon, and the IVR label is shown only if viewModel.isCardAdd is false.
        countDownTimer = object : CountDownTimer(60 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding.hint.text = timeFormat.format(millisUntilFinished)
            }

            override fun onFinish() {
                binding.hint.hide()
                binding.endIcon.show()
                if (!viewModel.isCardAdd) {
                    binding.label.show()
                }
            }
        }
        binding.button.setOnClickListener {
            viewModel.onSmsCodeChanged(binding.input.text.toString())
        }
        // Resending restarts the same timer object and asks the view model to send the request
        // again.
        binding.endIcon.setOnClickListener {
            binding.hint.show()
            binding.endIcon.hide()
            countDownTimer?.start()
            viewModel.sendRequest()
        }
        binding.label.setOnClickListener {
            showIvrDialog()
        }
        countDownTimer?.start()
    }

    private fun showIvrDialog() {
        val confirmationText =
            getString(ResourceIds7.ivr_dialog_message, viewModel.language)

        val ivrDialog = IvrBottomSheetDialog.create(confirmationText)

        // After the user confirms the IVR dialog, viewModel.sendSmsCode is called and the
        // countdown is restarted as for a resend.
        ivrDialog.setListener(object : IvrBottomSheetDialog.IvrConfirmListener {
            override fun onConfirmed() {
                viewModel.sendSmsCode()

                binding.hint.show()
                binding.endIcon.hide()
                countDownTimer?.start()
            }
        })
        ivrDialog.show(supportFragmentManager, IvrBottomSheetDialog::class.java.name)
    }

    /**
     * Cancelling the timer stops further ticks from writing to the binding after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    /**
     * A new intent replaces the request only if it carries the extra; otherwise the current
     * request is kept.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.hasExtra("REQUEST_KEY")) {
            viewModel.requestRetain = intent.getParcelableExtra("REQUEST_KEY")!!
        }
    }

    /**
     * INPUTTED_SMS_CODE_AUTO_PUTTED carries viewModel.isActive, which autoFillCode sets to true
     * before submitting.
     */
    private fun finishWithSmsCode(smsCode: String) {
        val data = Intent()
        data.putExtra("INPUTTED_SMS_CODE", smsCode)
        data.putExtra("INPUTTED_SMS_CODE_AUTO_PUTTED", viewModel.isActive)
        setResult(RESULT_OK, data)
        finish()
    }

    private fun finishWithRequestError(requestError: ErrorInfo2) {
        val data = Intent()
        data.putExtra("RETRY_GOT_REQUEST_ERROR", requestError)
        setResult(RESULT_OK, data)
        finish()
    }

    private fun finishWithWrongSuccess(submitCode: String) {
        val data = Intent()
        data.putExtra("RETRY_GOT_WRONG_SUCCESS", submitCode)
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * The Boolean parameter is ignored, and the extra is always true.
     */
    private fun finishWithTimeout(unused: Boolean) {
        val data = Intent()
        data.putExtra("RETRY_GOT_TIMEOUT", true)
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * isActive is set first so the result produced by this submission reports the code as
     * auto-filled. performClick then runs the button's listener, which submits the filled text.
     */
    private fun autoFillCode(optCode: String) {
        viewModel.isActive = true
        binding.input.setText(optCode)
        binding.button.performClick()
    }

    companion object {
        /**
         * Builds the only kind of intent initContent accepts, with the parameters under
         * "REQUEST_KEY".
         */
        fun createIntent(
            activity: Activity,
            requestParams: RequestParams
        ): Intent {
            val intent = Intent(activity, NumberVerificationActivity::class.java)
            intent.putExtra("REQUEST_KEY", requestParams)
            return intent
        }
    }

    override fun shouldShowError(message: String, extra: Any?): Boolean {
        return false
    }
}
