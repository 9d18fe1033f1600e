/*
 * Keeps a StateFlow of what may expose the screen: a non-default display, or enabled accessibility
 * services of non-system apps. Once added as a lifecycle observer, it registers for display
 * changes in onStart and checks at once. Every display event runs check() again until onStop
 * unregisters. check() reads both flags anew each time, so callers may also call it when a flag
 * changes.
 */
package uz.click.evo.core.managers.security

import android.accessibilityservice.AccessibilityServiceInfo
import android.app.Activity
import android.content.pm.ApplicationInfo
import android.hardware.display.DisplayManager
import android.view.Display
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import uz.myid.android.sdk.AccessibilityApp
import uz.myid.android.sdk.AccessibilityWarningType

/** What the screen guard currently sees: nothing, a screen recording, or remote-control apps. */
sealed interface RemoteGuardState {
    data object Idle : RemoteGuardState
    data object ScreenRecording : RemoteGuardState
    data class AccessibilityServices(val apps: List<AccessibilityApp>) : RemoteGuardState
}

/**
 * Watches, while the owner is started, for a second display (a screen recording or cast) and for
 * enabled accessibility services of non-system apps. The two lambdas are the feature flags that
 * turn the remote-access and the screen-recording checks on; they are read at each check.
 */
class RemoteScreenGuard(
    private val activity: Activity,
    private val isRemoteAccessRestricted: () -> Boolean,
    private val isScreenRecordingRestricted: () -> Boolean,
) : DefaultLifecycleObserver {

    /**
     * The state starts as Idle until the first check. StateFlow drops a value equal to the current
     * one, so setting Idle again emits nothing.
     */
    private val mutableState = MutableStateFlow<RemoteGuardState>(RemoteGuardState.Idle)
    val state: StateFlow<RemoteGuardState> = mutableState.asStateFlow()

    /**
     * The lookup is lazy, so the service is fetched at the first start. If it is null, no listener
     * is registered and hasSecondDisplay returns false.
     */
    private val displayManager by lazy { activity.getSystemService(DisplayManager::class.java) }

    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) = check()
        override fun onDisplayRemoved(displayId: Int) = check()
        override fun onDisplayChanged(displayId: Int) = check()
    }

    override fun onStart(owner: LifecycleOwner) {
        // A null handler delivers the callbacks on the looper of the thread that registers.
        displayManager?.registerDisplayListener(displayListener, null)
        check()
    }

    override fun onStop(owner: LifecycleOwner) {
        displayManager?.unregisterDisplayListener(displayListener)
    }

    /** Screen recording wins over accessibility services; with both flags off the state is Idle. */
    fun check() {
        // Apps are gathered whenever remote access is restricted, even when a screen recording
        // will win.
        val apps = if (isRemoteAccessRestricted()) enabledAccessibilityApps() else emptyList()
        mutableState.value = when {
            // With both flags on, a cast display and one accessibility app, the state is
            // ScreenRecording. Once the display is removed, the listener rechecks and the state
            // becomes AccessibilityServices with that app.
            isScreenRecordingRestricted() && hasSecondDisplay() -> RemoteGuardState.ScreenRecording
            apps.isNotEmpty() -> RemoteGuardState.AccessibilityServices(apps)
            else -> RemoteGuardState.Idle
        }
    }

    private fun hasSecondDisplay(): Boolean =
        displayManager?.displays?.any { it.displayId != Display.DEFAULT_DISPLAY } == true

    private fun enabledAccessibilityApps(): List<AccessibilityApp> {
        val manager = activity.getSystemService(AccessibilityManager::class.java) ?: return emptyList()
        val packageManager = activity.packageManager
        // FEEDBACK_ALL_MASK lists enabled services of every feedback type. distinctBy keeps each
        // package's first service, so an app with two services appears once, with the type of that
        // first service.
        return manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
            .mapNotNull { info ->
                val service = info.resolveInfo?.serviceInfo ?: return@mapNotNull null
                val appInfo = service.applicationInfo
                if (appInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0) return@mapNotNull null
                // Kotlin's infix and binds tighter than !=, so this tests the gestures bit. A
                // service that can perform gestures counts as controlling the device; any other
                // service only shares the screen.
                val controls = info.capabilities and AccessibilityServiceInfo.CAPABILITY_CAN_PERFORM_GESTURES != 0
                AccessibilityApp(
                    packageName = service.packageName,
                    title = appInfo.loadLabel(packageManager).toString(),
                    icon = appInfo.loadIcon(packageManager),
                    type = if (controls) AccessibilityWarningType.CONTROLS_DEVICE else AccessibilityWarningType.SHARES_SCREEN
                )
            }
            .distinctBy { it.packageName }
    }
}
