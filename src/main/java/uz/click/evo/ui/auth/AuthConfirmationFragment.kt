/*
 * Runs the SMS code confirmation step: the user enters a five-digit code on a custom number pad,
 * and the fragment passes it to the activity-scoped AuthViewModel via confirmDevice. The fragment
 * observes that view model's LiveData for the loading state, errors, the phone number label, SMS
 * text from a reader, and whether resend is enabled. Each time resend becomes disabled, a
 * 60-second countdown starts. When the countdown ends, resend is enabled again, and the first time
 * only, a dialog is shown and viewModel.callIVR() is invoked. A TextWatcher trims the input and
 * submits it automatically once it is full. The number pad is built after layout so that it can be
 * sized to a 3:4 box inside its container.
 */
package uz.click.evo.ui.auth

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.isNotVisible
import com.app.basemodule.extensions.showIf
import com.app.basemodule.extensions.withDelay
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.android.synthetic.main.fragment_auth_confrim.*
import uz.click.evo.R
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.utils.dialogs.OnDialogCallback
import uz.click.evo.utils.views.NumberPad
import uz.click.evo.utils.views.OnNumberPadKeyListener

class AuthConfirmationFragment : Fragment() {

    private lateinit var viewModel: AuthViewModel
    private var countDownTimer: CountDownTimer? = null
    /**
     * Formats the remaining milliseconds as minutes and seconds; UTC keeps the local offset out,
     * so 59000 becomes "00:59".
     */
    val simpleDateFormatter = SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    /**
     * Set after the first countdown finish and never reset, so the dialog and callIVR run at most
     * once per fragment instance.
     */
    var oneTimeVRCalled: Boolean = false
    var numpadKeys: NumberPad? = null

    companion object {
        private const val CODE_LENGTH = 5
        /**
         * With 1000 ms ticks, this gives about sixty onTick calls per countdown.
         */
        private const val COUNTDOWN: Long = 60000
        private const val COUNTDOWN_INTERVAL: Long = 1000
        /**
         * Always true, so a full-length code always takes the enable-and-submit branch.
         */
        private const val autoNext: Boolean = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_auth_confrim, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so the instance and its values outlive this fragment's view.
        viewModel = ViewModelProvider(requireActivity()).get(AuthViewModel::class.java)

        viewModel.loading.observe(viewLifecycleOwner, Observer {
            if (it) btnNext.showLoading() else btnNext.hideLoading()
        })

        viewModel.errorOther.observe(viewLifecycleOwner, Observer { responseMessage ->
            tvErrorText.showIf(tvErrorText.isNotVisible())
            tvErrorText.text = responseMessage ?: getString(R.string.default_server_error)
            tvMobileNumber.gone()
        })

        viewModel.errorSmsIncorrect.observe(viewLifecycleOwner, Observer {
            tvErrorText.showIf(tvErrorText.isNotVisible())
            tvErrorText.text = getString(R.string.wrong_sms)
            tvMobileNumber.gone()
        })

        // onViewCreated can run again after the view is recreated while this field survives;
        // cancelling stops an old timer from ticking against stale views.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(COUNTDOWN, COUNTDOWN_INTERVAL) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                tvTimer.text = simpleDateFormatter.format(millisUntilFinished)
            }

