/*
 * Shows a server-described screen inside a bottom sheet. Arguments packed by newInstance are read
 * in onCreate, and components are built once the root view has been laid out. The page config is
 * then requested from viewModel. Screen, navigation and file events from the base class are
 * dispatched by renderScreen, handleNavigationEvents and handleFileEvents to the renderer,
 * navigator and pickers. Back presses, taps on the dimmed root and closing an Error sheet all
 * trigger a DismissBottomSheet action through actionHandler. Fields built in initComponents are
 * nulled in onDestroyView, so most handlers reach them with ?. calls and do nothing once the view
 * is gone.
 */
package uz.click.sdui.ui.screens.bottom_sheet

import android.app.Activity
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.yandex.div.core.Div2Context
import com.yandex.div.core.DivConfiguration
import com.yandex.div.core.expression.variables.DivVariableController
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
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
import uz.click.sdui.download_manager.DownloadTaskInfo
import uz.click.sdui.download_manager.FileDownloadManager
import uz.click.sdui.download_manager.SDUIDownloadManager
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

class SDUIBottomSheetFragment : SDUIBaseFragment() {

    /**
     * Page config address read from ARG_URL; when it is null, components are still built but
     * loadPageConfig is never called.
     */
    private var blockUrl: String? = null

    /**
     * Built in initComponents and dereferenced with !! by renderer init and the Error and
     * RequestError branches; null before the first layout and after onDestroyView.
     */
    private var divContext: Div2Context? = null
    /**
     * Shares one DivVariableController with the DivConfiguration, so variables it sets are the
     * ones the rendered layout reads; dismiss paths and picker results go through it.
     */
    private var actionHandler: ActionHandler? = null
    private var navigator: Navigator? = null
    private var uiRenderer: DivkitRenderer? = null
    private var mapSuggestController: MapSuggestController? = null
    private var filePickers: SDUIFilePickers? = null
    private var dateTimePickers: SDUIDateTimePickers? = null

    private var contentViewGroup: ViewGroup? = null
    private var overlayViewGroup: ViewGroup? = null

    /**
     * Disconnected and cleared by releaseRealtimeUpdates, which runs on every SetRealtimeUpdates
     * event and from clearResources.
     */
    private var realTimeUpdateChannel: IRealtimeClient? = null

    /**
     * Decoded from the JSON arguments in onCreate and passed unchanged to each loadPageConfig
     * call; both lists stay empty when their argument is blank.
     */
    private var customHeaders = emptyList<CustomHeader>()
    private var initVariables = emptyList<DivGlobalVar>()

    /**
     * Key this fragment listens on for fragment results; the "modal_screen" default applies only
     * without arguments, since onCreate replaces it with the argument or "dynamic_screen".
     */
    private var selfKey = "modal_screen"
    override val selfFragmentKey: String get() = selfKey

    private var callerKey = "modal_screen"
    override val callerFragmentKey: String get() = callerKey

    companion object {
        const val TAG = "SDUIBottomSheetFragment"

        private const val ARG_URL = "ARG_URL"
        private const val ARG_SELF_KEY = "ARG_SELF_KEY"
        private const val ARG_CALLER_KEY = "ARG_CALLER_KEY"
        private const val ARG_INIT_VARIABLES = "ARG_INIT_VARIABLES"
        private const val ARG_CUSTOM_HEADERS = "ARG_CUSTOM_HEADERS"

        /**
         * Everything is stored in the arguments Bundle, so it is read back in onCreate, including
         * after the fragment is recreated; the two lists are stored as Gson JSON strings.
         */
        @JvmStatic
        fun newInstance(
            blockUrl: String,
            selfKey: String,
            callerKey: String,
            customHeaders: List<CustomHeader> = emptyList(),
            initVariables: List<DivGlobalVar> = emptyList()
        ): SDUIBottomSheetFragment {
            val fragment = SDUIBottomSheetFragment()
            val gson = Gson()
            fragment.arguments = Bundle().apply {
                putString(ARG_URL, blockUrl)
                putString(ARG_SELF_KEY, selfKey)
                putString(ARG_CALLER_KEY, callerKey)
                // An empty list is stored as "", which isNullOrBlank in onCreate skips, keeping
                // the empty default; a one-header list becomes a one-element JSON array decoded
                // back through a TypeToken.
                putString(ARG_CUSTOM_HEADERS, if (customHeaders.isEmpty()) "" else gson.toJson(customHeaders))
                putString(ARG_INIT_VARIABLES, if (initVariables.isEmpty()) "" else gson.toJson(initVariables))
            }
            return fragment
        }
    }

