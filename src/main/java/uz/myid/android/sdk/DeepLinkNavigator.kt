/*
 * Turns web links, app links and AppsFlyer deep-link results into screen launches. Most entry
 * points build or receive a url string and pass it to openLink. openLink opens light-browser links
 * in a Custom Tab and hands every other parsed uri to routeUri. routeUri asks resolveIntents for a
 * (root intent, target intent) pair, falls back to an external viewer or the root screen, and
 * dispatchIntents then starts the intents directly or, for links from outside the app, through the
 * barcode deeplink wrapper on top of the root activity. init must run before anything reads
 * buildConfigProvider or the app component, since both rest on lateinit state; the component and
 * config store are then built once and shared, while deepLinkPending gates AppsFlyer callbacks
 * between subscribeDeepLink and clearDeepLinkPending.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import uz.click.evo.ui.airticket.tickets.AirTicketsFormActivity
import uz.click.evo.ui.autopayments.AutoPaymentsActivity
import uz.click.evo.ui.cardapplication.picktype.PickApplicationCardActivity
import uz.click.evo.ui.clickboom.ClickRadarDeviceActivity
import uz.click.evo.ui.debt.DebtActivity
import uz.click.evo.ui.favorites.FavoritesActivity
import uz.click.evo.ui.humopay.HumoPayActivity
import uz.click.evo.ui.identification.identificationstatus.IdentificationStatusActivity
import uz.click.evo.ui.indoor.IndoorActivity
import uz.click.evo.ui.mycards.addcard.addcardform.AddCardActivity
import uz.click.evo.ui.mycards.addcard.pickcard.PickCardTypeActivity
import uz.click.evo.ui.mycards.wallet.CreateWalletActivity
import uz.click.evo.ui.myqrcode.MyQrCodeActivity
import uz.click.evo.ui.premium.PremiumActivity
import uz.click.evo.ui.promo.bigcashback.BigCashBackActivity
import uz.click.evo.ui.qrcode.FastPaymentWrapperActivity
import uz.click.evo.ui.qrcodereader.QRReaderActivity
import uz.click.evo.ui.reports.ReportsActivity
import uz.click.evo.ui.services.ServiceActivity
import uz.click.evo.ui.settings.SettingsActivity
import uz.click.evo.ui.settings.monitoring.MonitoringActivity
import uz.click.evo.ui.settings.notification.NotificationSettingsActivity
import uz.click.evo.ui.stories.DetailStoriesActivity
import uz.click.evo.ui.transfer.deeplink.DeeplinkViaBarcode
import uz.click.evo.ui.transfer.history.TransferHistoryActivity
import uz.click.evo.ui.transfer.message.TransferMessageWrapperActivity
import uz.click.evo.ui.transfer.transfermycards.BetweenMyCardTransferActivity
import uz.click.evo.ui.web.SDUIPartActivity
import uz.click.evo.ui.yandex.navigator.YandexSubscriptionNavigatorActivity
import uz.click.evo.utils.bnpl.YandexCabinetWrapperActivity

/**
 * Central routing and navigation helper shared across the app for opening web urls and deeplinks.
 */
object DeepLinkNavigator {
    // The app component is resolved on first use.
    private val appComponentLazy = lazy { resolveAppComponent() }

    // Set by init() and used to resolve the app component.
    private lateinit var appContext: Context

    /**
     * Holds the config provider taken from the app component; reading its value for the first time
     * also builds the app component, so it needs init to have run.
     */
    private val settingsLazy = lazy { getPreferences() }

    /**
     * Backs getRemoteConfig: the config store is fetched from the app component on the first read
     * and the same instance is returned afterwards.
     */
    private val remoteConfigLazy = lazy { getFeatureFlags() }

    /**
     * Read by openPremium and openAiAssistant to choose between remote-config urls and fixed
     * non-release links; reading it before init throws, as it is lateinit.
     */
    private lateinit var buildConfigProvider: BuildConfigProvider

    // AppsFlyer deep-link results are handled only while this flag is set.
    private val deepLinkPending = AtomicBoolean(false)

    /**
     * Name of the query parameter that carries the target page in webView and lightBrowser links;
     * the open* helpers put it in front of an already percent-encoded value.
     */
    private const val queryParam = "url"

    /**
     * Root of the in-app links built here; openWebPage appends webPageUrl or lightBrowser to it as
     * a path segment.
     */
    private const val baseUrl = "https://my.wallet.example/app/"

    /**
     * Path segment that resolveIntents maps to the web view screen; openWebPage swaps it for
     * lightBrowser when a Custom Tab is wanted.
     */
    private const val webPageUrl = "webView"

