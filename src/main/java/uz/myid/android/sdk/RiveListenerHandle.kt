/*
 * Unregisters a Rive listener from its view when the owning DisposableEffect is disposed, and does
 * nothing when the view is null.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.DisposableEffectResult
import app.rive.runtime.kotlin.RiveAnimationView

class RiveListenerHandle(
    private val view: RiveAnimationView?,
    private val listener: RiveStopListener
) : DisposableEffectResult {
    override fun dispose() {
        view?.unregisterListener(listener)
    }
}
