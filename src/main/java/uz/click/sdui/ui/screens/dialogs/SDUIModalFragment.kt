/*
 * Shows a server-driven screen as a modal over a dimmed backdrop, rendering DivKit content loaded
 * from a block URL. newInstance packs the URL, the two result keys, the custom headers and the
 * initial variables into arguments, and onCreate reads them back and builds the pickers that
 * outlive any one view. Once the content container has been laid out, initComponents builds the
 * action handler, navigator, DivKit context and renderer. After that, fragment results are
 * listened for, view-model events are collected and the page config is loaded. The overridden
 * handlers then turn screen, file and navigation events into rendering, picker and navigator
 * calls, and onDestroyView releases everything tied to the view.
 */
package uz.click.sdui.ui.screens.dialogs

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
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
import uz.click.sdui.download_manager.FileDownloadManager
import uz.click.sdui.glide.GlideDivImageLoader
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

class SDUIModalFragment : SDUIBaseFragment() {

    /**
     * Built in initComponents and nulled in clearResources, so it is null before the first layout
     * and after the view is destroyed.
     */
    private var divContext: Div2Context? = null
    private var uiRenderer: DivkitRenderer? = null

    // Use null default/var for proper lifecycle management
    private var navigator: Navigator? = null
    /**
     * Read by the picker callbacks and by renderScreen. While it is null, a picked file or a
     * variable update is skipped, not queued.
     */
    private var actionHandler: ActionHandler? = null
    /**
     * Created in onCreate and kept when the view is recreated. It is nulled only in onDestroy.
     */
    private var filePickers: SDUIFilePickers? = null
    private var dateTimePickers: SDUIDateTimePickers? = null

    /**
     * Both containers come from the inflated layout and are released with the view. The overlay
     * one may be null when passed to the renderer.
     */
    private var contentViewGroup: ViewGroup? = null
    private var overlayViewGroup: ViewGroup? = null
    private var realTimeUpdateChannel: IRealtimeClient? = null

    private var blockUrl: String? = null
    /**
     * Key under which results from screens opened here arrive. These initializers only hold until
     * onCreate reads the arguments.
     */
    private var selfKey: String = "modal_screen"
    /**
     * Exposed as callerFragmentKey and passed in as the key of the screen that opened this modal.
     */
    private var callerKey: String = "modal_screen"
    private var customHeaders: List<CustomHeader> = emptyList()
    private var initVariables: List<DivGlobalVar> = emptyList()