    /**
     * Flag read with getBooleanQueryParameter on sdui links, so a missing value counts as false.
     */
    private const val queryAuth = "auth"

    /**
     * Must be called before any navigation that needs the app component or build config, because
     * appContext and buildConfigProvider are lateinit and the lazies resolve through them.
     */
    fun init(context: Context, buildConfig: BuildConfigProvider) {
        appContext = context
        buildConfigProvider = buildConfig
    }

    fun openPremium(activity: Activity) {
        // Release builds take the premium link from remote config; other builds use a fixed
        // webView link whose url parameter is already percent-encoded and is passed on unchanged.
        val url = if (buildConfigProvider.isRelease()) {
            getRemoteConfig().getPremiumUrl()
        } else {
            "${baseUrl}${webPageUrl}?url=https%3A%2F%2Fsubscription.test.wallet.example%2Fpremium%3FfromClick%3Dtrue%26showPaywall%3Dtrue&auth=true&hide_cross=true"
        }
        // An empty link is not opened and the call returns silently, with no fallback screen.
        if (url.isEmpty()) {
            return
        }
        openLink(activity, url)
    }

    fun openPromoPage(activity: Activity) {
        // Unlike openPremium, the promo link comes from remote config in every build type.
        val url = getRemoteConfig().getPromoUrl()
        if (url.isEmpty()) {
            return
        }
        openLink(activity, url)
    }

    fun openAiAssistant(activity: Activity) {
        // Same pattern as openPremium: remote config in release builds, a fixed webView link with
        // auth and hide_cross set otherwise.
        val url = if (buildConfigProvider.isRelease()) {
            getRemoteConfig().getAiAssistantUrl()
        } else {
            "${baseUrl}${webPageUrl}?${queryAuth}=true&hide_cross=true&url=https%3A%2F%2Fcharity.wallet.example%2Fai-assistant"
        }
        // An empty remote value ends the call without opening anything.
        if (url.isEmpty()) {
            return
        }
        openLink(activity, url)
    }

    fun openPublicOffer(activity: Activity, language: String, openLightBrowser: Boolean = false) {
        // language is inserted into the already-encoded page address without escaping, so it must
        // be a plain code; for example "ru" becomes the first path segment of the target page.
        val encodedUrl =
            "https%3A%2F%2Fwallet.example%2F$language%2Fpublichnaya-oferta-po-servisu-cleo"
        // Only the query string is built here, such as url=<encoded page>; openWebPage adds the
        // base, the path and the choice of browser.
        val url = "$queryParam=$encodedUrl"
        openWebPage(activity, url, openLightBrowser)
    }

    fun openTerms(activity: Activity, language: String, openLightBrowser: Boolean = false) {
        // Same shape as openPublicOffer with a different page; language goes in unescaped.
        val encodedUrl = "https%3A%2F%2Fwallet.example%2F$language%2Fterms"
        val url = "$queryParam=$encodedUrl"
        openWebPage(activity, url, openLightBrowser)
    }

    /** The premium subscription's terms page in [language]; its path is chosen here (none stands in the code). */
    fun openPremiumTerms(activity: Activity, language: String, openLightBrowser: Boolean = false) {
        // The built query has the form url=<encoded page>, which openWebPage sets as an encoded
        // query.
        val encodedUrl = "https%3A%2F%2Fwallet.example%2F$language%2Fpremium-terms"
        val url = "$queryParam=$encodedUrl"
        openWebPage(activity, url, openLightBrowser)
    }

    fun openOfferWallet(activity: Activity, language: String, openLightBrowser: Boolean = false) {
        // The value is already percent-encoded, so it is prefixed with the url parameter name and
        // not escaped again.
        val url = "https%3A%2F%2Fwallet.example%2F$language%2Fofferwallet"
        val urlString =
            "$queryParam=$url"
        openWebPage(activity, urlString, openLightBrowser)
    }

    /** The wallet help page in [language] (the activation screen's help button); its path is chosen here (none stands in the code). */
    fun openHelp(activity: Activity, language: String, openLightBrowser: Boolean = false) {
        // Follows the shared pattern: an encoded page address with language as its first segment,
        // wrapped as the url query.
        val encodedUrl = "https%3A%2F%2Fwallet.example%2F$language%2Fhelp"
        val url = "$queryParam=$encodedUrl"
        openWebPage(activity, url, openLightBrowser)
    }

