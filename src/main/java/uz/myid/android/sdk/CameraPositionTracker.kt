package uz.myid.android.sdk

import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.search.Response
import com.yandex.mapkit.search.ToponymObjectMetadata

/**
 * Follows the address map's camera for YandexAddressMap: while the camera moves it reports the
 * point under the centre; when a move ends it reports that point and looks up its address through
 * [searchHelper] (the first found object's name and formatted address, or a failure).
 */
internal class CameraPositionTracker(
    private val searchHelper: SearchHelper,
) {
    fun track(
        cameraPosition: CameraPosition,
        reason: CameraUpdateReason,
        finished: Boolean,
        callbacks: YandexMapCameraCallbacks,
    ) {
        val point = cameraPosition.target.toLatLng()
        if (!finished) {
            callbacks.onMapCameraMoving(point)
            return
        }
        callbacks.onMapPointChanged(point)
        searchHelper.search(
            point,
            { response: Response ->
                val geoObject = response.collection.children.firstOrNull()?.obj
                if (geoObject == null) {
                    callbacks.onMapAddressResolveFailed(point, null)
                } else {
                    val address = geoObject.metadataContainer
                        ?.getItem(ToponymObjectMetadata::class.java)
                        ?.address
                        ?.formattedAddress
                    callbacks.onMapAddressResolved(point, geoObject.name.orEmpty(), address.orEmpty())
                }
            },
            { callbacks.onMapAddressResolveFailed(point, null) },
        )
    }

    // Cancels a lookup still running, so it cannot report after the map has left composition.
    fun stop() {
        searchHelper.cancelSession()
    }
}
