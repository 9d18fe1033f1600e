/*
 * Takes the current five-digit PIN on a custom number pad and submits it through auth on the
 * PinChangerViewModel shared with the activity. Keys go from the NumberPad listener into the
 * PasswordView. Two routes call auth: the key listener and the field's onEmptyChanged callback.
 * Results come back only through LiveData: loading toggles the progress bar, errorInvalidPin
 * shakes and clears the field and shows a message, and errorOther only shows the message. The pad
 * is built after the container is laid out and is sized to the largest 3:4 box that fits.
 */
package uz.click.evo.ui.pinchanger

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.app.basemodule.extensions.updateColor
import uz.click.evo.R
import uz.click.evo.utils.views.NumberPad
import uz.click.evo.utils.views.OnNumberPadKeyListener
import uz.click.evo.utils.views.PasswordView

class PinEntryFragment : Fragment() {

    companion object {
        private const val PIN_LENGTH = 5
    }

    var numpadKeys: NumberPad? = null
    private lateinit var viewModel: PinChangerViewModel
    private var clearWhenError = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_pin_entry, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This is the same instance that PinCreationFragment uses, so state such as
        // isPasswordVisible carries over between the two screens.
        viewModel = ViewModelProvider(activity!!).get(PinChangerViewModel::class.java)

        // A non-null local copy, used as the context when loading the shake animation.
        val activity = activity!!

        requireView().findViewById<ProgressBar>(R.id.pbLoading).updateColor(R.color.blue_51_100)

        requireView().findViewById<PasswordView>(R.id.etPin).requestFocus()

        // The bar is visible while loading is true and GONE, taking no space, while it is false.
        viewModel.loading.observe(this, Observer<Boolean> {
            if (it) {
                requireView().findViewById<ProgressBar>(R.id.pbLoading).visibility = View.VISIBLE
            } else {
                requireView().findViewById<ProgressBar>(R.id.pbLoading).visibility = View.GONE
            }
        })

        // An invalid PIN plays the horizontal shake, replaces the error text with the message and
        // empties the field, so the user retypes all five digits.
        viewModel.errorInvalidPin.observe(this, Observer<String> {
            val shake: Animation = AnimationUtils.loadAnimation(activity, R.anim.shake_hor)
            requireView().findViewById<PasswordView>(R.id.etPin).startAnimation(shake)

            requireView().findViewById<TextView>(R.id.tvErrorText).text = it
            requireView().findViewById<PasswordView>(R.id.etPin).clearPassword()
        })

        // Other errors keep the typed digits; only the text changes.
        viewModel.errorOther.observe(this, Observer<String> {
            requireView().findViewById<TextView>(R.id.tvErrorText).text = it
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
            // A null value counts as hidden, so the first tap shows the digits.
            viewModel.isPasswordVisible.postValue(!(viewModel.isPasswordVisible.value ?: false))
        }

        requireView().findViewById<FrameLayout>(R.id.numpad).post {
            // This skips a runnable that arrives after the view was destroyed, when requireView()
            // would throw.
            if (getView()?.findViewById<FrameLayout>(R.id.numpad) == null) return@post
            // Fit the number pad into its container keeping a 3:4 aspect ratio
            val screenWidth: Int = requireView().findViewById<FrameLayout>(R.id.numpad).width
            val screenHeight: Int = requireView().findViewById<FrameLayout>(R.id.numpad).height
            var buttonWidth = screenWidth
            var buttonHeight = screenHeight
            // Example: a 720x1200 container gives maybeHeight 960, which is within 1200, so the
            // pad is 720x960 and keeps width to height at 3:4.
            if (screenHeight > screenWidth) {
                val maybeHeight = (screenWidth * 4f / 3).toInt()
                if (maybeHeight > screenHeight) {
                    buttonWidth = (screenHeight * 3f / 4).toInt()
                } else {
                    buttonHeight = maybeHeight
                }
            } else {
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
            // Unlike on the creation screen, the pad's extra image is hidden here and given the
            // disabled text color.
            numpadKeys?.hideExtraImage()
            numpadKeys?.setExtraImageColor(R.color.buttonDisabledTextColor)
            numpadKeys?.setKeyListener(object : OnNumberPadKeyListener {
                override fun onKeyPressed(keyCode: Int) {
                    // Read before handleKey, so this branch sends the value the field held before
                    // this key, and only when that value already had five characters.
                    val oldPasswordSize = requireView().findViewById<PasswordView>(R.id.etPin).getActualPassword()
                    requireView().findViewById<PasswordView>(R.id.etPin).handleKey(keyCode)
                    if (oldPasswordSize.length == 5) {
                        // Nothing here waits for auth to finish; the screen reacts only through
                        // the LiveData observers registered above.
                        viewModel.auth(oldPasswordSize)
                    }
                }

                override fun onBackspace() {
                    // There is no next button on this screen, so a delete only changes the field.
                    requireView().findViewById<PasswordView>(R.id.etPin).handleKey(KeyEvent.KEYCODE_DEL)
                }

                override fun onClear() {
                    requireView().findViewById<PasswordView>(R.id.etPin)?.clearPassword()
                }
            })
            requireView().findViewById<FrameLayout>(R.id.numpad).addView(numpadKeys)
        }

        // The field's own callbacks are the second route to auth, alongside the number pad key
        // handler.
        requireView().findViewById<PasswordView>(R.id.etPin).setListener(object : PasswordView.PasswordListener {
            override fun onPasswordComplete(password: String) {
            }

            override fun onPasswordHashed(passwordHash: String) {
            }

            // Sends the PIN to auth as soon as the field text reaches five characters.
            // onPasswordComplete and onPasswordHashed do nothing here.
            override fun onEmptyChanged(isEmpty: Boolean) {
                val oldPasswordSize = requireView().findViewById<PasswordView>(R.id.etPin).getActualPassword()
                if (oldPasswordSize.length == 5) {
                    viewModel.auth(oldPasswordSize)
                }
            }
        })
    }
}