    override val screenMode get() = ScreenMode.BOTTOM_SHEET

    /**
     * Runs before any view exists, so only arguments, back handling and pickers are set up here;
     * picker results come back through onSinglePicked, onMultiplePicked and onDocumentCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LogManager.log(TAG, "onCreate")

        arguments?.let {
            blockUrl = it.getString(ARG_URL)
            // The fallback here differs from the field default: with arguments present but no self
            // key, the key becomes "dynamic_screen", not "modal_screen".
            selfKey = it.getString(ARG_SELF_KEY) ?: "dynamic_screen"
            callerKey = it.getString(ARG_CALLER_KEY) ?: "dynamic_screen"

            val jsonInitVariables = it.getString(ARG_INIT_VARIABLES)
            if (!jsonInitVariables.isNullOrBlank()) {
                // The TypeToken keeps the generic List<DivGlobalVar> type, so Gson builds
                // DivGlobalVar elements rather than untyped maps.
                val listType = object : TypeToken<List<DivGlobalVar>>() {}.type
                initVariables = Gson().fromJson(jsonInitVariables, listType)
            }

            val jsonCustomHeaders = it.getString(ARG_CUSTOM_HEADERS)
            if (!jsonCustomHeaders.isNullOrBlank()) {
                val listType = object : TypeToken<List<CustomHeader>>() {}.type
                customHeaders = Gson().fromJson(jsonCustomHeaders, listType)
            }
        }

        setOnBackPressedListeners()

        dateTimePickers = SDUIDateTimePickers(childFragmentManager)
        filePickers = SDUIFilePickers(
            this,
            { key, index, uri ->
                onSinglePicked(key, index, uri)
            },
            { key, uris ->
                onMultiplePicked(key, uris)
            },
            { uri, action ->
                onDocumentCreated(uri, action)
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        LogManager.log(TAG, "onCreateView")

        return inflater.inflate(R.layout.sdui_fragment_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LogManager.log(TAG, "onViewCreated")

        val rootView = view.findViewById<View>(R.id.sdui_root)
        contentViewGroup = view.findViewById<ViewGroup>(R.id.sdui_main_container)
        overlayViewGroup = view.findViewById<ViewGroup>(R.id.sdui_overlay_container)

        // A tap on the dimmed area asks the renderer to dismiss the sheet; its callback,
        // onContentDismissed, then triggers DismissBottomSheet.
        rootView.setOnClickListener(::onDimClick)

        // Set background color
        val colorsMap = coreViewModel.provideDependency().provideHeadersStore().theme
        // Color.parseColor throws IllegalArgumentException if the theme's dim color string is not
        // a valid color.
        rootView.setBackgroundColor(Color.parseColor(Colors.getDimColor(colorsMap)))


        // Setup waits for the root to be laid out. If layout is done and none is pending it runs
        // now, otherwise on the first layout change. Both paths run the same four steps in order:
        // components first, so the listener and event collection find a renderer and action
        // handler, then the load.
        if (rootView.isLaidOut && !rootView.isLayoutRequested) {
            initComponents()
            setFragmentListener()
            collectViewModelEvents()
            blockUrl?.let { viewModel.loadPageConfig(it, customHeaders, initVariables) }
            return
        }

        rootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // Removing the listener first keeps later layout passes from building components
                // and requesting the page again.
                v.removeOnLayoutChangeListener(this)
                initComponents()
                setFragmentListener()
                collectViewModelEvents()
                blockUrl?.let { viewModel.loadPageConfig(it, customHeaders, initVariables) }
            }
        })
    }

    override fun onStart() {
        LogManager.log(TAG, "onStart")
        // Map kit hears of start before super.onStart, and onStop tells it of stop before
        // super.onStop.
        MapKitInitializer.onStart()
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        LogManager.log(TAG, "onResume")
    }

    override fun onPause() {
        super.onPause()
        LogManager.log(TAG, "onPause")
    }

    override fun onStop() {
        LogManager.log(TAG, "onStop")
        MapKitInitializer.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        LogManager.log(TAG, "onDestroyView")
        super.onDestroyView()

        // Everything created in initComponents is released here. The pickers made in onCreate
        // only drop their pending pick and open dialogs, and stay for a recreated view.
        clearResources()
    }

    /**
     * Pickers are dropped only here, after onDestroyView has already cleared their pending work.
     */
    override fun onDestroy() {
        super.onDestroy()
        LogManager.log(TAG, "onDestroy")
        filePickers = null
        dateTimePickers = null
    }

