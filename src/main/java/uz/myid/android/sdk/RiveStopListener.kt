/*
 * A Rive controller listener that ignores all its other callbacks and forwards a stop to onStop.
 */
package uz.myid.android.sdk

import app.rive.runtime.kotlin.controllers.RiveFileController
import app.rive.runtime.kotlin.core.PlayableInstance

class RiveStopListener(
    private val playing: Boolean,
    private val looping: Boolean,
    private val onStop: () -> Unit,
) : RiveFileController.Listener {
    override fun notifyPlay(instance: PlayableInstance) = Unit

    override fun notifyPause(instance: PlayableInstance) = Unit

    /**
     * The flags are fixed at construction, so only a listener created for a playing, non-looping
     * animation reports stops. A stop from a page that has left the current position does not
     * advance the pager.
     */
    override fun notifyStop(instance: PlayableInstance) {
        if (playing && !looping) {
            onStop()
        }
    }

    override fun notifyLoop(instance: PlayableInstance) = Unit

    override fun notifyStateChanged(stateMachineName: String, stateName: String) = Unit

    override fun notifyAdvance(elapsed: Float) = Unit
}
