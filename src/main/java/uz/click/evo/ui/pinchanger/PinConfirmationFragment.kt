/*
 * Second step of a PIN change: the user re-enters the new PIN on a custom number pad, and the
 * entry is checked against newPin in a view model that is shared through the activity. The view
 * model's LiveData drives the eye icon, the save button's loading spinner and the error text. Key
 * presses go into a PasswordView. When PIN_LENGTH digits have been typed, the key listener enables
 * the save button and clicks it itself, so the check runs without a tap. The pad is built only
 * after layout, because its size depends on the measured container.
 */
package uz.click.evo.ui.pinchanger

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.app.basemodule.extensions.invisible
import com.app.basemodule.extensions.show
import kotlinx.android.synthetic.main.fragment_pin_confirmation.*
import uz.click.evo.R
import uz.click.evo.utils.views.NumberPad
import uz.click.evo.utils.views.OnNumberPadKeyListener
import uz.click.evo.utils.views.PasswordView

class PinConfirmationFragment : Fragment() {

    private lateinit var viewModel: PinChangerViewModel
    var numpadKeys : NumberPad? = null

    companion object {
        /**
         * Digit count at which the key listener enables and clicks the save button.
         */
        private const val PIN_LENGTH = 5
        /**
         * When true, reaching PIN_LENGTH submits the entry from the key listener.
         */
        private const val autoNext = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pin_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Using the activity as owner gives this fragment the same view model instance, and so the
        // same newPin, as other fragments of that activity.
        viewModel = ViewModelProvider(activity!!).get(PinChangerViewModel::class.java)

        btnSave.disable()
        etPin.requestFocus()

        viewModel.isPasswordVisible.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                if (t)
                {
                    ivEye.setImageResource(R.drawable.ic_eye_hide)
                    etPin.showPassword()
                }
                else
                {
                    ivEye.setImageResource(R.drawable.ic_eye_show)
                    etPin.hidePassword()
                }
            }
        })

        viewModel.loading.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                if (t)
                    btnSave.showLoading()
                else
                    btnSave.hideLoading()
            }
        })

        viewModel.errorMessage.observe(this, object : Observer<String?> {
            override fun onChanged(t: String?) {
                tvErrorText.show()
                val shake = AnimationUtils.loadAnimation(activity, R.anim.shake_hor)
                etPin.startAnimation(shake)
                tvErrorText.text = t
            }
        })

        ivEye.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A null value counts as hidden, so the first tap shows the PIN. postValue
                // delivers the change later on the main thread, where the observer above swaps the
                // icon and the field mode.
                viewModel.isPasswordVisible.postValue(!(viewModel.isPasswordVisible.value?:false))
            }
        })

        btnSave.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Clicks also arrive from performClick in the key listener, and this check ignores
                // them while the button is disabled.
                if (btnSave.buttonEnabled)
                {
                    // On a match, control passes to the view model. On a mismatch, the entry is
                    // cleared and the button disabled, so all five digits must be typed again
                    // before the next check.
                    if (viewModel.newPin.value == etPin.getActualPassword())
                        viewModel.pinConfirmed()
                    else
                    {
                        val shake = AnimationUtils.loadAnimation(context, R.anim.shake_hor)
                        etPin.startAnimation(shake)
                        etPin.clearPassword()
                        tvErrorText.show()
                        tvErrorText.text = getString(R.string.pin_changer_pin_not_matching)
                        btnSave?.disable()
                    }
                }
            }
        })

        etPin.setListener(object: PasswordView.PasswordListener{
            override fun onPasswordComplete(password: String) {

            }

            override fun onPasswordHashed(passwordHash: String) {

            }
            // Any switch between empty and non-empty hides a previous error message.
            override fun onEmptyChanged(isEmpty: Boolean) {
                tvErrorText.invisible()
            }
        })

        btnSave?.disable()

        // Posting waits until layout has given numpad a size. The null check covers the view being
        // gone by the time the runnable runs.
        numpad.post(Runnable {
            if (numpad == null)
                return@Runnable

            var width = numpad.width
            var height = numpad.height

            // Fit a 3:4 number pad into the available area
            if (height > width) {
                // For a 600x900 area, height becomes 800, which fits, giving a 600x800 pad. For
                // 600x700, 800 is too tall, so height becomes 700 and width becomes 525.
                height = (width * 4f / 3).toInt()
                if (height > numpad.height) {
                    height = numpad.height
                    width = (height * 3f / 4).toInt()
                }
            } else {
                width = (height * 3f / 4).toInt()
                if (width > numpad.width) {
                    width = numpad.width
                    height = (width * 4f / 3).toInt()
                }
            }

            numpadKeys = NumberPad(requireContext(), null)
            val layoutParams =
                FrameLayout.LayoutParams(width, height)
            layoutParams.gravity = Gravity.CENTER
            numpadKeys?.setLayoutParams(layoutParams)

            numpadKeys?.setKeyListener(object : OnNumberPadKeyListener {
                override fun onKeyPressed(keyCode: Int) {
                    // The key goes to the PIN field first, so the length check below sees the
                    // updated entry.
                    etPin.handleKey(keyCode)
                    if (autoNext)
                    {
                        // Any length other than PIN_LENGTH keeps the button disabled, so a manual
                        // tap does nothing.
                        if (etPin.getActualPassword().length == PIN_LENGTH)
                        {
                            btnSave?.enable()
                            btnSave?.performClick()

                        }
                        else
                            btnSave?.disable()
                    }
                }

                override fun onBackspace() {
                    etPin.handleKey(KeyEvent.KEYCODE_DEL)
                }

                override fun onClear() {
                    etPin.clearPassword()
                }

            })

            // The centred pad sits inside numpad with the fitted 3:4 size computed above.
            numpad.addView(numpadKeys)

        })

        viewModel.pinEcncrypte()

    }

}
