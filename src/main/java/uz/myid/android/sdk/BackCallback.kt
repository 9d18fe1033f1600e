package uz.myid.android.sdk

import androidx.fragment.app.FragmentActivity
import androidx.activity.OnBackPressedCallback

typealias BackCallback = OnBackPressedCallback

/** The back-press binding of [bind] under the name the onboarding calls it by. */
fun FragmentActivity.addBackCallback(isActive: () -> Boolean, onBack: (BackCallback) -> Unit) = bind(isActive, onBack)
