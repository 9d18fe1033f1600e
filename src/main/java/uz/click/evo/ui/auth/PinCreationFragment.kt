/*
 * Lets the user type a PIN on an on-screen number pad, show or hide the digits, and move the
 * shared AuthViewModel to PIN_CONFIRMATION once a full PIN is entered and the offer checkbox is
 * ticked. The view model is taken from the host activity, so pin, isPasswordVisible and authState
 * are shared with anything else using that activity's provider. Observers copy pin into the
 * PasswordView and visibility into the eye icon, while the number pad and buttons write back. Next
 * stays disabled until the PIN has PIN_LENGTH characters.
 */
package uz.click.evo.ui.auth

import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import uz.click.evo.R
import uz.click.evo.ui.settings.about.PublicOfferActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.utils.dialogs.OnDialogCallback
import uz.click.evo.utils.views.EvoButton
import uz.click.evo.utils.views.NumberPad
import uz.click.evo.utils.views.OnNumberPadKeyListener
import uz.click.evo.utils.views.PasswordView

class PinCreationFragment : Fragment() {
    /**
     * Stays null until the runnable posted to the numpad container builds the pad after layout.
     */
    var numpadKeys: NumberPad? = null
    private lateinit var viewModel: AuthViewModel
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_pin_create, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity rather than the fragment; activity!! throws if the fragment is
        // not attached.
        viewModel = ViewModelProvider(activity!!).get(AuthViewModel::class.java)

        // Initialize view
        requireView().findViewById<PasswordView>(R.id.etPin).requestFocus()

