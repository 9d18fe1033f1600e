package uz.myid.android.sdk

import android.app.Activity
import android.os.Build
import android.view.WindowManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Run-time device security checks (a service not served here): a stand-in that starts no checks,
 * so no threat message is ever set by it. The screenshot block the screens ask for is real.
 */
@Singleton
class RaspSecurity @Inject constructor() : DeviceRegistry {
    private val userMessage = MutableStateFlow("")

    override val userMessageFlow: Flow<String> = userMessage

    override fun start() = Unit

    override fun storeExternalId() = Unit

    override fun setUserMessage(message: String) {
        userMessage.value = message
    }

    override fun allowScreenshots(activity: Activity) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        if (Build.VERSION.SDK_INT >= 33) activity.setRecentsScreenshotEnabled(true)
    }

    override fun blockScreenshots(activity: Activity) {
        activity.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        if (Build.VERSION.SDK_INT >= 33) activity.setRecentsScreenshotEnabled(false)
    }
}
