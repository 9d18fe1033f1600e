package uz.myid.android.sdk

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

/**
 * Adds a back handler that acts while condition() holds; otherwise the press goes on to the
 * handlers added before it (the last added is asked first).
 */
fun ComponentActivity.addBackPressedHandler(condition: () -> Boolean, action: () -> Unit) {
    onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (condition()) {
                action()
            } else {
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    })
}

/**
 * Lays a Compose overlay over root (its dialogs, toasts and sheets), in the app's theme: the
 * overlay goes into root's parent (the activity's content frame) above root, or into root when it
 * has no parent.
 */
fun ComponentActivity.setComposeContent(root: View, darkTheme: Boolean, content: @Composable () -> Unit) {
    val composeView = ComposeView(this)
    val host = root.parent as? ViewGroup ?: root as ViewGroup
    host.addView(composeView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    composeView.setContent {
        AppTheme(darkTheme = darkTheme) {
            content()
        }
    }
}
