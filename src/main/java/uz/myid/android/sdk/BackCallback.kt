package uz.myid.android.sdk

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

typealias BackCallback = OnBackPressedCallback

/**
 * Back goes to [onBack] while [isActive] holds; otherwise it passes on to the callbacks added
 * before this one and, with none taking it, to the activity's default (finish).
 */
fun ComponentActivity.addBackCallback(isActive: () -> Boolean, onBack: (BackCallback) -> Unit) {
    onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isActive()) {
                onBack(this)
            } else {
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    })
}
