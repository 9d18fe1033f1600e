/*
 * Hosts a mini app in a WebView, with a native header, an overflow menu, info fragments and
 * Compose dialogs, and connects the page to native permissions, downloads, file picking,
 * full-screen video and payment sheets. initContent wires buttons, observers and back handlers,
 * but a page loads only when the view model emits a navigation URL. Before that load, session
 * cookies are cleared and fresh cookies and headers are built from the stored session token,
 * theme, language and platform values. The WebViewClient drives the loader and decides where each
 * link goes, and the WebChromeClient passes permission, chooser and full-screen requests to the
 * activity. Pending WebView callbacks sit in fields until the matching activity result answers
 * them. The download receiver lives from initContent to onDestroy.
 */
package uz.click.evo.ui.web

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import java.io.File
import java.net.URI
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONObject
import uz.click.evo.ui.offline.OfflineMainActivity
import uz.click.evo.ui.web.actions.WebPartAboutFragment
import uz.click.evo.ui.web.actions.WebPartRatingFragment
import uz.click.evo.ui.web.actions.WebPartSupportFragment
import uz.click.evo.ui.web.actions.WebPartSupportOptionsFragment
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.myid.android.sdk.ActivityWebPartBinding
import uz.myid.android.sdk.AnalyticsBridge
import uz.myid.android.sdk.AppButton
import uz.myid.android.sdk.AppTextButton
import uz.myid.android.sdk.AppToolbarDialog
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.CommonDrawables
import uz.myid.android.sdk.LocalizationManager
import uz.myid.android.sdk.AppThemeConfiguration
import uz.myid.android.sdk.NavigationIntents
import uz.myid.android.sdk.ScreenUtils
import uz.myid.android.sdk.ToastData
import uz.myid.android.sdk.ToastStore
import uz.myid.android.sdk.ToastType
import uz.myid.android.sdk.PaymentInfoSource
import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.appcompat.widget.PopupMenu
import uz.myid.android.sdk.CookieKey
import uz.myid.android.sdk.DeepLinkHelper
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.DialogCallback2
import uz.myid.android.sdk.DialogIconType
import uz.myid.android.sdk.EventSink2
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.HeaderKey
import uz.myid.android.sdk.KeyLookup
import uz.myid.android.sdk.MiniAppDisclaimer
import uz.myid.android.sdk.PayBridgeHandler
import uz.myid.android.sdk.PaySheet
import uz.myid.android.sdk.PermissionHelper
import uz.myid.android.sdk.ScreenCallbacks2
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.ToastDuration
import uz.myid.android.sdk.ToastHost
import uz.myid.android.sdk.ViewIds
import uz.myid.android.sdk.WebPartChromeClient
import uz.myid.android.sdk.WebPartLoader
import uz.myid.android.sdk.WebPartNativeHost
import uz.myid.android.sdk.WebPartNavigator
import uz.myid.android.sdk.addBackPressedHandler
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.invisible
import uz.myid.android.sdk.registerReceiverCompat
import uz.myid.android.sdk.setComposeContent
import uz.myid.android.sdk.ToastUtils
import uz.myid.android.sdk.unregisterReceiverSafely
import com.app.basemodule.extensions.show

/**
 * Gets its view binding through the base class, and acts as native host, toast sink and payment
 * info source for the JavaScript bridges and payment handling.
 */
class WebPartActivity : Hilt_WebPartActivity<ActivityWebPartBinding>(ActivityWebPartBinding::inflate), WebPartNativeHost, EventSink2, PaymentInfoSource {

    @Inject
    lateinit var localeConfiguration: LocalizationManager

    @Inject
    lateinit var appThemeConfiguration: AppThemeConfiguration

    @Inject
    lateinit var analyticsBridgeFactory: KeyLookup

    @Inject
    lateinit var bridgeFactory: WebPartNavigator

    @Inject
    lateinit var shareWebInterface: WebPartLoader

    @Inject
    lateinit var payOrchestrator: PayBridgeHandler

    /**
     * Resolved once, on first access, from the host of the URL the view model reports to open;
     * when extractHost returns null the lookup receives an empty string. loadPage reads it when it
     * attaches the bridges, so the view model must be ready by then.
     */
    val analyticsBridge: AnalyticsBridge by lazy {
        analyticsBridgeFactory.lookup(extractHost(viewModel.getUrlToOpen()) ?: "")
    }

    /**
     * Set only while a full-screen view from the page is attached to the decor view; hasFullScreen
     * and enterCustomView use it as the "in full screen" flag.
     */
    private var customViewContainer: ViewGroup? = null
    /**
     * The WebView's callback for the current full-screen view; exitCustomView calls
     * onCustomViewHidden on it and then drops it.
     */
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    /**
     * Kept from enterCustomView so exitCustomView can show the system bars again.
     */
    private var windowInsetsController: WindowInsetsControllerCompat? = null
    /**
     * The orientation requested before full screen, put back on exit because full screen switches
     * to unspecified.
     */
    private var savedOrientation: Int? = null

    /**
     * Monotonic timestamp from SystemClock.elapsedRealtime for the current page load; main-frame
     * errors set it back to null.
     */
    private var pageOpenTime: Long? = null

    override val viewModel: MiniAppWebViewModel by viewModels()

