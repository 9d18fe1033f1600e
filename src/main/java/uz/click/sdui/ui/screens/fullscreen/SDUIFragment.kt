/*
 * Shows one full-screen server-driven page: it reads a block URL, its own and its caller's result
 * keys, headers and starting variables from its arguments, then, once the content container has
 * been laid out, builds the DivKit context, renderer, action handler and navigator and asks the
 * view model to load the page. The overridden handlers route events by type: screen updates go to
 * the renderer, the pickers or the action handler; navigation events go to the navigator; file
 * events go to the file pickers. Results that other fragments send under this screen's key are
 * parsed into actions and passed back to the view model. Objects tied to the view are rebuilt for
 * each view and dropped in onDestroyView, while the back-press callback and pickers are made once
 * in onCreate.
 */
package uz.click.sdui.ui.screens.fullscreen

import android.app.Activity
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.yandex.div.core.Div2Context
import com.yandex.div.core.DivConfiguration
import com.yandex.div.core.expression.variables.DivVariableController
import org.json.JSONObject
import uz.click.sdui.R
import uz.click.sdui.action.ActionHandler
import uz.click.sdui.action.DefaultActionHandler
import uz.click.sdui.core.Colors
import uz.click.sdui.data.model.dto.CustomHeader
import uz.click.sdui.data.model.dto.DivGlobalVar
import uz.click.sdui.data.model.dto.RealTimeUpdates
import uz.click.sdui.data.model.dto.SDUIAction
import uz.click.sdui.data.model.enums.FileSelectionMode
import uz.click.sdui.divkit.DivkitRenderer
import uz.click.sdui.divkit.PayloadMapper
import uz.click.sdui.divkit.SDUIDivActionHandler
import uz.click.sdui.divkit.SDUIDivTypefaceProvider
import uz.click.sdui.download_manager.DownloadState
import uz.click.sdui.download_manager.FileDownloadManager
import uz.click.sdui.glide.GlideDivImageLoader
import uz.click.sdui.map.MapFeatureAvailability
import uz.click.sdui.map.MapKitInitializer
import uz.click.sdui.map.MapSuggestController
import uz.click.sdui.navigation.DefaultNavigator
import uz.click.sdui.navigation.Navigator
import uz.click.sdui.realtime_updates.IRealtimeClient
import uz.click.sdui.ui.model.FileEvent
import uz.click.sdui.ui.model.MapEvent
import uz.click.sdui.ui.model.NavigationEvent
import uz.click.sdui.ui.model.ScreenMode
import uz.click.sdui.ui.model.ScreenUpdateEvent
import uz.click.sdui.ui.screens.base.SDUIBaseFragment
import uz.click.sdui.utils.FilePickerHelper
import uz.click.sdui.utils.LogManager
import uz.click.sdui.utils.SDUIDateTimePickers
import uz.click.sdui.utils.SDUIFilePickers
import uz.click.sdui.utils.Utils
import androidx.fragment.app.setFragmentResultListener
import androidx.core.view.ViewCompat
import androidx.activity.OnBackPressedCallback
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

/**
 * Both keys fall back to "dynamic_screen" when the arguments lack them, so two screens opened
 * without keys listen and report on the same result key.
 */
internal class SDUIFragment : SDUIBaseFragment() {
    /**
     * Reads callerKey, which is only filled in onCreate, so before that it returns the default.
     */
    override val callerFragmentKey: String get() = callerKey

    override val screenMode: ScreenMode get() = ScreenMode.FULLSCREEN

    override val selfFragmentKey: String get() = selfKey

    private var actionHandler: ActionHandler? = null
    private var blockUrl: String? = null
    private var bottomBarViewGroup: ViewGroup? = null
    private var contentViewGroup: ViewGroup? = null
    /**
     * Stays empty unless the arguments carry non-blank JSON for it; sent with loadPageConfig.
     */
    private var customHeaders: List<CustomHeader> = emptyList()
    private var selfKey: String = "dynamic_screen"
    private var callerKey: String = "dynamic_screen"
    private var dateTimePickers: SDUIDateTimePickers? = null
    private var divContext: Div2Context? = null
    private var filePickers: SDUIFilePickers? = null
    private var initVariables: List<DivGlobalVar> = emptyList()
    private var mapSuggestController: MapSuggestController? = null
    private var navigator: Navigator? = null
    private var overlayViewGroup: ViewGroup? = null
    private var realTimeUpdateChannel: IRealtimeClient? = null
    /**
     * Holds the top system-bar inset in dp, written each time insets are applied to the root view.
     */
    private var topOffset: Int = 0
    private var uiRenderer: DivkitRenderer? = null

