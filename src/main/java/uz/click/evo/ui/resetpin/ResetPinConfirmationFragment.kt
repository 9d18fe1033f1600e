/*
 * Runs the SMS-code step of a PIN reset. Digits tapped on an on-screen number pad are sent as key
 * events into an EditText whose soft keyboard is suppressed. A TextWatcher keeps the field at six
 * characters and submits the code to the activity-scoped ResetPinViewModel as soon as six are
 * present. The view model's LiveData drives the loading spinner, the error text, whether a new
 * code may be requested, and the restart into MainRouterActivity. A 60-second countdown runs while
 * requesting a new code is disabled, and its finish enables it again.
 */
package uz.click.evo.ui.resetpin

import android.content.Intent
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
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import uz.click.evo.R
import uz.click.evo.ui.mainrouter.MainRouterActivity
import uz.click.evo.utils.views.EvoButton
import uz.click.evo.utils.views.NumberPad
import uz.click.evo.utils.views.OnNumberPadKeyListener
import uz.click.evo.widgets.WidgetUpdateWorker

class ResetPinConfirmationFragment : Fragment() {
    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with other fragments of the
     * same activity and outlives this fragment's view.
     */
    lateinit var viewModel: ResetPinViewModel
    private var countDownTimer: CountDownTimer? = null
    /**
     * Formats the remaining milliseconds as minutes:seconds; the UTC zone keeps the device offset
     * out of the result, so 45000 ms prints 00:45.
     */
    val simpleDateFormatter = SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
    /**
     * Stays null until the posted layout block below has measured the container and built the pad.
     */
    var numpadKeys: NumberPad? = null

