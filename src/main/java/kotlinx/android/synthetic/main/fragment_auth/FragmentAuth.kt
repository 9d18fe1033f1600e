// The view properties of layout fragment_auth that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_auth

import uz.click.evo.R

/**
 * Binds the next button, phone number input, numeric keypad container and error text of the auth
 * layout to Activity, Fragment and Dialog receivers through findViewById on every read. Several of
 * these names, such as btnNext, numpad and tvErrorText, are declared again in other synthetic
 * packages for the same ids. The import chosen therefore fixes only the receiver forms and the
 * declared types.
 */
val android.app.Activity.btnNext: uz.click.evo.utils.views.EvoButton
    get() = findViewById(R.id.btnNext)
val androidx.fragment.app.Fragment.btnNext: uz.click.evo.utils.views.EvoButton
    get() = requireView().findViewById(R.id.btnNext)
val android.app.Dialog.btnNext: uz.click.evo.utils.views.EvoButton
    get() = findViewById(R.id.btnNext)

/**
 * etMobileNumber has the project's PhoneNumberEditTextView type rather than a plain EditText.
 */
val android.app.Activity.etMobileNumber: uz.click.evo.utils.views.PhoneNumberEditTextView
    get() = findViewById(R.id.etMobileNumber)
val androidx.fragment.app.Fragment.etMobileNumber: uz.click.evo.utils.views.PhoneNumberEditTextView
    get() = requireView().findViewById(R.id.etMobileNumber)
val android.app.Dialog.etMobileNumber: uz.click.evo.utils.views.PhoneNumberEditTextView
    get() = findViewById(R.id.etMobileNumber)

val android.app.Activity.numpad: android.widget.FrameLayout
    get() = findViewById(R.id.numpad)
val androidx.fragment.app.Fragment.numpad: android.widget.FrameLayout
    get() = requireView().findViewById(R.id.numpad)
val android.app.Dialog.numpad: android.widget.FrameLayout
    get() = findViewById(R.id.numpad)

val android.app.Activity.tvErrorText: android.widget.TextView
    get() = findViewById(R.id.tvErrorText)
val androidx.fragment.app.Fragment.tvErrorText: android.widget.TextView
    get() = requireView().findViewById(R.id.tvErrorText)
val android.app.Dialog.tvErrorText: android.widget.TextView
    get() = findViewById(R.id.tvErrorText)
