package uz.myid.android.sdk

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Carries a screen's "requests fail for want of a connection" signal (its view model's goOffline)
 * to the shared network status, which the screens show; hide clears it again.
 */
class CallTimeWarningHelper(
    private val activity: Activity,
    private val networkMonitor: CardStatusHolder,
    private val scope: CoroutineScope
) {
    fun show() {
        if (activity.isFinishing) return
        scope.launch { networkMonitor.observeOffline() }
    }

    fun hide() {
        scope.launch { networkMonitor.observeOnline() }
    }
}
