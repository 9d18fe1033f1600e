/*
 * Collects a new five-digit PIN on a custom number pad and passes it to the PinChangerViewModel
 * shared with the host activity. Keys go from the NumberPad listener into the PasswordView, and
 * the PasswordView's length decides whether next is enabled. Clicking next posts the
 * PIN_CONFIRMATION state along with the typed PIN. The pad is built only after the numpad
 * container is laid out, because its size comes from the container's measured size.
 */
package uz.click.evo.ui.pinchanger

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import uz.click.evo.R
import uz.click.evo.utils.views.EvoButton
import uz.click.evo.utils.views.NumberPad
import uz.click.evo.utils.views.OnNumberPadKeyListener
import uz.click.evo.utils.views.PasswordView

class PinCreationFragment : Fragment() {

    companion object {
        private const val PIN_LENGTH = 5
        /**
         * Always true, so the fifth digit clicks next by itself.
         */
        private const val autoNext = true
    }

    var numpadKeys: NumberPad? = null
    private lateinit var viewModel: PinChangerViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_pin_creation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This view model is scoped to the host activity, so this fragment and PinEntryFragment
        // get the same instance and LiveData.
        viewModel = ViewModelProvider(activity!!).get(PinChangerViewModel::class.java)

        requireView().findViewById<PasswordView>(R.id.etPin).requestFocus()

        // LiveData gives a new active observer its current value, so a PIN already in the view
        // model goes back into the field, and five characters re-enable next.
        viewModel.newPin.observe(
            this,
            Observer<String> {
                requireView().findViewById<PasswordView>(R.id.etPin).setPassword(it)
                if (requireView().findViewById<PasswordView>(R.id.etPin).getActualPassword().length == 5) {
                    requireView().findViewById<EvoButton>(R.id.btnNext)?.enable()
                }
            })

        viewModel.isPasswordVisible.observe(
            this,
            Observer<Boolean> {
                if (it) {
                    requireView().findViewById<AppCompatImageView>(R.id.ivEye).setImageResource(R.drawable.ic_eye_hide)
                    requireView().findViewById<PasswordView>(R.id.etPin).showPassword()
                } else {
                    requireView().findViewById<AppCompatImageView>(R.id.ivEye).setImageResource(R.drawable.ic_eye_show)
                    requireView().findViewById<PasswordView>(R.id.etPin).hidePassword()
                }
            }
        )

        requireView().findViewById<AppCompatImageView>(R.id.ivEye).setOnClickListener {
            // A null value counts as hidden, so the first tap turns visibility on.
            viewModel.isPasswordVisible.postValue(!(viewModel.isPasswordVisible.value ?: false))
        }

        requireView().findViewById<EvoButton>(R.id.btnNext)
            .setOnClickListener {
                // postValue delivers on the main thread after this handler returns, so observers
                // see both updates afterwards.
                viewModel.pinChangerState.postValue(PinChangerState.PIN_CONFIRMATION)
                viewModel.newPin.postValue(requireView().findViewById<PasswordView>(R.id.etPin).getActualPassword())
            }

        // Starts disabled; only a five-character PIN turns it on.
        requireView().findViewById<EvoButton>(R.id.btnNext)?.disable()

        requireView().findViewById<FrameLayout>(R.id.numpad).post {
            // The runnable can run after the view is destroyed, when requireView() would throw, so
            // getView() is checked first.
            if (getView()?.findViewById<FrameLayout>(R.id.numpad) == null) return@post
            // Fit the number pad into its container keeping a 3:4 aspect ratio
            val screenWidth: Int = requireView().findViewById<FrameLayout>(R.id.numpad).width
            val screenHeight: Int = requireView().findViewById<FrameLayout>(R.id.numpad).height
            var buttonWidth = screenWidth
            var buttonHeight = screenHeight
            // Portrait example: for a 600x1000 container maybeHeight is 800, which fits, so the
            // pad is 600x800; for 900x1000 it would be 1200, which is too tall, so the width
            // shrinks to 750 and the pad is 750x1000.
            if (screenHeight > screenWidth) {
                val maybeHeight = (screenWidth * 4f / 3).toInt()
                if (maybeHeight > screenHeight) {
                    buttonWidth = (screenHeight * 3f / 4).toInt()
                } else {
                    buttonHeight = maybeHeight
                }
            } else {
                // Landscape example: a 1000x600 container gives maybeWidth 450, which fits, so the
                // pad is 450x600.
                val maybeWidth = (screenHeight * 3f / 4).toInt()
                if (maybeWidth > screenWidth) {
                    buttonHeight = (screenWidth * 4f / 3).toInt()
                } else {
                    buttonWidth = maybeWidth
                }
            }
            numpadKeys = NumberPad(requireContext(), null)
            val buttonLayoutParams = FrameLayout.LayoutParams(buttonWidth, buttonHeight)
            buttonLayoutParams.gravity = Gravity.CENTER
            numpadKeys?.layoutParams = buttonLayoutParams
            numpadKeys?.setKeyListener(object : OnNumberPadKeyListener {
                override fun onKeyPressed(keyCode: Int) {
                    requireView().findViewById<PasswordView>(R.id.etPin).handleKey(keyCode)
                    // The length is checked after handleKey, so it includes the key just pressed;
                    // any other length disables next again.
                    if (requireView().findViewById<PasswordView>(R.id.etPin).getActualPassword().length == 5) {
                        requireView().findViewById<EvoButton>(R.id.btnNext)?.enable()
                        if (autoNext) {
                            requireView().findViewById<EvoButton>(R.id.btnNext)?.performClick()
                        }
                    } else {
                        requireView().findViewById<EvoButton>(R.id.btnNext)?.disable()
                    }
                }

                override fun onBackspace() {
                    requireView().findViewById<PasswordView>(R.id.etPin).handleKey(KeyEvent.KEYCODE_DEL)
                    // Next is disabled after any delete, with no recheck of the length.
                    requireView().findViewById<EvoButton>(R.id.btnNext)?.disable()
                }

                override fun onClear() {
                    requireView().findViewById<PasswordView>(R.id.etPin).clearPassword()
                    requireView().findViewById<EvoButton>(R.id.btnNext)?.disable()
                }
            })
            requireView().findViewById<FrameLayout>(R.id.numpad).addView(numpadKeys)
        }
    }
}
