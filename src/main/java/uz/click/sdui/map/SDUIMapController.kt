/*
 * Binds a Yandex MapKit map to server-driven config: it applies map settings, draws markers
 * (clustered or plain), shows a current-location placemark and an anchor image, and turns marker
 * taps into actions sent to the ActionHandler. Map objects sit in one root collection. A child
 * collection holds the markers, and when clustering is on, a clusterized collection nested inside
 * that child holds them instead. applyConfig should run first, because it sets the icons,
 * clustering mode and my-location settings that updateMarkers and updateCurrentLocation rely on.
 * Once onDestroy sets the destroyed flag, the public update methods return early.
 */
package uz.click.sdui.map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Typeface
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.Cluster
import com.yandex.mapkit.map.ClusterListener
import com.yandex.mapkit.map.ClusterTapListener
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.MapType
import com.yandex.mapkit.map.MapWindow
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.image.ImageProvider
import uz.click.sdui.R
import uz.click.sdui.action.ActionHandler
import uz.click.sdui.data.model.dto.AnchorDto
import uz.click.sdui.data.model.dto.ClusteringDto
import uz.click.sdui.data.model.dto.MapConfig
import uz.click.sdui.data.model.dto.MapIconDto
import uz.click.sdui.data.model.dto.MapMarkerDto
import uz.click.sdui.data.model.dto.MapSettingsDto
import uz.click.sdui.data.model.dto.MapStyleDto
import uz.click.sdui.data.model.dto.MyLocationDto
import uz.click.sdui.data.model.dto.SDUIAction
import uz.click.sdui.divkit.PayloadMapper
import uz.click.sdui.utils.LogManager
import uz.click.sdui.utils.Utils

/**
 * The controller registers itself as the cluster listener, the cluster tap listener and the tap
 * listener of every placemark, so all map callbacks come back to one object.
 */
