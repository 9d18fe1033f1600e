/*
 * Holds the state behind a screen that shows a mini app's web page, built from saved-state
 * arguments and, when present, the query parameters of a deeplink. At construction it combines the
 * repository's allowed-URL patterns with either the fixed target URL (registered users) or the
 * guest web session, refetching patterns when the list is empty and otherwise checking the URL to
 * emit a navigation or error event. The UI reads flags, feature toggles, StateFlows and one-shot
 * SingleLiveEvents from it. Further methods check the merchant's favorite status, load the rating,
 * log load time for paywall pages, and resolve finished DownloadManager downloads into a URI and
 * MIME type.
 */
package uz.click.evo.ui.web

import androidx.lifecycle.viewModelScope

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.SystemClock
import androidx.lifecycle.SavedStateHandle
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.datastore.SettingsDataStore
import uz.click.evo.data.local.pref.datastore.UserDetailDataStore
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.myid.android.sdk.AnalyticsTracker
import uz.myid.android.sdk.ApiResponseException
import uz.myid.android.sdk.ApiService2
import uz.myid.android.sdk.AppThemeConfiguration
import uz.myid.android.sdk.ConfigProvider2
import uz.myid.android.sdk.DisallowedUrlException
import uz.myid.android.sdk.FeatureFlag
import uz.myid.android.sdk.FeedbackApi
import uz.myid.android.sdk.FeatureFlagsChecker
import uz.myid.android.sdk.MenuV2Repository
import uz.myid.android.sdk.PaywallLinkMatcher
import uz.myid.android.sdk.PinServiceManager
import uz.myid.android.sdk.SystemInteractor
import uz.myid.android.sdk.WebViewRepository

