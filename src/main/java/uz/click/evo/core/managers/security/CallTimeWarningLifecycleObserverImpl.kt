/*
 * Ties a call-time warning to a host's lifecycle. onCreate builds a CallTimeWarningHandler around
 * the audio manager and stateFlow, onStart starts it, and onStop stops it.
 */
package uz.click.evo.core.managers.security

import android.media.AudioManager
import uz.myid.android.sdk.CallTimeWarningHandler
import uz.myid.android.sdk.CallTimeWarningLifecycleObserver
import uz.myid.android.sdk.FeatureFlagChecker
import uz.myid.android.sdk.LifecycleHost
import uz.myid.android.sdk.ObservableState
import uz.myid.android.sdk.ObservableStates

class CallTimeWarningLifecycleObserverImpl(
    private val audioManager: AudioManager,
    private val featureFlagsChecker: FeatureFlagChecker
) : CallTimeWarningLifecycleObserver {
    /**
     * This stays null until onCreate runs, so the safe calls make onStart and onStop do nothing
     * before that.
     */
    private var warningHandler: CallTimeWarningHandler? = null
    override val stateFlow: ObservableState = ObservableStates.create(null)

    override fun onCreate(owner: LifecycleHost) {
        super.onCreate(owner)
        warningHandler = CallTimeWarningHandler(
            audioManager,
            stateFlow
        )
    }

    override fun onStart(owner: LifecycleHost) {
        super.onStart(owner)
        warningHandler?.start()
    }

    override fun onStop(owner: LifecycleHost) {
        super.onStop(owner)
        warningHandler?.stop()
    }
}