    /**
     * Billing links whose first query parameter is a numeric category_id open that service
     * category directly; any other url is handed to openLink with finishOnSuccess and isDeepLink
     * off.
     */
    fun openBilling(activity: Activity, url: String, successCallback: () -> Unit = ::noOpDefault) {
        var intent: Intent? = null
        // A substring test on the whole url, so category_id must come first in the query:
        // billing?category_id=7&x=1 takes this branch, while billing?x=1&category_id=7 goes to
        // openLink, where resolveIntents still reads the id.
        if (url.contains("${baseUrl}billing?category_id=")) {
            // Digits only: category_id=42 yields group "42" and opens category 42, while
            // category_id=abc finds no match and no category intent is built.
            val compiledPattern = Pattern.compile("category_id=([0-9]+)")
            val matcher = compiledPattern.matcher(url)
            if (matcher.find() && !matcher.group(1).isNullOrEmpty()) {
                intent =
                    ServiceActivity.createCategoryIntent(activity, matcher.group(1).toInt(), true)
            }
        } else {
            // successCallback is forwarded so openLink runs it once routing is done.
            openLink(activity, url, false, false, successCallback)
        }
        try {
            // successCallback runs only if startActivity returns; any exception it throws is
            // caught and dropped.
            activity.startActivity(intent)
            successCallback()
        } catch (e: Exception) {
            // Intent stays null when no billing category was found
        }
    }

    fun openWebPage(activity: Activity, url: String, openLightBrowser: Boolean) {
        // The light browser opens the page in a Custom Tab through openLink; the default path
        // opens the in-app web view screen through resolveIntents.
        val urlPath = if (openLightBrowser) {
            "lightBrowser"
        } else {
            webPageUrl
        }
        // encodedQuery stores url as is, so callers must pass an already-encoded query such as
        // url=<encoded page>; the result is the base link with one extra path segment and that
        // query.
        openLink(activity, baseUrl.toUri().buildUpon().appendPath(urlPath).encodedQuery(url).build().toString())
    }

    fun openExternal(activity: Activity, url: String) {
        try {
            // An empty url returns at once; it is checked inside the try, so nothing here can
            // escape the method.
            if (url.isEmpty()) {
                return
            }
            // Any app that handles ACTION_VIEW for the parsed uri may open it; the current
            // activity stays open.
            val intent = Intent(Intent.ACTION_VIEW, url.toUri())
            activity.startActivity(intent)
        } catch (e: Exception) {
            // Failures to open the url are ignored
        }
    }

    fun openUri(activity: Activity, uri: Uri) {
        // Treats uri as coming from outside the app. With no original url, an unresolved link is
        // not sent to an external viewer; finishOnSuccess is set and dispatch goes through
        // openDeeplinkBarcode, which finishes the current activity.
        routeUri(activity, uri, null, true, true, false)
    }

    /** The link the activity was started with, routed as one from outside the app. */
    fun openStartLink(activity: Activity) {
        // Does nothing when the starting intent carries no data uri.
        activity.intent?.data?.let { openUri(activity, it) }
    }

    /** The link kept in the activity's intent, opened as a deep link over the root screen. */
    fun openPendingLink(activity: Activity) {
        // isDeepLink makes launchIntents hand the target to the root activity instead of starting
        // it over the current screen; an intent without data opens nothing.
        activity.intent?.dataString?.let { openLink(activity, it, isDeepLink = true) }
    }