class MiniAppWebViewModel(
    private val webViewRepository: WebViewRepository,
    private val menuServiceRepository: FeedbackApi,
    private val menuV2Repository: MenuV2Repository,
    private val miniAppServiceRepository: ApiService2,
    stateHandle: SavedStateHandle,
    loggingManager: LoggingManager,
    private val pinnedManager: PinServiceManager,
    private val settingsDataStore: SettingsDataStore,
    private val userDetailDataStore: UserDetailDataStore,
    private val featureFlagsChecker: FeatureFlagsChecker,
    private val appThemeConfiguration: AppThemeConfiguration,
    private val devFeatureFlag: ConfigProvider2,
    override val analyticsManager: AnalyticsTracker,
    override val systemInteractor: SystemInteractor
) : BaseViewModel(loggingManager) {
    companion object {
        /**
         * Compared against the status column read in handleDownloadResult.
         */
        private const val DOWNLOAD_STATUS_SUCCESSFUL = DownloadManager.STATUS_SUCCESSFUL
    }

    /**
     * Set once a paywall page's load time has been logged, so trackPageLoad logs at most once per
     * view model instance.
     */
    private var pageLoadTracked = false
    /**
     * Keeps checkMerchantStatus from starting overlapping requests; it is cleared in finally, so a
     * failed request still lets the next call through.
     */
    private var requestInFlight = false

    /**
     * A missing argument becomes an empty string, so deeplinkUri below is null and every
     * query-derived flag falls back to false or null.
     */
    private val deeplink: String = stateHandle.get<String>("DEEPLINK_TO_OPEN").orEmpty()
    private val miniAppName: String? = stateHandle.get<String>("MINI_APP_NAME")
    private val businessName: String? = stateHandle.get<String>("KEY_BUSINESS_NAME")
    private val miniAppPhone: String? = stateHandle.get<String>("KEY_MINI_APP_PHONE")
    private val miniAppLogo: String? = stateHandle.get<String>("KEY_MINI_APP_LOGO")
    private val miniAppOffer: String? = stateHandle.get<String>("KEY_MINI_APP_OFFER")
    private val miniAppDescription: String? = stateHandle.get<String>("KEY_MINI_APP_DESCRIPTION")
    private val showDisclaimer: Boolean = stateHandle.get<Boolean>("KEY_SHOW_DISCLAIMER") ?: false
    private val deeplinkUri = if (deeplink.isNotEmpty()) Uri.parse(deeplink) else null
    private val merchantId = deeplinkUri?.getQueryParameter("mid")
    /**
     * With a deeplink, the page URL comes only from its "url" parameter (empty if absent) and
     * URL_TO_OPEN is ignored; without one, URL_TO_OPEN is used.
     */
    private val urlToOpen = if (deeplink.isNotEmpty()) {
        deeplinkUri?.getQueryParameter("url").orEmpty()
    } else {
        stateHandle.get<String>("URL_TO_OPEN").orEmpty()
    }
    private val authRequired = deeplinkUri?.getBooleanQueryParameter("auth", false) ?: false
    /**
     * Only a value parsing to the integer 1 counts; "true" parses to null and leaves this false.
     */
    private val pinnedFromDeeplink = deeplinkUri?.getQueryParameter("pinned")?.toIntOrNull() == 1
    private val showHeader = deeplinkUri?.getBooleanQueryParameter("show_header", false) ?: false
    /**
     * Showing the header forces the cross hidden; for example show_header=true&hide_cross=false
     * still yields true.
     */
    private val hideCross = showHeader || (deeplinkUri?.getBooleanQueryParameter("hide_cross", false) ?: false)
    /**
     * Showing the header overrides disable_area: with show_header=true this is false whatever
     * disable_area says.
     */
    private val disableArea = !showHeader && (deeplinkUri?.getBooleanQueryParameter("disable_area", false) ?: false)
    private val disableSwipe = deeplinkUri?.getBooleanQueryParameter("disable_swipe", false) ?: false
    /**
     * -1 means no download is tracked, and onDownloadComplete ignores every broadcast while it
     * stays -1.
     */
    private var downloadId: Long = -1
    private val downloadedFiles = SingleLiveEvent<Pair<Uri?, String?>>()
    private val navigationEvents = SingleLiveEvent<String>()
    private val errorEvents = SingleLiveEvent<Boolean>()
    /**
     * Refilled by the init collectors on each emission; matchesAllowedUrl tests the whole URL
     * against each entry, so an empty list rejects every URL.
     */
    private val allowedUrlPatterns = mutableListOf<Regex>()
    private val isLoadingState = MutableStateFlow(false)
    private val isLoading = isLoadingState.asStateFlow()
    private val ratingState = MutableStateFlow<String?>(null)
    private val rating = ratingState.asStateFlow()
    private val pageEventChannel = MutableSharedFlow<WebEvent>()
    private val pageEvents = pageEventChannel.asSharedFlow()
    private val authorizedState = MutableStateFlow(false)
    private val isAuthorized = authorizedState.asStateFlow()
    /**
     * Feeds the registered-user combine in init; nothing here updates it, so that combine re-runs
     * only when the allowed-URL list changes.
     */
    private val urlFlow = MutableStateFlow(urlToOpen)
    private val disclaimerEvents = SingleLiveEvent<Boolean>()
    private val headerShownState = MutableStateFlow(false)
    private val headerShown = headerShownState.asStateFlow()
    /**
     * The consent prompt starts enabled only if the disclaimer argument is set, the user is
     * registered, the offer flag is on, and merchant id, name, business name and logo are all
     * non-empty; setConsentChecked switches it off.
     */
    private val consentState = MutableStateFlow(
        showDisclaimer && isUserAuthorized() && isMiniAppOfferEnabled() &&
            !merchantId.isNullOrEmpty() && !miniAppName.isNullOrEmpty() &&
            !businessName.isNullOrEmpty() && !miniAppLogo.isNullOrEmpty()
    )
    private val consentEnabled = consentState.asStateFlow()
    private val dialogShownState = MutableStateFlow(false)
    private val dialogShown = dialogShownState.asStateFlow()
    private var currentUrl = ""

    init {
        // Registered users check the fixed target URL; guests wait for the guest web session
        // value, store it as the current URL, then still check the target URL.
        if (isUserAuthorized()) {
            webViewRepository.observeAllowedUrls()
                .distinctUntilChanged()
                .combine(urlFlow) { urls, url ->
                    allowedUrlPatterns.clear()
                    // An empty list triggers fetchAllowedUrls instead of a check, so no navigation
                    // or error event is raised until a non-empty list arrives.
                    if (urls.isEmpty()) {
                        refreshWebView()
                    } else {
                        allowedUrlPatterns.addAll(urls)
                        handleUrl(url)
                    }
                }
                .launchIn(viewModelScope)
            if (!merchantId.isNullOrEmpty()) {
                // Mirrors this merchant's favorite state into isLoadingState, which
                // getAuthRequiredFlow exposes.
                viewModelScope.launch {
                    menuV2Repository.observeIsFavorite(getMerchantId())
                        .collect { value ->
                            isLoadingState.update { value }
                        }
                }
            }
            // isAutoOpenAllowed already requires a merchant id; the repeated check also
            // smart-casts merchantId to non-null for loadRating.
            if (isAutoOpenAllowed() && isHeaderVisible() && !merchantId.isNullOrEmpty()) {
                loadRating(merchantId)
            }
        } else {
            webViewRepository.observeAllowedUrls()
                .distinctUntilChanged()
                .combine(userDetailDataStore.guestWebSession.distinctUntilChanged()) { urls, url ->
                    allowedUrlPatterns.clear()
                    if (urls.isEmpty()) {
                        refreshWebView()
                    } else {
                        allowedUrlPatterns.addAll(urls)
                        // A null session value is stored as an empty string; the URL checked is
                        // still urlToOpen, not the session value.
                        setCurrentUrl(url.orEmpty())
                        handleUrl(getUrlToOpen())
                    }
                }
                .launchIn(viewModelScope)
        }
        // Both run on every construction: loadUserSession does nothing for registered users, and
        // pinDeeplinkUrl does nothing unless the deeplink carried pinned=1.
        loadUserSession()
        pinDeeplinkUrl()
    }

    fun isAuthRequired(): Boolean = authRequired

    fun isAreaDisabled(): Boolean = disableArea

    fun isSwipeDisabled(): Boolean = disableSwipe

    fun isCrossHidden(): Boolean = hideCross

    fun getAuthRequiredFlow() = isLoading

    /**
     * Blocks the calling thread until the data store yields its first value; the constructor calls
     * it through consentState and init, so construction waits on it too.
     */
    fun isUserAuthorized(): Boolean = runBlocking { settingsDataStore.userRegistered.first() }

    fun isDarkThemeEnabled(): Boolean = appThemeConfiguration.isDarkTheme()

    /**
     * Failures are swallowed by runCatching and leave the rating at its previous value, null at
     * start.
     */
    fun loadRating(m: String) {
        viewModelScope.launch {
            runCatching { miniAppServiceRepository.fetchProfile(m) }
                .onSuccess { profile ->
                    ratingState.update { profile.formattedRatingOrNull() }
                }
        }
    }

    /**
     * Logs only when the loaded URL, the deeplink or the target URL is a paywall link, and only
     * once per instance.
     */
    fun trackPageLoad(loadedUrl: String?, loadStartTime: Long?) {
        if (pageLoadTracked) return
        if (
            !PaywallLinkMatcher.isPaywallLink(loadedUrl) &&
            !PaywallLinkMatcher.isPaywallLink(deeplink) &&
            !PaywallLinkMatcher.isPaywallLink(urlToOpen)
        ) {
            return
        }

        // A null start time logs nothing and leaves the flag clear, so a later call that has a
        // time can still log.
        elapsedSince(loadStartTime)?.let { sessionDurationSeconds ->
            pageLoadTracked = true
            analyticsManager.logEvent(WebViewTimeEvent(sessionDurationSeconds))
        }
    }

    fun markDialogShown() {
        dialogShownState.update { true }
    }

    fun pinDeeplinkUrl() {
        if (!pinnedFromDeeplink) return
        // Pins the full deeplink string, not just its url parameter.
        deeplinkUri?.toString()?.let(pinnedManager::pin)
    }

    fun setCurrentUrl(url: String) {
        currentUrl = url
    }

    fun setDownloadId(downloadId: Long) {
        this.downloadId = downloadId
    }

    fun showDisclaimerEvent() {
        disclaimerEvents.setValue(true)
    }

    fun showHeaderIfAllowed() {
        if (isWebViewFlagEnabled()) {
            headerShownState.update { true }
        }
    }

    /**
     * Only a DOWNLOAD_COMPLETE broadcast whose id equals the one passed to setDownloadId is
     * handled; a received -1 never matches because a tracked id of -1 is excluded.
     */
    fun onDownloadComplete(intent: Intent?, context: Context) {
        if (intent == null) return
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
            val receivedDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            if (downloadId == receivedDownloadId && downloadId != -1L) {
                handleDownloadResult(receivedDownloadId, context)
            }
        }
    }

    fun refreshWebView() {
        viewModelScope.launch {
            webViewRepository.fetchAllowedUrls()
        }
    }

    fun handleUrl(url: String) {
        // Launched on viewModelScope, whose main dispatcher suits the LiveData setValue calls,
        // since the init collectors also call this method.
        viewModelScope.launch {
            if (matchesAllowedUrl(url)) {
                navigationEvents.setValue(url)
            } else {
                Firebase.crashlytics.recordException(DisallowedUrlException(url))
                errorEvents.setValue(true)
            }
        }
    }

    /**
     * Does nothing without a merchant id or while a request is outstanding; the outcome reaches
     * the UI only as a page event or the authorization flag.
     */
    fun checkMerchantStatus() {
        val currentMerchantId = merchantId ?: return
        if (requestInFlight) return
        requestInFlight = true
        viewModelScope.launch {
            try {
                if (menuV2Repository.checkMerchantStatus(currentMerchantId)) {
                    pageEventChannel.emit(WebEvent.FavoriteAdded.INSTANCE)
                } else {
                    pageEventChannel.emit(WebEvent.FavoriteRemoved.INSTANCE)
                }
            } catch (error: Exception) {
                // This error code is reported through the authorization flag instead of an error event
                if (error is ApiResponseException && error.error.code == -33036) {
                    // Stays true until clearAuthorized resets it.
                    authorizedState.update { true }
                } else {
                    pageEventChannel.emit(WebEvent.Error.INSTANCE)
                }
            } finally {
                requestInFlight = false
            }
        }
    }

    fun unpin() {
        pinnedManager.unpin()
    }

    fun loadUserSession() {
        if (!isUserAuthorized()) {
            viewModelScope.launch {
                webViewRepository.loadUserSession()
            }
        }
    }

    fun clearAuthorized() {
        authorizedState.update { false }
    }

    /**
     * Reads the download's status and media type; only a successful download whose file URI
     * resolves is published, with the content resolver's type used when the row has none.
     */
    fun handleDownloadResult(downloadId: Long, context: Context) {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val query = DownloadManager.Query().apply {
            setFilterById(downloadId)
        }
        val cursor: Cursor = downloadManager.query(query)
        if (cursor.moveToFirst()) {
            val statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
            val mediaTypeIndex = cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE)
            val status = cursor.getInt(statusIndex)
            val mimeType = cursor.getString(mediaTypeIndex)
            if (status == DOWNLOAD_STATUS_SUCCESSFUL) {
                val uri = downloadManager.getUriForDownloadedFile(downloadId)
                if (uri != null) {
                    val resolvedMimeType = mimeType ?: context.contentResolver.getType(uri)
                    downloadedFiles.setValue(uri to resolvedMimeType)
                }
            }
        }
        cursor.close()
    }

    fun hasFeatureFlag(): Boolean = featureFlagsChecker.isAddFavoriteMiniAppEnabled()

    fun isWebViewFlagEnabled(): Boolean = featureFlagsChecker.isWebViewHeaderEnabled()

    /**
     * The rating feature needs a merchant id as well as the flag.
     */
    fun isAutoOpenAllowed(): Boolean = !merchantId.isNullOrEmpty() && featureFlagsChecker.isMiniAppsRatingEnabled()

    fun isMiniAppOfferEnabled(): Boolean {
        return devFeatureFlag.isEnabled(FeatureFlag.ENABLED_MINI_APP_OFFER)
    }

    fun getNavigationEvents() = navigationEvents

    fun getErrorEvents() = errorEvents

    fun getDownloadedFiles() = downloadedFiles

    fun getMerchantId(): String? = merchantId

    fun hasPhoneAndMerchant(): Boolean = !miniAppPhone.isNullOrEmpty() && !merchantId.isNullOrEmpty()

    fun getMiniAppName(): String? = miniAppName

    fun getDeeplink(): String = deeplink

    fun getBusinessName(): String? = businessName

    fun getMiniAppOffer(): String? = miniAppOffer

    fun getMiniAppDescription(): String? = miniAppDescription

    fun getMiniAppPhone(): String? = miniAppPhone

    fun getMiniAppLogo(): String? = miniAppLogo

    fun hasMiniAppInfo(): Boolean = !miniAppName.isNullOrEmpty() && !miniAppOffer.isNullOrEmpty()

    fun hasMerchantAndFeature(): Boolean = !merchantId.isNullOrEmpty() && hasFeatureFlag()

    fun getUrlToOpen(): String = urlToOpen

    /**
     * The header shows only for registered users whose deeplink had show_header set.
     */
    fun isHeaderVisible(): Boolean = isUserAuthorized() && showHeader

    fun getRatingState() = rating

    fun getHeaderShownFlow() = headerShown

    fun getCurrentUrl(): String = currentUrl

    /**
     * Start time must come from SystemClock.elapsedRealtime; the span becomes whole seconds, e.g.
     * 2,750 ms gives 2, and negative spans clamp to 0.
     */
    private fun elapsedSince(loadStartTime: Long?): Long? {
        if (loadStartTime == null) return null
        val elapsedMillis = SystemClock.elapsedRealtime() - loadStartTime
        return (elapsedMillis.coerceAtLeast(0L) / 1000L)
    }

    fun getDisclaimerEvents() = disclaimerEvents

    fun getDialogShownFlow() = dialogShown

    fun getIsAuthorizedFlow() = isAuthorized

    fun getConsentEnabled() = consentEnabled

    fun getPageEvents() = pageEvents

    /**
     * Any call switches the consent prompt off; only checked=true also fetches user info for the
     * merchant (empty id if none), ignoring failures.
     */
    fun setConsentChecked(checked: Boolean) {
        consentState.update { false }
        if (checked) {
            viewModelScope.launch {
                runCatching { menuServiceRepository.fetchUserInfo(merchantId.orEmpty()) }
            }
        }
    }

    /**
     * Whether the gold variant of the app's theme is on (the page loader follows it).
     */
    fun isGoldThemeEnabled(): Boolean = runBlocking { settingsDataStore.themeUIGold.first() }

    private val closeAlertState = MutableStateFlow(false)
    /** The "exit to main" alert; nothing raises it yet. */
    val showCloseAlertEvent = closeAlertState.asStateFlow()

    private val miniAppAlertState = MutableStateFlow(false)
    /** The mini app's warning alert; nothing raises it yet. */
    val showMiniAppAlert = miniAppAlertState.asStateFlow()

    /**
     * Dismiss, confirm and go-home all only clear the same alert flag.
     */
    fun dismissMiniAppAlert() {
        miniAppAlertState.update { false }
    }

    fun confirmMiniAppAlert() {
        miniAppAlertState.update { false }
    }

    fun onGoHomeClick() {
        miniAppAlertState.update { false }
    }

    fun dismissDisclaimer() {
        disclaimerEvents.setValue(false)
    }

    /**
     * Read when handleUrl's coroutine runs, so it sees the pattern list as it stands at that
     * moment.
     */
    fun matchesAllowedUrl(url: String): Boolean = allowedUrlPatterns.any { it.matches(url) }
}
