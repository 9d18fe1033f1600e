/*
 * Runs the phone-number step of sign-in. A custom number pad sends key events into a masked phone
 * field. The field's listener stores the extracted number and turns the next button on or off. A
 * full mask or a button tap then starts device registration through the activity-scoped
 * AuthViewModel. The view model's number, error and loading LiveData drive the field prefill, the
 * error text and the button spinner, and autoNext is shared between the prefill observer and the
 * text listener.
 */
package uz.click.evo.ui.auth

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.app.basemodule.extensions.isEmpty
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_auth.*
import uz.click.evo.R
import uz.click.evo.utils.views.EvoButton
import uz.click.evo.utils.views.NumberPad
import uz.click.evo.utils.views.OnNumberPadKeyListener
import uz.click.evo.utils.views.PhoneNumberEditTextView

class AuthFragment : Fragment() {

    /**
     * Read by onTextChanged: while false, a filled mask only enables the button instead of also
     * submitting.
     */
    var autoNext = true
    /**
     * Unformatted value reported by the field's listener, not the displayed text; this is what
     * registerDevice receives.
     */
    var phoneInput = ""
    var numpadKeys: NumberPad? = null

    companion object {
        /**
         * Length of the formatted field text at which the number-pad handlers enable the next
         * button.
         */
        private const val NUMBER_LENGTH = 19
    }

    private lateinit var viewModel: AuthViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_auth, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so the view model and its LiveData outlive this fragment's view.
        viewModel = ViewModelProvider(activity!!).get(AuthViewModel::class.java)

        btnNext?.disable()

        viewModel.mobileNumber.observe(viewLifecycleOwner, Observer {
            // Prefills only an empty field, so a number already typed is not overwritten; autoNext
            // is off during setText so the prefill does not submit by itself.
            if (etMobileNumber.text.toString().isEmpty()) {
                autoNext = false
                etMobileNumber.setText(("+998$it"))
                etMobileNumber.setSelection(etMobileNumber.text.length)
                autoNext = true
            } else {
                autoNext = true
            }
        })

        viewModel.errorOther.observe(this, Observer {
            tvErrorText.text = it ?: getString(R.string.default_server_error)
        })

        viewModel.loading.observe(this, Observer {
            if (it)
                btnNext.showLoading()
            else
                btnNext.hideLoading()
        })

        btnNext.setOnClickListener {
            performNext()
        }

        numpad.scaleX = 0.8f
        numpad.scaleY = 0.8f
        numpad.alpha = 0f
        // Posted so the container has been laid out and its width and height are real; the null
        // check covers the view being gone by then.
        numpad.post {
            if (numpad == null) {
                return@post
            }

            // Fits the largest 3:4 (width:height) box inside the container, and both branches give
            // that shape. For example, 300x600 gives h3_4 = 400, which fits, so the result is
            // 300x400; 600x300 gives w4_3 = 225, which fits, so the result is 225x300.
            var w = numpad.width;
            var h = numpad.height;

            // compare height with width
            if (h > w) {
                // найти ближайший 3:4
                val h3_4 = (w.toFloat() * 4f / 3f).toInt()
                if (h3_4 > h) {
                    // не влезает по высоте, надо по высоте
                    w = (h.toFloat() * (3f / 4f)).toInt()
                } else {
                    // влезает по высоте
                    h = h3_4
                }
            } else {
                // найти ближайший 4:3
                val w4_3 = (h.toFloat() * (3f / 4f)).toInt()
                if (w4_3 > w) {
                    // не влезает по ширине, надо по ширине
                    h = (w.toFloat() * 4f / 3f).toInt()
                } else {
                    // влезает по ширине
                    w = w4_3
                }
            }

            numpadKeys = NumberPad(requireContext(), null)

            val layoutParams = FrameLayout.LayoutParams(w, h)
            layoutParams.gravity = Gravity.CENTER
            numpadKeys?.layoutParams = layoutParams

            numpadKeys?.setKeyListener(object : OnNumberPadKeyListener {
                override fun onKeyPressed(keyCode: Int) {
                    // Keys go through dispatchKeyEvent so the field's own mask formats them, and
                    // the length check then runs on the formatted text.
                    etMobileNumber.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
                    if (etMobileNumber.text.toString().length == NUMBER_LENGTH) {
                        btnNext?.enable()
                    } else {
                        btnNext?.disable()
                    }
                }

                override fun onBackspace() {
                    // When the field holds exactly six characters, backspace is not passed on, so
                    // the pad cannot shorten it below that.
                    if (etMobileNumber.text.toString().length != 6) {
                        etMobileNumber.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    }
                    if (etMobileNumber.text.toString().length == NUMBER_LENGTH) {
                        btnNext?.enable()
                    } else {
                        btnNext?.disable()
                    }
                }

                override fun onClear() {
                    etMobileNumber.text?.clear()
                    etMobileNumber.setText("")
                    if (etMobileNumber.text.toString().length == NUMBER_LENGTH) {
                        btnNext?.enable()
                    } else {
                        btnNext?.disable()
                    }
                }
            })

            numpad.addView(numpadKeys)

            // Finishes the entrance started by the 0.8 scale and zero alpha that were set before
            // posting.
            numpad?.animate()?.alpha(1f)?.scaleX(1f)?.scaleY(1f)?.setInterpolator(OvershootInterpolator())?.setDuration(300)?.start()
        }

        etMobileNumber.requestFocus()

        if (etMobileNumber.isEmpty()) {
            if (viewModel.mobileNumber.value == null) {
                etMobileNumber.setText("")
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Stops the system keyboard from opening on focus, so input comes only from the number
            // pad.
            etMobileNumber.showSoftInputOnFocus = false
        } else {
            etMobileNumber.setFocusableInTouchMode(false)
        }

        etMobileNumber.listener = object : PhoneNumberEditTextView.Listener {
            override fun onShouldShowErrorChanged(shouldShow: Boolean) {

            }

            override fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String) {
                phoneInput = extractedValue
                // A filled mask enables the button first, which performNext requires, and then
                // submits at once unless autoNext is off.
                if (maskFilled) {
                    btnNext?.enable()
                    if (autoNext) {
                        performNext()
                    }
                } else {
                    btnNext?.disable()
                }
            }

            override fun onValidChanged(isValid: Boolean) {

            }
        }
    }


    fun performNext() {
        // Runs only while the button is enabled, which the mask and pad handlers set for a full
        // number.
        if (btnNext.buttonEnabled) {
            var imei = ""
            RxPermissions(this)
                .request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(Consumer {
                    // If the permission is granted, the telephony device id is used, falling back
                    // to ANDROID_ID when it is null or the call throws. If it is denied,
                    // ANDROID_ID is used directly, and the id goes to registerDevice with
                    // phoneInput either way.
                    if (it) {
                        try {
                            val manager = activity!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                            imei = manager?.deviceId ?: Settings.Secure.getString(activity!!.contentResolver, Settings.Secure.ANDROID_ID)
                        } catch (e: Exception) {
                            imei = Settings.Secure.getString(activity!!.contentResolver, Settings.Secure.ANDROID_ID)
                        }

                    } else {
                        imei = Settings.Secure.getString(activity!!.contentResolver, Settings.Secure.ANDROID_ID)
                    }

                    viewModel.registerDevice(phoneInput, imei)
                })
        }
    }
}
