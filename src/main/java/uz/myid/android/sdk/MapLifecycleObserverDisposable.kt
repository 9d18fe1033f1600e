/*
 * Undoes the map lifecycle subscription when its Compose effect is disposed. The observer is
 * removed first, so no later ON_START restarts the map, and then MapKit is stopped.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.yandex.mapkit.mapview.MapView

internal class MapLifecycleObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val view: MapView
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
        // This stops the map whatever the owner's current lifecycle state is.
        view.stopMapKit()
    }
}
