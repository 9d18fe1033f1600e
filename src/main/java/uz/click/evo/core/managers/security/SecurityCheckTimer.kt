package uz.click.evo.core.managers.security

import android.os.CountDownTimer
import uz.myid.android.sdk.SecurityClientFactory

/**
 * Acts once, 10 s after start; ticks are ignored.
 */
internal class SecurityCheckTimer(private val manager: BackgroundHandlerManagerImpl) : CountDownTimer(10_000L, 1_000L) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        val security = SecurityClientFactory.create(manager.context)

        val task = security.requestStatus()
        // Only success is handled, so complete() is never called when the request fails.
        task.addOnSuccessListener { response ->
            // Status code 11 lets the pending operation be completed
            if (response.code() == 11) {
                security.complete()
            }
        }
    }
}