    /**
     * Gets DownloadManager completion broadcasts and hands them to the view model, which
     * startDownload gave the id of the enqueued request.
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.onDownloadComplete(intent, this@WebPartActivity)
        }
    }

    /**
     * Holds at most one pending file chooser request from the page; it is answered once, with URIs
     * or null, and then set to null.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the activity reaches STARTED.
     */
    private val fileChooserLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleFileChooserResult(result)
        }

    /**
     * Callback and origin kept while the system dialog for enabling location settings is open;
     * requestLocation fills them in.
     */
    private var geoPermissionCallback: GeolocationPermissions.Callback? = null
    private var geoPermissionOrigin: String? = null

    /**
     * Answers the saved geolocation request: allowed only if the user accepted the location
     * settings change, denied for any other result.
     */
    private val locationResolutionLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // The third argument false means WebView does not remember this decision for the
                // origin.
                geoPermissionCallback?.invoke(geoPermissionOrigin, true, false)
            } else {
                geoPermissionCallback?.invoke(geoPermissionOrigin, false, false)
            }
            // Cleared so a later result cannot answer a request that is already settled.
            geoPermissionCallback = null
            geoPermissionOrigin = null
        }

    /**
     * Screen setup called by the base activity: header texts, loader animation, button listeners,
     * flow observers, the download receiver, the Compose overlay and the back handlers. No page is
     * loaded here; that waits for a navigation event in observeViewModel.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        // Passes a colour value of 0 when the view model reports the area as disabled, and the
        // primary blue otherwise.
        setStatusBarColor(if (viewModel.isAreaDisabled()) 0 else ColorRes.PRIMARY_BLUE)
        // The title and the mini app name label both fall back to the generic mini app string when
        // the view model has no name.
        binding.titleText.text = viewModel.getMiniAppName() ?: getString(StringRes.click_miniapp)
        binding.miniAppNameText.text = viewModel.getMiniAppName() ?: getString(StringRes.click_miniapp)
        applyAnimationIn()
        // The favourite button is shown only when the view model reports both a merchant and the
        // feature.
        binding.favoriteButton.isVisible = viewModel.hasMerchantAndFeature()
        observeRatingState()
        binding.menuButton.setOnClickListener { onMenuClick(it) }
        binding.closeButton.setOnClickListener { closeWebPart() }
        binding.crossButton.setOnClickListener { closeWebPart() }
        binding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // Completion broadcasts go to the view model; the receiver is unregistered in onDestroy.
        registerReceiverCompat(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), true)
        observeIconState()
        observeViewModel()
        bindClickListeners()
        initComposableAlertDialog()
        setupMenuActions()
    }

    /**
     * Registers five back-press handlers, each a condition and an action. The conditions are
     * lambdas, so they read the WebView, view model and fragment state current at press time
     * rather than a value captured here.
     */
    private fun setupMenuActions() {
        // Closes the mini app once the WebView has no history left.
        addBackPressedHandler(
            condition = { isBackEnabled() },
            action = { onBackCallback() }
        )

        // This condition is the exact opposite of the one above, so at any moment one of these two
        // handlers applies.
        addBackPressedHandler(
            condition = { canGoBackInWebView() },
            action = { onWebBackCallback() }
        )

        // Swallows the back press while the view model blocks it
        addBackPressedHandler(
            condition = { isSwipeDisabled() },
            action = {}
        )

        // Leaves full-screen video before anything else happens to the page.
        addBackPressedHandler(
            condition = { hasFullScreen() },
            action = { onFullScreenCallback() }
        )

        // When one of the info fragments is showing, back closes it or returns to the support
        // options.
        addBackPressedHandler(
            condition = { isAuthorizedFragment() },
            action = { onAuthorizedCallback() }
        )
    }

    /**
     * Sets the current value at once so the label is right before the first collection. After that
     * it collects only while STARTED and skips repeated values.
     */
    fun observeRatingState() {
        setRatingText(viewModel.getRatingState().value)
        viewModel.getRatingState()
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .distinctUntilChanged()
            .onEach(::setRatingText)
            .launchIn(lifecycleScope)
    }

    /**
     * Re-picks the favourite icon each time the auth-required flow changes; repeats are skipped.
     */
    fun observeIconState() {
        viewModel.getAuthRequiredFlow()
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .distinctUntilChanged()
            .onEach { isAuthorized -> setFavoriteIcon(isAuthorized) }
            .launchIn(lifecycleScope)
    }

    /**
     * Turns view model events into UI: opening downloaded files, loading pages, the error dialog
     * and the no-internet screen.
     */
    private fun observeViewModel() {
        viewModel.getDownloadedFiles().observe(this) { attachment ->
            val uri = attachment.first
            // A download without a MIME type is not opened.
            val mimeType = attachment.second ?: return@observe
            openAttachment(uri, mimeType)
        }
        // The page is loaded only in the removal callback. Every cookie from buildCookie has no
        // expiry and so is a session cookie, so loading first could let the asynchronous removal
        // wipe the cookies loadPage has just set.
        viewModel.getNavigationEvents().observe(this) { url ->
            CookieManager.getInstance().removeSessionCookies { loadPage(url) }
        }
        viewModel.getErrorEvents().observe(this) {
            // The mini app is closed when this error dialog is dismissed.
            showErrorDialog(getString(StringRes.mini_app_unavailable), onDismiss = { closeWebPart() })
        }
        // true swaps the WebView for the no-internet layout; false restores the WebView.
        viewModel.getDisclaimerEvents().observe(this) { isNoInternet ->
            if (isNoInternet) {
                binding.noInternetLayout.root.show()
                binding.webView.gone()
            } else {
                binding.webView.show()
                binding.noInternetLayout.root.gone()
            }
        }
    }

    /**
     * Wires the no-internet screen's retry, offline and home buttons and the favourite button.
     */
    private fun bindClickListeners() {
        // No-internet screen
        binding.noInternetLayout.retryButton.setOnClickListener { onRetryClick() }
        binding.noInternetLayout.offlineButton.setOnClickListener { openOfflineMain() }
        binding.noInternetLayout.homeButton.setOnClickListener { openMainScreen() }

        binding.favoriteButton.setOnClickListener { onFavoriteTogglePressed() }
    }

    private fun isBackEnabled(): Boolean = !binding.webView.canGoBack()

    private fun canGoBackInWebView(): Boolean = binding.webView.canGoBack()

    private fun isSwipeDisabled(): Boolean = viewModel.isSwipeDisabled()

    private fun hasFullScreen(): Boolean = customViewContainer != null

    /**
     * True when the visible fragment's tag names one of the four info fragments. Every
     * replaceFragment call in this activity uses the class name as its tag, so the tag identifies
     * the screen.
     */
    private fun isAuthorizedFragment(): Boolean {
        return when (FragmentHelper.findVisibleFragment(this)?.tag) {
            WebPartAboutFragment::class.java.name,
            WebPartSupportFragment::class.java.name,
            WebPartSupportOptionsFragment::class.java.name,
            WebPartRatingFragment::class.java.name,
                -> true

            else -> false
        }
    }

    private fun onBackCallback() {
        closeWebPart()
    }

    private fun onWebBackCallback() {
        binding.webView.goBack()
    }

    private fun onFullScreenCallback() {
        exitCustomView()
    }

    /**
     * A rating or support fragment opened from support goes back to the support options, which
     * need only the phone (empty when missing). Any other info fragment is removed along with the
     * rest, and the normal header returns.
     */
    private fun onAuthorizedCallback() {
        if (isFromSupportFragment(FragmentHelper.findVisibleFragment(this))) {
            FragmentHelper.replaceFragment(
                activity = this,
                containerId = ViewIds.fragmentContainer,
                fragment = WebPartSupportOptionsFragment.newInstance(viewModel.getMiniAppPhone() ?: ""),
                tag = WebPartSupportOptionsFragment::class.java.name
            )
            showTitleText(getString(StringRes.support))
        } else {
            with(FragmentHelper) { removeAllFragments() }
            restoreTitle()
        }
    }

    /**
     * Picks one of four icons. With phone and merchant it uses the favourite pair, added or add
     * depending on isAuthorized; without them it uses the bookmark pair, filled or outline. For
     * example, hasPhoneAndMerchant false and isAuthorized true gives ic_bookmark_filled.
     */
    private fun setFavoriteIcon(isAuthorized: Boolean) {
        val resId = when {
            viewModel.hasPhoneAndMerchant() && isAuthorized -> R.drawable.ic_favorite_added
            viewModel.hasPhoneAndMerchant() -> R.drawable.ic_favorite_add
            isAuthorized -> R.drawable.ic_bookmark_filled
            else -> R.drawable.ic_bookmark_outline
        }

        binding.favoriteButton.setImageResource(resId)
    }

    /**
     * Builds the popup each time it opens, so item visibility reflects the current view model data
     * and the visible fragment. findItem is null-safe, so a menu without one of these ids still
     * opens.
     */
    private fun onMenuClick(view: View) {
        val popup = PopupMenu(this, view)
        popup.menuInflater.inflate(R.menu.web_part_menu, popup.menu)

        val visibleFragment = FragmentHelper.findVisibleFragment(this)

        // About is hidden while the About fragment itself is showing.
        popup.menu.findItem(ViewIds.menuAbout)?.isVisible =
            viewModel.hasMiniAppInfo() && visibleFragment?.tag != WebPartAboutFragment::class.java.name

        popup.menu.findItem(ViewIds.menuSupport)?.isVisible = viewModel.isAutoOpenAllowed() &&
                visibleFragment?.tag != WebPartSupportFragment::class.java.name &&
                visibleFragment?.tag != WebPartSupportOptionsFragment::class.java.name

        // Rating is hidden on its own screen and also on both support screens.
        popup.menu.findItem(ViewIds.menuRating)?.isVisible = viewModel.hasPhoneAndMerchant() &&
                visibleFragment?.tag != WebPartRatingFragment::class.java.name &&
                visibleFragment?.tag != WebPartSupportFragment::class.java.name &&
                visibleFragment?.tag != WebPartSupportOptionsFragment::class.java.name

        popup.setOnMenuItemClickListener { item -> handleMenuItem(item) }
        popup.show()
    }

    /**
     * Returns true when the item was handled, even when required data is missing and nothing
     * opens; unknown items return false so the menu can pass them on.
     */
    fun handleMenuItem(menuItem: MenuItem): Boolean {
        return when {
            menuItem.itemId == ViewIds.menuShare -> {
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    // Shares the view model's deeplink as plain text through the system chooser.
                    putExtra(Intent.EXTRA_TEXT, viewModel.getDeeplink())
                }

                startActivity(Intent.createChooser(shareIntent, "Share URL"))
                true
            }

            menuItem.itemId == ViewIds.menuRefresh -> {
                // Uses the last navigation URL and falls back to the WebView's current URL; if
                // both are null the refresh does nothing.
                val url = viewModel.getNavigationEvents().value ?: binding.webView.url
                val isAuthorized = viewModel.isAuthRequired()

                url?.let {
                    // Cookies are rewritten and the headers rebuilt before reloading, so the
                    // reload carries the current session, theme and language. Any open info
                    // fragment is closed afterwards.
                    setWebCookies(isAuthorized, it)
                    binding.webView.loadUrl(it, buildHeaders())
                    with(FragmentHelper) { removeAllFragments() }
                    restoreTitle()
                }

                true
            }

            menuItem.itemId == ViewIds.menuAbout -> {
                // The name and offer are required, and the item silently does nothing without
                // them; description and logo fall back to empty strings.
                val name = viewModel.getMiniAppName() ?: return true
                val description = viewModel.getMiniAppDescription() ?: ""
                val logo = viewModel.getMiniAppLogo() ?: ""
                val disclaimer = viewModel.getMiniAppOffer() ?: return true

                FragmentHelper.replaceFragment(
                    activity = this,
                    containerId = ViewIds.fragmentContainer,
                    fragment = WebPartAboutFragment.newInstance(
                        name,
                        logo,
                        description,
                        disclaimer
                    ),
                    tag = WebPartAboutFragment::class.java.name
                )

                showTitleText(getString(StringRes.about))
                true
            }

            menuItem.itemId == ViewIds.menuSupport -> {
                // Both merchant id and phone are required here, although the options fragment
                // receives only the phone.
                val merchantId = viewModel.getMerchantId() ?: return true
                val phone = viewModel.getMiniAppPhone() ?: return true
                // One flag chooses both the fragment and its tag, so the tag always matches the
                // class that isAuthorizedFragment and isFromSupportFragment check.
                val isTwoOptions = viewModel.hasPhoneAndMerchant()

                FragmentHelper.replaceFragment(
                    activity = this,
                    containerId = ViewIds.fragmentContainer,
                    fragment = when (isTwoOptions) {
                        true -> WebPartSupportOptionsFragment.newInstance(phone)
                        else -> WebPartSupportFragment.newInstance(merchantId, phone)
                    },
                    tag = when (isTwoOptions) {
                        true -> WebPartSupportOptionsFragment::class.java.name
                        else -> WebPartSupportFragment::class.java.name
                    }
                )

                showTitleText(getString(StringRes.support))
                true
            }

            menuItem.itemId == ViewIds.menuRating -> {
                // Rating opens only when a merchant id is present.
                val merchantId = viewModel.getMerchantId() ?: return true

                FragmentHelper.replaceFragment(
                    activity = this,
                    containerId = ViewIds.fragmentContainer,
                    fragment = WebPartRatingFragment.newInstance(merchantId),
                    tag = WebPartRatingFragment::class.java.name
                )

                showTitleText(getString(R.string.rating))
                true
            }

            else -> false
        }
    }

    /**
     * Only asks the view model to check the merchant; the icon changes later through the auth flow
     * that observeIconState watches.
     */
    private fun onFavoriteTogglePressed() {
        viewModel.checkMerchantStatus()
    }

    /**
     * Starts a new load timestamp, reloads the same page and hides the no-internet screen.
     */
    private fun onRetryClick() {
        recordPageOpenTime()
        binding.webView.reload()
        viewModel.dismissDisclaimer()
    }

    private fun openOfflineMain() {
        // NEW_TASK together with CLEAR_TASK starts the offline screen in a fresh task with nothing
        // behind it.
        startActivity(Intent(this, OfflineMainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        })
    }

    /**
     * Replaces the whole task with the app's root screen, the same way as the offline button.
     */
    private fun openMainScreen() {
        val intent = NavigationIntents.createNewRootIntent(this)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    /**
     * Unregisters the download receiver; exitCustomView removes any full-screen view and restores
     * the bars, and returns at once when none is active.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiverSafely(downloadReceiver)
        exitCustomView()
    }

    /**
     * Opened from the disclaimer with true as the third argument; a missing merchant id or phone
     * becomes an empty string.
     */
    fun openSupport() {
        FragmentHelper.replaceFragment(
            activity = this,
            containerId = ViewIds.fragmentContainer,
            fragment = WebPartSupportFragment.newInstance(
                viewModel.getMerchantId() ?: "",
                viewModel.getMiniAppPhone() ?: "",
                true
            ),
            tag = WebPartSupportFragment::class.java.name
        )
        showTitleText(getString(StringRes.support))
    }

    /**
     * Like openSupport, but opens the rating fragment for the merchant, passing true as the second
     * argument.
     */
    fun openRating() {
        FragmentHelper.replaceFragment(
            activity = this,
            containerId = ViewIds.fragmentContainer,
            fragment = WebPartRatingFragment.newInstance(viewModel.getMerchantId() ?: "", true),
            tag = WebPartRatingFragment::class.java.name
        )
        showTitleText(getString(R.string.rating))
    }

    /**
     * Unpins the mini app in the view model before the activity finishes.
     */
    fun closeWebPart() {
        viewModel.unpin()
        finish()
    }

    /**
     * Builds cookie strings for the host of url and sets each one for url. With host example.com
     * and a dark theme, the theme cookie is "<theme key>=dark; Domain=example.com; Secure;".
     */
    fun setWebCookies(isAuthorized: Boolean, url: String) {
        val cookies = mutableListOf<String>()
        val accessToken = userDetailStorageLegacy.webSession
        val theme = if (ScreenUtils.isDarkTheme(this)) {
            "dark"
        } else {
            "light"
        }

        val host = extractHost(url)

        // The session cookie is always written; without authorization or a token its value is
        // empty, which overwrites an earlier cookie of the same name and domain.
        if (isAuthorized && !accessToken.isNullOrEmpty()) {
            cookies.add(buildCookie(CookieKey.WEB_SESSION.key, accessToken, host))
        } else {
            cookies.add(buildCookie(CookieKey.WEB_SESSION.key, "", host))
        }

        // Guests get an extra cookie carrying the view model's current URL.
        if (!viewModel.isUserAuthorized()) {
            cookies.add(
                buildCookie(
                    CookieKey.GUEST_WEB_SESSION.key, viewModel.getCurrentUrl(), host
                )
            )
        }

        cookies.add(buildCookie(CookieKey.THEME.key, theme, host))
        cookies.add(buildCookie(CookieKey.STYLE.key, appThemeConfiguration.getThemeAbbr(), host))
        cookies.add(
            buildCookie(
                CookieKey.LANGUAGE.key,
                localeConfiguration.getConfig().key,
                host
            )
        )
        cookies.add(
            buildCookie(
                CookieKey.APP_VERSION.key,
                "60013300",
                host
            )
        )
        cookies.add(buildCookie(CookieKey.PLATFORM.key, "android", host))
        cookies.add(buildCookie(CookieKey.USER_AGENT.key, "Click_SuperApp", host))

        val cookieManager = CookieManager.getInstance()
        // Each string carries a Domain attribute, so the cookie also covers subdomains of the
        // host, and Secure limits it to HTTPS requests.
        cookies.forEach { cookie ->
            cookieManager.setCookie(url, cookie)
        }
    }

    /**
     * Prepares the WebView and loads openUrl; it runs once per navigation event, so clients,
     * bridges and cookies are set up fresh each time.
     */
    fun loadPage(openUrl: String) {
        // Clearing history keeps back presses from returning to the pages of an earlier
        // navigation.
        binding.webView.clearHistory()
        binding.webView.background = ContextCompat.getDrawable(this, ColorRes.PRIMARY_BLUE)
        // textZoom is a percentage; 100 stops the system font scale from resizing page text.
        binding.webView.settings.textZoom = 100
        setWebCookies(viewModel.isAuthRequired(), openUrl)
        // The same header map goes to the WebViewClient, so in-WebView navigations it allows carry
        // these headers too.
        val headers = buildHeaders()
        setupWebViewClient(headers)

        // Download links go through the storage permission flow before DownloadManager sees them.
        binding.webView.setDownloadListener { url, _, _, _, _ ->
            requestDownloadPermission(url)
        }

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.databaseEnabled = true
        // Lets the page start media without a user tap.
        binding.webView.settings.mediaPlaybackRequiresUserGesture = false
        val sdkBridge = bridgeFactory.create(binding.webView)
        // The page sees these objects as window globals with the given names. They are added
        // before loadUrl so the page being loaded already has them.
        binding.webView.addJavascriptInterface(analyticsBridge, "AnalyticsBridge")
        binding.webView.addJavascriptInterface(sdkBridge, "ClickSDKAndroid")
        binding.webView.addJavascriptInterface(shareWebInterface, "NativeShare")
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        setupWebChromeClient()
        // Stamps the start time just before the load begins.
        recordPageOpenTime()
        binding.webView.loadUrl(openUrl, headers)
    }

    /**
     * Connects the page's permission, file chooser and full-screen requests to this activity's
     * handlers.
     */
    fun setupWebChromeClient() {
        binding.webView.webChromeClient = WebPartChromeClient(object : WebPartChromeClient.Callbacks {
            override fun onGeolocationPermission(
                origin: String, callback: GeolocationPermissions.Callback?
            ) {
                requestLocationPermission(origin, callback)
            }

            override fun onCameraPermission(
                request: PermissionRequest
            ) {
                handleCameraPermission(request)
            }

            override fun onAudioPermission(request: PermissionRequest) {
                handleAudioPermission(request)
            }

            override fun onShowFileChooser(
                callback: ValueCallback<Array<Uri>>?,
                params: WebChromeClient.FileChooserParams?
            ) {
                // An older pending chooser is first answered with null, because WebView expects
                // every chooser callback to receive a value.
                if (fileChooserCallback != null) {
                    fileChooserCallback?.onReceiveValue(null)
                    fileChooserCallback = null
                }
                fileChooserCallback = callback
                // When params or the intent it creates is null, nothing is launched and the
                // callback stays stored until the next chooser call.
                val intent = params?.createIntent()
                if (intent != null) {
                    fileChooserLauncher.launch(intent)
                }
            }

            override fun onCustomViewChanged(
                isFullscreen: Boolean,
                view: View?,
                callback: WebChromeClient.CustomViewCallback?
            ) {
                // The page entering full screen attaches the view; leaving it detaches it.
                if (isFullscreen) {
                    enterCustomView(view, callback)
                } else {
                    exitCustomView()
                }
            }
        })
    }

    /**
     * Installs the page client; b holds the native headers from buildHeaders, which get merged
     * into allowed navigations.
     */
    fun setupWebViewClient(b: HashMap<String, String>) {
        binding.webView.webViewClient = object : WebViewClient() {
            // invisible keeps the WebView's layout space while the loader animation plays over it.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.webView.invisible()
                binding.loaderContainer.show()
                binding.loaderAnimation.playAnimation()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // Runs in lifecycleScope, so it does not run after the activity is destroyed. The
                // share script is injected again after every finished page.
                lifecycleScope.launch {
                    binding.loaderContainer.gone()
                    binding.webView.show()
                    evaluateClientScript()
                }
            }

            override fun onReceivedError(
                view: WebView?, request: WebResourceRequest?, error: WebResourceError?
            ) {
                val description = error?.description?.toString() ?: ""
                // Only main-frame failures reset the load timestamp; failed subresources leave it
                // alone.
                if (request != null && request.isForMainFrame) {
                    clearPageOpenTime()
                }
                // Only a disconnected-network error switches to the no-internet screen; other
                // errors change nothing else.
                if (description.contains("ERR_INTERNET_DISCONNECTED")) {
                    viewModel.showDisclaimerEvent()
                }
            }

            override fun onReceivedHttpError(
                view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                // A main-frame HTTP error resets the timestamp and asks the view model to refresh.
                if (request != null && request.isForMainFrame) {
                    clearPageOpenTime()
                    viewModel.refreshWebView()
                }
            }

            // Always returns true, so the WebView never follows a link on its own. Each URL takes
            // exactly one path: the close URL, then a deep link for authorized users, then a link
            // guests can open, then an allowed URL kept in the WebView, and last an external
            // viewer.
            override fun shouldOverrideUrlLoading(
                view: WebView, request: WebResourceRequest
            ): Boolean {
                val requestUrl = request.url.toString()
                if ("clickup://actions/close_screen" == requestUrl) {
                    closeWebPart()
                } else {
                    if (viewModel.isUserAuthorized() && DeepLinkNavigator.resolveIntents(this@WebPartActivity, Uri.parse(requestUrl)).let { it.first != null || it.second != null }) {
                        DeepLinkNavigator.openLink(this@WebPartActivity, requestUrl)
                    } else if (!viewModel.isUserAuthorized() && DeepLinkHelper.canOpen(this@WebPartActivity, requestUrl)) {
                        DeepLinkHelper.openUrl(this@WebPartActivity, requestUrl)
                    } else if (viewModel.matchesAllowedUrl(requestUrl)) {
                        val headers =
                            (request.requestHeaders ?: emptyMap()) + b
                        view.loadUrl(request.url.toString(), headers)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(requestUrl)
                        // runCatching swallows the exception when no installed app can view the
                        // URL.
                        runCatching {
                            startActivity(intent)
                        }
                    }
                }
                return true
            }
        }
    }

    /**
     * Puts the header into sub-screen mode: back button and mini app name visible, title replaced,
     * rating hidden.
     */
    fun showTitleText(title: String) {
        binding.backButton.show()
        binding.miniAppNameText.show()
        binding.titleText.text = title
        binding.ratingLayout.gone()
    }

    /**
     * Undoes showTitleText. setRatingText has to run after the name label is gone, because it
     * shows the rating only while that label is hidden.
     */
    fun restoreTitle() {
        binding.backButton.gone()
        binding.miniAppNameText.gone()
        binding.titleText.text = viewModel.getMiniAppName() ?: getString(StringRes.click_miniapp)
        setRatingText(viewModel.getRatingState().value)
    }

    /**
     * Offsets the loader container by the negative of the root's margins so it covers the area
     * they take. A root top margin of 24 px gives the loader a top margin of -24 px.
     */
    private fun restoreTitleLayout() {
        // It runs from a posted runnable, so it stops when the binding is no longer available.
        if (bindingOrNull?.loaderContainer == null) return
        val params = binding.root.layoutParams as? ViewGroup.MarginLayoutParams
        val marginTop = params?.topMargin ?: 0
        val marginBottom = params?.bottomMargin ?: 0
        val loaderParams =
            binding.loaderContainer.layoutParams as ViewGroup.MarginLayoutParams
        loaderParams.topMargin = -marginTop
        loaderParams.bottomMargin = -marginBottom
        binding.loaderContainer.layoutParams = loaderParams
    }

    /**
     * The rating shows only when there is a value and the header is in normal mode, with the name
     * label hidden.
     */
    fun setRatingText(rating: String?) {
        binding.ratingLayout.isVisible = rating != null && binding.miniAppNameText.isVisible.not()
        binding.ratingText.text = rating
    }

    /**
     * Checks the device location settings against a high-accuracy request with a 5000 ms interval.
     * Settings already met grant the page; a resolvable failure opens the system dialog and
     * answers later in locationResolutionLauncher; any other failure denies.
     */
    fun requestLocation(origin: String, callback: GeolocationPermissions.Callback?) {
        val locationRequest = LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY, 5000L
        ).build()

        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)

        val settingsClient = LocationServices.getSettingsClient(this)
        val task = settingsClient.checkLocationSettings(builder.build())

        task.addOnSuccessListener {
            callback?.invoke(origin, true, false)
        }.addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                try {
                    // Stored before launching so the result handler can answer this request.
                    geoPermissionCallback = callback
                    geoPermissionOrigin = origin
                    val intentSenderRequest =
                        IntentSenderRequest.Builder(exception.resolution).build()
                    locationResolutionLauncher.launch(intentSenderRequest)
                } catch (_: IntentSender.SendIntentException) {
                    callback?.invoke(origin, false, false)
                }
            } else {
                callback?.invoke(origin, false, false)
            }
        }
    }

    /**
     * Asks for fine and coarse location when PermissionHelper does not report them as granted.
     * onConfirm goes on to the settings check; onDismiss denies. onShow denies at once and shows a
     * dialog that leads to app settings.
     */
    fun requestLocationPermission(origin: String, callback: GeolocationPermissions.Callback?) {
        if (PermissionHelper.isGrantedForActivity(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            requestLocation(origin, callback)
        } else {
            PermissionHelper.requestFromActivity(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION),
                object : ScreenCallbacks2 {
                    override fun onShow() {
                        callback?.invoke(origin, false, false)
                        showAlertDialog(getString(StringRes.location_disclaimer_permission))
                    }

                    override fun onConfirm() {
                        requestLocation(origin, callback)
                    }

                    override fun onDismiss() {
                        callback?.invoke(origin, false, false)
                    }
                })
        }
    }

    /**
     * The WebView request is either granted for all the resources it asked for or denied; onShow
     * and onDismiss both deny, and only onConfirm grants.
     */
    fun handleAudioPermission(request: PermissionRequest) {
        if (PermissionHelper.isGrantedForActivity(this, Manifest.permission.RECORD_AUDIO)) {
            request.grant(request.resources)
            return
        }
        PermissionHelper.requestFromActivity(
            this,
            arrayOf(Manifest.permission.RECORD_AUDIO),
            object : ScreenCallbacks2 {
                override fun onShow() {
                    request.deny()
                }

                override fun onConfirm() {
                    request.grant(request.resources)
                }

                override fun onDismiss() {
                    request.deny()
                }
            })
    }

    /**
     * Same flow as handleAudioPermission, but gated on the CAMERA permission.
     */
    fun handleCameraPermission(request: PermissionRequest) {
        if (PermissionHelper.isGrantedForActivity(this, Manifest.permission.CAMERA)) {
            request.grant(request.resources)
            return
        }
        PermissionHelper.requestFromActivity(
            this,
            arrayOf(Manifest.permission.CAMERA),
            object : ScreenCallbacks2 {
                override fun onShow() {
                    request.deny()
                }

                override fun onConfirm() {
                    request.grant(request.resources)
                }

                override fun onDismiss() {
                    request.deny()
                }
            })
    }

    /**
     * Turns the chooser result into the array WebView expects. Three picked items in clipData give
     * three URIs; a single dataString gives one; cancel or no data gives null.
     */
    private fun handleFileChooserResult(result: ActivityResult) {
        val results = if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            val clipData = intent?.clipData
            val dataString = intent?.dataString
            when {
                clipData != null -> Array(clipData.itemCount) { i ->
                    clipData.getItemAt(i).uri
                }

                dataString != null -> arrayOf(Uri.parse(dataString))
                else -> null
            }
        } else {
            null
        }

        // The callback is answered and then dropped, so each chooser request is answered once.
        fileChooserCallback?.onReceiveValue(results)
        fileChooserCallback = null
    }

    /**
     * Below Android 10 the download asks for read and write external storage; from Android 10 on
     * it asks only for ACCESS_MEDIA_LOCATION. onShow shows the storage dialog, and onConfirm
     * enqueues the download.
     */
    fun requestDownloadPermission(url: String) {
        val permissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        } else {
            arrayOf(
                Manifest.permission.ACCESS_MEDIA_LOCATION
            )
        }

        PermissionHelper.requestFromActivity(
            this,
            permissions,
            object : ScreenCallbacks2 {
                override fun onShow() {
                    showAlertDialog(getString(StringRes.storage_disclaimer_permission))
                }

                override fun onConfirm() {
                    startDownload(url)
                }
            })
    }

    /**
     * Shows a two-button dialog; the success button opens this app's details screen in system
     * settings, built from the package name.
     */
    fun showAlertDialog(title: String, successText: String = getString(StringRes.settings)) {
        val alertDialog = EvoAlertDialog.newInstance(
            title = title,
            successButtonText = successText,
            errorButtonText = getString(StringRes.cancel)
        )

        alertDialog.listener = (object : DialogCallback2 {
            override fun onCancel() {
                alertDialog.dismiss()
            }

            override fun onSuccess() {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", packageName, null)
                }
                startActivity(intent)
                alertDialog.dismiss()
            }
        })

        alertDialog.show(supportFragmentManager, alertDialog.tag)
    }

    /**
     * True only for a rating or support fragment whose arguments hold KEY_OPENED_FROM_SUPPORT set
     * to true; missing arguments or other tags give false.
     */
    fun isFromSupportFragment(fragment: Fragment?): Boolean {
        return when (fragment?.tag) {
            WebPartRatingFragment::class.java.name -> {
                fragment.arguments?.getBoolean("KEY_OPENED_FROM_SUPPORT") == true
            }

            WebPartSupportFragment::class.java.name -> {
                fragment.arguments?.getBoolean("KEY_OPENED_FROM_SUPPORT") == true
            }

            else -> false
        }
    }

    /**
     * Draws a Compose layer over the binding root with the toast host, the close and mini-app
     * alerts, the disclaimer and the payment sheet, each driven by a view model or orchestrator
     * flow collected with the lifecycle.
     */
    fun initComposableAlertDialog() {
        setComposeContent(binding.root, appThemeConfiguration.isDarkTheme()) {
            val showCloseAlert by viewModel.showCloseAlertEvent.collectAsStateWithLifecycle()
            val showDisclaimer by viewModel.getConsentEnabled().collectAsStateWithLifecycle()
            val isDisclaimerReady by viewModel.getDialogShownFlow().collectAsStateWithLifecycle()
            val showMiniAppAlert by viewModel.showMiniAppAlert.collectAsStateWithLifecycle()
            val toastHostState = remember { ToastStore() }
            val miniAppName = viewModel.getMiniAppName() ?: getString(R.string.default_mini_app_name)

            // Keyed on Unit, so the name toast is posted once when this content enters
            // composition.
            LaunchedEffect(Unit) {
                toastHostState.setToast(ToastData(miniAppName, ToastType.INFO))
            }
            ToastHost(toastHostState, Modifier.fillMaxSize().padding(top = 40.dp), true)

            // Both dismissing and the button finish the activity; outside taps do not dismiss.
            if (showCloseAlert) {
                AppToolbarDialog(
                    title = stringResource(R.string.exit_to_main),
                    subtitle = stringResource(R.string.exit_to_main_description),
                    onDismiss = { finish() },
                    content = {
                        AppButton(
                            text = stringResource(R.string.back_to_main),
                            onClick = { finish() },
                            modifier = Modifier.fillMaxWidth().height(48.dp)
                        )
                    },
                    dismissOnOutsideClick = false
                )
            }

            if (showMiniAppAlert) {
                AppToolbarDialog(
                    title = stringResource(R.string.mini_app_alert_title),
                    subtitle = stringResource(R.string.mini_app_alert_description),
                    onDismiss = viewModel::dismissMiniAppAlert,
                    content = {
                        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            AppButton(
                                text = stringResource(R.string.mini_app_alert_confirm),
                                onClick = viewModel::confirmMiniAppAlert,
                                modifier = Modifier.fillMaxWidth()
                            )
                            // Tells the view model, then starts the root screen without clearing
                            // the task, unlike openMainScreen.
                            AppTextButton(
                                modifier = Modifier.fillMaxWidth(),
                                text = stringResource(R.string.mini_app_alert_secondary),
                                onClick = {
                                    viewModel.onGoHomeClick()
                                    startActivity(NavigationIntents.createNewRootIntent(this@WebPartActivity))
                                }
                            )
                        }
                    },
                    icon = DialogIconType.warning()
                )
            }

            // The disclaimer appears only when consent is enabled and the view model says the
            // dialog may show.
            if (showDisclaimer && isDisclaimerReady) {
                MiniAppDisclaimer(
                    description = viewModel.getMiniAppDescription() ?: "",
                    name = viewModel.getMiniAppName() ?: "",
                    logo = viewModel.getMiniAppLogo() ?: "",
                    onSupportClick = ::openSupport,
                    onAcceptClick = { viewModel.setConsentChecked(true) },
                    onRatingClick = ::openRating
                )
            }

            // The payment sheet is always composed; the orchestrator's sheetState decides what it
            // shows.
            PaySheet(payOrchestrator.sheetState, payOrchestrator::dismiss, payOrchestrator::onResult)
        }
    }

    fun extractHost(url: String): String? {
        return try {
            val uri = URI(url)
            val host = uri.host
            if (host.startsWith("www.")) host.substring(4) else host
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Builds one Set-Cookie style string with no expiry, so it is a session cookie.
     */
    fun buildCookie(key: String, value: String, domain: String?): String {
        return "$key=$value; Domain=$domain; Secure;"
    }

    /**
     * Enqueues url with DownloadManager into the public Downloads folder, on Wi-Fi or mobile data
     * but not roaming, with a notification on completion. The returned id goes to the view model
     * for the completion broadcast; a null or empty url is ignored.
     */
    fun startDownload(url: String?) {
        if (url.isNullOrEmpty()) return

        val uri = Uri.parse(url)
        val dm = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        // ".../report.pdf" saves as report.pdf; a URL with no path segment saves as "file".
        val filename = uri.lastPathSegment ?: "file"

        val request = DownloadManager.Request(uri).apply {
            setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            setAllowedOverRoaming(false)
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
        }

        viewModel.setDownloadId(dm.enqueue(request))
    }

    /**
     * Opens a downloaded file in an external viewer; a null URI does nothing.
     */
    fun openAttachment(attachment: Uri?, attachmentMimeType: String) {
        attachment?.let { uri ->
            var openUri = uri
            var isFileProviderError = false

            // file: URIs are wrapped as content URIs through the app's FileProvider authority; if
            // that fails, a toast is shown and nothing opens.
            if ("file" == uri.scheme) {
                try {
                    val filePath = uri.path ?: return
                    openUri = FileProvider.getUriForFile(
                        this, "air.com.ssdsoftwaresolutions.clickuz.provider", File(filePath)
                    )
                } catch (e: Exception) {
                    ToastUtils.show(this, "Unable to open file")
                    isFileProviderError = true
                }
            }

            if (!isFileProviderError) {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(openUri, attachmentMimeType)
                    // The read grant lets the viewer open the content URI.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }

                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    ToastUtils.show(this, "Unable to open file")
                }
            }
        }
    }

    /**
     * Sends the same values as setWebCookies as request headers. Unlike the cookie, the session
     * header is left out instead of sent empty, and there is an extra version header.
     */
    fun buildHeaders(): HashMap<String, String> = HashMap<String, String>().apply {
        val accessToken = userDetailStorageLegacy.webSession

        if (viewModel.isAuthRequired() && !accessToken.isNullOrEmpty()) {
            this[HeaderKey.WEB_SESSION.key] = accessToken
        }

        if (!viewModel.isUserAuthorized()) {
            this[HeaderKey.GUEST_WEB_SESSION.key] = viewModel.getCurrentUrl()
        }

        this[HeaderKey.ACCEPT_LANGUAGE.key] = localeConfiguration.getConfig().key
        this[HeaderKey.ACCEPT_VERSION.key] = "2.4.0"
        this[HeaderKey.ACCEPT_THEME.key] = if (ScreenUtils.isDarkTheme(this@WebPartActivity)) {
            "dark"
        } else {
            "light"
        }
        this[HeaderKey.ACCEPT_STYLE.key] = appThemeConfiguration.getThemeAbbr()
        this[HeaderKey.ACCEPT_APP_VERSION.key] = "60013300"
        this[HeaderKey.ACCEPT_PLATFORM.key] = "android"
        this[HeaderKey.USER_AGENT.key] = "Click_SuperApp"
    }

    /**
     * Picks the loader file from two flags. Dark with gold gives dark secondary, dark alone gives
     * dark, gold alone gives light secondary, and neither gives light.
     */
    fun getLoadingAnimation(isDarkTheme: Boolean, isTurnedOnGoldTheme: Boolean): Int {
        if (isDarkTheme && isTurnedOnGoldTheme) {
            return R.raw.myid_loader_dark_secondary
        }
        if (isDarkTheme) {
            return R.raw.myid_loader_dark
        }
        if (isTurnedOnGoldTheme) {
            return R.raw.myid_loader_light_secondary
        }
        return R.raw.myid_loader_light
    }

    fun applyAnimationIn() {
        binding.loaderAnimation.setAnimation(
            getLoadingAnimation(ScreenUtils.isDarkTheme(this), viewModel.isGoldThemeEnabled())
        )
        // Posted so the root's margins are known after layout before the loader is offset.
        binding.loaderContainer.post { restoreTitleLayout() }
    }

    /**
     * A second call while a view is attached exits full screen instead. A view that is not a
     * ViewGroup is ignored, and its callback is not kept.
     */
    fun enterCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        if (customViewContainer != null) {
            exitCustomView()
            return
        }

        val viewGroup = view as? ViewGroup ?: return
        customViewContainer = viewGroup
        customViewCallback = callback

        binding.webView.hide()
        binding.headerLayout.hide()

        // An activity window's decor view is a FrameLayout, so the full-screen view can be added
        // over everything at full size.
        val decorView = window.decorView as FrameLayout
        decorView.addView(customViewContainer, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        savedOrientation = requestedOrientation
        // Unspecified lets video rotate freely; the old value is saved first for exitCustomView.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        val insetsController =
            WindowInsetsControllerCompat(window, window.decorView)
        // Draws edge to edge and hides the system bars; a swipe shows them for a moment.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        insetsController.hide(WindowInsetsCompat.Type.systemBars())
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        windowInsetsController = insetsController
    }

    /**
     * Does nothing outside full screen. It removes the view, restores the bars and orientation,
     * and shows the WebView. Only then is the page told the view is hidden and the fields cleared,
     * which makes hasFullScreen false.
     */
    fun exitCustomView() {
        val customContainer = customViewContainer ?: return

        val decorView = window.decorView as FrameLayout
        decorView.removeView(customContainer)

        windowInsetsController?.let { insetsController ->
            WindowCompat.setDecorFitsSystemWindows(window, true)
            insetsController.show(WindowInsetsCompat.Type.systemBars())
        }

        savedOrientation?.let { orientation ->
            requestedOrientation = orientation
        }

        binding.webView.show()

        when {
            // The header comes back only when the view model wants it, and then the cross is
            // hidden; otherwise the header stays hidden as enterCustomView left it, and the cross
            // follows isCrossHidden.
            viewModel.isHeaderVisible() -> {
                binding.headerLayout.show()
                binding.crossButton.hide()
            }

            else -> {
                binding.crossButton.isVisible = !viewModel.isCrossHidden()
            }
        }

        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
        customViewContainer = null
    }

    fun clearPageOpenTime() {
        pageOpenTime = null
    }

    fun recordPageOpenTime() {
        pageOpenTime = SystemClock.elapsedRealtime()
    }

    /**
     * Runs the share script from WebScripts in the current page; the result is ignored.
     */
    fun evaluateClientScript() {
        val js = WebScripts.COMPANION.getShareScript()
        binding.webView.evaluateJavascript(js, null)
    }

    /**
     * The merchant id serves as the mini app id for payments.
     */
    override val miniAppId: String? get() = viewModel.getMerchantId()

    private fun showToast(message: String, length: Int) {
        Toast.makeText(this, message, length).show()
    }

    /**
     * Maps the bridge's duration to a Toast length and shows it on the UI thread, since JavaScript
     * interface calls arrive on a WebView background thread.
     */
    override fun publish(message: String, duration: ToastDuration) {
        val length = when (duration) {
            ToastDuration.SHORT -> Toast.LENGTH_SHORT
            ToastDuration.LONG -> Toast.LENGTH_LONG
        }
        runOnUiThread { showToast(message, length) }
    }

    override fun postNativeMessage(json: String) {
        // quote turns the JSON into a JavaScript string literal, so {"a":1} becomes "{\"a\":1}"
        // and the page function receives text that it must parse.
        val quoted = JSONObject.quote(json)
        binding.webView.evaluateJavascript("window.ClickSDK.__onNativeMessage($quoted)", null)
    }

    /**
     * Finishes on the UI thread because the caller may be on another thread.
     */
    override fun close() {
        runOnUiThread { finish() }
    }

    companion object {
        /**
         * Starts the mini app screen for a plain URL passed as URL_TO_OPEN.
         */
        fun createIntent(activity: Activity, url: String): Intent {
            val intent = Intent(activity, WebPartActivity::class.java)
            intent.putExtra("URL_TO_OPEN", url)
            return intent
        }

        /**
         * Starts the screen from a deeplink. The optional fields are added only when non-empty, so
         * the receiver sees them as absent instead of blank; the disclaimer flag is always set.
         */
        fun createDeeplinkIntent(
            activity: Activity,
            deeplink: String,
            miniAppName: String?,
            businessName: String?,
            miniAppPhone: String?,
            miniAppLogo: String?,
            miniAppDescription: String?,
            miniAppOffer: String?,
            showDisclaimer: Boolean
        ): Intent {
            val intent = Intent(activity, WebPartActivity::class.java)
            intent.putExtra("DEEPLINK_TO_OPEN", deeplink)
            if (!miniAppName.isNullOrEmpty()) {
                intent.putExtra("MINI_APP_NAME", miniAppName)
            }
            if (!businessName.isNullOrEmpty()) {
                intent.putExtra("KEY_BUSINESS_NAME", businessName)
            }
            if (!miniAppPhone.isNullOrEmpty()) {
                intent.putExtra("KEY_MINI_APP_PHONE", miniAppPhone)
            }
            if (!miniAppLogo.isNullOrEmpty()) {
                intent.putExtra("KEY_MINI_APP_LOGO", miniAppLogo)
            }
            if (!miniAppDescription.isNullOrEmpty()) {
                intent.putExtra("KEY_MINI_APP_DESCRIPTION", miniAppDescription)
            }
            if (!miniAppOffer.isNullOrEmpty()) {
                intent.putExtra("KEY_MINI_APP_OFFER", miniAppOffer)
            }
            intent.putExtra("KEY_SHOW_DISCLAIMER", showDisclaimer)
            return intent
        }
    }
}
