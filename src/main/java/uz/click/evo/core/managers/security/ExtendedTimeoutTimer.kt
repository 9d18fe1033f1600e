/*
 * Six-minute countdown started by GraceTimer; unless it is cancelled, it clears skipCheck and sets
 * authRequired.
 */
package uz.click.evo.core.managers.security

import android.os.CountDownTimer

internal class ExtendedTimeoutTimer(private val manager: BackgroundHandlerManagerImpl) : CountDownTimer(360_000L, 1_000L) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        manager.skipCheck = false
        manager.authRequired = true
    }
}
