/*
 * Hosts a map screen where DivKit draws overlay and service UI from a page the view model loads,
 * while a MapKit view shows the map, markers and an optional center pin. Arguments packed by
 * newInstance are read in onCreate, views are bound and components built in onViewCreated, and
 * everything is released in onDestroyView. View-model events reach renderScreen,
 * handleNavigationEvents and handleMapEvents, which hand them to the renderer, the navigator and
 * the map controller. In address-picking mode, each finished camera move starts a reverse geocode
 * whose result is written into picker.* DivKit variables through the action handler. On devices
 * without MapKit support the fragment shows an empty view and pops itself.
 */
package uz.click.sdui.ui.screens.map

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import com.yandex.div.core.Div2Context
import com.yandex.div.core.DivConfiguration
import com.yandex.div.core.expression.variables.DivVariableController
import com.yandex.div.data.Variable
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.mapview.MapView
import com.yandex.mapkit.search.Response
import com.yandex.mapkit.search.SearchFactory
import com.yandex.mapkit.search.SearchManager
import com.yandex.mapkit.search.SearchManagerType
import com.yandex.mapkit.search.SearchOptions
import com.yandex.mapkit.search.Session
import com.yandex.mapkit.search.ToponymObjectMetadata
import java.util.Objects
import org.json.JSONArray
import org.json.JSONObject
import uz.click.sdui.R
import uz.click.sdui.action.ActionHandler
import uz.click.sdui.action.DefaultActionHandler
import uz.click.sdui.data.model.dto.CustomHeader
import uz.click.sdui.data.model.dto.DivGlobalVar
import uz.click.sdui.data.model.dto.MapMarkerDto
import uz.click.sdui.data.model.dto.SDUIAction
import uz.click.sdui.data.model.enums.MapMode
import uz.click.sdui.divkit.DivkitRenderer
import uz.click.sdui.divkit.PayloadMapper
import uz.click.sdui.divkit.SDUIDivActionHandler
import uz.click.sdui.divkit.SDUIDivTypefaceProvider
import uz.click.sdui.glide.GlideDivImageLoader
import uz.click.sdui.map.CameraConfig
import uz.click.sdui.map.FusedLocationProvider
import uz.click.sdui.map.LocationProvider
import uz.click.sdui.map.MapFeatureAvailability
import uz.click.sdui.map.MapKitInitializer
import uz.click.sdui.map.SDUIMapController
import uz.click.sdui.navigation.DefaultNavigator
import uz.click.sdui.navigation.Navigator
import uz.click.sdui.ui.model.FileEvent
import uz.click.sdui.ui.model.MapEvent
import uz.click.sdui.ui.model.NavigationEvent
import uz.click.sdui.ui.model.ScreenMode
import uz.click.sdui.ui.model.ScreenUpdateEvent
import uz.click.sdui.ui.screens.base.SDUIBaseFragment
import uz.click.sdui.utils.LogManager
import uz.click.sdui.utils.LogManager.log
import kotlinx.coroutines.Job
import androidx.activity.OnBackPressedCallback
import androidx.core.content.PermissionChecker
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.setFragmentResultListener

/**
 * Registered as the map's camera listener in onViewCreated, so onCameraPositionChanged receives
 * every camera move of this map.
 */
internal class SDUIMapFragment : SDUIBaseFragment(), CameraListener {

    private var divContext: Div2Context? = null
    private var navigator: Navigator? = null
    private var blockUrl: String? = null
    /**
     * These defaults apply only when the fragment has no arguments; with arguments, onCreate
     * replaces a missing key with "dynamic_screen" instead.
     */
    private var selfKey = "map_screen"
    private var callerKey = "map_screen"
    /**
     * Held as the raw type string and compared with MapMode.PICK_ADDRESS.type, which controls both
     * the center pin and the reverse geocoding.
     */
    private var mode = MapMode.PICK_ADDRESS.type
    private var customHeaders: List<CustomHeader> = listOf()
    private var initVariables: List<DivGlobalVar> = listOf()
    private var searchManager: SearchManager? = null
    /**
     * Job launched for the latest finished camera move; it is cancelled when a newer move finishes
     * and in clearResources.
     */
    private var lookupJob: Job? = null
    /**
     * The running reverse-geocode session; reverseGeocode cancels it before submitting a new one,
     * so only the newest search can write the address.
     */
    private var searchSession: Session? = null
    /**
     * Created on first access; clearResources calls cancelAll on it, so it is built at teardown
     * even if no location was ever requested.
     */
    private val locationProvider: FusedLocationProvider by lazy { FusedLocationProvider(requireContext()) }
    /**
     * These views and the controller are assigned only when MapKit is supported, which is why
     * onStart, onStop and clearResources check isInitialized first.
     */
    private lateinit var mapView: MapView
    private lateinit var mapOverlay: View
    private lateinit var mapServiceOverlay: View
    private lateinit var centerMarkerView: ImageView
    private lateinit var mapController: SDUIMapController
    private var uiRenderer: DivkitRenderer? = null
    private var actionHandler: ActionHandler? = null

