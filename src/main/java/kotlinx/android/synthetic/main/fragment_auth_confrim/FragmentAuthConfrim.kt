// The view properties of layout fragment_auth_confrim that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_auth_confrim

import uz.click.evo.R

/**
 * Typed access to the confirmation-code screen's views as extensions on Activity, Fragment and
 * Dialog: next button, code input, refresh icon, keypad container, error text, phone number text
 * and timer text. Every getter runs findViewById on each access and keeps no reference, so it
 * reflects the hierarchy as it is at the moment of the read. The Fragment forms call requireView
 * and throw IllegalStateException before onCreateView has returned a view or after onDestroyView.
 */
val android.app.Activity.btnNext: uz.click.evo.utils.views.EvoButton
    get() = findViewById(R.id.btnNext)
val androidx.fragment.app.Fragment.btnNext: uz.click.evo.utils.views.EvoButton
    get() = requireView().findViewById(R.id.btnNext)
val android.app.Dialog.btnNext: uz.click.evo.utils.views.EvoButton
    get() = findViewById(R.id.btnNext)

/**
 * etCode is a plain EditText, unlike the PasswordView used for etPin in the PIN confirmation
 * package.
 */
val android.app.Activity.etCode: android.widget.EditText
    get() = findViewById(R.id.etCode)
val androidx.fragment.app.Fragment.etCode: android.widget.EditText
    get() = requireView().findViewById(R.id.etCode)
val android.app.Dialog.etCode: android.widget.EditText
    get() = findViewById(R.id.etCode)

val android.app.Activity.ivRefresh: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById(R.id.ivRefresh)
val androidx.fragment.app.Fragment.ivRefresh: androidx.appcompat.widget.AppCompatImageView
    get() = requireView().findViewById(R.id.ivRefresh)
val android.app.Dialog.ivRefresh: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById(R.id.ivRefresh)

/**
 * numpad is typed only as a FrameLayout here, so whatever it hosts is not reachable through this
 * property with a more specific type.
 */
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

/**
 * tvMobileNumber is a display TextView, distinct from the etMobileNumber input declared for the
 * auth layout.
 */
val android.app.Activity.tvMobileNumber: android.widget.TextView
    get() = findViewById(R.id.tvMobileNumber)
val androidx.fragment.app.Fragment.tvMobileNumber: android.widget.TextView
    get() = requireView().findViewById(R.id.tvMobileNumber)
val android.app.Dialog.tvMobileNumber: android.widget.TextView
    get() = findViewById(R.id.tvMobileNumber)

val android.app.Activity.tvTimer: android.widget.TextView
    get() = findViewById(R.id.tvTimer)
val androidx.fragment.app.Fragment.tvTimer: android.widget.TextView
    get() = requireView().findViewById(R.id.tvTimer)
val android.app.Dialog.tvTimer: android.widget.TextView
    get() = findViewById(R.id.tvTimer)