        viewModel.pin.observe(this, object : Observer<String> {
            override fun onChanged(pin: String) {
                requireView().findViewById<PasswordView>(R.id.etPin).setPassword(pin)
                // The length is read back from the view after setPassword, so a 5-character pin
                // enables Next and a 4-character one disables it.
                if (requireView().findViewById<PasswordView>(R.id.etPin).getActualPassword().length == PIN_LENGTH) {
                    requireView().findViewById<EvoButton>(R.id.btnNext)?.enable()
                } else {
                    requireView().findViewById<EvoButton>(R.id.btnNext)?.disable()
                }
            }
        })
        viewModel.isPasswordVisible.observe(this, object : Observer<Boolean> {
            override fun onChanged(aBoolean: Boolean) {
                // The icon shows the opposite action: the hide icon while digits are visible, the
                // show icon while they are masked.
                if (aBoolean) {
                    requireView().findViewById<AppCompatImageView>(R.id.ivEye)
                            .setImageResource(R.drawable.ic_eye_hide)
                    requireView().findViewById<PasswordView>(R.id.etPin).showPassword()
                } else {
                    requireView().findViewById<AppCompatImageView>(R.id.ivEye)
                            .setImageResource(R.drawable.ic_eye_show)
                    requireView().findViewById<PasswordView>(R.id.etPin).hidePassword()
                }
            }
        })
        requireView().findViewById<AppCompatImageView>(R.id.ivEye)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // A null value counts as false, so the first tap shows the PIN; postValue
                        // applies the change on the main thread later, through the observer above.
                        viewModel.isPasswordVisible.postValue(!(viewModel.isPasswordVisible.value
                                ?: false))
                    }
                })
        requireView().findViewById<TextView>(R.id.tvPublicOffer)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Throws ClassCastException if the host activity is not an AuthActivity.
                        startActivity(PublicOfferActivity.createIntent(activity as AuthActivity))
                    }

                })
        requireView().findViewById<EvoButton>(R.id.btnNext)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Both branches require buttonEnabled, so a tap before the PIN is complete
                        // does nothing. authState is posted before pin.
                        if (requireView().findViewById<AppCompatCheckBox>(R.id.chbOffer).isChecked && requireView().findViewById<EvoButton>(R.id.btnNext).buttonEnabled) {
                            viewModel.authState.postValue(AuthState.PIN_CONFIRMATION)
                            viewModel.pin.postValue(requireView().findViewById<PasswordView>(R.id.etPin).getActualPassword())
                        } else if (!requireView().findViewById<AppCompatCheckBox>(R.id.chbOffer).isChecked && requireView().findViewById<EvoButton>(R.id.btnNext).buttonEnabled) {

                            // With the offer unticked, a dialog asks the user to confirm it;
                            // accepting ticks the box and proceeds, cancelling only closes it.
                            val dialog = EvoAlertDialog.newInstance(getString(R.string.do_you_read_ua), getString(R.string.it_is_ok), false)
                                    dialog.show(childFragmentManager, "Alert")
                                    dialog.setCallback(object : OnDialogCallback {
                                        override fun onSuccess() {
                                            // The state change runs 200 ms later, after the
                                            // dismiss below has run; the guard stops it if the
                                            // fragment's view is gone by then.
                                            Handler().postDelayed(object : Runnable {
                                                override fun run() {
                                                    if (this@PinCreationFragment.view?.findViewById<PasswordView>(R.id.etPin) == null) return
                                                    viewModel.authState.postValue(AuthState.PIN_CONFIRMATION)
                                                    viewModel.pin.postValue(requireView().findViewById<PasswordView>(R.id.etPin).getActualPassword())
                                                }

                                            }, 200)
                                            // Ticking the box means later Next taps take the first
                                            // branch directly.
                                            requireView().findViewById<AppCompatCheckBox>(R.id.chbOffer)?.isChecked =
                                                true
                                            dialog.dismiss()
                                        }

                                        override fun onCancel() {
                                            dialog.dismiss()
                                        }

                                    })
                        }
                    }

                })
        // Starts disabled until the PIN reaches PIN_LENGTH.
        requireView().findViewById<EvoButton>(R.id.btnNext)?.disable()
        // Posting defers sizing until the container has been laid out and has a real width and
        // height.
        requireView().findViewById<FrameLayout>(R.id.numpad).post(object : Runnable {
            override fun run() {
                if (this@PinCreationFragment.view?.findViewById<FrameLayout>(R.id.numpad) == null) return
                var width = requireView().findViewById<FrameLayout>(R.id.numpad).width
                var height = requireView().findViewById<FrameLayout>(R.id.numpad).height
                // Fits the largest 3:4 (width:height) box inside the container. Example: 600x1000
                // gives 600*4/3 = 800, not above 1000, so the pad is 600x800. Example: 1000x600
                // gives 600*3/4 = 450, so the pad is 450x600.
                if (height > width) {
                    if ((width * 4.0f / 3).toInt() > height) width = (height * 3.0f / 4).toInt()
                    else height = (width * 4.0f / 3).toInt()
                } else if ((height * 3.0f / 4).toInt() > width) height = (width * 4.0f / 3).toInt()
                else width = (height * 3.0f / 4).toInt()
                // A new pad is created and added each time this runnable runs.
                numpadKeys = NumberPad(requireContext(), null)
                val params = FrameLayout.LayoutParams(width, height)
                params.gravity = Gravity.CENTER
                numpadKeys?.layoutParams = params
                numpadKeys?.setKeyListener(object : OnNumberPadKeyListener {
                    override fun onKeyPressed(keyCode: Int) {
                        requireView().findViewById<PasswordView>(R.id.etPin).handleKey(keyCode)
                        // With autoNext, the click is simulated once the fifth digit arrives. That
                        // click still goes through the checkbox check, so it may open the offer
                        // dialog instead.
                        if (requireView().findViewById<PasswordView>(R.id.etPin).getActualPassword().length == PIN_LENGTH) {
                            requireView().findViewById<EvoButton>(R.id.btnNext)?.enable()
                            if (autoNext) requireView().findViewById<EvoButton>(R.id.btnNext)
                                ?.performClick()
                        } else requireView().findViewById<EvoButton>(R.id.btnNext)?.disable()
                    }

                    override fun onBackspace() {
                        // Disabled before deleting, since removing a digit always leaves fewer
                        // than PIN_LENGTH.
                        requireView().findViewById<EvoButton>(R.id.btnNext)?.disable()
                        requireView().findViewById<PasswordView>(R.id.etPin)
                            .handleKey(KeyEvent.KEYCODE_DEL)
                    }

                    override fun onClear() {
                        requireView().findViewById<EvoButton>(R.id.btnNext)?.disable()
                        requireView().findViewById<PasswordView>(R.id.etPin).clearPassword()
                    }
                })
                requireView().findViewById<FrameLayout>(R.id.numpad).addView(numpadKeys)
            }
        })
    }

    companion object {
        /**
         * Shared by the pin observer and the key listener to decide when Next is enabled.
         */
        private const val PIN_LENGTH = 5
        // Submit automatically once the full PIN has been typed
        private const val autoNext = true
    }
}
