/*
 * Six-minute countdown started on stop when no pin hash is stored; when it finishes it clears
 * skipCheck and sets authRequired.
 */
package uz.click.evo.core.managers.security

import android.os.CountDownTimer

internal class IdleTimeoutTimer(private val manager: BackgroundHandlerManagerImpl) : CountDownTimer(360_000L, 1_000L) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        manager.skipCheck = false
        manager.authRequired = true
    }
}