class SDUIMapController(
    private val mapView: MapView,
    private val anchorImage: ImageView,
    private val actionHandler: ActionHandler?,
    private val onInitialMyLocationRequested: ((CameraConfig) -> Unit)? = null
): ClusterListener, ClusterTapListener, MapObjectTapListener {
    companion object {
        private const val TAG = "SDUIMapController"
        private const val DEFAULT_ANIMATION_DURATION = 300L
    }

    /**
     * Only the map is read from the window; the window itself is kept as a field and not used
     * again.
     */
    private val mapWindow = mapView.mapWindow
    private val map = mapWindow.map

    private var destroyed = false

    // Ядро Yandex

    private val rootCollection = map.mapObjects.addCollection()

    /**
     * Marker redraws clear only this child collection, so the my-location placemark, which sits
     * directly in the root collection, survives them.
     */
    private val markersRootCollection = rootCollection.addCollection()
    /**
     * Non-null exactly while clustering is enabled; drawMarkers uses this to choose where
     * placemarks go.
     */
    private var clusterizedCollection: ClusterizedPlacemarkCollection? = null

    // текущее состояние

    private var currentClusteringConfig: ClusteringDto? = null
    private var anchorConfig: AnchorDto? = null
    /**
     * Kept so that a change of clustering mode can redraw the same markers in the new collection.
     */
    private var currentMarkers: List<MapMarkerDto> = emptyList()

    private var myLocationConfig: MyLocationDto? = null
    /**
     * Last point passed to updateCurrentLocation. applyConfig reuses it, so a config that arrives
     * after a location fix still shows the marker.
     */
    private var myCurrentLocationPoint: Point? = null
    private var myLocationMarker: PlacemarkMapObject? = null

    private var defaultMarker: MapIconDto? = null
    /**
     * Null when no tinted default marker is configured; placemarks then fall back to
     * defaultPinProvider.
     */
    private var markerIconProvider: ImageProvider? = null
    private var myLocationIconProvider: ImageProvider? = null

    /**
     * Fallback cluster colours, used when the config omits a colour or gives one that
     * Color.parseColor rejects.
     */
    private val defaultClusterBackground = "#0077FF"
    private val defaultClusterStroke = "#FFFFFFFF"
    private val defaultClusterText = "#FFFFFFFF"

    /**
     * Untinted 48dp pin built once at construction. Tinted marker icons from createMarkerProvider
     * are smaller, at 32dp.
     */
    private val defaultPinProvider: ImageProvider
    init {
        val pinSize = Utils.dpToPx(mapView.context, 48f)
        val defaultPinBitmap = Utils.vectorToBitmap(
            mapView.context,
            R.drawable.vector_pin,
            pinSize,
            pinSize
        )

        defaultPinProvider = ImageProvider.fromBitmap(defaultPinBitmap)
    }

    /**
     * Steps run in a fixed order. Settings come first, then clustering, which redraws any current
     * markers. The anchor and my-location placemark follow, then the initial camera, and finally
     * the init actions.
     */
    fun applyConfig(config: MapConfig) {
        if (destroyed) {
            return
        }

        currentClusteringConfig = config.clustering
        myLocationConfig = config.myLocation
        anchorConfig = config.anchor

        defaultMarker = config.defaultMarker
        // Rebuilt on every config, so a changed tint affects the next drawMarkers call. Placemarks
        // already drawn keep their old icon until setupClustering redraws them.
        markerIconProvider = createMarkerProvider(defaultMarker)

        applySettings(config.settings)

        setupClustering(config.clustering)
        setupAnchor(anchorConfig)
        setupMyLocation(myLocationConfig, myCurrentLocationPoint)
        applyInitialCamera(config.initialCameraAction)

        // Entries that are not JSON objects, or that PayloadMapper cannot map, are dropped
        // quietly. Actions fire in list order.
        val actions: List<SDUIAction> = config.initActions
            ?.mapNotNull { it as? JsonObject }
            ?.mapNotNull { PayloadMapper.toAction(it) }
            ?: emptyList()

        for (item in actions) {
            LogManager.log(TAG, "triggerAction: $item")

            actionHandler?.triggerAction(item)
        }
    }

    /**
     * A null point removes the my-location placemark (see setupMyLocation).
     */
    fun updateCurrentLocation(myLocation: Point?) {
        if (destroyed) {
            return
        }

        myCurrentLocationPoint = myLocation
        setupMyLocation(myLocationConfig, myCurrentLocationPoint)
    }

    fun updateMarkers(markers: List<MapMarkerDto>) {
        if (destroyed) {
            return
        }

        currentMarkers = markers
        drawMarkers(markers)
    }

    /**
     * A zoom of 0 means "keep the current zoom": with the camera at 12.4, zoom 0 gives 12.4 and
     * zoom 16 gives 16.0. The request goes to the callback with a fixed 300 ms duration, and
     * nothing is sent if no callback was given.
     */
    fun requestMyLocation(askForPermission: Boolean, zoom: Int, animate: Boolean) {
        val finalZoom = if (zoom == 0) {
             map.cameraPosition.zoom
        } else {
            zoom.toFloat()
        }

        onInitialMyLocationRequested?.invoke(CameraConfig(finalZoom, 300, animate, askForPermission))
    }

    fun centerTo(
        point: Point,
        zoom: Float = 15f,
        animate: Boolean = true,
        animationDurationMs: Long = DEFAULT_ANIMATION_DURATION
    ) {
        if (destroyed) {
            return
        }

        // Milliseconds become seconds for MapKit: 300 gives 0.3. Negative input is clamped to 0.
        // With animate off, a LINEAR move of 0 seconds jumps at once.
        val durationSeconds = (animationDurationMs.coerceAtLeast(0L)) / 1000f
        val animation = Animation(
            if (animate) Animation.Type.SMOOTH else Animation.Type.LINEAR,
            if (animate) durationSeconds else 0f
        )

        val current = map.cameraPosition
        // Azimuth and tilt are carried over, so only the target and zoom change.
        val position = CameraPosition(point, zoom, current.azimuth, current.tilt)
        map.move(position, animation, null)
    }

    fun zoomIn(delta: Int, animate: Boolean) {
        if (destroyed) {
            return
        }

        val current = map.cameraPosition
        // Zoom is not clamped here: zoom 18 with a delta of 3 asks for 21, and MapKit decides what
        // it shows.
        val newPos = CameraPosition(
            current.target,
            current.zoom + delta,
            current.azimuth,
            current.tilt
        )

        val animation = Animation(
            if (animate) Animation.Type.SMOOTH else Animation.Type.LINEAR,
            if (animate) 0.3f else 0f
        )

        map.move(newPos, animation, null)
    }

    fun zoomOut(delta: Int, animate: Boolean) {
        if (destroyed) {
            return
        }

        val current = map.cameraPosition
        // Same as zoomIn with the delta subtracted; a negative delta therefore zooms in.
        val newPos = CameraPosition(
            current.target,
            current.zoom - delta,
            current.azimuth,
            current.tilt
        )

        val animation = Animation(
            if (animate) Animation.Type.SMOOTH else Animation.Type.LINEAR,
            if (animate) 0.3f else 0f
        )

        map.move(newPos, animation, null)
    }

    /**
     * Clears from the innermost collection outwards. Errors are swallowed so that teardown always
     * finishes, and the flag is set first so that later calls and callbacks do nothing.
     */
    fun onDestroy() {
        if (destroyed) {
            return
        }
        destroyed = true

        try {
            safeClear(clusterizedCollection)

            safeClear(markersRootCollection)

            safeClear(rootCollection)
        } catch (_: Throwable) {}

        clusterizedCollection = null
        currentMarkers = emptyList()
        myLocationMarker = null
    }

    /** Initial camera for UI runs via actionHandler like tap. */
    private fun applyInitialCamera(initialCameraAction: JsonElement?) {
        // A missing action and a destroyed controller share this logged early exit.
        if (initialCameraAction == null || destroyed) {
            LogManager.log(TAG, "applyInitialCamera: $initialCameraAction")
            return
        }

        val item = initialCameraAction as? JsonObject ?: run {
            LogManager.log(TAG, "applyInitialCamera: not JsonObject")
            return
        }

        val action = PayloadMapper.toAction(item) ?: run {
            LogManager.log(TAG, "applyInitialCamera: null")
            return
        }

        actionHandler?.triggerAction(action)
    }

    private fun applySettings(settings: MapSettingsDto) {
        // Any mapType other than "satellite" or "hybrid", including null, gives the standard map.
        map.mapType = when (settings.layers.mapType) {
            "satellite" -> MapType.SATELLITE
            "hybrid" -> MapType.HYBRID
            else -> MapType.MAP
        }
        // When the config leaves a gesture unset, scroll and zoom default to on and rotate and
        // tilt default to off.
        map.isScrollGesturesEnabled = settings.gestures.scrollEnabled ?: true
        map.isZoomGesturesEnabled = settings.gestures.zoomEnabled ?: true
        map.isRotateGesturesEnabled = settings.gestures.rotateEnabled ?: false
        map.isTiltGesturesEnabled = settings.gestures.tiltEnabled ?: false

        // A style string MapKit rejects is logged and the previous style stays in place.
        settings.style?.json?.let {
            try {
                map.setMapStyle(it)
            } catch (e: Throwable) {
                LogManager.log(TAG, "Failed to apply map style: $e")
            }
        }
    }

    private fun setupClustering(clustering: ClusteringDto?) {
        if (destroyed) {
            return
        }
        // Also assigned in applyConfig; assigning it here keeps the field right for any other
        // caller.
        currentClusteringConfig = clustering

        val enabled = clustering?.enabled == true
        val collection = clusterizedCollection

        // Enabling clears the plain placemarks before creating the clusterized child, so markers
        // are not drawn twice. Re-enabling only empties the existing clusterized collection.
        if (enabled) {

            if (collection == null) {
                safeClear(markersRootCollection)
                clusterizedCollection = markersRootCollection.addClusterizedPlacemarkCollection(this)
            } else {
                safeClear(collection)
            }
        } else {
            // Disabling drops the clusterized collection and empties the marker collection, so
            // drawMarkers then goes to the plain path.
            safeClear(collection)
            clusterizedCollection = null
            safeClear(markersRootCollection)
        }

        if (currentMarkers.isNotEmpty()) {
            drawMarkers(currentMarkers)
        }
    }

    /**
     * A null anchor, or an icon without a non-blank URL, leaves the ImageView untouched and keeps
     * whatever image it already had.
     */
    private fun setupAnchor(anchor: AnchorDto?) {
        LogManager.log(TAG, "setupAnchor: $anchor")
        if (anchor == null) {
            return
        }

        if (
            anchor.icon?.url != null &&
            !anchor.icon.url.isNullOrBlank()
        ) {
            Glide.with(anchorImage.context)
                .load(anchor.icon.url)
                .into(anchorImage)
        }
    }

    private fun setupMyLocation(myLocation: MyLocationDto?, myCurrentLocation: Point?) {
        LogManager.log(TAG, "setupMyLocation: $myLocation")
        // The placemark is hidden when the config is missing, when visible is explicitly false, or
        // when no point is known yet. A null visible counts as shown.
        if (myLocation == null || myLocation.visible == false || myCurrentLocation == null) {
            myLocationMarker?.let { rootCollection.remove(it) }
            myLocationMarker = null
            return
        }

        // The icon is built once, on the first visible placemark. Later configs with another tint
        // reuse the cached provider.
        if (myLocationIconProvider == null) {
            myLocationIconProvider = createMyLocationIconProvider(
                myLocation.icon?.tint
            )
        }

        if (myLocationMarker == null) {
            myLocationMarker = rootCollection.addPlacemark().apply {
                geometry = myCurrentLocation
                myLocationIconProvider?.let { setIcon(it) }
            }
        } else {
            myLocationMarker?.geometry = myCurrentLocation
        }
    }

    /**
     * Returns null only when the vector cannot be rendered. A tint that fails to parse falls back
     * to the untinted bitmap.
     */
    private fun createMyLocationIconProvider(tintHex: String?): ImageProvider? {
        val sizePx = Utils.dpToPx(mapView.context, 48f)
        val mainBitmap = Utils.vectorToBitmap(
            mapView.context,
            R.drawable.vector_my_location,
            sizePx,
            sizePx
        ) ?: return null

        if (tintHex == null) {
            return ImageProvider.fromBitmap(mainBitmap)
        }

        return convertHexColor(tintHex)
            ?.let { ImageProvider.fromBitmap(tintBitmap(mainBitmap, it)) }
            ?: ImageProvider.fromBitmap(mainBitmap)
    }


    /**
     * Returns null when the tint is null or blank, the pin cannot be rendered, or the tint fails
     * to parse. In each case callers fall back to defaultPinProvider.
     */
    private fun createMarkerProvider(defaultMarker: MapIconDto?): ImageProvider? {
        if (defaultMarker == null) {
            return null
        }

        if (defaultMarker.tint.isNullOrBlank()) {
            return null
        } else {
            val sizePx = Utils.dpToPx(mapView.context, 32f)

            val pinBitmap = Utils.vectorToBitmap(
                mapView.context,
                R.drawable.vector_pin,
                sizePx,
                sizePx
            ) ?: return null

            return convertHexColor(defaultMarker.tint)
                ?.let { ImageProvider.fromBitmap(tintBitmap(pinBitmap, it)) }
        }
    }

    /** Re-add markers to chosen collection, clustered or not */
    private fun drawMarkers(list: List<MapMarkerDto>) {
        if (destroyed) {
            return
        }

        // The collection is read once, so clearing and filling always use the same target, even if
        // the field changes.
        val collection = clusterizedCollection
        if (collection != null) {
            safeClear(collection)
        } else {
            safeClear(markersRootCollection)
        }

        // The clear above runs before this check, so an empty list removes every marker.
        if (list.isEmpty()) {
            return
        }

        if (collection != null) {
            list.forEachIndexed { _, marker ->
                val placemark = collection.addPlacemark()
                placemark.geometry = Point(marker.lat, marker.lon)
                // The raw payload is stored on the placemark so that handleMarkerTap can map it
                // into an action when the placemark is tapped.
                placemark.userData = marker.payload
                placemark.setIcon(markerIconProvider ?: defaultPinProvider)
                placemark.addTapListener(this)
            }
            // Defaults are a radius of 60 and a minimum zoom of 15. A configured minZoom is
            // truncated and then clamped: 22.7 becomes 19, and -3 becomes 0.
            val radius = currentClusteringConfig?.radius ?: 60.0
            val minZoom = currentClusteringConfig?.minZoom
                ?.toInt()
                ?.coerceIn(0, 19)
                ?: 15

            try {
                // Clustering is triggered only after every placemark has been added, so the whole
                // list is grouped in one pass.
                collection.clusterPlacemarks(radius, minZoom)
            } catch (e: Throwable) {
                LogManager.log(TAG, "clusterPlacemarks error: $e")
            }
        } else {
            list.forEachIndexed { _, marker ->
                val placemark = markersRootCollection.addPlacemark()
                placemark.geometry = Point(marker.lat, marker.lon)
                placemark.userData = marker.payload
                placemark.setIcon(markerIconProvider ?: defaultPinProvider)
                placemark.addTapListener(this)
            }
        }
    }

    /** ClusterListener */
    override fun onClusterAdded(cluster: Cluster) {
        LogManager.log(TAG, "onClusterAdded: $cluster")
        if (destroyed) {
            return
        }

        // If the appearance cannot be read, the cluster keeps its default look and gets no tap
        // listener.
        val appearance: PlacemarkMapObject = try {
            cluster.appearance
        } catch (_: Throwable) {
            return
        }

        try {
            val cfg = currentClusteringConfig

            val backgroundColor = cfg?.backgroundColor ?: defaultClusterBackground
            val strokeColor = cfg?.strokeColor ?: defaultClusterStroke
            val textColor = cfg?.textColor ?: defaultClusterText

            // The defaults are fixed valid hex strings, so the forced non-null parse cannot fail.
            val backgroundInt = convertHexColor(backgroundColor)
                ?: convertHexColor(defaultClusterBackground)!!

            val strokeInt = convertHexColor(strokeColor)
                ?: convertHexColor(defaultClusterStroke)!!

            val textInt = convertHexColor(textColor)
                ?: convertHexColor(defaultClusterText)!!

            val bitmap = createClusterBitmap(
                count = cluster.size,
                backgroundInt = backgroundInt,
                strokeInt = strokeInt,
                textInt = textInt
            )

            appearance.setIcon(ImageProvider.fromBitmap(bitmap))
            // Registered per cluster as it appears; this is how onClusterTap receives the taps.
            cluster.addClusterTapListener(this)
        } catch (t: Throwable) {
            LogManager.log(TAG, "onClusterAdded error: $t")
        }
    }

    /** ClusterTapListener */
    override fun onClusterTap(cluster: Cluster): Boolean {
        LogManager.log(TAG, "onClusterTap: $cluster")
        if (destroyed) {
            return true
        }

        try {
            val clusterPoint: PlacemarkMapObject = cluster.getAppearance()
            val current = map.cameraPosition
            // Each tap zooms in by 1.5 around the cluster's position, capped at 20: from 13 the
            // camera goes to 14.5, and from 19 it stops at 20.
            val newZoom = (current.zoom + 1.5f).coerceAtMost(20f)
            val position = CameraPosition(
                clusterPoint.geometry,
                newZoom,
                current.azimuth,
                current.tilt
            )
            map.move(
                position,
                Animation(Animation.Type.SMOOTH, 0.25f),
                null
            )
        } catch (t: Throwable) {
            LogManager.log(TAG, "onClusterTap error: $t")
        }
        // Returns true even on error or after destroy, so the tap is always consumed.
        return true
    }

    /** MapObjectTapListener */
    override fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean {
        LogManager.log(TAG, "onMapObjectTap: $mapObject")
        if (destroyed) {
            return true
        }
        // Centres on the tapped screen point rather than on the placemark's geometry, keeping the
        // current zoom.
        centerTo(point, map.cameraPosition.zoom)
        handleMarkerTap(mapObject)
        return true
    }

    private fun handleMarkerTap(mapObject: MapObject) {
        if (destroyed) {
            return
        }

        // Only payloads that are JSON objects lead to an action. Other userData, or an error while
        // reading it, ends here.
        val payload = try {
            val jsonElement = mapObject.userData as? JsonElement
            jsonElement
                ?.takeIf { it.isJsonObject }
                ?.asJsonObject
        } catch (t: Throwable) {
            LogManager.log(TAG, "handleMarkerTap userData error: $t")
            null
        } ?: return

        // A mapper exception is treated the same as an unmappable payload, and no action fires.
        runCatching { PayloadMapper.toAction(payload) }.getOrNull()?.let {
            actionHandler?.triggerAction(it)
        }
    }

    private fun createClusterBitmap(
        count: Int,
        backgroundInt: Int,
        strokeInt: Int,
        textInt: Int
    ): Bitmap {
        val density = mapView.resources.displayMetrics.density
        val sizeDp = 40f
        // A 40dp square; at a density of 2.75 that is 110px, with a centre at 55 and the floor of
        // 1 keeping the bitmap valid.
        val sizePx = (sizeDp * density).toInt().coerceAtLeast(1)
        val center = sizePx / 2f

        val bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = backgroundInt
        }

        val strokeWidthPx = 2f * density
        val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = strokeInt
            strokeWidth = strokeWidthPx
        }

        // Moving the radius in by half the stroke width keeps the whole ring inside the bitmap. At
        // a density of 2.75, the 5.5px stroke gives a radius of 52.25.
        val inset = strokeWidthPx / 2f
        canvas.drawCircle(center, center, center - inset, fillPaint)
        canvas.drawCircle(center, center, center - inset, strokePaint)

        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textInt
            typeface = Typeface.DEFAULT_BOLD
            textAlign = Paint.Align.CENTER
        }

        // Text shrinks as digits are added: 7 draws at 14dp, 45 at 13dp, and 150 at 12dp, shown as
        // "99+".
        textPaint.textSize = density * when {
            count < 10 -> 14f
            count < 100 -> 13f
            else -> 12f
        }

        val text = if (count > 99) "99+" else count.toString()
        val bounds = Rect()
        textPaint.getTextBounds(text, 0, text.length, bounds)

        canvas.drawText(
            text,
            center,
            center - bounds.exactCenterY(),
            textPaint
        )

        return bitmap
    }

    /**
     * Draws the source, then draws it again through an SRC_IN colour filter. The second pass
     * replaces colour wherever the source has alpha, keeping its shape and transparency.
     */
    private fun tintBitmap(src: Bitmap, color: Int): Bitmap {
        val result = Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        canvas.drawBitmap(src, 0f, 0f, null)

        paint.colorFilter = PorterDuffColorFilter(
            color,
            PorterDuff.Mode.SRC_IN
        )
        canvas.drawBitmap(src, 0f, 0f, paint)

        return result
    }

    /**
     * Errors from clearing are ignored, so one failing collection does not stop the rest of a
     * teardown or redraw.
     */
    private fun safeClear(collection: MapObjectCollection) {
        try {
            collection.clear()
        } catch (_: Throwable) {}
    }

    /**
     * Overload for the optional clusterized collection; null means clustering is off and there is
     * nothing to clear.
     */
    private fun safeClear(collection: ClusterizedPlacemarkCollection?) {
        if (collection == null) {
            return
        }

        try {
            collection.clear()
        } catch (_: Throwable) {}
    }

    /**
     * Color.parseColor accepts #RRGGBB or #AARRGGBB and throws on anything else, which comes back
     * as null here.
     */
    private fun convertHexColor(hex: String): Int? {
        return try {
            Color.parseColor(hex)
        } catch (_: Throwable) {
            null
        }
    }
}
