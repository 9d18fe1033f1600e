/*
 * Binds a CallTimeMonitor, built from the audio manager and the shared stateFlow, to the lifecycle
 * that register attaches it to. onCreate builds the monitor, onStart and onStop start and stop it,
 * and onDestroy detaches the observer. Callers read the monitor's results through stateFlow.
 */
package uz.click.evo.common.lifecycle

import android.media.AudioManager
import androidx.lifecycle.Lifecycle
import uz.myid.android.sdk.CallTimeMonitor
import uz.myid.android.sdk.LifecycleStateProvider
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Lifecycle observer that runs the call time monitor while its owner is started
 */
class CallTimeWarningLifecycleObserverImpl(
    private val audioManager: AudioManager
) : LifecycleStateProvider {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // Until this runs, callTimeMonitor is null, so the safe calls in onStart and onStop do
        // nothing.
        callTimeMonitor = CallTimeMonitor(audioManager, stateFlow)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        callTimeMonitor?.start()
    }

    //region Properties
    override val stateFlow : MutableStateFlow<Boolean?> = MutableStateFlow(null)
    private var callTimeMonitor : CallTimeMonitor? = null
    //endregion

    //region LifecycleStateProvider
    override fun register(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }
    //endregion

    //region DefaultLifecycleObserver
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        callTimeMonitor?.stop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        owner.lifecycle.removeObserver(this)
    }
    //endregion
}
