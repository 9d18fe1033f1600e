/*
 * Tracks whether the app is in the background and runs timers that decide when it must be
 * re-authenticated or restarted. The observer from getState drives this: onStop starts timers that
 * later set skipCheck or authRequired, and onStart cancels them. pause posts a restart into
 * MainRouterActivity when the session key has changed, and resume clears both flags and records
 * the current key.
 */
package uz.click.evo.core.managers.security

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import uz.click.evo.ui.mainrouter.MainRouterActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy
import uz.myid.android.sdk.ViewController

class BackgroundHandlerManagerImpl(
    val context: Context,
    val session: SettingsStorageLegacy
) : ViewController {

    private var inBackground = false
    private var requiresVerification = false
    internal var skipCheck = false
    internal var authRequired = false
    internal var lockTimer: CountDownTimer? = null
    private var securityCheckTimer: CountDownTimer? = null
    private var lastBackgroundTime: Long = System.currentTimeMillis()
    private var lastSessionId: String = ""
    /**
     * The main looper makes the restart run on the main thread, and removeCallbacks works on the
     * same queue that post uses.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val openRouterRunnable = Runnable {
        val intent = Intent(context, MainRouterActivity::class.java).apply {
            // NEW_TASK lets startActivity work from a non-Activity context, and CLEAR_TASK
            // finishes the task's existing activities first.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        context.startActivity(intent)
    }
    override fun isActive(): Boolean = authRequired

    override fun setActive(skipCheck: Boolean) {
        this.skipCheck = skipCheck
    }

    override fun isPaused(): Boolean = inBackground

    // Reopens the main router once the stored value differs from the last one seen
    override fun pause() {
        // A null key is compared as empty. Example: the last key seen is "a", the key is now "b"
        // and both flags are false, so "b" is recorded and one restart is posted; another call
        // with "b" returns early.
        if (skipCheck || authRequired || lastSessionId == (session.sessionKey ?: "")) return
        lastSessionId = session.sessionKey ?: ""
        // Removing any pending run first leaves at most one restart queued.
        handler.removeCallbacks(openRouterRunnable)
        handler.post(openRouterRunnable)
    }

    override fun getState(): DefaultLifecycleObserver = lifecycleListener

    override fun setPaused(authRequired: Boolean) {
        this.authRequired = authRequired
    }

    override fun isReady(): Boolean = skipCheck

    override fun resume() {
        handler.removeCallbacks(openRouterRunnable)
        lockTimer?.cancel()
        lockTimer = null
        skipCheck = false
        authRequired = false
        // Recording the key here means pause restarts only after the key changes again.
        lastSessionId = session.sessionKey ?: ""
    }

    override fun setReady(requiresVerification: Boolean) {
        this.requiresVerification = requiresVerification
    }

    private val lifecycleListener = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            inBackground = false
            lockTimer?.cancel()
            // If GraceTimer has already finished, lockTimer holds the ExtendedTimeoutTimer and is
            // cancelled, but skipCheck stays true until resume.
            securityCheckTimer?.cancel()
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            inBackground = true
            lastBackgroundTime = System.currentTimeMillis()
            if (requiresVerification) {
                securityCheckTimer = SecurityCheckTimer(this@BackgroundHandlerManagerImpl)
                securityCheckTimer?.start()
            }
            // With a pin hash, a 10 s grace runs first and then a 6 min timer sets authRequired;
            // without one, authRequired is set after 6 min.
            if (!session.cryptedPinHash.isNullOrEmpty()) {
                lockTimer = GraceTimer(this@BackgroundHandlerManagerImpl)
                lockTimer?.start()
            } else {
                lockTimer = IdleTimeoutTimer(this@BackgroundHandlerManagerImpl)
                lockTimer?.start()
            }
        }
    }

    companion object
}