            override fun onFinish() {
                // The timer can finish after the fragment is detached, when getString and
                // childFragmentManager are no longer usable.
                if (!isAdded)
                    return

                // The isRefreshEnabled observer turns the refresh icon red in response.
                viewModel.isRefreshEnabled.postValue(true)
                if (!oneTimeVRCalled) {
                    // The stored number has no country prefix; the prefix is added here and in the
                    // label below.
                    val tel: String = "+998" + viewModel.mobileNumber.value

                    val dialog = EvoAlertDialog.newInstance(
                        getString(R.string.ivr_dialog, tel),
                        null,
                        true,
                        successButtonText = getString(R.string.next),
                        shouldBoldText = tel
                    )
                    // commitAllowingStateLoss lets the dialog be added even if instance state has
                    // already been saved, since the timer can fire at any moment.
                    childFragmentManager
                        .beginTransaction()
                        .add(dialog, "Alert")
                        .commitAllowingStateLoss()
                    dialog.setCallback(object : OnDialogCallback {
                        override fun onSuccess() {
                            // Disabling refresh here makes the observer grey the icon and restart
                            // the countdown.
                            viewModel.isRefreshEnabled.postValue(false)
                            dialog.dismiss()
                        }

                        override fun onCancel() {
                            dialog.dismiss()
                        }
                    })
                    // Re-checks isAdded because the fragment may have been detached during the 300
                    // ms delay.
                    withDelay(this@AuthConfirmationFragment, 300) {
                        if (!isAdded) return@withDelay
                        viewModel.callIVR()
                    }
                    oneTimeVRCalled = true
                }
            }
        }

        viewModel.mobileNumber.observe(viewLifecycleOwner, Observer {
            tvMobileNumber.text = requireContext().getString(
                R.string.code_sent_to,
                "+998$it"
            )
        })

        ivRefresh.setOnClickListener {
            if (viewModel.isRefreshEnabled.value == true) {
                viewModel.registerDeviceRepeat()
            }
        }

        // Each false value starts the countdown, including the current one delivered on observe if
        // the LiveData already holds a value.
        viewModel.isRefreshEnabled.observe(viewLifecycleOwner, Observer { enabled ->
            if (enabled) {
                ivRefresh.setColorFilter(ContextCompat.getColor(context!!, R.color.colorRed))
            } else {
                ivRefresh.setColorFilter(
                    ContextCompat.getColor(
                        context!!,
                        R.color.buttonDisabledTextColor
                    )
                )
                countDownTimer?.start()
            }
        })

        viewModel.smsCodeFromReader.observe(viewLifecycleOwner, Observer {
            if (!isAdded) {
                return@Observer
            }
            // setText runs the TextWatcher, so a code from the reader is trimmed and may be
            // submitted automatically.
            etCode.setText(it)
            etCode.selectAll()
        })

        btnNext.setOnClickListener {
            viewModel.confirmDevice(etCode.text.toString())
        }

        etCode.requestFocus()
        // Keeps the system keyboard hidden so that digits come only from the custom pad; older
        // APIs lack showSoftInputOnFocus, so touch focus is turned off instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            etCode.showSoftInputOnFocus = false
        } else {
            etCode.isFocusableInTouchMode = false
        }

        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (etCode == null) return
                val temp = etCode.selectionStart
                var sms = etCode.text.toString()
                // Trims the text and clamps the cursor, e.g. "123456" with the cursor at 6 becomes
                // "12345" with the cursor at 5.
                if (sms.length >= CODE_LENGTH) {
                    sms = sms.substring(0, CODE_LENGTH)
                }
                var selection = temp
                if (temp > sms.length) {
                    selection = sms.length
                }
                // The listener is detached around setText, since otherwise setText would call
                // afterTextChanged again recursively.
                etCode.removeTextChangedListener(this)
                etCode.setText(sms)
                etCode.setSelection(selection)
                etCode.addTextChangedListener(this)

                // An exactly full code enables the button and clicks it, which sends
                // confirmDevice; any shorter length disables it.
                if (autoNext && etCode.text.toString().length == CODE_LENGTH) {
                    btnNext?.enable()
                    btnNext?.performClick()
                } else {
                    btnNext?.disable()
                }
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        }
        etCode.addTextChangedListener(textWatcher)

        btnNext?.disable()

        // post defers this until after layout, when the container's width and height are known.
        numpad.post {
            if (numpad == null) return@post
            var w = numpad.width
            var h = numpad.height

            // fit the number pad into the container with a 3:4 aspect ratio
            if (h > w) {
                // Example: a 600x1000 container gives h = 800, which fits, so the pad is 600x800;
                // a 900x1000 container gives h = 1200, which is too tall, so the pad becomes
                // 750x1000.
                h = (w * 4.0f / 3).toInt()
                if (h > numpad.height) {
                    w = (numpad.height * 3.0f / 4).toInt()
                    h = numpad.height
                }

            } else {
                // Example: a 1000x600 container gives w = 450, so the pad is 450x600.
                w = (h * 3.0f / 4).toInt()
                if (w > numpad.width) {
                    h = (numpad.width * 4.0f / 3).toInt()
                    w = numpad.width
                }
            }
            numpadKeys = NumberPad(requireContext(), null)

            val params = FrameLayout.LayoutParams(w, h).apply {
                gravity = Gravity.CENTER
            }
            numpadKeys?.layoutParams = params
            numpadKeys?.setKeyListener(object : OnNumberPadKeyListener {
                override fun onKeyPressed(keyCode: Int) {
                    // The key event inserts at the cursor and triggers the TextWatcher, which
                    // performs the auto-submit; the check below only updates the button state.
                    etCode.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
                    if (autoNext && etCode.text.toString().length == CODE_LENGTH) {
                        btnNext?.enable()
                    } else {
                        btnNext?.disable()
                    }
                }

                override fun onBackspace() {
                    etCode.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    if (autoNext && etCode.text.toString().length == CODE_LENGTH) {
                        btnNext?.enable()
                    } else {
                        btnNext?.disable()
                    }
                }

                override fun onClear() {
                    // Clearing leaves a length of zero, so the button is always disabled
                    // afterwards.
                    etCode.text?.clear()
                    if (autoNext && etCode.text.toString().length == CODE_LENGTH) {
                        btnNext?.enable()
                    } else {
                        btnNext?.disable()
                    }
                }

            })
            numpad.addView(numpadKeys)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so that onTick and onFinish do not run against a destroyed view.
        countDownTimer?.cancel()
    }
}