    /**
     * While uiRenderer is null, before the first layout or after onDestroyView, the render
     * branches do nothing.
     */
    override fun renderScreen(event: ScreenUpdateEvent) {

        LogManager.log(TAG, "renderScreen: $event")

        when (event) {
            is ScreenUpdateEvent.FullUpdate -> {
                uiRenderer?.renderContentBottomSheet(event.content)
            }

            is ScreenUpdateEvent.Loading -> {
                // Loading and both error events with null content render nothing.
                event.content?.let { content ->
                    uiRenderer?.renderLoadingOverlay(content, event.variables)
                }
            }

            is ScreenUpdateEvent.RequestLoading -> {}

            is ScreenUpdateEvent.Error -> {
                // An Error sheet's close callback dismisses the whole bottom sheet, while
                // RequestError passes an empty callback and leaves this sheet open.
                event.content?.let { content ->
                    uiRenderer?.renderErrorBottomSheet(requireActivity(), divContext!!, content, event.variables) {
                        dismissBottomSheet()
                    }
                }
            }

            is ScreenUpdateEvent.RequestError -> {
                event.content?.let { content ->
                    uiRenderer?.renderErrorBottomSheet(requireActivity(), divContext!!, content, event.variables) {}
                }
            }

            is ScreenUpdateEvent.PatchUpdate -> {
                uiRenderer?.applyPatch(event.patch)
            }

            is ScreenUpdateEvent.SetVariables -> {
                actionHandler?.setVariables(event.variables)
            }

            is ScreenUpdateEvent.SetRealtimeUpdates -> {
                setupRealtimeUpdates(event.realtimeUpdates)
            }

            is ScreenUpdateEvent.OpenPicker -> {
                // The picker opens only when both the action handler and the date-time pickers
                // exist; otherwise the event is dropped.
                val ctx = actionHandler ?: return
                val controller = dateTimePickers ?: return
                controller.open(event, ctx)
            }

            is ScreenUpdateEvent.MapSearch -> {
                handleMapSearch(searchVar = event.searchVariable, dataVar = event.dataVariable)
            }

            is ScreenUpdateEvent.HideServiceUI -> {
                uiRenderer?.removeServiceOverlay()
            }
        }
    }

    /**
     * Each event maps one to one onto a navigator call; while navigator is null after
     * onDestroyView, events are ignored.
     */
    override fun handleNavigationEvents(event: NavigationEvent) {

        LogManager.log(TAG, "handleNavigationEvents: $event")

        when (event) {
            is NavigationEvent.PushScreen -> navigator?.openScreen(
                event.url,
                event.clearStackType,
                event.screenId,
                event.inclusive,
                event.customHeaders,
                event.initVariables
            )

            is NavigationEvent.OpenModal -> navigator?.openDialog(
                event.url,
                event.customHeaders,
                event.initVariables
            )

            is NavigationEvent.OpenBottomSheet -> navigator?.openBottomSheet(
                event.url,
                event.customHeaders,
                event.initVariables
            )

            is NavigationEvent.OpenMap -> navigator?.openMap(
                event.mode,
                event.url,
                event.clearStackType,
                event.screenId,
                event.inclusive,
                event.customHeaders,
                event.initVariables
            )

            is NavigationEvent.PopScreen -> navigator?.closeScreen(
                event.clearStackType,
                event.screenId,
                event.inclusive,
                event.returnAction
            )

            is NavigationEvent.DismissModal -> navigator?.closeDialog(
                event.clearStackType,
                event.screenId,
                event.inclusive,
                event.returnAction
            )

            is NavigationEvent.DismissBottomSheet -> navigator?.closeBottomSheet(
                event.clearStackType,
                event.screenId,
                event.inclusive,
                event.returnAction
            )

            is NavigationEvent.OpenExternalUrl -> navigator?.openLink(event.url)
        }
    }