    companion object {
        private const val CODE_LENGTH = 6
        /**
         * Sixty-second wait before a new code may be requested, with the display updated every
         * second.
         */
        private const val COUNTDOWN = 60 * 1000L
        private const val COUNTDOWN_INTERVAL = 1000L
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The !! throws if the fragment is not attached to an activity at this point.
        viewModel = ViewModelProvider(activity!!)[ResetPinViewModel::class.java]

        return inflater.inflate(R.layout.fragment_confirmation_reset_pin, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Refreshes widgets, then clears the task so the back stack, including this screen, is
        // gone once the router opens.
        viewModel.openNavigationActivity.observe(viewLifecycleOwner, Observer {
            WidgetUpdateWorker.enqueueAll(requireContext())
            Intent(activity, MainRouterActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }.also {
                startActivity(it)
            }
        })

        requireView().findViewById<TextView>(R.id.tvSubTitle).text =
            getString(R.string.reset_pin_sub_title, viewModel.phoneNumber)

        // Cancels a timer left from an earlier view of this fragment so two timers never write to
        // the label.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(COUNTDOWN, COUNTDOWN_INTERVAL) {

            override fun onTick(millisUntilFinished: Long) {
                requireView().findViewById<TextView>(R.id.tvTimer).text =
                    simpleDateFormatter.format(millisUntilFinished)
            }

            override fun onFinish() {
                // Setting the flag lets the observer below hide the timer and enable the refresh
                // icon.
                viewModel.isRefreshEnabled.postValue(true)
            }

        }

        // True hides the timer and colours the icon red; false shows the timer, greys the icon and
        // restarts the countdown from 60 seconds, so each time requesting is disabled again the
        // wait begins anew.
        viewModel.isRefreshEnabled.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<AppCompatImageView>(R.id.ivRefresh).run {
                isEnabled = it
                if (it) {
                    requireView().findViewById<TextView>(R.id.tvTimer).gone()
                    setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorRed))
                } else {
                    requireView().findViewById<TextView>(R.id.tvTimer).show()
                    setColorFilter(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.buttonDisabledTextColor
                        )
                    )
                    countDownTimer?.start()
                }
            }
        })

        viewModel.loading.observe(viewLifecycleOwner, Observer {
            if (it) {
                requireView().findViewById<EvoButton>(R.id.btnNext).showLoading()
            } else {
                requireView().findViewById<EvoButton>(R.id.btnNext).hideLoading()
            }
        })

        viewModel.errorOther.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TextView>(R.id.tvErrorText).run {
                // A null message falls back to the generic server error string.
                text = it ?: getString(R.string.default_server_error)
                show()
            }
        })

        viewModel.errorSmsIncorrect.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TextView>(R.id.tvErrorText).run {
                text = getString(R.string.wrong_sms)
                show()
            }
        })

        // Posting defers the sizing until the container has been laid out and has real dimensions;
        // the null check skips the work if the view is gone by then.
        requireView().findViewById<FrameLayout>(R.id.numpad).post {
            if (getView()?.findViewById<FrameLayout>(R.id.numpad) == null) {
                return@post
            }
            var w =
                requireView().findViewById<FrameLayout>(R.id.numpad).width
            var h =
                requireView().findViewById<FrameLayout>(R.id.numpad).height

            // Fit a 3:4 keypad into the container
            if (h > w) {
                // For a 600x1000 container: h becomes 800, which fits, so the pad is 600x800. For
                // 1000x600: w becomes 450, which fits, so the pad is 450x600.
                h = (w * 4f / 3).toInt()
                if (h > requireView().findViewById<FrameLayout>(R.id.numpad).height) {
                    h = requireView().findViewById<FrameLayout>(R.id.numpad).height
                    w = (h * 3f / 4).toInt()
                }
            } else {
                w = (h * 3f / 4).toInt()
                if (w > requireView().findViewById<FrameLayout>(R.id.numpad).width) {
                    w =
                        requireView().findViewById<FrameLayout>(R.id.numpad).width
                    h = (w * 4f / 3).toInt()
                }
            }

            // Built in code at the computed size and centred in the container.
            numpadKeys =
                NumberPad(requireContext(), null)
            val params = FrameLayout.LayoutParams(w, h)
            params.gravity = Gravity.CENTER
            numpadKeys?.layoutParams = params
            numpadKeys?.setKeyListener(object : OnNumberPadKeyListener {
                override fun onKeyPressed(kcode: Int) {
                    // Feeding digits through dispatchKeyEvent makes them act like typing, so the
                    // TextWatcher below also runs; the button is enabled only at exactly six
                    // characters.
                    requireView().findViewById<EditText>(R.id.etCode)
                        .dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, kcode))
                    if (requireView().findViewById<EditText>(R.id.etCode).text.toString().length == 6) {
                        requireView().findViewById<EvoButton>(R.id.btnNext)?.enable()
                    } else {
                        requireView().findViewById<EvoButton>(R.id.btnNext)?.disable()
                    }
                }

                override fun onBackspace() {
                    // A delete key event removes the character before the cursor, and then the
                    // button state is checked again.
                    requireView().findViewById<EditText>(R.id.etCode)
                        .dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    if (requireView().findViewById<EditText>(R.id.etCode).text.toString().length == 6) {
                        requireView().findViewById<EvoButton>(R.id.btnNext)?.enable()
                    } else {
                        requireView().findViewById<EvoButton>(R.id.btnNext)?.disable()
                    }
                }

                override fun onClear() {
                    // Clearing leaves zero characters, so this always disables the button.
                    requireView().findViewById<EditText>(R.id.etCode).text?.clear()
                    if (requireView().findViewById<EditText>(R.id.etCode).text.toString().length == 6) {
                        requireView().findViewById<EvoButton>(R.id.btnNext)?.enable()
                    } else {
                        requireView().findViewById<EvoButton>(R.id.btnNext)?.disable()
                    }
                }
            })
            requireView().findViewById<FrameLayout>(R.id.numpad).addView(numpadKeys)
        }
        requireView().findViewById<AppCompatImageView>(R.id.ivRefresh)
            .setOnClickListener {
                // The icon is clickable only while isRefreshEnabled holds true.
                viewModel.requestResetPin()
            }

        requireView().findViewById<EvoButton>(R.id.btnNext).setOnClickListener {
            viewModel.confirm(requireView().findViewById<EditText>(R.id.etCode).text.toString())
        }

        // Focus keeps the cursor visible while input comes only from the pad. From API 21 the soft
        // keyboard is suppressed; on older versions the field cannot take touch focus instead.
        requireView().findViewById<EditText>(R.id.etCode).requestFocus()

        if (Build.VERSION.SDK_INT >= 21) {
            requireView().findViewById<EditText>(R.id.etCode).showSoftInputOnFocus = false
        } else {
            requireView().findViewById<EditText>(R.id.etCode).isFocusableInTouchMode = false
        }

        requireView().findViewById<EditText>(R.id.etCode).addTextChangedListener(object :
            TextWatcher {
            // Cuts the text to six characters and clamps the cursor so setSelection stays in
            // range. Seven characters with the cursor at 7 become six, with the cursor at 6.
            override fun afterTextChanged(s: Editable?) {
                var selectionStart =
                    requireView().findViewById<EditText>(R.id.etCode).selectionStart
                var text = requireView().findViewById<EditText?>(R.id.etCode).text.toString()

                if (text.length >= 6) {
                    text = "${text.substring(0, 6)}"
                }

                if (selectionStart > text.length) {
                    selectionStart = text.length
                }

                // Detach while rewriting the text so this watcher isn't re-entered
                val watcher: TextWatcher = this
                requireView().findViewById<EditText>(R.id.etCode).run {
                    removeTextChangedListener(watcher)
                    setText(text)
                    setSelection(selectionStart)
                    addTextChangedListener(watcher)
                }

                // Six characters enables the button and clicks it, which calls confirm with the
                // code; any other length disables it.
                if (requireView().findViewById<EditText>(R.id.etCode).text.toString().length == 6) {
                    requireView().findViewById<EvoButton>(R.id.btnNext)?.enable()
                    requireView().findViewById<EvoButton>(R.id.btnNext)?.performClick()
                } else {
                    requireView().findViewById<EvoButton>(R.id.btnNext)?.disable()
                }
            }


            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

        })

        // The button starts disabled until six digits are present.
        requireView().findViewById<EvoButton>(R.id.btnNext).disable()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopping the timer here keeps onTick from calling requireView after the view is
        // destroyed, which would throw.
        countDownTimer?.cancel()
    }
}
