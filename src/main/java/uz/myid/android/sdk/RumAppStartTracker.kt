/*
 * Records app start as a span named AppStart, tagged "cold", which begins at the clock reading
 * taken in startAppStartSpan and ends in endAppStart. The lifecycle callback checks once, on the
 * first activity creation, whether 60 seconds have already passed; if so, the span is dropped and
 * never ended. startAppStartSpan must run before checkUiInitTimeout, which reads startupClock.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import java.util.concurrent.TimeUnit

internal class RumAppStartTracker {
    @Volatile
    var appStartSpan: fxn? = null
        private set
    private lateinit var startupClock: wm0
    private var startNanos: Long = 0L
    private var uiInitChecked = false
    private var timedOut = false

    /**
     * Repeated calls return the open span instead of starting another.
     */
    fun startAppStartSpan(tracer: ugp, clock: wi4): fxn {
        appStartSpan?.let { return it }
        startupClock = wm0(clock)
        startNanos = startupClock.a()
        return tracer.a("AppStart")
            .i(startNanos, TimeUnit.NANOSECONDS)
            .b(ltl.d, "cold")
            .e()
            .also { appStartSpan = it }
    }

    fun checkUiInitTimeout() {
        if (uiInitChecked) return
        uiInitChecked = true

        // MAX_UI_INIT_NANOS is 60,000,000,000 ns, which is 60 seconds after startNanos.
        if (startNanos + MAX_UI_INIT_NANOS < startupClock.a()) {
            Log.d("OpenTelemetryRum", "Max time to UI init exceeded")
            timedOut = true
            clearSpan()
        }
    }

    fun endAppStart() {
        appStartSpan?.let { span ->
            if (!timedOut) {
                span.r(startupClock.a(), TimeUnit.NANOSECONDS)
            }
        }
        clearSpan()
    }

    fun createLifecycleCallbacks(): Application.ActivityLifecycleCallbacks {
        return object : n27() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                checkUiInitTimeout()
            }
        }
    }

    private fun clearSpan() {
        appStartSpan = null
    }

    private companion object {
        const val MAX_UI_INIT_NANOS = 60_000_000_000L
    }
}
