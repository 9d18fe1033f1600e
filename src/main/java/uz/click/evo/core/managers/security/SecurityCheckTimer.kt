package uz.click.evo.core.managers.security

import android.os.CountDownTimer
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.InstallStatus

/**
 * Acts once, 10 s after start; ticks are ignored.
 */
internal class SecurityCheckTimer(private val manager: BackgroundHandlerManagerImpl) : CountDownTimer(10_000L, 1_000L) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        val appUpdateManager = AppUpdateManagerFactory.create(manager.context)

        val task = appUpdateManager.appUpdateInfo
        // Only success is handled, so completeUpdate() is never called when the request fails.
        task.addOnSuccessListener { appUpdateInfo ->
            // A flexible update that finished downloading is installed now
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                appUpdateManager.completeUpdate()
            }
        }
    }
}
