/*
 * PIN confirmation screen: the user re-enters a PIN on a NumberPad, and it is compared with the
 * PIN held in the activity-scoped AuthViewModel. The view model's visibility and loading LiveData
 * drive the eye icon, masking and button spinner, while tapping the eye flips the visibility
 * value. Pad keys go to a PasswordView, and a fifth digit enables the next button and clicks it at
 * once. The click either calls pinConfirmed or shakes, clears and shows an error. The NumberPad is
 * built only after the container is laid out, so it can be sized from it.
 */
package uz.click.evo.ui.auth

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.app.basemodule.extensions.ViewExt
import uz.click.evo.R
import uz.click.evo.utils.views.EvoButton
import uz.click.evo.utils.views.NumberPad
import uz.click.evo.utils.views.OnNumberPadKeyListener
import uz.click.evo.utils.views.PasswordView

class PinConfirmationFragment : Fragment() {
    
    private lateinit var viewModel: AuthViewModel
    /**
     * Null until the posted layout callback creates the pad.
     */
    var numpadKeys: NumberPad? = null
    
    companion object {
        /**
         * Being true, reaching PIN_LENGTH digits triggers the next button click without a tap.
         */
        private const val autoNext = true
        private const val PIN_LENGTH = 5
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pin_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Taken from the activity, so the same instance, including its pin, is shared with other
        // fragments of that activity.
        viewModel = ViewModelProvider(requireActivity()).get(AuthViewModel::class.java)

        viewModel.isPasswordVisible.observe(this, Observer { visible ->
            if (visible) {
                requireView().findViewById<AppCompatImageView>(R.id.ivEye).setImageResource(R.drawable.ic_eye_hide)
                requireView().findViewById<PasswordView>(R.id.etPin).showPassword()
            } else {
                requireView().findViewById<AppCompatImageView>(R.id.ivEye).setImageResource(R.drawable.ic_eye_show)
                requireView().findViewById<PasswordView>(R.id.etPin).hidePassword()
            }
        })

        viewModel.loading.observe(this, Observer<Boolean> { show: Boolean ->
            if (show) requireView().findViewById<EvoButton>(R.id.btnNext).showLoading() else requireView().findViewById<EvoButton>(R.id.btnNext).hideLoading()
        })

        requireView().findViewById<AppCompatImageView>(R.id.ivEye).setOnClickListener {
            // A missing value counts as hidden, so the first tap shows the PIN.
            viewModel.isPasswordVisible.postValue(!(viewModel.isPasswordVisible.value ?: false))
        }
        
        requireView().findViewById<EvoButton>(R.id.btnNext).setOnClickListener {
            // Clicks, including the automatic one, do nothing while the button is disabled.
            if (requireView().findViewById<EvoButton>(R.id.btnNext).buttonEnabled) {
                if (viewModel.pin.value == requireView().findViewById<PasswordView>(R.id.etPin).getActualPassword()) {
                    // If the fragment has no context, the click is dropped without confirming.
                    viewModel.pinConfirmed(context ?: return@setOnClickListener)
                } else {
                    requireView().findViewById<PasswordView>(R.id.etPin).playShakeAnimation()
                    requireView().findViewById<PasswordView>(R.id.etPin).clearPassword()
                    ViewExt.show(requireView().findViewById(R.id.tvErrorText))
                    requireView().findViewById<TextView>(R.id.tvErrorText).text = getString(R.string.auth_wrong_pin)
                    requireView().findViewById<EvoButton>(R.id.btnNext)?.disable()
                }
            }
        }

        requireView().findViewById<PasswordView>(R.id.etPin).setListener(object : PasswordView.PasswordListener {
            override fun onPasswordHashed(passwordHash: String) {}
            override fun onEmptyChanged(isEmpty: Boolean) {
                // Any change between empty and non-empty hides the error text shown after a
                // mismatch.
                ViewExt.invisible(requireView().findViewById(R.id.tvErrorText))
            }

            override fun onPasswordComplete(password: String) {}
        })

        requireView().findViewById<EvoButton>(R.id.btnNext)?.disable()
        // Posted so the container has been measured first, and the null check covers the view
        // being gone by the time it runs.
        requireView().findViewById<FrameLayout>(R.id.numpad).post {
            if (getView()?.findViewById<FrameLayout>(R.id.numpad) == null)
                return@post
            var w = requireView().findViewById<FrameLayout>(R.id.numpad).width
            var h = requireView().findViewById<FrameLayout>(R.id.numpad).height
            // keep the number pad at a 3:4 aspect ratio inside the container
            if (h > w) {
                // For a 300x600 container the ratio is 400, which fits, so the pad is 300x400; if
                // the 4:3 height exceeded the container, the width would be derived from the
                // height instead.
                val ratio = (w * 4.0f / 3).toInt()
                if (ratio > h) {
                    w = (h * 3.0f / 4).toInt()
                } else {
                    h = ratio
                }
            } else {
                // For a 600x300 container the ratio is 225, so the pad is 225x300.
                val ratio = (h * 3.0f / 4).toInt()
                if (ratio > w) {
                    h = (w * 4.0f / 3).toInt()
                } else {
                    w = ratio
                }
            }
            numpadKeys = NumberPad(requireContext(), null)
            val params = FrameLayout.LayoutParams(w, h)
            params.gravity = Gravity.CENTER
            numpadKeys?.layoutParams = params
            numpadKeys?.setKeyListener(object : OnNumberPadKeyListener {
                override fun onKeyPressed(keyCode: Int) {
                    requireView().findViewById<PasswordView>(R.id.etPin).handleKey(keyCode)
                    // The unmasked entry length decides: at 5 digits the button is enabled and,
                    // with autoNext, clicked, which runs the comparison in the click listener.
                    if (requireView().findViewById<PasswordView>(R.id.etPin).getActualPassword().length == PIN_LENGTH) {
                        requireView().findViewById<EvoButton>(R.id.btnNext)?.enable()
                        if (autoNext) requireView().findViewById<EvoButton>(R.id.btnNext)?.performClick()
                    } else {
                        requireView().findViewById<EvoButton>(R.id.btnNext)?.disable()
                    }
                }

                override fun onBackspace() {
                    requireView().findViewById<PasswordView>(R.id.etPin).handleKey(KeyEvent.KEYCODE_DEL)
                }

                override fun onClear() {
                    requireView().findViewById<PasswordView>(R.id.etPin).clearPassword()
                }
            })
            requireView().findViewById<FrameLayout>(R.id.numpad).addView(numpadKeys)
        }

        viewModel.pinEncrypte()
    }
}
