/*
 * Undoes one camera subscription when its Compose effect is disposed, stopping the tracker before
 * detaching the listener.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.DisposableEffectResult
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.mapview.MapView

internal class CameraListenerDisposable(
    private val tracker: CameraPositionTracker,
    private val view: MapView,
    private val listener: CameraListener
) : DisposableEffectResult {
    override fun dispose() {
        tracker.stop()
        // This is the same listener instance the effect added, so the removal matches it.
        view.mapWindow.map.removeCameraListener(listener)
    }
}
