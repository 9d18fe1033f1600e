/*
 * Turns server-driven UI actions into events for the screen. Each action given to processAction
 * runs in its own viewModelScope coroutine and is routed by type to a handler. A handler either
 * fetches content through the repositories or sends an event into one of four buffered channels
 * (screen updates, navigation, map, files), which the UI collects as flows. Content loads keep one
 * in-flight job and a token, so only the newest load publishes. They also record hasBottomBar and
 * the last fullscreen document, so a later main-content or bottom-bar load can be merged with
 * them. Loading and error screens come from the service UI layouts kept in the service UI
 * repository, themed and localised from the headers store.
 */
package uz.click.sdui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import uz.click.sdui.data.cache.UICache
import uz.click.sdui.data.model.dto.CustomHeader
import uz.click.sdui.data.model.dto.DivGlobalVar
import uz.click.sdui.data.model.dto.Document
import uz.click.sdui.data.model.dto.SDUIAction
import uz.click.sdui.data.model.enums.ClearStackTypes
import uz.click.sdui.data.model.enums.ContentTarget
import uz.click.sdui.data.model.enums.FileDestination
import uz.click.sdui.data.model.enums.ProgressType
import uz.click.sdui.data.repository.IContentRepository
import uz.click.sdui.data.repository.IServiceUIRepository
import uz.click.sdui.extensions.asDiv2DataWithTemplates
import uz.click.sdui.extensions.asDiv2Patch
import uz.click.sdui.extensions.toDivFormat
import uz.click.sdui.health_monitoring.reporter.MetricsReporter
import uz.click.sdui.ui.model.FileEvent
import uz.click.sdui.ui.model.MapEvent
import uz.click.sdui.ui.model.NavigationEvent
import uz.click.sdui.ui.model.ScreenMode
import uz.click.sdui.ui.model.ScreenUpdateEvent
import uz.click.sdui.utils.ErrorHelper
import uz.click.sdui.utils.HeadersStore
import uz.click.sdui.utils.LogManager
import uz.click.sdui.utils.ServiceUIHelper
import uz.click.sdui.utils.UriToByteArrayMapper

/**
 * All handlers run in viewModelScope, so nothing is sent once the view model is cleared. Network
 * and file work is moved to Dispatchers.IO with withContext, and the results are sent from the
 * calling coroutine.
 */
