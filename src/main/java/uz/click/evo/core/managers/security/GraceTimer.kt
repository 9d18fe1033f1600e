/*
 * Ten-second countdown started on stop when a pin hash is stored; when it finishes it sets
 * skipCheck.
 */
package uz.click.evo.core.managers.security

import android.os.CountDownTimer

internal class GraceTimer(
    private val manager: BackgroundHandlerManagerImpl
) : CountDownTimer(10_000L, 1_000L) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        manager.skipCheck = true
        // Storing the new timer in lockTimer lets onStart and resume cancel it.
        manager.lockTimer = ExtendedTimeoutTimer(manager).also {
            it.start()
        }
    }
}
