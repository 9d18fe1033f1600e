package uz.myid.android.sdk

import javax.inject.Inject

/**
 * Shows the app's toasts: each one goes to the session controller's queue (ToastQueue), at the top
 * of the screen unless asked otherwise.
 */
class ToastInteractor @Inject constructor(private val sessionController: SessionController) {
    suspend fun show(state: AccessState, alignment: ToastAlignment = ToastAlignment.TOP) {
        sessionController.startSession(state, alignment)
    }
}
