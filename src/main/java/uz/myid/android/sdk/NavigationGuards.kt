package uz.myid.android.sdk

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

/**
 * A back press runs [handler] while [precondition] holds; otherwise it goes on to the screen's usual
 * back handling. Written from PinChangerActivity's guards (its base that held them stands nowhere).
 */
fun ComponentActivity.addGuard(precondition: () -> Boolean, handler: () -> Unit) {
    onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (precondition()) {
                handler()
                return
            }
            isEnabled = false
            onBackPressedDispatcher.onBackPressed()
            isEnabled = true
        }
    })
}
