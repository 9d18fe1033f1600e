/*
 * Tracks when the app goes to and returns from the background, and raises flags asking for a lock
 * or a full clear through timers started on each stop; it can also finish a Play update that is
 * already downloaded. init builds the lifecycle observer once. Its start handler cancels the
 * timers that its stop handler began, so only an unbroken stay in the background changes state.
 * openAuthIntentWithClearStack restarts the task at MainRouterActivity, but only while no flag is
 * raised and only once per session key.
 */
package uz.click.evo.core.base

import android.app.Application
import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.InstallStatus
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.ui.mainrouter.MainRouterActivity

object SecurityService {

    lateinit var lifecycleListener: LifecycleObserver

    var application: Application? = null

    private var goBackgroundTime = System.currentTimeMillis()

    /**
     * 1000 * 60 * 6 = 360000 ms, the six minutes of background time before shouldClearAll is
     * raised.
     */
    const val MAIN_TIMER_LIMIT = 1000L * 60L * 6L

    /**
     * 1000 * 10 = 10000 ms, the first background delay for both the update timer and the lock
     * timer.
     */
    const val BACKGROUND_TIMER_LIMIT = 1000L * 10L

    var inBackground = false

    var shouldUpdate = false

    var shouldLock = false

    var shouldClearAll = false

    private var countDownTimer: CountDownTimer? = null

    private var countDownTimerForUpadte: CountDownTimer? = null

    var expiredSessionKey = ""

    fun init(application: Application) {
        // Only the first call stores the application and builds the observer; later calls keep the
        // first instance.
        if(this.application == null) {
            this.application = application
            lifecycleListener = object : LifecycleObserver {

                @OnLifecycleEvent(Lifecycle.Event.ON_START)
                fun onMoveToForeground() {
                    inBackground = false
                    // Cancelling here means a return within the limits leaves the flags unchanged,
                    // but flags already raised are not reset.
                    countDownTimer?.cancel()
                    countDownTimerForUpadte?.cancel()
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                fun onMoveToBackground() {
                    inBackground = true
                    goBackgroundTime = System.currentTimeMillis()
                    if (shouldUpdate) {
                        // Installs an already downloaded update once the app has stayed in background
                        countDownTimerForUpadte = object : CountDownTimer(BACKGROUND_TIMER_LIMIT, 1000L * 1L) {
                            override fun onTick(p0: Long) {
                            }

                            override fun onFinish() {
                                val appUpdateManager: AppUpdateManager =
                                    AppUpdateManagerFactory.create(application)
                                val appUpdateInfoTask = appUpdateManager.appUpdateInfo
                                // The install completes only if Play reports the update as
                                // downloaded when the timer ends; any other status does nothing.
                                appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                                    if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                                        appUpdateManager.completeUpdate()
                                    }
                                }
                            }

                        }
                        countDownTimerForUpadte?.start()
                    }

                    if (Preferences.Secure.lockBackground) {
                        countDownTimer = object : CountDownTimer(BACKGROUND_TIMER_LIMIT, 1000L * 1L) {
                            override fun onTick(p0: Long) {
                            }

                            // With lockBackground on, the stages chain: shouldLock is raised at 10
                            // s, then cleared while shouldClearAll is raised 360 s later, 370 s
                            // after going to the background.
                            override fun onFinish() {
                                shouldLock = true
                                // Reassigning countDownTimer lets onMoveToForeground cancel this
                                // second stage as well.
                                countDownTimer = object : CountDownTimer(MAIN_TIMER_LIMIT, 1000L * 1L) {
                                    override fun onTick(p0: Long) {
                                    }

                                    override fun onFinish() {
                                        shouldLock = false
                                        shouldClearAll = true
                                    }
                                }
                                countDownTimer?.start()
                            }
                        }
                        countDownTimer?.start()
                    } else {
                        // Without lockBackground there is no lock stage, and shouldClearAll is
                        // raised after six minutes.
                        countDownTimer = object : CountDownTimer(MAIN_TIMER_LIMIT, 1000L * 1L) {
                            override fun onTick(p0: Long) {
                            }

                            override fun onFinish() {
                                shouldLock = false
                                shouldClearAll = true
                            }
                        }
                        countDownTimer?.start()
                    }
                }
            }
        }
    }

    fun openAuthIntentWithClearStack() {
        // Skips while a lock or clear is pending and when this session key was already handled, so
        // repeated expiry reports open the router only once.
        if(!shouldLock && !shouldClearAll && expiredSessionKey != Preferences.sessionKey) {
            expiredSessionKey = Preferences.sessionKey.orEmpty()
            // Posting to the main looper runs the start on the main thread, whatever thread called
            // this method.
            Handler(Looper.getMainLooper()).post {
                val i = Intent(application, MainRouterActivity::class.java)
                // CLEAR_TASK with NEW_TASK drops the existing back stack; NEW_TASK is needed
                // because the start comes from an Application context.
                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                application?.startActivity(i)
            }
        }
    }
}
