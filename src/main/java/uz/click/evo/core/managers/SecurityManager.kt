/*
 * Tracks the session for the whole process, driven by the app moving between background and
 * foreground. Going to the background starts timers that can install a downloaded update, set the
 * lock flag and later mark the session expired. Returning to the foreground cancels pending
 * timers, but flags that are already set stay set. onSessionKeyChanged reroutes the UI through
 * MainRouteRunnable only while the app is neither locked nor expired. init must run first, because
 * it stores the Application that the runnable and the update check use.
 */
package uz.click.evo.core.managers

import android.app.Application
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.play.core.appupdate.AppUpdateManagerFactory

import uz.click.evo.data.local.pref.Preferences

object SecurityManager {
    var isSecureMode = false
        private set
    var isLocked = false
        private set
    var isSessionExpired = false
        private set
    var isInBackground = false
        private set
    /**
     * The last session key seen by onSessionKeyChanged; a new key that differs from it is what
     * triggers rerouting.
     */
    private var lastSessionKey: String = ""
    private var lastActiveTime: Long = System.currentTimeMillis()

    var application: Application? = null
        private set
    /**
     * Set only by init. It receives ON_STOP and ON_START only after it is added as an observer to
     * a Lifecycle, and init does not do that itself.
     */
    lateinit var lifecycleListener: LifecycleObserver
    private var updateTimer: CountDownTimer? = null
    private var lockTimer: CountDownTimer? = null

    fun init(application: Application) {
        // Later calls are ignored, so the first Application and observer are kept.
        if (SecurityManager.application == null) {
            SecurityManager.application = application
            this.lifecycleListener = object : LifecycleObserver {

                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                fun onMoveToBackground() {
                    isInBackground = true
                    lastActiveTime = System.currentTimeMillis()

                    if (isSecureMode) {
                        // In secure mode, ten seconds after going to the background, the Play
                        // update info is fetched and an already downloaded update is completed.
                        updateTimer = object : CountDownTimer(10000, 1000) {
                            override fun onTick(arg0: Long) {}
                            override fun onFinish() {
                                val appUpdateManager = AppUpdateManagerFactory.create(application)
                                appUpdateManager.appUpdateInfo
                                    .addOnSuccessListener { result ->
                                        // 11: the update has been downloaded
                                        if (result.installStatus() == 11) {
                                            appUpdateManager.completeUpdate()
                                        }
                                    }
                            }
                        }
                        updateTimer?.start()
                    }

                    if (Preferences.Secure.lockBackground) {
                        // With background locking on, the app locks after 10 s and the session
                        // expires 360 s later, 370 s in total; isLocked is cleared at that expiry.
                        lockTimer = object : CountDownTimer(10000, 1000) {
                            override fun onTick(arg0: Long) {}
                            override fun onFinish() {
                                isLocked = true
                                lockTimer = object : CountDownTimer(360000, 1000) {
                                    override fun onTick(arg0: Long) {}
                                    override fun onFinish() {
                                        isLocked = false
                                        isSessionExpired = true
                                    }
                                }
                                lockTimer?.start()
                            }
                        }
                        lockTimer?.start()
                    } else {
                        // Without background locking, the session simply expires after 360 s in
                        // the background.
                        lockTimer = object : CountDownTimer(360000, 1000) {
                            override fun onTick(arg0: Long) {}
                            override fun onFinish() {
                                isLocked = false
                                isSessionExpired = true
                            }
                        }
                        lockTimer?.start()

                    }
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_START)
                fun onMoveToForeground() {
                    isInBackground = false
                    // Cancelling stops a pending lock or expiry, but flags set by a timer that
                    // already finished stay until the setters below reset them.
                    lockTimer?.cancel()
                    updateTimer?.cancel()
                }

            }
        }
    }

    fun onSessionKeyChanged() {
        // Key changes are ignored while locked or expired. A null key counts as empty, and posting
        // to the main looper runs the navigation on the UI thread whatever thread calls this.
        if (!isLocked && !isSessionExpired) {
            if (lastSessionKey != Preferences.sessionKey.orEmpty()) {
                lastSessionKey = Preferences.sessionKey.orEmpty()
                Handler(Looper.getMainLooper()).post(MainRouteRunnable)
            }
        }
    }

    fun setInBackground(inBackground: Boolean) {
        SecurityManager.isInBackground = inBackground
    }

    fun setSessionExpired(sessionExpired: Boolean) {
        SecurityManager.isSessionExpired = sessionExpired
    }

    fun setLocked(locked: Boolean) {
        SecurityManager.isLocked = locked
    }

    fun setSecureMode(secureMode: Boolean) {
        SecurityManager.isSecureMode = secureMode
    }


}