    override fun handleFileEvents(event: FileEvent) {

        LogManager.log(TAG, "handleFileEvents: $event")

        // The selection mode string is converted by FileSelectionMode.fromString;
        // ShowFileProgressDialog has no effect on this screen.
        when (event) {
            is FileEvent.PickFiles -> filePickers?.pickFiles(
                FileSelectionMode.fromString(event.selectionMode),
                event.mimeTypes,
                event.variableName,
                event.index
            )
            is FileEvent.SelectFileDestination -> filePickers?.selectDestination(event.downloadFileAction)
            is FileEvent.ShowFileProgressDialog -> {}
        }
    }

    /**
     * Map events are only logged here.
     */
    override fun handleMapEvents(event: MapEvent) {
        LogManager.log(TAG, "handleMapEvents: $event")
    }

    /**
     * The renderer and action handler are cleared before being nulled, and the realtime channel is
     * released last.
     */
    private fun clearResources() {
        uiRenderer?.clear()
        uiRenderer = null

        actionHandler?.clear()
        actionHandler = null

        navigator = null
        divContext = null

        contentViewGroup = null
        overlayViewGroup = null

        filePickers?.clear()
        dateTimePickers?.dismissAll()

        mapSuggestController?.clear()
        mapSuggestController = null

        releaseRealtimeUpdates()
    }

    /**
     * One DivVariableController goes to both DefaultActionHandler and the DivConfiguration, so
     * variable writes from server events show in the rendered div.
     */
    private fun initComponents() {
        val imageLoader = GlideDivImageLoader(requireContext())

        val variableController = DivVariableController()

        actionHandler = DefaultActionHandler(viewModel, variableController)

        // The navigator gets function references instead of the manager and activity, so it reads
        // parentFragmentManager and activity when it navigates, not when it is built.
        navigator = DefaultNavigator(
            R.id.sdui_container,
            ::fragmentManagerOf,
            ::activityOf
        )

        // The cast holds because actionHandler was assigned a DefaultActionHandler just above.
        val divActionHandler =
            SDUIDivActionHandler(actionHandler as DefaultActionHandler)

        val configuration = DivConfiguration.Builder(imageLoader)
            .typefaceProvider(SDUIDivTypefaceProvider(requireContext()))
            .actionHandler(divActionHandler)
            .debugViewPoolOptimization(true)
            .enableComplexRebind(false)
            .visualErrorsEnabled(false)
            .divVariableController(variableController)
            .build()

        divContext = Div2Context(requireActivity(), configuration, 0, this)

        uiRenderer = DivkitRenderer()

        contentViewGroup?.let { contentView ->
            BottomSheetBehavior.from<View>(contentView).apply {
                skipCollapsed = true
                isDraggable = false
                isHideable = true
                state = BottomSheetBehavior.STATE_HIDDEN

                uiRenderer?.init(
                    contentView,
                    null,
                    overlayViewGroup,
                    divContext!!,
                    this
                )
            }
        }

        // Without map kit support the controller is null, so MapSearch events are ignored.
        mapSuggestController = if (MapFeatureAvailability.isMapKitSupported) {
            MapSuggestController(actionHandler)
        } else {
            LogManager.log(TAG, "Map suggestions unsupported on this device, skip controller")
            null
        }
    }

    /**
     * Listens for results posted under selfKey. A "result_action" JSON string is mapped to an
     * action and passed to viewModel.handleUpdate. A result without that key does nothing, and bad
     * JSON or a mapping failure is caught and only logged. Each view creation registers again
     * under the same key, replacing the earlier listener.
     */
    private fun setFragmentListener() = setFragmentResultListener(selfKey) { _, result ->
        LogManager.log(TAG, "setFragmentResultListener: $selfKey")
        LogManager.log(TAG, "setFragmentResultListener: $result")

        try {
            result.getString("result_action")?.let {
                val action = PayloadMapper.toAction(JSONObject(it))

                viewModel.handleUpdate(action)
            }
        } catch (error: Exception) {
            LogManager.log(TAG, "setFragmentResultListener: $error")
        }
    }