    /**
     * Releases everything built in initComponents. The renderer and action handler are cleared
     * before their references are dropped, and any realtime client is disconnected. After this,
     * the null-safe calls elsewhere (back press, picker results, navigation) do nothing until the
     * next onViewCreated builds them again.
     */
    private fun clearResources() {
        uiRenderer?.clear()
        uiRenderer = null

        actionHandler?.clear()
        actionHandler = null

        navigator = null

        contentViewGroup = null
        bottomBarViewGroup = null
        overlayViewGroup = null
        divContext = null

        mapSuggestController?.clear()
        mapSuggestController = null

        releaseRealtimeUpdates()
    }

    private fun handleMapSearch(searchVar: String, dataVar: String) {
        LogManager.log(TAG, "handleMapSearch: $searchVar, $dataVar")
        // Does nothing when the controller was never created because map support is missing, or
        // after the view was destroyed.
        mapSuggestController?.handleMapSearch(searchVar, dataVar)
    }

    private fun initComponents() {
        val activity = requireActivity()
        val imageLoader = GlideDivImageLoader(activity)
        val mapController = null
        val variableController = DivVariableController()
        // The handler and DivConfiguration share one variable controller, so variables set through
        // the handler are the ones DivKit expressions read.
        actionHandler = DefaultActionHandler(viewModel, variableController)
        navigator = DefaultNavigator(
            R.id.sdui_container, ::getParentManager, ::getHostActivity
        )
        // The cast always holds because the field was just assigned a DefaultActionHandler; this
        // local shadows the field for the rest of the method.
        val actionHandler = actionHandler as DefaultActionHandler
        val divActionHandler = SDUIDivActionHandler(actionHandler)
        val divConfiguration = DivConfiguration.Builder(imageLoader)
            .typefaceProvider(SDUIDivTypefaceProvider(requireContext()))
            .actionHandler(divActionHandler).debugViewPoolOptimization(true)
            .enableComplexRebind(false).visualErrorsEnabled(false)
            .divVariableController(variableController).build()
        val context = requireActivity()
        // Bound to viewLifecycleOwner, so this must only run once a view exists, which is why
        // initComponents is only called from onViewCreated.
        divContext = Div2Context(context, divConfiguration, viewLifecycleOwner = viewLifecycleOwner)
        // The renderer is only given its containers when the content container was found;
        // otherwise it exists but is never initialised.
        uiRenderer = DivkitRenderer().also { renderer ->
            contentViewGroup?.let { bg ->
                renderer.init(bg, bottomBarViewGroup, overlayViewGroup, divContext!!)
            }
        }
        mapSuggestController = if (MapFeatureAvailability.isMapKitSupported) {
            MapSuggestController(actionHandler)
        } else {
            LogManager.log(
                TAG,
                "Map suggestions unsupported on this device, skip controller"
            )
            // Leaves the field null on devices without map support, so handleMapSearch becomes a
            // no-op through its safe call.
            mapController
        }
    }

    private fun releaseRealtimeUpdates() {
        realTimeUpdateChannel?.disconnect()
        realTimeUpdateChannel = null
    }

    private fun getHostActivity(): Activity? = activity

    private fun setFragmentListener() {
        // Other screens deliver results under this screen's selfKey. Calling this again for a new
        // view replaces the earlier listener for the same key instead of adding a second one.
        setFragmentResultListener(selfKey) { requestKey: String, bundle: Bundle ->
            this.handleFragmentResult(
                requestKey, bundle
            )
        }
    }