internal class SDUIViewModel(
    internal val screenMode: ScreenMode,
    private val uiCache: UICache,
    private val headersStorage: HeadersStore,
    internal val contentRepository: IContentRepository,
    private val serviceUIRepository: IServiceUIRepository,
    internal val reporter: MetricsReporter,
    private val uriToByteArrayMapper: UriToByteArrayMapper
) : ViewModel() {

    /**
     * Identifier of the most recent content load, null until the first one. handleLoadContent
     * writes a fresh random UUID before launching, and its coroutine publishes only if the field
     * still holds that value after the fetch.
     */
    internal var loadToken: String? = null
    
    /**
     * Whether the current layout shows a bottom bar. It changes only after a successful load, and
     * a main-content load copies it forward unchanged.
     */
    internal var hasBottomBar: Boolean = false
    
    /**
     * Document from the last successful fullscreen load. A bottom-bar load takes its main content
     * from here, so a bottom-bar load made before any fullscreen load has no content and ends in
     * the request error screen.
     */
    internal var lastContainerEntity: Document? = null
    
    private var lastUIConfigUrl: String? = null
    /**
     * Job of the content load in progress. handleLoadContent cancels it and replaces it on each
     * LoadContent.
     */
    private var currentJob: Job? = null

    /**
     * With a buffered channel, events queue while no collector is active, and send suspends only
     * when the buffer is full. receiveAsFlow hands each event to exactly one collector, so each
     * stream is meant to have a single collector.
     */
    internal val _screenUpdates = Channel<ScreenUpdateEvent>(Channel.BUFFERED)
    val screenUpdates = _screenUpdates.receiveAsFlow()

    /**
     * Navigation requests for the host: push, pop, sheets, modals, maps and external URLs.
     */
    private val _navigationEvents = Channel<NavigationEvent>(Channel.BUFFERED)
    val navigationEvents = _navigationEvents.receiveAsFlow()

    /**
     * Map commands for the map host. Map search is not sent here; it goes through the screen
     * updates channel.
     */
    internal val _mapEvents = Channel<MapEvent>(Channel.BUFFERED)
    val mapEvents = _mapEvents.receiveAsFlow()

    /**
     * File picking and destination selection requests for the host.
     */
    private val _fileEvents = Channel<FileEvent>(Channel.BUFFERED)
    val fileEvents = _fileEvents.receiveAsFlow()

    /**
     * Variables supplied by the opener through loadPageConfig. After each successful load they are
     * sent after the document's own variables, so they override the document's values.
     */
    internal var initialVariables: MutableList<DivGlobalVar> = mutableListOf()

    private var canExit = true
    fun canExit(): Boolean = canExit

    /**
     * Builds the full error state: variables from the helper plus an optional parsed layout. Only
     * retryAction, errorSubtitle and screenMode reach the helper, together with the theme and
     * locale from the headers store.
     */
    internal fun getErrorContent(
        errorTitle: String? = null,
        errorSubtitle: String? = null,
        retryAction: SDUIAction,
        closeAction: SDUIAction? = null,
        errorContent: JSONObject? = null,
        screenMode: ScreenMode
    ): ScreenUpdateEvent.Error {
        // The screenMode parameter, not the property of the same name, picks the variant.
        // FULLSCREEN gets the fullscreen error variables, and every other mode gets the bottom
        // sheet ones.
        val variables = if (screenMode == ScreenMode.FULLSCREEN) {
            ServiceUIHelper.generateVariablesForFullscreenErrorScreen(
                retryAction = retryAction,
                errorSubtitle = errorSubtitle,
                appTheme = headersStorage.theme,
                appLang = headersStorage.locale
            )
        } else {
            ServiceUIHelper.generateVariablesForBottomSheetErrorScreen(
                retryAction = retryAction,
                errorSubtitle = errorSubtitle,
                appTheme = headersStorage.theme,
                appLang = headersStorage.locale
            )
        }
        // If the layout JSON fails to parse, the error is logged and the event is still returned
        // with null content. The error screen therefore always gets its variables, even without a
        // custom layout.
        val content = if (errorContent != null) {
            try {
                errorContent.asDiv2DataWithTemplates()
            } catch (e: Exception) {
                LogManager.log("SDUIViewModel", "getErrorContent:: $e")
                null
            }

        } else {
            null
        }
        return ScreenUpdateEvent.Error(content, variables)
    }

    /**
     * Builds the loading event. An unparsable or absent layout gives null content, but the loading
     * variables for the current theme and locale are always attached.
     */
    internal fun getLoadingContent(loadingContent: JSONObject?) : ScreenUpdateEvent.Loading {
        val content = if (loadingContent != null) {
            try {
                loadingContent.asDiv2DataWithTemplates()
            } catch (e: Exception) {
                LogManager.log("SDUIViewModel", "getLoadingContent:: $e")
                null
            }
        } else {
            null
        }
        return ScreenUpdateEvent.Loading(
            content,
            ServiceUIHelper.generateVariablesForLoadingScreen(
                appTheme = headersStorage.theme,
                appLang = headersStorage.locale
            )
        )
    }

    /**
     * Error used after a failed request or load. It always uses the bottom sheet variables, and
     * unlike getErrorContent it passes closeAction through, so the error can offer a close button
     * besides retry.
     */
    private fun getRequestErrorContent(
        errorTitle: String? = null,
        errorSubtitle: String? = null,
        retryAction: SDUIAction,
        closeAction: SDUIAction? = null,
        errorContent: JSONObject? = null
    ): ScreenUpdateEvent.RequestError {
        val variables = ServiceUIHelper.generateVariablesForBottomSheetErrorScreen(
            retryAction = retryAction,
            closeAction = closeAction,
            errorSubtitle = errorSubtitle,
            appTheme = headersStorage.theme,
            appLang = headersStorage.locale
        )
        val content = if (errorContent != null) {
            try {
                errorContent.asDiv2DataWithTemplates()
            } catch (e: Exception) {
                LogManager.log("SDUIViewModel", "getErrorContent:: $e")
                null
            }

        } else {
            null
        }
        return ScreenUpdateEvent.RequestError(content, variables)
    }

    /**
     * Returns the default service UI, or null. Each non-null read also stores its version in the
     * headers store, so requests made afterwards carry the version of the layouts in use.
     */
    internal fun getServiceUI() = serviceUIRepository.defaultServiceUI?.also {
        headersStorage.storeServiceUIVersion(it.version)
    }

    /**
     * Closes the current container and sends the action's initVariables back as a SetVariables
     * return action. The navigation receiver can then apply them to the screen that becomes
     * visible.
     */
    private suspend fun handleCloseWithActions(action: SDUIAction.CloseWithActions) {
        LogManager.log("SDUIViewModel", "handleCloseWithActions:: $action")

        val setVariablesAction = SDUIAction.SetVariables(action.initVariables)

        val navigationAction = action.navigationAction

        // Only PopScreen, DismissBottomSheet and DismissPopup are handled. For any other
        // navigation action nothing is sent. The three checks are separate ifs, but an action
        // matches at most one type.
        if (navigationAction is SDUIAction.PopScreen) {
            val clearStackType = ClearStackTypes.fromString(navigationAction.clearStack)

            _navigationEvents.send(
                NavigationEvent.PopScreen(
                    clearStackType = clearStackType,
                    screenId = navigationAction.screenId,
                    inclusive = navigationAction.inclusive,
                    returnAction = setVariablesAction
                )
            )
        }

        if (navigationAction is SDUIAction.DismissBottomSheet) {
            val clearStackType = ClearStackTypes.fromString(navigationAction.clearStack)

            _navigationEvents.send(
                NavigationEvent.DismissBottomSheet(
                    clearStackType = clearStackType,
                    screenId = navigationAction.screenId,
                    inclusive = navigationAction.inclusive,
                    returnAction = setVariablesAction
                )
            )
        }

        if (navigationAction is SDUIAction.DismissPopup) {
            val clearStackType = ClearStackTypes.fromString(navigationAction.clearStack)

            _navigationEvents.send(
                NavigationEvent.DismissModal(
                    clearStackType = clearStackType,
                    screenId = navigationAction.screenId,
                    inclusive = navigationAction.inclusive,
                    returnAction = setVariablesAction
                )
            )
        }
    }

    /**
     * Runs the child actions one after another in the calling coroutine, each with no submit data
     * and no next action. A Request child suspends the loop until its response is handled. A
     * LoadContent child launches its own job, so the following children do not wait for the fetch.
     */
    private suspend fun handleComplexAction(action: SDUIAction.ComplexAction) {
        LogManager.log("SDUIViewModel", "handleComplexAction:: $action")
        for(action in action.actions) {
            LogManager.log("SDUIViewModel", "processComplexAction:: $action")
            route(action, mapOf(), emptyList(), null)
        }
    }

    /**
     * Handles the three in-place updates: FullUpdate replaces the card, SetVariables changes
     * values, and ApplyPatch patches parts of the layout. Other action types are ignored.
     */
    private suspend fun handleDataUpdate(action: SDUIAction) {
        LogManager.log("SDUIViewModel", "handleDataUpdate: $action")
        try {
            when(action) {
                is SDUIAction.FullUpdate -> {
                    val content = action.json.asDiv2DataWithTemplates()
                    _screenUpdates.send(ScreenUpdateEvent.FullUpdate(content, null, hasBottomBar))
                }

                is SDUIAction.SetVariables -> {
                    _screenUpdates.send(ScreenUpdateEvent.SetVariables(action.variables))
                }

                is SDUIAction.ApplyPatch -> {
                    val patch = action.patch.asDiv2Patch()
                    _screenUpdates.send(ScreenUpdateEvent.PatchUpdate(patch))
                }

                else -> {}
            }
        } catch (e: CancellationException) {
            // Coroutine cancellation is rethrown so it keeps propagating. Other exceptions, such
            // as a JSON parse failure, are only logged, and no update is sent.
            throw e
        } catch (e: Exception) {
            LogManager.log("SDUIViewModel", "handleDataUpdate error: $e")
        }
    }

    /**
     * Of the actions routed here, only OpenExternalUrl produces an event.
     */
    private suspend fun handleDeeplinkAction(action: SDUIAction) {
        LogManager.log("SDUIViewModel", "handleDeeplinkAction: $action")
        when(action) {
            is SDUIAction.OpenExternalUrl -> {
                _navigationEvents.send(NavigationEvent.OpenExternalUrl(action.url))
            }

            else -> {

            }
        }
    }

    private suspend fun handleDownloadFile(action: SDUIAction.DownloadFile) {
        LogManager.log("SDUIViewModel", "handleDownloadFile: $action")
        val destination = FileDestination.fromString(action.destination)
        // Only a destination parsed as USER_CHOICE produces an event, asking the host to let the
        // user pick where to save. Any other destination sends nothing.
        if (destination == FileDestination.USER_CHOICE) {
            _fileEvents.send(FileEvent.SelectFileDestination(action))
        }
    }

    /**
     * Not suspending: it returns at once and leaves the fetch to a separate job. A caller such as
     * handleComplexAction therefore continues before the content arrives.
     */
    private fun handleLoadContent(action: SDUIAction.LoadContent) {
        LogManager.log("SDUIViewModel", "handleLoadContent: $action")

        // Cancel any in-flight job before starting a new one
        currentJob?.cancel()
        currentJob = null

        // A new token is written before the new job starts, so an earlier job that gets past its
        // fetch sees a different value and returns without sending anything.
        val token = java.util.UUID.randomUUID().toString()
        loadToken = token

        currentJob = viewModelScope.launch {
            val serviceUI = getServiceUI()
            // The loading screen uses the service UI layouts from before this fetch. A layout
            // served with this document applies from the next load onward.
            _screenUpdates.send(getLoadingContent(serviceUI?.loading?.divkit.toDivFormat()))
            val result = withContext(Dispatchers.IO) {
                contentRepository.getUIConfig(action.url, action.headers)
            }
            // A newer load has replaced this one
            if (token != loadToken) return@launch
            // A served document's service UI (loading and error layouts) is kept for the screens after it.
            result.getOrNull()?.data?.serviceUI?.let { serviceUIRepository.defaultServiceUI = it }
            // main_content replaces the content under the last bottom bar, bottom_bar the bar over the last
            // content; fullscreen replaces both and becomes the last container. A failed fetch or a document
            // without a readable layout shows the error, whose retry loads it again.
            val scaffold = result.getOrNull()?.data?.scaffold
            // Example: with target MAIN_CONTENT, the bar is null and the content comes from the
            // new scaffold, while hasBottomBar keeps its previous value. With BOTTOM_BAR, the
            // content comes from lastContainerEntity and the bar from the new scaffold, and
            // hasBottomBar becomes true only if the scaffold has a bar. Any other target takes
            // both from the new scaffold.
            val bottomBar = if (action.target == ContentTarget.MAIN_CONTENT.type) null else scaffold?.bottomBar
            // Missing content (the !! on a null) and parse failures are all caught here, turning
            // them into a failed update instead of crashing the coroutine.
            val update = runCatching {
                val content = if (action.target == ContentTarget.BOTTOM_BAR.type) lastContainerEntity?.data?.scaffold?.content else scaffold?.content
                ScreenUpdateEvent.FullUpdate(
                    content!!.divkit.toDivFormat()!!.asDiv2DataWithTemplates(),
                    bottomBar?.divkit.toDivFormat()?.asDiv2DataWithTemplates(),
                    if (action.target == ContentTarget.MAIN_CONTENT.type) hasBottomBar else bottomBar != null
                )
            }
            // Even if the update could be built (for example a bottom-bar load that reuses old
            // content), a null scaffold still shows the error. The subtitle prefers the fetch
            // exception, then the update exception. Retry re-sends the same LoadContent, and close
            // hides the service UI.
            if (scaffold == null || update.isFailure) {
                _screenUpdates.send(
                    getRequestErrorContent(
                        errorSubtitle = ErrorHelper.getTextForError(result.exceptionOrNull() ?: update.exceptionOrNull()),
                        retryAction = action,
                        closeAction = SDUIAction.HideServiceUI(),
                        errorContent = serviceUI?.errorModal?.divkit.toDivFormat()
                    )
                )
                return@launch
            }
            // Only fullscreen loads replace the stored container. Main-content and bottom-bar
            // loads leave it unchanged, so later bottom-bar loads still find the last fullscreen
            // content.
            if (action.target == ContentTarget.FULLSCREEN.type) lastContainerEntity = result.getOrNull()
            // Set from the built event, so a main-content load writes back the same value it
            // copied.
            hasBottomBar = update.getOrThrow().hasBottomBar
            // The document's variables are set before its layout, so the layout and its actions read them;
            // the values the opener handed on stand over the document's defaults.
            result.getOrNull()?.data?.variables?.let { _screenUpdates.send(ScreenUpdateEvent.SetVariables(it)) }
            // toList sends a snapshot, so a later loadPageConfig that clears and refills
            // initialVariables cannot change an event that is already queued.
            if (initialVariables.isNotEmpty()) _screenUpdates.send(ScreenUpdateEvent.SetVariables(initialVariables.toList()))
            _screenUpdates.send(update.getOrThrow())
        }
    }

    /**
     * Forwards the centring request unchanged, except that fallbackRequestPermission is passed as
     * fallbackAskForPermission.
     */
    private suspend fun handleMapCenter(action: SDUIAction.CenterMap) {
        LogManager.log("SDUIViewModel", "handleMapCenter:: $action")
        _mapEvents.send(
            MapEvent.CenterMap(
                latFixed = action.latFixed,
                lonFixed = action.lonFixed,
                latVariable = action.latVariable,
                lonVariable = action.lonVariable,
                zoom = action.zoom,
                animate = action.animate,
                fallbackToMyLocation = action.fallbackToMyLocation,
                fallbackAskForPermission = action.fallbackRequestPermission
            )
        )
    }

    private suspend fun handleMapLocation(action: SDUIAction.MapMyLocation) {
        LogManager.log("SDUIViewModel", "handleMapLocation:: $action")
        _mapEvents.send(MapEvent.MapMyLocation)
    }

    /**
     * Sent through the screen updates channel instead of the map channel, so the screen runs the
     * search and writes results into dataVariable.
     */
    private suspend fun handleMapSearch(action: SDUIAction.MapSearch) {
        LogManager.log("SDUIViewModel", "handleMapSearch:: $action")
        _screenUpdates.send(
            ScreenUpdateEvent.MapSearch(
                searchVariable = action.searchVariable,
                dataVariable = action.dataVariable
            )
        )
    }

    /**
     * The second argument is always true, as in handleMapZoomOut.
     */
    private suspend fun handleMapZoomIn(action: SDUIAction.MapZoomIn) {
        LogManager.log("SDUIViewModel", "handleMapZoomIn:: $action")
        _mapEvents.send(
            MapEvent.MapZoomIn(
                action.zoom,
                true
            )
        )
    }

    private suspend fun handleMapZoomOut(action: SDUIAction.MapZoomOut) {
        LogManager.log("SDUIViewModel", "handleMapZoomOut:: $action")
        _mapEvents.send(
            MapEvent.MapZoomOut(
                action.zoom,
                true
            )
        )
    }

    /**
     * Closing actions (DismissBottomSheet, PopScreen, DismissPopup) carry nextAction as the return
     * action for the screen left on top. Opening actions carry only URL and headers and never pass
     * nextAction on.
     */
    private suspend fun handleNavigationAction(action: SDUIAction, nextAction: SDUIAction? = null) {
        LogManager.log("SDUIViewModel", "handleNavigationAction: $action")
        when (action) {
            // open new or close top screen, popup
            is SDUIAction.DismissBottomSheet -> {
                val clearStackType = ClearStackTypes.fromString(action.clearStack)

                _navigationEvents.send(
                    NavigationEvent.DismissBottomSheet(
                        clearStackType = clearStackType,
                        screenId = action.screenId,
                        inclusive = action.inclusive,
                        returnAction = nextAction
                    )
                )
            }

            is SDUIAction.PopScreen -> {
                val clearStackType = ClearStackTypes.fromString(action.clearStack)
                _navigationEvents.send(
                    NavigationEvent.PopScreen(
                        clearStackType = clearStackType,
                        screenId = action.screenId,
                        inclusive = action.inclusive,
                        returnAction = nextAction
                    )
                )
            }

            is SDUIAction.ShowBottomSheet -> {
                // A blank URL sends nothing, and the same holds for PushScreen. ShowPopup below
                // has no such check and sends its URL as given.
                if (action.url.isNotBlank()) {
                    _navigationEvents.send(
                        NavigationEvent.OpenBottomSheet(
                            url = action.url,
                            customHeaders = action.headers
                        )
                    )
                }
            }

            is SDUIAction.PushScreen -> {
                if (action.url.isNotBlank()) {
                    _navigationEvents.send(
                        NavigationEvent.PushScreen(
                            url = action.url,
                            clearStackType = ClearStackTypes.fromString(action.clearStack),
                            screenId = action.screenId,
                            inclusive = action.inclusive,
                            customHeaders = action.headers
                        )
                    )
                }
            }

            is SDUIAction.ShowPopup -> {
                _navigationEvents.send(
                    NavigationEvent.OpenModal(
                        url = action.url,
                        customHeaders = action.headers
                    )
                )
            }

            is SDUIAction.DismissPopup -> {
                val clearStackType = ClearStackTypes.fromString(action.clearStack)
                _navigationEvents.send(
                    NavigationEvent.DismissModal(
                        clearStackType = clearStackType,
                        screenId = action.screenId,
                        inclusive = action.inclusive,
                        returnAction = nextAction
                    )
                )
            }

            else -> {}
        }
    }

    /**
     * Opens the map with no initial variables and no blank-URL check. The OpenWithActions path
     * adds both.
     */
    private suspend fun handleOpenMap(action: SDUIAction.OpenMap) {
        LogManager.log("SDUIViewModel", "handleOpenMap:: $action")
        _navigationEvents.send(
            NavigationEvent.OpenMap(
                url = action.url,
                clearStackType = ClearStackTypes.fromString(action.clearStack),
                screenId = action.screenId,
                inclusive = action.inclusive,
                customHeaders = action.headers,
                initVariables = emptyList(),
                mode = action.mode
            )
        )
    }

    /**
     * Like the plain opening actions, but each event carries the action's initVariables for the
     * new screen. Blank URLs send nothing, and unlisted navigation types are ignored.
     */
    private suspend fun handleOpenWithActions(action: SDUIAction.OpenWithActions) {
        LogManager.log("SDUIViewModel", "handleOpenWithActions:: $action")
        when (val navigationAction = action.navigationAction) {
            is SDUIAction.PushScreen -> {
                if (navigationAction.url.isNotBlank()) {
                    _navigationEvents.send(
                        NavigationEvent.PushScreen(
                            url = navigationAction.url,
                            clearStackType = ClearStackTypes.fromString(navigationAction.clearStack),
                            screenId = navigationAction.screenId,
                            inclusive = navigationAction.inclusive,
                            customHeaders = navigationAction.headers,
                            initVariables = action.initVariables
                        )
                    )
                }
            }
            is SDUIAction.ShowBottomSheet -> {
                if (navigationAction.url.isNotBlank()) {
                    _navigationEvents.send(
                        NavigationEvent.OpenBottomSheet(
                            url = navigationAction.url,
                            customHeaders = navigationAction.headers,
                            initVariables = action.initVariables
                        )
                    )
                }
            }
            is SDUIAction.ShowPopup -> {
                if (navigationAction.url.isNotBlank()) {
                    _navigationEvents.send(
                        NavigationEvent.OpenModal(
                            url = navigationAction.url,
                            customHeaders = navigationAction.headers,
                            initVariables = action.initVariables
                        )
                    )
                }
            }
            is SDUIAction.OpenMap -> {
                if (navigationAction.url.isNotBlank()) {
                    _navigationEvents.send(
                        NavigationEvent.OpenMap(
                            url = navigationAction.url,
                            clearStackType = ClearStackTypes.fromString(navigationAction.clearStack),
                            screenId = navigationAction.screenId,
                            inclusive = navigationAction.inclusive,
                            customHeaders = navigationAction.headers,
                            initVariables = action.initVariables,
                            mode = navigationAction.mode
                        )
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * Asks the host to pick files. The result goes into resultVariableName, and index is passed
     * through unchanged.
     */
    private suspend fun handlePickFile(action: SDUIAction.PickFiles) {
        LogManager.log("SDUIViewModel", "handlePickFile: $action")
        _fileEvents.send(
            FileEvent.PickFiles(
                variableName = action.resultVariableName,
                selectionMode = action.selectionMode,
                mimeTypes = action.mimeTypes,
                index = action.index
            )
        )
    }

    /**
     * Asks the screen to show a picker. Its bounds, format and default come from the action, and
     * the chosen values are written into fromVariable and toVariable.
     */
    private suspend fun handlePicker(action: SDUIAction.OpenPicker) {
        LogManager.log("SDUIViewModel", "handlePicker: $action")

        _screenUpdates.send(
            ScreenUpdateEvent.OpenPicker(
                pickerType = action.pickerType,
                startDateVar = action.fromVariable,
                endDateVar = action.toVariable,
                title = action.title,
                minDate = action.minDate,
                maxDate = action.maxDate,
                dateFormat = action.dateFormat,
                defaultValue = action.defaultValue
            )
        )
    }
    /**
     * Submits form data and attachments, then runs whatever the response requests. Loading and
     * error layouts are read from the service UI before the request, so a response that changes
     * them affects only later requests.
     */
    private suspend fun handleRequestAction(action: SDUIAction.Request, submitData: Map<String, String>, attachmentUris: List<String>) {
        LogManager.log("SDUIViewModel", "handleRequestAction: action:: $action")
        LogManager.log("SDUIViewModel", "handleRequestAction: data:: $submitData")
        LogManager.log("SDUIViewModel", "handleRequestAction: attachmentUris:: $attachmentUris")
        val serviceUI = getServiceUI()
        val loadingContent = serviceUI?.loadingModal?.divkit.toDivFormat()
        val errorContent = serviceUI?.errorModal?.divkit.toDivFormat()

        val progressType = ProgressType.fromString(action.progressType)

        // With progress type NONE, no loading screen is shown. Instead, any visible service UI is
        // hidden before the request starts.
        if(progressType != ProgressType.NONE) {
            _screenUpdates.send(getLoadingContent(loadingContent))
        } else {
            _screenUpdates.send(
                ScreenUpdateEvent.HideServiceUI
            )
        }

        val blockUrl = action.url

        // Attachments are read on IO before the request. URIs that the mapper cannot read are
        // dropped, so the request may carry fewer files than attachmentUris listed.
        val imageArrays = withContext(Dispatchers.IO) { prepareFileAttachments(attachmentUris) }
        val result = withContext(Dispatchers.IO) {
            contentRepository.submitData(
                url = blockUrl,
                map = submitData,
                imageArrays = imageArrays,
                attachmentName = action.attachmentName,
                headers = action.headers
            )
        }
        // There are two error paths. The first is a successful result without data. The second is
        // a failed result, whose exception supplies the error text. Both show the request error,
        // where retry repeats this same Request.
        if (result.isSuccess) {
            val document = result.getOrNull()
            val entity = document?.data
            if (entity == null) {
                result.exceptionOrNull()?.printStackTrace()

                val message = ErrorHelper.getTextForError(result.exceptionOrNull())

                _screenUpdates.send(
                    getRequestErrorContent(
                        errorSubtitle = message,
                        retryAction = action,
                        closeAction = SDUIAction.HideServiceUI(),
                        errorContent = errorContent
                    )
                )
            } else {

                // processAction launches a new coroutine, so the next action runs after this
                // handler returns, not inside it. If there is no next action, nothing further is
                // sent, and a resultAction without a next action is not used.
                val nextAction = entity.getNextAction()
                val resultAction = entity.resultAction

                // resultAction becomes nextAction, which only the dismiss and pop actions pass on
                // as the return action of the closed screen.
                if(nextAction != null && resultAction != null) {
                    processAction(nextAction, nextAction = resultAction)
                } else if(nextAction != null) {
                    processAction(nextAction)
                }
            }
        } else {
            result.exceptionOrNull()?.printStackTrace()

            val message = ErrorHelper.getTextForError(result.exceptionOrNull())

            _screenUpdates.send(
                getRequestErrorContent(
                    errorSubtitle = message,
                    retryAction = action,
                    closeAction = SDUIAction.HideServiceUI(),
                    errorContent = errorContent
                )
            )
        }
    }

    private suspend fun handleShowMarkers(action: SDUIAction.ShowMarkers) {
        LogManager.log("SDUIViewModel", "handleShowMarkers:: $action")
        _mapEvents.send(
            MapEvent.ShowMarkers(
                markersVariable = action.markersVariable
            )
        )
    }

    /**
     * A null action is only logged.
     */
    fun handleUpdate(action: SDUIAction? = null) {
        LogManager.log("SDUIViewModel", "handleUpdate:: action -> $action")
        if (action != null) processAction(action)
    }

    private suspend fun hideServiceUI() {
        LogManager.log("SDUIViewModel", "hideServiceUI")
        _screenUpdates.send(
            ScreenUpdateEvent.HideServiceUI
        )
    }

    /**
     * Entry point for a page: it replaces the opener's variables and then starts a fullscreen
     * load. A successful load therefore sets lastContainerEntity and applies initVariables after
     * the document's variables.
     */
    fun loadPageConfig(
        configUrl: String,
        headers: List<CustomHeader> = emptyList(),
        initVariables: List<DivGlobalVar>
    ) {
        this.lastUIConfigUrl = configUrl
        initialVariables.clear()
        initialVariables.addAll(initVariables)

        val contentType = ContentTarget.FULLSCREEN.type

        processAction(
            SDUIAction.LoadContent(
                url = configUrl,
                target = contentType,
                headers = headers
            )
        )
    }

    /**
     * Keeps the order of the URIs and drops those the mapper returns null for. handleRequestAction
     * runs this on Dispatchers.IO.
     */
    internal fun prepareFileAttachments(attachmentUris: List<String>) = attachmentUris.mapNotNull {
        uriToByteArrayMapper.map(it)
    }

    /**
     * Each call launches its own coroutine, so actions from separate calls do not wait for each
     * other. Their events can interleave when a handler suspends on a fetch or a full channel.
     */
    fun processAction(action: SDUIAction, submitData: Map<String, String> = mapOf(), attachmentUris: List<String> = emptyList(), nextAction: SDUIAction? = null) {
        viewModelScope.launch {
            route(action, submitData, attachmentUris, nextAction)
        }
    }

    /**
     * Dispatches by action type. Only the closing navigation actions receive nextAction, and only
     * Request receives the submit data and attachments. An action type not listed here does
     * nothing.
     */
    private suspend fun route(action: SDUIAction, submitData: Map<String, String>, attachmentUris: List<String>, nextAction: SDUIAction?) {
        when (action) {
            // opening bottom sheet
            is SDUIAction.ShowBottomSheet -> handleNavigationAction(action)
            // closing bottom sheet
            is SDUIAction.DismissBottomSheet -> handleNavigationAction(action, nextAction)
            // Opening a Full screen with new Page config url
            is SDUIAction.PushScreen -> handleNavigationAction(action)
            is SDUIAction.PopScreen -> handleNavigationAction(action, nextAction)
            // opening a modal without redrawing the existing screen
            is SDUIAction.ShowPopup -> handleNavigationAction(action)
            // closing a modal without redrawing the existing screen
            is SDUIAction.DismissPopup -> handleNavigationAction(action, nextAction)
            // open an external link
            is SDUIAction.OpenExternalUrl -> handleDeeplinkAction(action)
            // trigger request and get new screen config
            is SDUIAction.Request -> handleRequestAction(action, submitData, attachmentUris)
            // hide bottom sheet
            is SDUIAction.HideServiceUI -> hideServiceUI()
            // update a value of the data variable on current screen without redrawing the entire screen
            is SDUIAction.SetVariables -> handleDataUpdate(action)
            // redraw the UI elements on an existing screen based on the data sent from the server
            is SDUIAction.ApplyPatch -> handleDataUpdate(action)
            // insert or replace the content of the div.json card on an existing screen
            is SDUIAction.FullUpdate -> handleDataUpdate(action)
            is SDUIAction.MapSearch -> handleMapSearch(action)
            is SDUIAction.PickFiles -> handlePickFile(action)
            is SDUIAction.OpenPicker -> handlePicker(action)
            is SDUIAction.DownloadFile -> handleDownloadFile(action)
            is SDUIAction.ComplexAction -> handleComplexAction(action)
            is SDUIAction.LoadContent -> handleLoadContent(action)
            is SDUIAction.CloseWithActions -> handleCloseWithActions(action)
            is SDUIAction.OpenWithActions -> handleOpenWithActions(action)
            is SDUIAction.OpenMap -> handleOpenMap(action)

            is SDUIAction.CenterMap -> handleMapCenter(action)
            is SDUIAction.ShowMarkers -> handleShowMarkers(action)
            is SDUIAction.MapMyLocation -> handleMapLocation(action)
            is SDUIAction.MapZoomIn -> handleMapZoomIn(action)
            is SDUIAction.MapZoomOut -> handleMapZoomOut(action)
        }
    }
}