    private fun setOnBackPressedListeners() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                LogManager.log(TAG, "handleOnBackPressed")
                actionHandler?.triggerAction(SDUIAction.DismissBottomSheet())
            }
        }
        // Registered with this fragment as lifecycle owner, the callback is active only while the
        // fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    private fun handleMapSearch(searchVar: String, dataVar: String) {
        LogManager.log(TAG, "handleMapSearch: $searchVar, $dataVar")
        mapSuggestController?.handleMapSearch(searchVar, dataVar)
    }

    private fun setupRealtimeUpdates(realTimeUpdates: RealTimeUpdates?) {
        // Any current channel is disconnected before the new settings are handled.
        releaseRealtimeUpdates()
    }

    private fun releaseRealtimeUpdates() {
        realTimeUpdateChannel?.disconnect()
        realTimeUpdateChannel = null
    }

    /**
     * Triggers the same action as a back press; renderScreen uses it as the Error sheet's close
     * callback.
     */
    private fun dismissBottomSheet() {
        actionHandler?.triggerAction(SDUIAction.DismissBottomSheet())
    }

    /**
     * parentFragmentManager throws IllegalStateException if the fragment is no longer attached;
     * activityOf returns null in that case instead.
     */
    private fun fragmentManagerOf(): FragmentManager = parentFragmentManager

    private fun activityOf(): Activity? = activity

    private fun onDimClick(view: View) {
        uiRenderer?.dismissContentBottomSheet(::onContentDismissed)
    }

    private fun onContentDismissed() {
        actionHandler?.triggerAction(SDUIAction.DismissBottomSheet())
    }

    /**
     * A result arriving while actionHandler is null, after the view is destroyed, is dropped.
     */
    private fun onSinglePicked(key: String, index: Int, uri: Uri) {
        LogManager.log(TAG, "onSinglePicked: $uri")
        actionHandler?.let {
            FilePickerHelper.handleSingleFileResult(it, key, index, uri)
        }
    }

    private fun onMultiplePicked(key: String, uris: List<Uri>) {
        LogManager.log(TAG, "onMultiplePicked: $uris")
        actionHandler?.let {
            FilePickerHelper.handleMultipleFilesResult(it, key, uris)
        }
    }

    /**
     * Starts a download into the user-chosen Uri, then opens the file once it succeeds. If either
     * argument is null nothing happens.
     */
    private fun onDocumentCreated(uri: Uri?, downloadFileAction: SDUIAction.DownloadFile?) {
        LogManager.log(TAG, "onCreateDocument: $uri")
        if (uri != null && downloadFileAction != null) {
            val dm: SDUIDownloadManager = coreViewModel.provideDependency().provideDownloadManager()
            dm.startDownload(
                viewLifecycleOwner.lifecycleScope,
                downloadFileAction.url,
                downloadFileAction.fileName,
                FileDownloadManager.Destination.UserUri(uri)
            )

            // The task is looked up by URL; if none is found, the download still runs but the file
            // is never opened.
            val taskInfo: DownloadTaskInfo = dm.getTask(downloadFileAction.url) ?: return
            val terminalStates = setOf(
                DownloadState.SUCCESS, DownloadState.ERROR, DownloadState.CANCELLED
            )

            // This runs in the view lifecycle scope, so destroying the view cancels the wait and
            // nothing is opened.
            viewLifecycleOwner.lifecycleScope.launch {
                // first suspends until the state is SUCCESS, ERROR or CANCELLED; a task ending in
                // ERROR or CANCELLED is not opened.
                val finalState = taskInfo.stateFlow.first { it in terminalStates }
                if (finalState == DownloadState.SUCCESS) {
                    FilePickerHelper.openPickedFile(requireContext(), uri)
                }
            }
        }
    }
}
