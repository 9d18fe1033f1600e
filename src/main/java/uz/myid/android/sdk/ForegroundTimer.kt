/*
 * Tracks the app's foreground state and its last activity time to decide whether the inactivity
 * timeout has passed. Lifecycle callbacks move the state, markActive records activity, and
 * isTimedOut can be true only outside the foreground.
 */
package uz.myid.android.sdk

import kotlin.time.Duration

class ForegroundTimer(
    private val clock: Clock3,
    private val timeout: Duration,
) : ForegroundListener {

    constructor(config: TimeoutProvider, clock: Clock3) : this(clock, config.timeoutNanos())

    enum class AppState {
        FOREGROUND, BACKGROUND, TRANSITIONING_TO_FOREGROUND
    }

    @Volatile
    private var state = AppState.FOREGROUND
    @Volatile
    private var lastActiveNanos = 0L

    override fun onTransitioningToForeground() {
        state = AppState.TRANSITIONING_TO_FOREGROUND
    }

    override fun onBackground() {
        state = AppState.BACKGROUND
    }

    /**
     * From BACKGROUND the state stays as it is; only a pending transition is completed here.
     */
    fun markActive() {
        lastActiveNanos = clock.nanoTime()
        if (state == AppState.TRANSITIONING_TO_FOREGROUND) {
            state = AppState.FOREGROUND
        }
    }

    /**
     * Example: timeout 30 s, last activity at 100 s, checked in background at 131 s gives 31 s
     * elapsed, which is at least 30 s, so true.
     */
    val isTimedOut: Boolean
        get() = when (state) {
            AppState.FOREGROUND -> false
            AppState.BACKGROUND,
            AppState.TRANSITIONING_TO_FOREGROUND -> clock.nanoTime() - lastActiveNanos >= timeout.inWholeNanoseconds
        }
}