    companion object {
        private const val ARG_URL = "ARG_URL"
        private const val ARG_SELF_KEY = "ARG_SELF_KEY"
        private const val ARG_CALLER_KEY = "ARG_CALLER_KEY"
        private const val ARG_CUSTOM_HEADERS = "ARG_CUSTOM_HEADERS"
        private const val ARG_INIT_VARIABLES = "ARG_INIT_VARIABLES"
        const val TAG = "SDUIModalFragment"

        @JvmStatic
        fun newInstance(
            blockUrl: String,
            selfKey: String,
            callerKey: String,
            customHeaders: List<CustomHeader> = emptyList(),
            initVariables: List<DivGlobalVar> = emptyList()
        ) = SDUIModalFragment().apply {
            // An empty list is stored as an empty string rather than "[]", which onCreate's
            // isNotBlank check skips, so the field keeps its emptyList default. Two headers are
            // stored as a JSON array of two objects.
            val gson = Gson()
            arguments = bundleOf(
                ARG_URL to blockUrl,
                ARG_SELF_KEY to selfKey,
                ARG_CALLER_KEY to callerKey,
                ARG_CUSTOM_HEADERS to if (customHeaders.isEmpty()) "" else gson.toJson(customHeaders),
                ARG_INIT_VARIABLES to if (initVariables.isNotEmpty()) gson.toJson(initVariables) else ""
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogManager.log(TAG, "onCreate")

        arguments?.let { args ->
            blockUrl = args.getString(ARG_URL)
            // If the argument is absent, the key falls back to "dynamic_screen", not to the field
            // initializer "modal_screen".
            selfKey = args.getString(ARG_SELF_KEY) ?: "dynamic_screen"
            callerKey = args.getString(ARG_CALLER_KEY) ?: "dynamic_screen"

            args.getString(ARG_INIT_VARIABLES)?.let { json ->
                if (json.isNotBlank()) {
                    // The anonymous TypeToken subclass keeps the List element type at runtime, so
                    // Gson builds DivGlobalVar objects instead of generic maps.
                    val type = object : TypeToken<List<DivGlobalVar>>() {}.type
                    initVariables = Gson().fromJson(json, type)
                }
            }

            args.getString(ARG_CUSTOM_HEADERS)?.let { json ->
                if (json.isNotBlank()) {
                    val type = object : TypeToken<List<CustomHeader>>() {}.type
                    customHeaders = Gson().fromJson(json, type)
                }
            }
        }

        // Registered in onCreate with the fragment as lifecycle owner, so the callback is active
        // only while the fragment is started.
        setOnBackPressedListeners()

        // Pickers shown through childFragmentManager belong to this fragment rather than to the
        // activity.
        dateTimePickers = SDUIDateTimePickers(childFragmentManager)

        filePickers = SDUIFilePickers(
            this,
            { key, index, uri ->
                LogManager.log(TAG, "onSinglePicked: $uri")
                // A result that arrives while there is no view finds actionHandler null and is
                // dropped.
                actionHandler?.let { handler ->
                    FilePickerHelper.handleSingleFileResult(handler, key, index, uri)
                }
            },
            { key, uris ->
                LogManager.log(TAG, "onMultiplePicked: $uris")
                actionHandler?.let { handler ->
                    FilePickerHelper.handleMultipleFilesResult(handler, key, uris)
                }
            },
            { uri, action ->
                LogManager.log(TAG, "onCreateDocument: $uri")
                // Without a destination URI or a download action there is nothing to write, so no
                // download starts.
                if (uri == null || action == null) return@SDUIFilePickers

                // The download manager comes from the shared dependency provider, and its download
                // is tied to the view lifecycle scope.
                val fileDownloadManager = coreViewModel.provideDependency().provideDownloadManager()
                fileDownloadManager.startDownload(
                    scope = viewLifecycleOwner.lifecycleScope,
                    url = action.url,
                    filename = action.fileName,
                    destination = FileDownloadManager.Destination.UserUri(uri)
                )

                // The task is looked up by URL after starting. If none is registered, the file is
                // never opened.
                val task = fileDownloadManager.getTask(action.url) ?: return@SDUIFilePickers

                viewLifecycleOwner.lifecycleScope.launch {
                    // first suspends until a terminal state arrives. Because the scope is the
                    // view's, destroying the view ends the wait without opening anything.
                    val finalState = task.stateFlow.first { it in setOf(DownloadState.SUCCESS, DownloadState.ERROR, DownloadState.CANCELLED) }
                    // ERROR and CANCELLED also end the wait, but only SUCCESS opens the written
                    // file at the chosen URI.
                    if (finalState == DownloadState.SUCCESS) FilePickerHelper.openPickedFile(requireContext(), uri)
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogManager.log(TAG, "onCreateView")
        return inflater.inflate(R.layout.sdui_fragment_modal, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogManager.log(TAG, "onViewCreated")

        val dimContainer = view.findViewById<View>(R.id.sdui_root)
        contentViewGroup = view.findViewById(R.id.sdui_main_container)
        overlayViewGroup = view.findViewById(R.id.sdui_overlay_container)

        // The backdrop color follows the theme held in the headers store and is parsed from the
        // string Colors.getDimColor returns.
        val dimColor = coreViewModel.provideDependency().provideHeadersStore().theme
        dimContainer.setBackgroundColor(Color.parseColor(Colors.getDimColor(dimColor)))

        contentViewGroup?.let { container ->
            if (container.isLaidOut && !container.isLayoutRequested) {
                initComponents()
                setFragmentListener()
                collectViewModelEvents()
                // Setup order matters: initComponents creates the renderer and handler before
                // results or view-model events can reach renderScreen. Without a URL no page is
                // requested.
                blockUrl?.let { viewModel.loadPageConfig(it, customHeaders, initVariables) }
            } else {
                // Defer setup until the container has been measured and laid out
                container.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // The listener removes itself first, so setup runs once and not again on
                        // later layout changes such as a resize.
                        v.removeOnLayoutChangeListener(this)
                        initComponents()
                        setFragmentListener()
                        collectViewModelEvents()
                        blockUrl?.let { viewModel.loadPageConfig(it, customHeaders, initVariables) }
                    }
                })
            }
        }
    }

    // --- Lifecycle Management ---

    override fun onPause() {
        super.onPause()
        LogManager.log(TAG, "onPause")
    }

    override fun onResume() {
        super.onResume()
        LogManager.log(TAG, "onResume")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogManager.log(TAG, "onDestroy")
        filePickers = null
        dateTimePickers = null
    }

    override fun onDestroyView() {
        LogManager.log(TAG, "onDestroyView")
        super.onDestroyView()
        // View-bound objects are released after super.onDestroyView. None of them survive into a
        // recreated view; the pickers made in onCreate stay for it.
        clearResources()
    }

    // Helper to clean up resources to prevent memory leaks and stale references
    private fun clearResources() {
        // clear is called on the renderer and the handler before their references are dropped. A
        // recreated view then gets fresh ones from initComponents.
        uiRenderer?.clear()
        uiRenderer = null

        actionHandler?.clear()
        actionHandler = null

        navigator = null
        contentViewGroup = null
        overlayViewGroup = null
        divContext = null // Context is also tied to views/activity

        // Pickers are cleared and open date or time dialogs dismissed, but both objects are kept
        // for the next view until onDestroy.
        filePickers?.clear()
        dateTimePickers?.dismissAll()


        // Any open realtime channel is disconnected along with the view.
        releaseRealtimeUpdates()
    }

    // --- Initialization Logic ---

    private fun initComponents() {
        val context = requireContext()
        val imageLoader = GlideDivImageLoader(context)
        // One controller is shared by the action handler and the DivKit configuration, so
        // variables set through the handler are the ones div expressions read.
        val divVariableController = DivVariableController()

        actionHandler = DefaultActionHandler(viewModel, divVariableController)

        // Safe initialization of Navigator with lazy lambdas
        navigator = DefaultNavigator(
            rootContainerId = R.id.sdui_container,
            fragmentManagerProvider = { parentFragmentManager },
            activityProvider = { activity }
        )

        // DivKit actions are routed through SDUIDivActionHandler into the same action handler the
        // rest of this fragment uses.
        val configuration: DivConfiguration =
            DivConfiguration.Builder(imageLoader)
                .typefaceProvider(SDUIDivTypefaceProvider(requireContext()))
                .actionHandler(
                    SDUIDivActionHandler(
                        actionHandler as DefaultActionHandler
                    )
                )
                .debugViewPoolOptimization(true)
                .enableComplexRebind(false)
                .visualErrorsEnabled(false)
                .divVariableController(divVariableController)
                .build()

        // The fragment is passed as the lifecycle owner of the DivKit context.
        divContext = Div2Context(requireActivity(), configuration, 0, this)

        // The renderer is created even without a container, but init runs only when one exists.
        // Null is passed for the bottom-bar slot because a modal has none.
        uiRenderer = DivkitRenderer().also { renderer ->
            if (contentViewGroup != null) renderer.init(
                contentViewGroup!!,
                null,
                overlayViewGroup,
                divContext!!
            )
        }
    }

    private fun releaseRealtimeUpdates() {
        realTimeUpdateChannel?.disconnect()
        realTimeUpdateChannel = null
    }

    private fun setFragmentListener() {
        // The fragment-ktx extension registers on parentFragmentManager under selfKey. Calling it
        // again with the same key replaces the earlier listener.
        setFragmentResultListener(selfKey) { _, bundle ->
            LogManager.log(TAG, "setFragmentResultListener: $selfKey")
            LogManager.log(TAG, "setFragmentResultListener: $bundle")
            try {
                // A bundle without "result_action" is ignored. Malformed JSON or a failed mapping
                // is caught and only logged, so the view model sees nothing.
                bundle.getString("result_action")?.let { jsonString ->
                    val jsonAction = JSONObject(jsonString)
                    val sduiAction = PayloadMapper.toAction(jsonAction)
                    viewModel.handleUpdate(sduiAction)
                }
            } catch (e: Exception) {
                LogManager.log(TAG, "setFragmentResultListener: $e")
            }
        }
    }

    // --- Event Handling (Rendering & State) ---

    override fun renderScreen(event: ScreenUpdateEvent) {
        LogManager.log(TAG, "renderScreen: $event")
        // Each case forwards to the renderer, the handler or the pickers through safe calls, so
        // events that arrive without a view do nothing. MapSearch and RequestLoading are
        // deliberately no-ops.
        when (event) {
            is ScreenUpdateEvent.FullUpdate -> uiRenderer?.renderContent(
                contentDivData = event.content,
                bottomBarDivData = null,
                hasBottomBar = false
            )

            is ScreenUpdateEvent.PatchUpdate -> uiRenderer?.applyPatch(event.patch)
            is ScreenUpdateEvent.SetVariables -> actionHandler?.setVariables(event.variables)
            is ScreenUpdateEvent.OpenPicker -> {
                // A picker needs the handler to write its selection back, so it is not opened
                // without one.
                val handler = actionHandler ?: return
                dateTimePickers?.open(event, handler)
            }

            is ScreenUpdateEvent.SetRealtimeUpdates -> setupRealtimeUpdates(event.realtimeUpdates)
            is ScreenUpdateEvent.Loading -> event.content?.let {
                uiRenderer?.renderLoadingOverlay(
                    it,
                    event.variables
                )
            }

            is ScreenUpdateEvent.HideServiceUI -> uiRenderer?.removeServiceOverlay()
            is ScreenUpdateEvent.MapSearch -> {}
            is ScreenUpdateEvent.Error -> event.content?.let {
                // Dismissing this sheet triggers a DismissPopup action. The RequestError sheet
                // below uses an empty onDismiss.
                uiRenderer?.renderErrorBottomSheet(
                    context = requireActivity(),
                    divContext = divContext!!,
                    contentDivData = it,
                    onDismiss = { dismissPopup() },
                    variables = event.variables
                )
            }

            is ScreenUpdateEvent.RequestError -> event.content?.let {
                uiRenderer?.renderErrorBottomSheet(
                    context = requireActivity(),
                    divContext = divContext!!,
                    contentDivData = it,
                    onDismiss = {},
                    variables = event.variables
                )
            }

            is ScreenUpdateEvent.RequestLoading -> {}
        }
    }

    override fun handleFileEvents(event: FileEvent) {
        LogManager.log(TAG, "handleFileEvents: $event")
        when (event) {
            is FileEvent.PickFiles -> filePickers?.pickFiles(
                FileSelectionMode.fromString(event.selectionMode),
                event.mimeTypes,
                event.variableName,
                index = event.index
            )

            is FileEvent.SelectFileDestination -> filePickers?.selectDestination(event.downloadFileAction)
            is FileEvent.ShowFileProgressDialog -> {}
        }
    }

    override fun handleMapEvents(event: MapEvent) {
        LogManager.log(TAG, "handleMapEvents: $event")
    }

    override fun handleNavigationEvents(event: NavigationEvent) {

        LogManager.log(TAG, "handleNavigationEvents: $event")

        // Each event is forwarded unchanged to the navigator. With no view the navigator is null
        // and the event is dropped.
        when(event) {

            is NavigationEvent.PushScreen -> {

                navigator?.openScreen(
                    event.url,
                    event.clearStackType,
                    event.screenId,
                    event.inclusive,
                    event.customHeaders,
                    event.initVariables
                )
            }
            is NavigationEvent.PopScreen -> {

                navigator?.closeScreen(
                    event.clearStackType,
                    event.screenId,
                    event.inclusive,
                    event.returnAction
                )
            }
            is NavigationEvent.OpenModal -> {

                // A modal can open another modal or a bottom sheet through the same navigator used
                // for screens.
                navigator?.openDialog(
                    event.url,
                    event.customHeaders,
                    event.initVariables
                )
            }
            is NavigationEvent.DismissModal -> {

                navigator?.closeDialog(
                    event.clearStackType,
                    event.screenId,
                    event.inclusive,
                    event.returnAction
                )
            }
            is NavigationEvent.OpenBottomSheet -> {

                navigator?.openBottomSheet(
                    event.url,
                    event.customHeaders,
                    event.initVariables
                )
            }
            is NavigationEvent.DismissBottomSheet -> {

                navigator?.closeBottomSheet(
                    event.clearStackType,
                    event.screenId,
                    event.inclusive,
                    event.returnAction
                )
            }
            is NavigationEvent.OpenMap -> {

                navigator?.openMap(
                    event.mode,
                    event.url,
                    event.clearStackType,
                    event.screenId,
                    event.inclusive,
                    event.customHeaders,
                    event.initVariables
                )
            }

            is NavigationEvent.OpenExternalUrl -> {


                // External URLs also go through the navigator rather than straight to an intent
                // here.
                navigator?.openLink(
                    event.url
                )
            }
        }
    }

    /**
     * These getters expose the keys read in onCreate and mark the screen as MODAL for the base
     * class.
     */
    override val selfFragmentKey: String get() = selfKey
    override val callerFragmentKey: String get() = callerKey
    override val screenMode: ScreenMode get() = ScreenMode.MODAL

    // --- Private Helpers ---

    private fun dismissPopup() {
        // Routed through the action handler like any server action, so it is skipped when there is
        // no view.
        actionHandler?.triggerAction(SDUIAction.DismissPopup())
    }

    private fun setOnBackPressedListeners() {
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // The callback is enabled from the start, so while it is the active one a back
                // press is consumed here and only logged. It does not close the modal.
                override fun handleOnBackPressed() {
                    LogManager.log(TAG, "handleOnBackPressed")
                }
            })
    }

    private fun setupRealtimeUpdates(realtimeUpdates: RealTimeUpdates?) {
        // Any channel held before is disconnected and cleared.
        releaseRealtimeUpdates()
    }
}
