// The view properties of layout fragment_security that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_security

import uz.click.evo.R

/**
 * Binds the security settings layout to Activity, Fragment and Dialog receivers: six LinearLayout
 * rows and four SwitchCompat toggles, each looked up by findViewById on every read. Rows and
 * switches have separate ids. A row and its switch are linked only by code that reads both
 * properties; nothing here ties them together.
 */
val android.app.Activity.llAppLock: android.widget.LinearLayout
    get() = findViewById(R.id.llAppLock)
val androidx.fragment.app.Fragment.llAppLock: android.widget.LinearLayout
    get() = requireView().findViewById(R.id.llAppLock)
val android.app.Dialog.llAppLock: android.widget.LinearLayout
    get() = findViewById(R.id.llAppLock)

/**
 * llChangePin and llDevices are rows with no matching switch among these properties.
 */
val android.app.Activity.llChangePin: android.widget.LinearLayout
    get() = findViewById(R.id.llChangePin)
val androidx.fragment.app.Fragment.llChangePin: android.widget.LinearLayout
    get() = requireView().findViewById(R.id.llChangePin)
val android.app.Dialog.llChangePin: android.widget.LinearLayout
    get() = findViewById(R.id.llChangePin)

val android.app.Activity.llDevices: android.widget.LinearLayout
    get() = findViewById(R.id.llDevices)
val androidx.fragment.app.Fragment.llDevices: android.widget.LinearLayout
    get() = requireView().findViewById(R.id.llDevices)
val android.app.Dialog.llDevices: android.widget.LinearLayout
    get() = findViewById(R.id.llDevices)

val android.app.Activity.llPaymentAskPin: android.widget.LinearLayout
    get() = findViewById(R.id.llPaymentAskPin)
val androidx.fragment.app.Fragment.llPaymentAskPin: android.widget.LinearLayout
    get() = requireView().findViewById(R.id.llPaymentAskPin)
val android.app.Dialog.llPaymentAskPin: android.widget.LinearLayout
    get() = findViewById(R.id.llPaymentAskPin)

val android.app.Activity.llShowBalance: android.widget.LinearLayout
    get() = findViewById(R.id.llShowBalance)
val androidx.fragment.app.Fragment.llShowBalance: android.widget.LinearLayout
    get() = requireView().findViewById(R.id.llShowBalance)
val android.app.Dialog.llShowBalance: android.widget.LinearLayout
    get() = findViewById(R.id.llShowBalance)

/**
 * llUseFingerprint pairs by name with swUseFingerprint below, but the two are found independently
 * by their own ids.
 */
val android.app.Activity.llUseFingerprint: android.widget.LinearLayout
    get() = findViewById(R.id.llUseFingerprint)
val androidx.fragment.app.Fragment.llUseFingerprint: android.widget.LinearLayout
    get() = requireView().findViewById(R.id.llUseFingerprint)
val android.app.Dialog.llUseFingerprint: android.widget.LinearLayout
    get() = findViewById(R.id.llUseFingerprint)

/**
 * Each read returns the live SwitchCompat widget, so isChecked reflects its current state, not a
 * value captured earlier.
 */
val android.app.Activity.swAppLock: androidx.appcompat.widget.SwitchCompat
    get() = findViewById(R.id.swAppLock)
val androidx.fragment.app.Fragment.swAppLock: androidx.appcompat.widget.SwitchCompat
    get() = requireView().findViewById(R.id.swAppLock)
val android.app.Dialog.swAppLock: androidx.appcompat.widget.SwitchCompat
    get() = findViewById(R.id.swAppLock)

/**
 * swPaymentAskPin, like the other switches, is typed SwitchCompat, so the layout must inflate that
 * class or a subclass, or the cast fails.
 */
val android.app.Activity.swPaymentAskPin: androidx.appcompat.widget.SwitchCompat
    get() = findViewById(R.id.swPaymentAskPin)
val androidx.fragment.app.Fragment.swPaymentAskPin: androidx.appcompat.widget.SwitchCompat
    get() = requireView().findViewById(R.id.swPaymentAskPin)
val android.app.Dialog.swPaymentAskPin: androidx.appcompat.widget.SwitchCompat
    get() = findViewById(R.id.swPaymentAskPin)

/**
 * All ten properties here are non-null; reading swShowBalance on a receiver whose layout lacks
 * that id throws NullPointerException rather than returning null.
 */
val android.app.Activity.swShowBalance: androidx.appcompat.widget.SwitchCompat
    get() = findViewById(R.id.swShowBalance)
val androidx.fragment.app.Fragment.swShowBalance: androidx.appcompat.widget.SwitchCompat
    get() = requireView().findViewById(R.id.swShowBalance)
val android.app.Dialog.swShowBalance: androidx.appcompat.widget.SwitchCompat
    get() = findViewById(R.id.swShowBalance)

/**
 * The Fragment form of swUseFingerprint goes through requireView, so reading it after
 * onDestroyView throws IllegalStateException.
 */
val android.app.Activity.swUseFingerprint: androidx.appcompat.widget.SwitchCompat
    get() = findViewById(R.id.swUseFingerprint)
val androidx.fragment.app.Fragment.swUseFingerprint: androidx.appcompat.widget.SwitchCompat
    get() = requireView().findViewById(R.id.swUseFingerprint)
val android.app.Dialog.swUseFingerprint: androidx.appcompat.widget.SwitchCompat
    get() = findViewById(R.id.swUseFingerprint)