    private fun setOnBackPressedListeners() {
        // Enabled from the start, so every back press is consumed here and turned into a PopScreen
        // action instead of the default back behaviour. While actionHandler is null, back presses
        // do nothing.
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    LogManager.log(TAG, "handleOnBackPressed")
                    actionHandler?.triggerAction(SDUIAction.PopScreen())
                }
            }
        // Tied to the fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    private fun setupRealtimeUpdates(realTimeUpdates: RealTimeUpdates?) {
        // Disconnects and drops any client left from an earlier update.
        releaseRealtimeUpdates()
    }

    /**
     * Called by the file pickers once a destination has been chosen. It returns without
     * downloading when either the URI or the file is null. Otherwise it writes the download into
     * the chosen URI, waits for it to finish and opens the file only on success.
     */
    private fun handleCreateDocument(uri: Uri?, file: SDUIAction.DownloadFile?) {
        LogManager.log(TAG, "onCreateDocument: $uri")
        if (uri == null || file == null) {
            return
        }
        val manager = coreViewModel.provideDependency().provideDownloadManager()
        manager.startDownload(
            scope = viewLifecycleOwner.lifecycleScope,
            url = file.url,
            filename = file.fileName,
            destination = FileDownloadManager.Destination.UserUri(uri)
        )

        // The task is looked up by the same URL just passed to startDownload; with no task there
        // is nothing to wait on.
        val task = manager.getTask(file.url) ?: return
        val terminalStates = setOf(
            DownloadState.SUCCESS,
            DownloadState.ERROR,
            DownloadState.CANCELLED,
        )
        // Runs in the view's scope, so if the view is destroyed before a terminal state is
        // reached, the wait is cancelled and the file is not opened.
        viewLifecycleOwner.lifecycleScope.launch {
            // Wait until the download reaches a final state
            val finalState = task.stateFlow.first { it in terminalStates }

            if (finalState == DownloadState.SUCCESS) {
                FilePickerHelper.openPickedFile(requireContext(), uri)
            }
        }
    }

    /**
     * Picker results are dropped when the action handler has already been cleared.
     */
    private fun handleMultiplePicked(v: String, uris: List<Uri>) {
        LogManager.log(TAG, "onMultiplePicked: $uris")
        actionHandler?.let { handler ->
            FilePickerHelper.handleMultipleFilesResult(handler, v, uris)
        }
    }

    private fun getParentManager(): FragmentManager = parentFragmentManager

    /**
     * Takes the top inset of the system bars, for example the status bar height, and converts it
     * from pixels to dp with Utils.pxToDp. Returning CONSUMED stops these insets from being passed
     * on to child views.
     */
    private fun applyWindowInsets(view: View?, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusInsets: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        topOffset = Utils.pxToDp(requireContext(), statusInsets.top.toFloat()).toInt()
        return WindowInsetsCompat.CONSUMED
    }

    private fun handleSinglePicked(v: String, i: Int, uri: Uri) {
        LogManager.log(TAG, "onSinglePicked: $uri")
        actionHandler?.let { handler ->
            FilePickerHelper.handleSingleFileResult(handler, v, i, uri)
        }
    }

    /**
     * Passed as the result callback for the error bottom sheet, whose result this screen does not
     * use.
     */
    private fun ignoreResult() {
        // no-op
    }

    /**
     * Expects the result bundle to hold a JSON action under "result_action". When the key is
     * missing, nothing happens. Malformed JSON or a payload that PayloadMapper cannot map is
     * caught and logged, so a bad result from another screen cannot crash this one.
     */
    private fun handleFragmentResult(requestKey: String, result: Bundle) {
        LogManager.log(TAG, "setFragmentResultListener: $selfKey")
        LogManager.log(TAG, "setFragmentResultListener: $result")

        try {
            val actionJson = result.getString("result_action")
            actionJson?.let {
                val jsonObject = JSONObject(actionJson)
                val action = PayloadMapper.toAction(jsonObject)
                viewModel.handleUpdate(action)
            }
        } catch (e: Exception) {
            LogManager.log(TAG, "setFragmentResultListener: $e")
        }
    }

    override fun handleFileEvents(event: FileEvent) {
        LogManager.log(TAG, "handleFileEvents: $event")
        when (event) {
            is FileEvent.PickFiles -> {
                // The selection mode arrives as a string and is converted with
                // FileSelectionMode.fromString before picking.
                filePickers?.pickFiles(
                    selectionMode = FileSelectionMode.fromString(event.selectionMode),
                    mimeTypes = event.mimeTypes,
                    variableName = event.variableName,
                    index = event.index

                )
            }

            is FileEvent.SelectFileDestination -> {
                filePickers?.selectDestination(downloadFileAction = event.downloadFileAction)
            }

            is FileEvent.ShowFileProgressDialog -> {
                // not handled on this screen
            }
        }
    }

    /**
     * Map events are only logged on this screen.
     */
    override fun handleMapEvents(event: MapEvent) {
        LogManager.log(TAG, "handleMapEvents: $event")
    }

    override fun handleNavigationEvents(event: NavigationEvent) {
        LogManager.log(TAG, "handleNavigationEvents: $event")
        // Each navigation event maps to exactly one navigator call with the event's fields passed
        // through. The calls are null-safe, so events arriving after onDestroyView are dropped.
        when (event) {
            is NavigationEvent.DismissBottomSheet -> {
                navigator?.closeBottomSheet(
                    clearStackTypes = event.clearStackType,
                    screenId = event.screenId,
                    inclusive = event.inclusive,
                    returnAction = event.returnAction
                )
            }

            is NavigationEvent.DismissModal -> {
                navigator?.closeDialog(
                    clearStackTypes = event.clearStackType,
                    screenId = event.screenId,
                    inclusive = event.inclusive,
                    returnAction = event.returnAction
                )
            }

            is NavigationEvent.OpenBottomSheet -> {
                navigator?.openBottomSheet(
                    blockUrl = event.url,
                    customHeaders = event.customHeaders,
                    initVariables = event.initVariables
                )
            }

            is NavigationEvent.OpenExternalUrl -> {
                navigator?.openLink(url = event.url)
            }

            is NavigationEvent.OpenMap -> {
                navigator?.openMap(
                    mode = event.mode,
                    url = event.url,
                    clearStackTypes = event.clearStackType,
                    screenId = event.screenId,
                    inclusive = event.inclusive,
                    customHeaders = event.customHeaders,
                    initVariables = event.initVariables
                )
            }

            is NavigationEvent.OpenModal -> {
                navigator?.openDialog(
                    blockUrl = event.url,
                    customHeaders = event.customHeaders,
                    initVariables = event.initVariables
                )
            }

            is NavigationEvent.PopScreen -> {
                navigator?.closeScreen(
                    clearStackTypes = event.clearStackType,
                    screenId = event.screenId,
                    inclusive = event.inclusive,
                    returnAction = event.returnAction
                )
            }

            is NavigationEvent.PushScreen -> {
                navigator?.openScreen(
                    blockUrl = event.url,
                    clearStackTypes = event.clearStackType,
                    screenId = event.screenId,
                    inclusive = event.inclusive,
                    customHeaders = event.customHeaders,
                    initVariables = event.initVariables
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogManager.log(TAG, "onCreate")

        // Missing keys leave the field defaults in place.
        arguments?.let { args ->
            blockUrl = args.getString(ARG_URL)
            selfKey = args.getString(ARG_SELF_KEY) ?: "dynamic_screen"
            callerKey = args.getString(ARG_CALLER_KEY) ?: "dynamic_screen"

            args.getString(ARG_INIT_VARIABLES)?.let {
                if (it.isNotBlank()) {
                    // A TypeToken is needed because the list's element type is erased at runtime.
                    // Blank strings, which newInstance writes for empty lists, skip parsing and
                    // leave the list empty.
                    initVariables = Gson().fromJson(it, object : TypeToken<List<DivGlobalVar>>() {}.type)
                }
            }

            args.getString(ARG_CUSTOM_HEADERS)?.let {
                if (it.isNotBlank()) {
                    customHeaders = Gson().fromJson(it, object : TypeToken<List<CustomHeader>>() {}.type)
                }
            }
        }

        // Registered once per fragment instance here, not once per view, so recreating the view
        // does not add more callbacks.
        setOnBackPressedListeners()
        // Date and time pickers are shown through the child fragment manager, so they belong to
        // this fragment.
        dateTimePickers = SDUIDateTimePickers(fm = childFragmentManager)

        // Created once per fragment. Its three callbacks route picked files and chosen
        // destinations back into this fragment's handlers.
        filePickers = SDUIFilePickers(
            caller = this,
            onSinglePicked = ::handleSinglePicked,
            onMultiplePicked = ::handleMultiplePicked,
            onCreateDocument = ::handleCreateDocument
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        LogManager.log(TAG, "onCreateView")
        return inflater.inflate(R.layout.sdui_fragment, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        LogManager.log(TAG, "onDestroy")
    }

    override fun onDestroyView() {
        LogManager.log(TAG, "onDestroyView")
        // Drops renderer, handler and container references before the view goes away, so none of
        // them outlive it.
        clearResources()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        LogManager.log(TAG, "onPause")
    }

    override fun onResume() {
        super.onResume()
        LogManager.log(TAG, "onResume")
    }

    override fun onStart() {
        LogManager.log(TAG, "onStart")
        // Map start and stop follow this fragment's own start and stop.
        MapKitInitializer.onStart()
        super.onStart()
    }

    override fun onStop() {
        LogManager.log(TAG, "onStop")
        MapKitInitializer.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogManager.log(TAG, "onViewCreated")

        // The three containers are handed to the renderer in initComponents, so they must be
        // looked up before it runs.
        val rootView = view.findViewById<View>(R.id.sdui_root)
        contentViewGroup = view.findViewById(R.id.sdui_main_container)
        bottomBarViewGroup = view.findViewById(R.id.sdui_bottom_container)
        overlayViewGroup = view.findViewById(R.id.sdui_overlay_container)
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
            applyWindowInsets(v, insets)
        }

        val headersStore = coreViewModel.provideDependency().provideHeadersStore()
        val bgColor = Colors.getBgColor(headersStore.theme)
        // The theme from the headers store decides the background; Color.parseColor throws if the
        // returned string is not a valid colour.
        rootView.setBackgroundColor(Color.parseColor(bgColor))

        // The renderer needs a laid-out container, so setup waits for the first layout pass
        contentViewGroup?.let { bg ->
            if (bg.isLaidOut && !bg.isLayoutRequested) {
                initComponents()
                setFragmentListener()
                collectViewModelEvents()
                // The page is only requested when the arguments carried a URL.
                blockUrl?.let {
                    viewModel.loadPageConfig(it, customHeaders, initVariables)
                }
            } else {
                bg.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // Removing the listener first keeps later layout passes from building a
                        // second renderer and loading the page again.
                        v.removeOnLayoutChangeListener(this)
                        initComponents()
                        setFragmentListener()
                        collectViewModelEvents()
                        blockUrl?.let {
                            viewModel.loadPageConfig(it, customHeaders, initVariables)
                        }
                    }
                })
            }
        }
    }

    /**
     * Loading, Error and RequestError are ignored when they carry no content. Overlays are drawn
     * over the current page, while FullUpdate replaces the content and bottom bar and PatchUpdate
     * changes only part of it. Variables are set through the action handler's shared variable
     * controller.
     */
    override fun renderScreen(event: ScreenUpdateEvent) {
        LogManager.log(TAG, "renderScreen: $event")
        when (event) {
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
                    requireActivity(), divContext!!, event.content, event.variables, ::ignoreResult
                )
            }

            is ScreenUpdateEvent.RequestLoading -> {
                // no-op
            }

            is ScreenUpdateEvent.FullUpdate -> {
                uiRenderer?.renderContent(event.content, event.bottomBar, event.hasBottomBar)
            }

            is ScreenUpdateEvent.PatchUpdate -> uiRenderer?.applyPatch(event.patch)
            is ScreenUpdateEvent.OpenPicker -> {
                actionHandler?.let { handler ->
                    dateTimePickers?.open(event, handler)
                }
            }

            is ScreenUpdateEvent.HideServiceUI -> uiRenderer?.removeServiceOverlay()
            is ScreenUpdateEvent.MapSearch -> {
                handleMapSearch(
                    searchVar = event.searchVariable,
                    dataVar = event.dataVariable
                )
            }

            is ScreenUpdateEvent.SetVariables -> actionHandler?.setVariables(event.variables)
            is ScreenUpdateEvent.SetRealtimeUpdates -> setupRealtimeUpdates(event.realtimeUpdates)
        }
    }

    companion object {
        const val TAG = "SDUIFragment"
        private const val ARG_URL = "ARG_URL"
        private const val ARG_SELF_KEY = "ARG_SELF_KEY"
        private const val ARG_CALLER_KEY = "ARG_CALLER_KEY"
        private const val ARG_INIT_VARIABLES = "ARG_INIT_VARIABLES"
        private const val ARG_CUSTOM_HEADERS = "ARG_CUSTOM_HEADERS"

        /**
         * Empty header and variable lists are stored as empty strings, which onCreate skips, so
         * the restored fields stay as empty lists. Non-empty lists are stored as Gson JSON and
         * read back with matching TypeTokens in onCreate.
         */
        @JvmStatic
        fun newInstance(
            blockUrl: String,
            selfKey: String,
            callerKey: String,
            customHeaders: List<CustomHeader> = emptyList(),
            initVariables: List<DivGlobalVar> = emptyList()
        ): SDUIFragment {
            val fragment = SDUIFragment()
            val gson = Gson()
            val headersJson = if (customHeaders.isEmpty()) "" else gson.toJson(customHeaders)
            val varsJson = if (initVariables.isEmpty()) "" else gson.toJson(initVariables)
            fragment.arguments = Bundle().apply {
                putString(ARG_URL, blockUrl)
                putString(ARG_SELF_KEY, selfKey)
                putString(ARG_CALLER_KEY, callerKey)
                putString(ARG_CUSTOM_HEADERS, headersJson)
                putString(ARG_INIT_VARIABLES, varsJson)
            }
            return fragment
        }
    }
}