    fun openLink(
        activity: Activity,
        url: String,
        finishOnSuccess: Boolean = false,
        isDeepLink: Boolean = false,
        successCallback: () -> Unit = ::noOpDefault,
    ) {
        // The url is parsed without validation; both the light-browser check and routeUri read
        // host and path from this uri.
        val uri = url.toUri()
        var routed = false
        // Matches only this exact host and path; a lightBrowser path on any other host is routed
        // like an ordinary link.
        if (uri.authority == "my.wallet.example" && uri.path == "/app/lightBrowser") {
            // A light-browser link without a url parameter returns here, so successCallback is not
            // run in that case.
            val urlToOpen = uri.getQueryParameter("url") ?: return
            try {
                // The tab's toolbar colour is ColorIds.background resolved against the activity.
                CustomTabsIntent.Builder()
                    .setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder().setToolbarColor(ContextCompat.getColor(activity, ColorIds.background)).build())
                    .build()
                    .launchUrl(activity, Uri.parse(urlToOpen))
                routed = true
            } catch (e: ActivityNotFoundException) {
                if (urlToOpen == null) {
                    return
                }
                // openExternal swallows its own failures, so routed is set even when no app can
                // view the url.
                openExternal(activity, urlToOpen)
                routed = true
            }
        }
        // routed stays false for every link except a handled light-browser one, so all others
        // reach routeUri as in-app links.
        if (!routed) {
            routeUri(activity, uri, url, finishOnSuccess, false, isDeepLink)
        }
        // Runs after either path, whether or not a screen actually opened.
        successCallback()
    }

    fun openUrlWithParams(
        activity: Activity,
        urlString: String,
        additionalParams: Map<String, String?> = emptyMap(),
    ) {
        val url = urlString.toUri()
        // For webView links the extra parameters go into the nested page url, not the outer link.
        // For example, webView?url=<page>&auth=true with {lang: uz} becomes
        // webView?url=<page?lang=uz>&auth=true; entries with null values are skipped.
        if (url.authority == "my.wallet.example" && url.path == "/app/webView") {
            try {
                val urlWebView = Uri.parse(url.getQueryParameter("url")).buildUpon()
                additionalParams.forEach {
                    it.value?.let { value ->
                        urlWebView.appendQueryParameter(it.key, value)
                    }
                }
                // The outer query is rebuilt name by name so only url is replaced; every other
                // parameter keeps all of its values.
                val sdui = url.buildUpon().clearQuery().apply {
                    url.queryParameterNames.forEach { name ->
                        if (name == "url") {
                            appendQueryParameter(name, urlWebView.build().toString())
                        } else {
                            url.getQueryParameters(name).forEach { appendQueryParameter(name, it) }
                        }
                    }
                }.build()
                val rootIntent = NavigationIntents.createNewRootIntent(activity)
                val sduiIntent =
                    ComposeNavigator.createWelcomeWebPartIntent(activity, sdui.toString(), true)
                // The root screen is placed under the web screen in a new back stack, so pressing
                // back on the page lands on the root; the calling activity is then finished.
                TaskStackBuilder.create(activity).addNextIntent(rootIntent)
                    .addNextIntentWithParentStack(sduiIntent).startActivities()
                activity.finish()
            } catch (exception: Exception) {
                // Any failure while rebuilding or launching the link opens the root screen instead
                // and reports the exception.
                activity.startActivity(NavigationIntents.createNewRootIntent(activity))
                AppLogger.getInstance().report(exception)
            }
        } else if (url.authority == "my.wallet.example" && url.path == "/app/sdui") {
            val rootIntent = NavigationIntents.createNewRootIntent(activity)
            // sdui links ignore additionalParams; a missing url becomes an empty string and auth
            // defaults to false.
            val uri = url.getQueryParameter(queryParam).orEmpty()
            val withAuth = url.getBooleanQueryParameter(queryAuth, false)
            val sduiIntent = SDUIPartActivity.createIntent(activity, uri, withAuth)
            // Same stacking as the webView branch: root first, then the sdui screen, then the
            // caller is finished.
            TaskStackBuilder.create(activity).addNextIntent(rootIntent).addNextIntentWithParentStack(sduiIntent)
                .startActivities()
            activity.finish()
        } else if (canHandle(activity, urlString)) {
            // Links the app can route go through routeUri as in-app links with finishOnSuccess
            // set, so a target is stacked over the root; additionalParams are not applied.
            // resolveIntents runs once in canHandle and again inside routeUri.
            routeUri(activity, url.buildUpon().build(), null, true, false, false)
        } else {
            try {
                // Unknown links get the non-null extra parameters appended to their own query and
                // go to any app that views them.
                val uri = url.buildUpon()
                additionalParams.forEach {
                    it.value?.let { value ->
                        uri.appendQueryParameter(it.key, value)
                    }
                }
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri.build()))
            } catch (exception: Exception) {
                AppLogger.getInstance().report(exception)
            }
            // The whole task is finished even when the external launch failed and was only
            // reported.
            activity.finishAffinity()
        }
    }

    fun subscribeDeepLink(activity: Activity, data: Uri) {
        // The first path segment is the value passed to AppsFlyer as the invite one-link; data
        // must have at least one segment, since pathSegments[0] throws otherwise.
        val inviteCode = data.pathSegments[0]
        AppsFlyerLib.getInstance().setAppInviteOneLink(inviteCode)
        // The flag is set before subscribing, so a result delivered as soon as the subscription
        // starts is not dropped by handleDeepLinkResult.
        deepLinkPending.set(true)
        // The callback keeps this activity and routes any result from it.
        AppsFlyerLib.getInstance().subscribeForDeepLink { result ->
            handleDeepLinkResult(result, activity)
        }
    }

    fun clearDeepLinkPending() {
        // From now on handleDeepLinkResult ignores results AppsFlyer still delivers.
        deepLinkPending.set(false)
    }

    private fun routeUri(
        activity: Activity,
        uri: Uri,
        originalUrl: String?,
        finishOnSuccess: Boolean,
        fromExternal: Boolean,
        isDeepLink: Boolean,
    ) {
        // root is the screen to open as a new root, target the screen to open on top; either or
        // both may be null.
        val (intent, externalBrowserIntent) = resolveIntents(activity, uri)

        // Links marked onlyApplicationSupported=true that resolve to nothing show the update
        // dialog instead of going to a browser; the comparison is exact, so True or 1 do not
        // count.
        if (intent == null && externalBrowserIntent == null && uri.getQueryParameter("onlyApplicationSupported") == "true") {
            handleUnsupported(activity)
            return
        }

        try {
            // Unresolved links that came with an original url go to an external viewer. Callers
            // that pass null, such as openUri, skip this, and a failed launch falls through to
            // opening the root screen below.
            if (intent == null && externalBrowserIntent == null && !originalUrl.isNullOrEmpty()) {
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                return
            }
        } catch (e: Exception) {}
        // When resolveIntents gives no root intent, the new root intent is used, so dispatch
        // always has an intent to open.
        val internal = intent ?: NavigationIntents.createNewRootIntent(activity)
        // Computed from the uri and origin before dispatch; only openDeeplinkBarcode uses it.
        val showAsMini = shouldShowAsMini(uri, fromExternal)
        dispatchIntents(
            activity,
            uri,
            internal,
            externalBrowserIntent,
            finishOnSuccess,
            showAsMini,
            fromExternal,
            isDeepLink,
        )
    }

    /**
     * Maps a uri to a pair of (root intent, target intent); both are null when the uri is not handled in the app.
     */
    fun resolveIntents(
        activity: Activity,
        uri: Uri,
    ): Pair<Intent?, Intent?> {
        // Branches are tested top to bottom and the first match wins, so the query-less
        // /services/pay check must stay above the general one. Most branches compare the exact
        // path, so a trailing slash or an extra segment falls through to later checks.
        if (uri.authority == "my.wallet.example" && uri.path == "/app/transfer/internal") {
            // account_id values that are not numbers become null instead of failing; the two other
            // ids are passed as raw strings.
            return null to BetweenMyCardTransferActivity.newIntent(
                activity,
                uri.getQueryParameter("account_id")?.toLongOrNull(),
                uri.getQueryParameter("TO_ACCOUNT_ID"),
                uri.getQueryParameter("FROM_ACCOUNT_ID"),
            )
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/transfer/chat") {
            // Without CHAT_FROM_NOTIFY this link only reopens the root screen.
            val chatFromNotify = uri.getQueryParameter("CHAT_FROM_NOTIFY")
            return if (chatFromNotify != null) {
                null to TransferMessageWrapperActivity.createIntent(activity, chatFromNotify)
            } else {
                NavigationIntents.createNewRootIntent(activity) to null
            }
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/add-card") {
            val returnUrl = uri.getQueryParameter("return_url")
            return null to PickCardTypeActivity.createIntent(activity, returnUrl, false)
        } else if (uri.authority == "wallet.example" && uri.path?.matches(Regex("/.*/p2p/.*")) == true) {
            return null to TransferHistoryActivity.createAccountIntent(activity)
        } else if (uri.authority == "my.wallet.example" && uri.path?.contains("/clickp2p") == true) {
            return null to TransferHistoryActivity.createAccountIntent(activity)
        } else if (uri.authority == "my.wallet.example" && uri.path?.contains("/services/pay") == true
                && uri.query == null
        ) {
            // A pay link with no query opens the service list; with any query, the next branch
            // sends the full link to the barcode wrapper.
            return null to Intent(activity, ServiceActivity::class.java)
        } else if (uri.authority == "my.wallet.example" && uri.path?.contains("/services/pay") == true) {
            return null to Intent(activity, DeeplinkViaBarcode::class.java).apply {
                putExtra("CHAT_FROM_DEEPLINK", uri.toString())
            }
        } else if (uri.authority == "pay.tezqr.uz" && uri.path?.startsWith("/p") == true) {
            return null to Intent(activity, DeeplinkViaBarcode::class.java).apply {
                putExtra("CHAT_FROM_DEEPLINK", uri.toString())
            }
        } else if (uri.authority == "uzcard" && uri.path?.startsWith("/pay/qr") == true) {
            return null to Intent(activity, DeeplinkViaBarcode::class.java).apply {
                putExtra("CHAT_FROM_DEEPLINK", uri.toString())
            }
        } else if (uri.authority == "indoor.wallet.example" && uri.path?.contains("/pay") == true) {
            return null to Intent(activity, IndoorActivity::class.java)
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/cards/add") {
            return null to AddCardActivity.createIntent(activity)
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/cards/order") {
            return null to Intent(activity, PickApplicationCardActivity::class.java)
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/transfers") {
            return null to Intent(activity, TransferHistoryActivity::class.java)
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/indors") {
            // category_id=5 gives 5, while a missing or non-numeric value gives null.
            val categoryId = uri.getQueryParameter("category_id")?.toIntOrNull()
            return null to IndoorActivity.createIntent(activity, categoryId)
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/notifications") {
            return null to Intent(activity, NotificationSettingsActivity::class.java)
        } else if (uri.authority == "wallet.example" && uri.path == "/uz/cashback") {
            return null to Intent(activity, BigCashBackActivity::class.java)
        } else if (uri.authority == "wallet.example" && uri.path == "/ru/cashback") {
            return null to Intent(activity, BigCashBackActivity::class.java)
        } else if (uri.authority == "wallet.example" && uri.path == "/en/cashback") {
            return null to Intent(activity, BigCashBackActivity::class.java)
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/bigcashback") {
            return null to Intent(activity, BigCashBackActivity::class.java)
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/avia-tickets") {
            return null to Intent(activity, AirTicketsFormActivity::class.java)
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/my-home") {
            // Only the exact my-home path opens the home selector with an optional numeric
            // home_id; deeper my-home paths, checked next, go to the barcode wrapper with the
            // whole link.
            val homeID = uri.getQueryParameter("home_id")?.toLongOrNull()
            return null to ComposeNavigator.createMyHomeSelectorIntent(activity, homeID)
        } else if (uri.authority == "my.wallet.example" && uri.path?.startsWith("/app/my-home/") == true) {
            return null to Intent(activity, DeeplinkViaBarcode::class.java).apply {
                putExtra("CHAT_FROM_DEEPLINK", uri.toString())
            }
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/auto-payments") {
            return null to Intent(activity, AutoPaymentsActivity::class.java)
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/billing") {
            // category_id=12 opens category 12; a missing or non-numeric value opens the general
            // service screen.
            val categoryId = uri.getQueryParameter("category_id")?.toIntOrNull()
            return null to (categoryId?.let {
                ServiceActivity.createCategoryIntent(
                    activity,
                    it,
                    true
                )
            } ?: Intent(activity, ServiceActivity::class.java))
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/reports") {
            return null to ReportsActivity.accountIntent(activity)
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/favorites") {
            return null to Intent(activity, FavoritesActivity::class.java)
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/my-qr-code") {
            return null to Intent(activity, MyQrCodeActivity::class.java)
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/big-cashback") {
            return null to Intent(activity, BigCashBackActivity::class.java)
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/my-debts") {
            return null to Intent(activity, DebtActivity::class.java)
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/cards/list") {
            return null to ComposeNavigator.createMyCardsIntent(activity)
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/click-premium") {
            return null to Intent(activity, PremiumActivity::class.java)
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/click-boom") {
            return null to Intent(activity, ClickRadarDeviceActivity::class.java)
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/stories") {
            return null to DetailStoriesActivity.createDeepLinkIntent(activity)
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/currency-exchange") {
            // This and a few other tabs come back as the root intent, not as a target, so they
            // replace the root instead of opening above it.
            return NavigationIntents.createCurrencyExchangeIntent(activity) to null
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/visa-direct") {
            return NavigationIntents.createNewRootIntent(activity) to null
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/menu-more") {
            return NavigationIntents.createMiniAppsIntent(activity) to null
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/mini-apps") {
            // Here category_id is passed on as a raw string, unlike the numeric ids parsed above.
            val categoryName = uri.getQueryParameter("category_id")
            return NavigationIntents.createMiniAppsIntent(activity, categoryName) to null
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/click-pass") {
            return null to Intent(activity, FastPaymentWrapperActivity::class.java)
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/qr-scaner") {
            return null to Intent(activity, QRReaderActivity::class.java)
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/security") {
            return null to ComposeNavigator.createSecurityIntent(activity)
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/settings") {
            return null to Intent(activity, SettingsActivity::class.java)
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/support") {
            return null to ComposeNavigator.createTechnicalSupportIntent(activity)
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/widgets-setting") {
            return null to ComposeNavigator.createWidgetsSettingsIntent(activity)
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/main-screen") {
            return NavigationIntents.createNewRootIntent(activity) to null
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/profile") {
            return null to ComposeNavigator.createPersonalInfoIntent(activity)
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/identification") {
            return null to IdentificationStatusActivity.createIntent(
                activity,
                uri.getQueryParameter("return_url")
            )
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/verification") {
            val returnUrl = uri.getQueryParameter("return_url")
            val type = uri.getQueryParameter("type")
            return null to ComposeNavigator.createFaceVerificationTipsIntent(activity, returnUrl, type)
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/invoices") {
            return null to ComposeNavigator.createNotificationsIntent(activity, true)
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/bell") {
            return null to ComposeNavigator.createNotificationsIntent(activity)
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/humo-pay") {
            // Intent(it) makes a copy of the intent built just before it.
            return null to Intent(activity, HumoPayActivity::class.java).let { Intent(it) }
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/open-wallet") {
            val returnUrl = uri.getQueryParameter("return_url")
            return null to Intent(
                CreateWalletActivity.createDeepLinkIntent(
                    activity,
                    returnUrl,
                    false,
                )
            )
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/webView") {
            // The whole webView link, query included, is passed on, so the web screen reads the
            // url and flag parameters itself.
            val routeUrl = uri.toString()
            return null to ComposeNavigator.createWelcomeWebPartIntent(activity, routeUrl, false)
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/sdui") {
            val routeUrl = uri.getQueryParameter(queryParam).orEmpty()
            val withAuth = uri.getBooleanQueryParameter(queryAuth, false)
            return null to Intent(
                SDUIPartActivity.createIntent(
                    activity,
                    routeUrl,
                    withAuth,
                )
            )
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/yandex/cabinet") {
            return null to Intent(activity, YandexCabinetWrapperActivity::class.java).let { Intent(it) }
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/monitoring") {
            return null to Intent(activity, MonitoringActivity::class.java)
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/gamification-details") {
            return null to ComposeNavigator.createGamificationDetailsIntent(activity)
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/yandex-plus") {
            return null to YandexSubscriptionNavigatorActivity.createIntent(activity)
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/main/summary") {
            return null to ComposeNavigator.createSmpHomeIntent(activity)
        } else if (uri.authority == "my.wallet.example" && uri.path == "/app/ai-assistant") {
            // A non-numeric scenario_id becomes null; prefill and autosend default to false when
            // absent.
            return null to NavigationIntents.createAiChatIntent(
                activity,
                uri.getQueryParameter("scenario_id")?.toIntOrNull(),
                uri.getBooleanQueryParameter("prefill", false),
                uri.getBooleanQueryParameter("autosend", false),
            )
        } else if (isContentUri(uri)) {
            // Content-scheme uris go to the barcode wrapper with their string form.
            return null to Intent(activity, DeeplinkViaBarcode::class.java).apply {
                putExtra("CHAT_FROM_DEEPLINK", uri.toString())
            }
        } else {
            // No match: routeUri then chooses between the update dialog, an external viewer and
            // the root screen.
            return null to null
        }
    }

    /**
     * Only BaseActivity2 subclasses can show the update dialog; with any other activity the link
     * just ends without feedback.
     */
    private fun handleUnsupported(activity: Activity) {
        (activity as? BaseActivity2<*>)?.showUpdateAppDialog()
    }

    /**
     * Opens the target intent, stacked over the root intent when finishOnSuccess is set, or through
     * the root activity for deep links. Without a target intent the root intent is opened.
     */
    private fun launchIntents(
        activity: Activity,
        internal: Intent,
        external: Intent?,
        finishOnSuccess: Boolean,
        isDeepLink: Boolean,
    ) {
        // isDeepLink takes precedence over the other flags, and finishOnSuccess is passed through
        // to startRootActivity.
        if (isDeepLink) {
            ComposeNavigator.startRootActivity(activity, true, external ?: internal, finishOnSuccess)
            return
        }
        if (external != null) {
            if (finishOnSuccess) {
                // addNextIntentWithParentStack also inserts the target's declared parents between
                // the root and the target.
                TaskStackBuilder.create(activity)
                    .addNextIntent(internal)
                    .addNextIntentWithParentStack(external)
                    .startActivities()
            } else {
                // Without finishOnSuccess the target simply opens over the current screen, leaving
                // the back stack as it is.
                activity.startActivity(external)
            }
        } else {
            activity.startActivity(internal)
        }
    }

    private fun dispatchIntents(
        activity: Activity,
        uri: Uri,
        internal: Intent,
        external: Intent?,
        finishOnSuccess: Boolean,
        showAsMini: Boolean,
        fromExternal: Boolean,
        isDeepLink: Boolean,
    ) {
        // Links from outside the app always take the barcode path, whatever isDeepLink says;
        // in-app links go through launchIntents.
        if (fromExternal) {
            openDeeplinkBarcode(
                activity = activity,
                uri = uri,
                internal = internal,
                external = external,
                finishOnSuccess = finishOnSuccess,
                showAsMini = showAsMini,
            )
        } else {
            launchIntents(activity, internal, external, finishOnSuccess, isDeepLink)
        }
    }

    /**
     * Compares only the scheme, so a uri with no scheme gives false.
     */
    fun isContentUri(uri: Uri): Boolean = uri.scheme == ContentResolver.SCHEME_CONTENT

    /**
     * Only links from outside the app can show as mini. For example, a pay link on the app host
     * gives false because its string contains services/pay, the same host with another path gives
     * true, the site host gives true, and any other host gives true only for the QR payment hosts
     * or a content uri.
     */
    private fun shouldShowAsMini(uri: Uri, fromExternal: Boolean): Boolean = fromExternal && (
        uri.host == "wallet.example" || if (uri.host == "my.wallet.example") {
            uri.toString().contains("services/pay").not()
        } else {
            uri.host == "indoor.wallet.example" || uri.host == "pay.tezqr.uz" || uri.host == "uzcard" || isContentUri(uri)
        }
    )

    /**
     * Routes deeplinks opened outside the app: a resolved target goes through the barcode deeplink
     * wrapper, otherwise the root intent is opened. The current activity is finished in both cases.
     */
    private fun openDeeplinkBarcode(
        activity: Activity,
        uri: Uri,
        internal: Intent,
        external: Intent?,
        finishOnSuccess: Boolean,
        showAsMini: Boolean,
    ) {
        // A resolved target is not launched itself: the barcode wrapper, carrying the full link,
        // opens over the root activity instead.
        if (external != null) {
            val chatIntent = Intent(activity, DeeplinkViaBarcode::class.java).apply {
                putExtra("CHAT_FROM_DEEPLINK", uri.toString())
            }
            ComposeNavigator.startRootActivity(
                activity,
                showAsMini,
                chatIntent,
                finishOnSuccess,
            )
            activity.finish()
            return
        }

        // Without a target, the root intent opens at normal size with finishOnSuccess forced to
        // true.
        ComposeNavigator.startRootActivity(
            activity,
            false,
            internal,
            true,
        )
        activity.finish()
    }

    /**
     * Default for successCallback, so callers may leave it out.
     */
    private fun noOpDefault() = Unit

    /**
     * Asks the component each time it is called; settingsLazy keeps the first result.
     */
    private fun getPreferences(): ConfigProvider2 = getAppComponent().configProvider()

    private fun getFeatureFlags(): ConfigStore = getAppComponent().configStore()

    /**
     * The first call also builds the app component if needed, so init must already have run.
     */
    fun getRemoteConfig(): ConfigStore = remoteConfigLazy.value

    /**
     * Same answer as canHandle but for a parsed uri; both run the full resolveIntents chain and
     * build intents just to test them.
     */
    fun hasIntent(activity: Activity, uri: Uri): Boolean {
        val (intent, externalBrowserIntent) = resolveIntents(activity, uri)
        return intent != null || externalBrowserIntent != null
    }

    /**
     * Returns whether the url resolves to a screen inside the app.
     */
    fun canHandle(activity: Activity, url: String): Boolean {
        // Parses url and applies the same test as hasIntent.
        val uri = url.toUri()
        val (intent, externalBrowserIntent) = resolveIntents(activity, uri)
        return intent != null || externalBrowserIntent != null
    }

    /**
     * Created on the first call, then the same instance is returned; reading it before init sets
     * appContext throws.
     */
    fun getAppComponent(): AppComponent = appComponentLazy.value

    /**
     * Resolves the app component from the context passed to init().
     */
    private fun resolveAppComponent(): AppComponent =
        EntryPointAccessors.fromApplication(appContext, AppComponent::class.java)

    /**
     * Entry point of the singleton component for this object, which Hilt cannot inject.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AppComponent : AppComponent2 {
        // Adds the config store to what AppComponent2 provides; getFeatureFlags reads it through
        // this method.
        fun configStore(): ConfigStore
    }

    private fun handleDeepLinkResult(deepLinkResult: DeepLinkResult, activity: Activity) {
        // Results that arrive while no deep link is pending are dropped; the flag is not cleared
        // here.
        if (!deepLinkPending.get()) {
            return
        }
        val deepLinkValue = deepLinkResult.deepLink?.deepLinkValue
        // Only a FOUND status with a value is routed, through openUri as an outside link. A
        // not-found result, an error, or a FOUND result without a value opens the root screen and
        // finishes the activity.
        if (deepLinkResult.status == DeepLinkResult.Status.FOUND && deepLinkValue != null) {
            openUri(
                activity,
                deepLinkValue.toUri()
            )
            return
        }
        // Without a deep link value the root screen is opened.
        ComposeNavigator.startRootActivity(
            activity,
            false,
            NavigationIntents.createRootIntent(activity),
            true
        )
        activity.finish()
    }
}
