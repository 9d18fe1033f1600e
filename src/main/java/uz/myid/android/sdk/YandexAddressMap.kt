/*
 * Shows a Yandex map in Compose centered on an address and reports camera moves through callbacks.
 * The MapView is built once, with MapKit initialized and the camera placed instantly; if that
 * fails, onMapUnavailable runs once and nothing is drawn. Later addresses move the camera smoothly
 * unless it is already there. One listener feeds camera events to CameraPositionTracker with the
 * latest callbacks, and MapKit start and stop follow the host lifecycle; a disposable undoes each
 * of these.
 */
package uz.myid.android.sdk

import uz.click.sdui.map.MapKitInitializer

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.mapview.MapView
import kotlin.math.abs
import kotlin.math.max

@Composable
fun YandexAddressMap(
    address: AddressPoint,
    onMapPointChanged: (AddressPoint) -> Unit,
    onMapCameraMoving: (AddressPoint) -> Unit,
    onMapAddressResolved: (AddressPoint, String, String) -> Unit,
    onMapAddressResolveFailed: (AddressPoint, String?) -> Unit,
    onMapUnavailable: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // With no keys, the view is built from the first address only, and later addresses arrive
    // through the LaunchedEffect below. A null result is kept too, so creation is not retried.
    val mapView = remember {
        createMapView(
            context = context,
            address = address
        )
    }
    // Lets the long-lived camera listener read the newest callback lambdas without being recreated
    // on each recomposition.
    val callbacks = rememberUpdatedState(
        newValue = YandexMapCameraCallbacks(
            onMapPointChanged = onMapPointChanged,
            onMapCameraMoving = onMapCameraMoving,
            onMapAddressResolved = onMapAddressResolved,
            onMapAddressResolveFailed = onMapAddressResolveFailed
        )
    )

    if (mapView == null) {
        // Keyed on Unit, so onMapUnavailable fires once rather than on every recomposition. The
        // return skips all map effects and the AndroidView.
        LaunchedEffect(Unit) {
            onMapUnavailable()
        }

        return
    }

    val searchHelper = remember(mapView) { SearchHelper(context) }
    val cameraPositionTracker = remember(searchHelper) {
        CameraPositionTracker(searchHelper = searchHelper)
    }
    // Keyed on the tracker, so the same listener object is both added and removed. It reads
    // callbacks.value at call time.
    val cameraListener = remember(cameraPositionTracker) { CameraListener { map, cameraPosition, reason, finished ->
        cameraPositionTracker.track(
            cameraPosition = cameraPosition,
            reason = reason,
            finished = finished,
            callbacks = callbacks.value
        )
    } }

    // Reruns when the address changes. The 1e-6 degree check skips the move when the camera
    // already sits there, for example right after createMapView placed it.
    LaunchedEffect(mapView, address) {
        if (!mapView.isCameraAtLocation(address)) {
            mapView.moveCamera(address = address)
        }
    }
    YandexMapLifecycleEffect(mapView = mapView)

    // Adding and removing are keyed on the same pair, so each listener that is added is removed
    // once by CameraListenerDisposable.
    DisposableEffect(mapView, cameraListener) {
        mapView.mapWindow.map.addCameraListener(cameraListener)

        CameraListenerDisposable(
            tracker = cameraPositionTracker,
            view = mapView,
            listener = cameraListener
        )
    }

    // The factory returns the remembered view, so the effects act on the view that is shown.
    AndroidView(
        factory = { mapView },
        modifier = modifier
    )
}

@Composable
private fun YandexMapLifecycleEffect(mapView: MapView) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // A new owner or map view disposes the old observer, which stops MapKit, before a new one is
    // registered.
    DisposableEffect(lifecycleOwner, mapView) {
        observeMapLifecycle(
            lifecycleOwner = lifecycleOwner,
            mapView = mapView
        )
    }
}

private fun createMapView(
    context: Context,
    address: AddressPoint
): MapView? {
    // Any exception from MapKit setup or view creation is logged and becomes null, which the
    // caller treats as the map being unavailable.
    return runCatching {
        MapKitInitializer.ensureInitialized(context = context)
        MapView(context).apply {
            // The first placement is instant at zoom 16, so the map opens on the address.
            moveCamera(address = address, animated = false)
        }
    }
        .onFailure { error ->
            Logger.tag("YandexAddressMap").error(error, "Failed to create Yandex MapView")
        }
        .getOrNull()
}

// The camera counts as already on the address when both coordinates differ by less than 1e-6 degrees.
private fun MapView.isCameraAtLocation(address: AddressPoint): Boolean {
    val target = mapWindow.map.cameraPosition.target

    return abs(target.latitude - address.latitude) < 1e-6 &&
        abs(target.longitude - address.longitude) < 1e-6
}

private fun MapView.moveCamera(
    address: AddressPoint,
    animated: Boolean = true
) {
    // Animated moves keep a closer current zoom; instant moves always use zoom 16.
    val zoom = if (animated) {
        // For example, a current zoom of 18 stays 18, while a current zoom of 12 becomes 16.
        max(mapWindow.map.cameraPosition.zoom, 16F)
    } else {
        16F
    }
    // Azimuth and tilt are reset to 0, so every move also straightens the view.
    val cameraPosition = CameraPosition(
        /* target = */ Point(
            address.latitude,
            address.longitude
        ),
        /* zoom = */ zoom,
        /* azimuth = */ 0F,
        /* tilt = */ 0F
    )

    if (animated) {
        mapWindow.map.move(
            /* cameraPosition = */ cameraPosition,
            /* animation = */ Animation(Animation.Type.SMOOTH, 0.25F),
            /* cameraCallback = */ null
        )
    } else {
        mapWindow.map.move(cameraPosition)
    }
}

private fun observeMapLifecycle(
    lifecycleOwner: LifecycleOwner,
    mapView: MapView
): DisposableEffectResult {
    if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        mapView.startMapKit()
    }
    val observer = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> mapView.startMapKit()
            Lifecycle.Event.ON_STOP -> mapView.stopMapKit()
            else -> Unit
        }
    }

    lifecycleOwner.lifecycle.addObserver(observer)

    return MapLifecycleObserverDisposable(
        owner = lifecycleOwner,
        observer = observer,
        view = mapView
    )
}

private fun MapView.startMapKit() {
    // Any failure from the MapKitFactory call is swallowed, so the view's own onStart still runs.
    runCatching {
        MapKitFactory.getInstance().onStart()
    }
    onStart()
}

internal fun MapView.stopMapKit() {
    // This runs in the reverse order of startMapKit: the view stops before MapKitFactory.
    onStop()
    runCatching {
        MapKitFactory.getInstance().onStop()
    }
}

internal fun Point.toLatLng(): AddressPoint {
    return AddressPoint(latitude, longitude)
}