    companion object {
        const val TAG = "SDUIFragment"

        private const val ARG_URL = "ARG_URL"

        private const val ARG_SELF_KEY = "ARG_SELF_KEY"
        private const val ARG_CALLER_KEY = "ARG_CALLER_KEY"
        private const val ARG_MODE = "ARG_MODE"
        private const val ARG_CUSTOM_HEADERS = "ARG_CUSTOM_HEADERS"
        private const val ARG_INIT_VARIABLES = "ARG_INIT_VARIABLES"
        /**
         * DivKit variable names that updateOverlay writes on every camera move and geocode result,
         * for the server layout to bind to.
         */
        private const val PICKER_LOADING = "picker.resolving"
        private const val PICKER_ADDRESS = "picker.address"
        private const val PICKER_LAT = "picker.lat"
        private const val PICKER_LON = "picker.lon"

        @JvmStatic
        fun newInstance(
            blockUrl: String,
            selfKey: String,
            callerKey: String,
            mode: String,
            customHeaders: List<CustomHeader> = emptyList(),
            initVariables: List<DivGlobalVar> = emptyList()
        ): SDUIMapFragment {
            // Empty lists are stored as an empty string rather than "[]", and onCreate skips blank
            // strings, so the fields keep their empty defaults.
            val gson = Gson()
            val customHeadersStr = if(customHeaders.isNotEmpty()) gson.toJson(customHeaders) else ""
            val initVariablesStr = if(initVariables.isNotEmpty()) gson.toJson(initVariables) else ""
            return SDUIMapFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_URL, blockUrl)
                    putString(ARG_SELF_KEY, selfKey)
                    putString(ARG_CALLER_KEY, callerKey)
                    putString(ARG_MODE, mode)
                    putString(ARG_CUSTOM_HEADERS, customHeadersStr)
                    putString(ARG_INIT_VARIABLES, initVariablesStr)
                }
            }
        }
    }

    /**
     * Also serves as the fragment-result key that setFragmentListener listens on.
     */
    override val selfFragmentKey: String
        get() = selfKey

    /**
     * File events are only logged on this screen.
     */
    override fun handleFileEvents(event: FileEvent) {
        log(TAG, "handleFileEvents: $event")
    }

    override val callerFragmentKey: String
        get() = callerKey
    override val screenMode: ScreenMode
        get() = ScreenMode.FULLSCREEN

    /**
     * Needs mapView, both overlays and centerMarkerView bound first, so onViewCreated calls it
     * only after its findViewById calls.
     */
    private fun initComponents() {
        if (!isMapKitSupported()) {
            log(TAG, "MapKit unsupported on this device, skip initComponents")
            return
        }
        searchManager = SearchFactory.getInstance().createSearchManager(SearchManagerType.ONLINE)
        val imageLoader = GlideDivImageLoader(requireContext())
        // The same controller instance goes to the action handler and to the DivKit configuration,
        // so both work on one variable store.
        val divVariableController = DivVariableController()
        actionHandler = DefaultActionHandler(viewModel, divVariableController)
        navigator = DefaultNavigator(
            rootContainerId = R.id.sdui_container,
            fragmentManagerProvider = { parentFragmentManager },
            activityProvider = { activity }
        )

        // The cast holds because actionHandler was assigned a DefaultActionHandler a few lines
        // above.
        val divActionHandler = SDUIDivActionHandler(actionHandler as DefaultActionHandler)
        val divConfiguration = DivConfiguration.Builder(imageLoader)
            .typefaceProvider(SDUIDivTypefaceProvider(requireContext()))
            .actionHandler(divActionHandler)
            .debugViewPoolOptimization(true)
            .enableComplexRebind(false)
            .visualErrorsEnabled(false)
            .divVariableController(divVariableController)
            .build()

        // The fragment is passed as lifecycle owner, which ties the DivKit context to this
        // fragment's lifecycle.
        divContext = Div2Context(requireActivity(), divConfiguration, 0, this)

        // Page content renders into mapOverlay above the map, while loading and error overlays go
        // into mapServiceOverlay.
        uiRenderer = DivkitRenderer().apply {
            init(
                content = mapOverlay as ViewGroup?,
                bottomBar = null,
                overlay = mapServiceOverlay as ViewGroup?,
                div2Context = divContext!!,
                bottomSheetBehavior = null
            )
        }
        // The controller calls back when it wants an initial own-location fix;
        // handleInitialMyLocation then asks for permission and a location.
        mapController = SDUIMapController(
            mapView = mapView,
            anchorImage = centerMarkerView,
            actionHandler = actionHandler,
            onInitialMyLocationRequested = { config ->
                log(TAG, "onInitialMyLocationRequested")
                handleInitialMyLocation(
                    config = config
                )
            }
        )
    }

    private fun isMapKitSupported(): Boolean {
        return MapFeatureAvailability.isMapKitSupported
    }

    /**
     * Loading, Error and RequestError show nothing when they carry no content; RequestLoading,
     * SetRealtimeUpdates, MapSearch and OpenPicker are ignored on this screen.
     */
    override fun renderScreen(event: ScreenUpdateEvent) {
        log(TAG, "renderScreen: $event")
        when (event) {
            is ScreenUpdateEvent.FullUpdate -> uiRenderer?.renderContent(
                event.content,
                event.bottomBar,
                event.hasBottomBar
            )

            is ScreenUpdateEvent.HideServiceUI -> uiRenderer?.removeServiceOverlay()

            is ScreenUpdateEvent.Loading -> {
                if (event.content == null) return
                uiRenderer?.renderLoadingOverlay(event.content, event.variables)
            }

            is ScreenUpdateEvent.Error -> {
                if (event.content == null) return
                uiRenderer?.renderErrorOverlay(event.content, event.variables)
            }

            is ScreenUpdateEvent.RequestError -> {
                if (event.content == null) return
                uiRenderer?.renderErrorBottomSheet(
                    context = requireActivity(),
                    divContext = divContext!!,
                    contentDivData = event.content,
                    variables = event.variables,
                    onDismiss = {}
                )
            }

            is ScreenUpdateEvent.RequestLoading -> Unit

            is ScreenUpdateEvent.PatchUpdate -> uiRenderer?.applyPatch(event.patch)

            is ScreenUpdateEvent.SetRealtimeUpdates -> Unit

            is ScreenUpdateEvent.MapSearch -> Unit

            is ScreenUpdateEvent.SetVariables -> actionHandler?.setVariables(event.variables)

            is ScreenUpdateEvent.OpenPicker -> Unit

        }
    }

    /**
     * Each navigation event maps one to one onto a navigator call; after clearResources the
     * navigator is null and events are dropped.
     */
    override fun handleNavigationEvents(event: NavigationEvent) {
        log(TAG, "handleNavigationEvents: $event")
        when (event) {
            is NavigationEvent.DismissBottomSheet -> navigator?.closeBottomSheet(
                clearStackTypes = event.clearStackType,
                screenId = event.screenId,
                inclusive = event.inclusive,
                returnAction = event.returnAction
            )

            is NavigationEvent.DismissModal -> navigator?.closeDialog(
                clearStackTypes = event.clearStackType,
                screenId = event.screenId,
                inclusive = event.inclusive,
                returnAction = event.returnAction
            )

            is NavigationEvent.OpenBottomSheet -> navigator?.openBottomSheet(
                blockUrl = event.url,
                customHeaders = event.customHeaders,
                initVariables = event.initVariables
            )
            is NavigationEvent.OpenExternalUrl -> navigator?.openLink(event.url)
            is NavigationEvent.OpenMap -> navigator?.openMap(
                mode = event.mode,
                url = event.url,
                clearStackTypes = event.clearStackType,
                screenId = event.screenId,
                inclusive = event.inclusive,
                customHeaders = event.customHeaders,
                initVariables = event.initVariables,
            )
            is NavigationEvent.OpenModal -> navigator?.openDialog(
                blockUrl = event.url,
                customHeaders = event.customHeaders,
                initVariables = event.initVariables,
            )

            is NavigationEvent.PopScreen -> navigator?.closeScreen(
                clearStackTypes = event.clearStackType,
                screenId = event.screenId,
                inclusive = event.inclusive,
                returnAction = event.returnAction
            )

            is NavigationEvent.PushScreen -> navigator?.openScreen(
                blockUrl = event.url,
                clearStackTypes = event.clearStackType,
                screenId = event.screenId,
                inclusive = event.inclusive,
                customHeaders = event.customHeaders,
                initVariables = event.initVariables,
            )
        }
    }

    /**
     * CenterMap prefers coordinates from DivKit variables and falls back to fixed values, while
     * the remaining map events go straight to the map controller.
     */
    override fun handleMapEvents(event: MapEvent) {
        log(TAG, "handleMapEvents: $event")
        when (event) {
            is MapEvent.CenterMap -> {
                // A missing variable name becomes a lookup of the empty string rather than a
                // skipped lookup.
                val lonVariable = actionHandler?.getVariable(event.lonVariable ?: "")
                val latVariable = actionHandler?.getVariable(event.latVariable ?: "")
                // Only a DoubleVariable counts. For example, if latVariable holds 41.3 and
                // lonVariable names a string variable, lat is 41.3 and lon is event.lonFixed.
                val lon = if (lonVariable is Variable.DoubleVariable) {
                    lonVariable.getValue() as Double
                } else {
                    event.lonFixed
                }
                val lat = if (latVariable is Variable.DoubleVariable) {
                    latVariable.getValue() as Double
                } else {
                    event.latFixed
                }
                centerMap(
                    lon = lon,
                    lat = lat,
                    zoom = event.zoom,
                    animate = event.animate,
                    fallbackToMyLocation = event.fallbackToMyLocation,
                    askForPermission = event.fallbackAskForPermission,
                )
            }

            is MapEvent.MapMyLocation -> {
                // A my-location button always allows the permission prompt and passes zoom 0 with
                // animation on.
                mapController.requestMyLocation(
                    askForPermission = true,
                    zoom = 0,
                    animate = true
                )
            }

            is MapEvent.MapSettings -> mapController.applyConfig(event.mapConfig)

            is MapEvent.MapZoomIn -> mapController.zoomIn(event.zoom, event.animate)
            is MapEvent.MapZoomOut -> mapController.zoomOut(event.zoom, event.animate)
            is MapEvent.ShowMarkers -> handleMarkers(event.markersVariable)
        }
    }

    /**
     * Either coordinate being exactly 0.0 counts as having no position.
     */
    private fun centerMap(
        lon: Double,
        lat: Double,
        zoom: Int,
        animate: Boolean,
        fallbackToMyLocation: Boolean,
        askForPermission: Boolean,
    ) {
        // With lat 41.3, lon 0.0 and fallbackToMyLocation true, the map centers on the device
        // location instead; with fallback false it centers on (41.3, 0.0).
        val shouldForceMyLocation = fallbackToMyLocation && (lat == 0.0 || lon == 0.0)
        if (shouldForceMyLocation) {
            mapController.requestMyLocation(
                askForPermission = askForPermission,
                zoom = zoom,
                animate = animate
            )
            return
        }
        // MapKit's Point takes latitude first, the reverse of this method's parameter order.
        mapController.centerTo(Point(lat, lon), zoom.toFloat(), animate)
    }

    /**
     * Does nothing when the variable is not found. A value that is not a JSONArray still reaches
     * updateMarkers, as an empty list.
     */
    private fun handleMarkers(markersVariable: String) {
        actionHandler?.getVariable(markersVariable)?.let { variable ->
            val value = variable.getValue()
            val markers = arrayListOf<MapMarkerDto>()
            if (value is JSONArray) {
                for (i in 0 until value.length()) {
                    // Every element must carry id, lat, lon and title; subtitle and payload are
                    // optional. Otherwise org.json throws JSONException, and nothing in this method
                    // catches it.
                    val markerJson = value.getJSONObject(i)
                    val id = markerJson.getString("id")
                    val lat = markerJson.getDouble("lat")
                    val lon = markerJson.getDouble("lon")
                    val title = markerJson.getString("title")
                    // optString yields an empty string when subtitle is absent, so the subtitle is
                    // never null.
                    val subtitle = markerJson.optString("subtitle")
                    // Only an object payload is kept; a payload of any other JSON type becomes
                    // null.
                    val payload = markerJson.optJSONObject("payload")?.toString()

                    // The org.json payload is re-parsed into a Gson tree for the DTO; a parse
                    // failure is printed and that marker gets a null payload.
                    val json = payload?.let { p ->
                        runCatching { JsonParser.parseString(p) }.getOrElse {
                            it.printStackTrace(); null
                        }
                    }
                    markers.add(
                        MapMarkerDto(
                            Objects.requireNonNull(id),
                            lat,
                            lon,
                            title,
                            subtitle,
                            null,
                            json
                        )
                    )
                }
            }

            mapController.updateMarkers(markers)

        }
    }


    /**
     * Another screen returns a result to this one by posting a bundle under selfKey whose
     * "result_action" string holds a JSON action.
     */
    private fun setFragmentListener() {
        setFragmentResultListener(selfKey) { _, bundle ->
            log(TAG, "setFragmentResultListener: $selfKey")
            log(TAG, "setFragmentResultListener: $bundle")
            // Malformed JSON or a mapping failure is logged, so a bad result leaves the screen
            // unchanged.
            try {
                val jsonStr = bundle.getString("result_action")
                if (jsonStr != null) {
                    val action = PayloadMapper.toAction(JSONObject(jsonStr))
                    viewModel.handleUpdate(action)
                }
            } catch (e: Exception) {
                log(TAG, "setFragmentResultListener: $e")
            }
        }
    }

    /**
     * Always delivers exactly one onResult, with null when permission is refused or no location is
     * available.
     */
    private fun requestCurrentLocationWithPermission(
        askForPermission: Boolean,
        onResult: (LocationProvider.LocationCoordinates?) -> Unit
    ) {
        log(TAG, "askForPermission: $askForPermission")
        log(TAG, "hasLocationPermission: ${hasLocationPermission()}")
        // The permission flow is skipped only when permission is missing and asking is not
        // allowed; in every other case the request goes through PermissionX.
        if (!hasLocationPermission() && !askForPermission) {
            onResult(null)
            return
        }

        val permissions = listOf(
            ACCESS_FINE_LOCATION,
            ACCESS_COARSE_LOCATION
        )
        PermissionX.init(this)
            .permissions(permissions)
            .onExplainRequestReason { rationale, permissions ->
                rationale.showRequestReasonDialog(
                    permissions,
                    getString(R.string.location_rationale),
                    getString(R.string.ok),
                    getString(R.string.cancel)
                )
            }
            .onForwardToSettings { deniedInfo, permissions ->
                deniedInfo.showForwardToSettingsDialog(
                    permissions,
                    getString(R.string.denied_permission_message),
                    getString(R.string.ok),
                    getString(R.string.cancel)
                )
            }
            .request { isSuccess, acceptedPermissions, deniedList ->
                if (!isSuccess) {
                    LogManager.log(TAG, "Location permission not granted")
                    onResult(null)
                    return@request
                }
                // Runs in the view's lifecycle scope, so a lookup still pending when the view is
                // destroyed is cancelled and onResult is never called.
                viewLifecycleOwner.lifecycleScope.launch {
                    val locationCoordinates = locationProvider.getLastKnownLocation()
                    // A cached fix with latitude 0.0 is treated like no fix, and a fresh location
                    // is requested instead.
                    if (locationCoordinates == null || locationCoordinates.latitude == 0.0) {
                        onResult(locationProvider.requestLocation())
                    } else {
                        onResult(locationCoordinates)
                    }
                }
            }
    }

    /**
     * Asks the online search for at most one object at the point, using the camera zoom, and
     * writes its address or a fallback text into the picker variables.
     */
    internal fun reverseGeocode(center: Point, zoom: Int) {
        val options = SearchOptions().apply {
            setResultPageSize(1)
        }
        searchSession?.cancel()
        searchSession = searchManager?.submit(center, zoom, options, object : Session.SearchListener {
            override fun onSearchResponse(response: Response) {
                val best = response.collection.children.firstOrNull()
                // An empty result clears the loading flag and shows the fallback text, keeping the
                // searched point as picker.lat and picker.lon.
                if(best == null) {
                    log(TAG,"onSearchResponse: best == null")
                    updateOverlay(
                        false,
                        "Address not found",
                        center
                    )
                    return
                }
                val geoObject = best.obj
                val metadata = geoObject?.metadataContainer
                val toponym = metadata?.getItem(ToponymObjectMetadata::class.java)
                val address = toponym?.address
                // Uses the formatted address string when present, otherwise the address object's
                // string form, otherwise "Unknown place".
                val addressText = address?.formattedAddress ?: address ?: "Unknown place"
                log(TAG, "address:: $addressText")
                updateOverlay(
                    false,
                    addressText.toString(),
                    center
                )
            }

            // Search errors are treated the same as an empty result.
            override fun onSearchError(error: com.yandex.runtime.Error) {
                log(TAG,"onSearchError: $error")
                updateOverlay(
                    false,
                    "Address not found",
                    center
                )
            }
        })
    }

    /**
     * Every camera change in picking mode first marks the picker as resolving with an empty
     * address and zero coordinates; only the final change of a move starts a lookup.
     */
    override fun onCameraPositionChanged(
        map: Map,
        cameraPosition: CameraPosition,
        cameraUpdateReason: CameraUpdateReason,
        finished: Boolean
    ) {
        log(TAG, "onCameraPositionChanged")
        // In other modes camera moves never touch the picker variables.
        if(mode != MapMode.PICK_ADDRESS.type) return
        updateOverlay(true, "", null)
        if (!finished) return

        // The launched job returns as soon as reverseGeocode has submitted the search, so an
        // earlier search is superseded by the session cancel inside reverseGeocode.
        lookupJob?.cancel()
        lookupJob = viewLifecycleOwner.lifecycleScope.launch {
            log(TAG,"searching...")
            reverseGeocode(cameraPosition.target, cameraPosition.zoom.toInt())
        }

    }

    /**
     * Reads the arguments packed by newInstance. Blank header and variable strings leave the empty
     * defaults in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        log(TAG, "onCreate")
        arguments?.let { args ->
            blockUrl = args.getString(ARG_URL)
            selfKey = args.getString(ARG_SELF_KEY) ?: "dynamic_screen"
            callerKey = args.getString(ARG_CALLER_KEY) ?: "dynamic_screen"
            mode = args.getString(ARG_MODE) ?: MapMode.PICK_ADDRESS.type
            args.getString(ARG_INIT_VARIABLES)?.let { jsonString ->
                if (jsonString.isNotBlank()) {
                    val type = object : TypeToken<List<DivGlobalVar>>() {}.type
                    initVariables = Gson().fromJson(jsonString, type)
                }
            }

            args.getString(ARG_CUSTOM_HEADERS)?.let { jsonString ->
                if (jsonString.isNotBlank()) {
                    val type = object : TypeToken<List<CustomHeader>>() {}.type
                    customHeaders = Gson().fromJson(jsonString, type)
                }
            }
        }

        // Registered here with the fragment as lifecycle owner, so the callback is active while
        // the fragment is started, not just while a view exists.
        setOnBackPressedListeners()
    }

    /**
     * When MapKit is unsupported, an empty FrameLayout stands in for the map layout, and
     * onViewCreated then pops the fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        log(TAG, "onCreateView")
        if (!isMapKitSupported()) {
            log(TAG, "MapKit unsupported on this device, render empty fallback")
            return FrameLayout(requireContext())
        }
        return inflater.inflate(R.layout.sdui_map_fragment, container, false)
    }

    override fun onDestroyView() {
        log(TAG, "onDestroyView")
        super.onDestroyView()
        clearResources()
    }


    /**
     * Releases the renderer, handler, navigator and DivKit context, then location requests, the
     * map controller and any pending search.
     */
    private fun clearResources() {
        uiRenderer?.clear()
        uiRenderer = null
        actionHandler?.clear()
        actionHandler = null
        navigator = null
        divContext = null

        locationProvider.cancelAll()
        // The controller exists only if initComponents ran past its support check.
        if (::mapController.isInitialized) {
            mapController.onDestroy()
        }
        searchManager = null
        lookupJob?.cancel()
        searchSession?.cancel()
        searchSession = null

    }

    /**
     * MapKit must be started before the map view, and both are skipped when the device is
     * unsupported or no map view was bound.
     */
    override fun onStart() {
        log(TAG, "onStart")
        if (!isMapKitSupported() || !::mapView.isInitialized) {
            super.onStart()
            return
        }
        MapKitInitializer.onStart()
        mapView.onStart()
        super.onStart()
    }

    /**
     * Stops MapKit and the map view, mirroring onStart.
     */
    override fun onStop() {
        log(TAG, "onStop")
        if (!isMapKitSupported() || !::mapView.isInitialized) {
            super.onStop()
            return
        }
        MapKitInitializer.onStop()
        mapView.onStop()
        super.onStop()
    }

    /**
     * Order matters: views are bound before initComponents uses them, event collection starts
     * before the page load is requested, and the camera listener is attached once the controller
     * exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        log(TAG, "onViewCreated")
        if (!isMapKitSupported()) {
            log(TAG, "MapKit unsupported on this device, close map fragment")
            // Popping here removes a screen that could only show the empty fallback view.
            parentFragmentManager.popBackStack()
            return
        }

        mapView = view.findViewById(R.id.mapview)
        mapOverlay = view.findViewById(R.id.mapOverlay)
        mapServiceOverlay = view.findViewById(R.id.mapServiceOverlay)
        centerMarkerView = view.findViewById(R.id.centerMarker)

        // The fixed center pin only makes sense when the user picks an address under it.
        val showCenterMarker = mode == MapMode.PICK_ADDRESS.type
        if (!showCenterMarker) {
            centerMarkerView.visibility = View.GONE
        }

        initComponents()

        setFragmentListener()
        collectViewModelEvents()
        mapView.mapWindow.map.addCameraListener(this)

        // Without a URL no page is loaded, and the screen shows only the map.
        blockUrl?.let { viewModel.loadPageConfig(it, customHeaders, initVariables) }
    }

    /**
     * Either fine or coarse location permission is enough.
     */
    private fun hasLocationPermission(): Boolean {
        val fine = PermissionChecker.checkSelfPermission(requireContext(), ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val coarse = PermissionChecker.checkSelfPermission(requireContext(), ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        return fine || coarse
    }

    /**
     * Centers on the device with the controller's zoom and animation settings. A null fix or
     * latitude 0.0 leaves the camera where it is.
     */
    private fun handleInitialMyLocation(
        config: CameraConfig
    ) {
        val fallbackZoom = config.zoom
        val animate = config.animate
        val animationDurationMs = config.animationDurationMs
        requestCurrentLocationWithPermission(
            askForPermission = config.askPermission
        ) { coordinates ->
            coordinates?.takeIf { it.latitude != 0.0 }?.let {
                val point = Point(it.latitude, it.longitude)
                // Updates the own-location point before moving the camera to it.
                mapController.updateCurrentLocation(point)
                mapController.centerTo(point, fallbackZoom, animate, animationDurationMs)
            }
        }
    }

    /**
     * Back is routed through the SDUI PopScreen action, so navigation back follows the same path
     * as server-triggered pops. Once actionHandler is null the press is consumed and nothing
     * happens.
     */
    private fun setOnBackPressedListeners() {
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                log(TAG, "handleOnBackPressed")
                actionHandler?.triggerAction(SDUIAction.PopScreen())
            }
        }

        // Intercept the back button press
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(this, onBackPressedCallback)
    }

    /**
     * Writes all four picker variables together. For example, updateOverlay(true, "", null) sets
     * picker.resolving to true, picker.address to "" and both coordinates to 0.
     */
    private fun updateOverlay(status: Boolean, address: String, point: Point?) {
        val compositeLoading = DivGlobalVar(PICKER_LOADING, "boolean", JsonPrimitive(status))
        val compositeAddress = DivGlobalVar(PICKER_ADDRESS, "string", JsonPrimitive(address))
        // A null point stores the integer 0, while a real point stores its double coordinate.
        val compositeLat = DivGlobalVar(PICKER_LAT, "number", JsonPrimitive(point?.latitude ?: 0))
        val compositeLon = DivGlobalVar(PICKER_LON, "number", JsonPrimitive(point?.longitude ?: 0))

        val updates = listOf(
            compositeLoading,
            compositeAddress,
            compositeLat,
            compositeLon
        )
        actionHandler?.setVariables(updates)
    }
}
