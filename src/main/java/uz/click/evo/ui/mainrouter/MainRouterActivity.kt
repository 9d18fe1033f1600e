/*
 * Decides which screen the app opens when it starts, from the extras, data and notification
 * payload of the launching intent, then finishes itself. onCreate runs the start-up work first: an
 * optional one-time sync worker, locale setup, clearing notifications and resetting shared
 * managers. It then branches on the view model's pin state. With a pin, routeFromIntent tries
 * shortcut, widget, notification-action and Mindbox deep-link extras in a fixed order, and the
 * first match wins; otherwise it falls back to a web view or the root screen. Without a pin,
 * routeAfterAuth opens either the demo root or phone input. The companion factories build the
 * intents whose extra keys routeFromIntent reads.
 */
package uz.click.evo.ui.mainrouter

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import air.com.ssdsoftwaresolutions.clickuz.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uz.click.evo.screens.myhome.paymentdetails.HomePaymentDetailsNavRoute
import uz.click.evo.screens.myhome.root.MyHomeRootNavRoute
import uz.click.evo.ui.clickboom.ClickRadarDeviceActivity
import uz.click.evo.core.fcm.model.NotificationActions
import uz.click.evo.core.shortcuts.ShortcutsActions
import uz.click.evo.ui.compose.ComposeActivity
import uz.click.evo.ui.debt.DebtActivity
import uz.click.evo.ui.identification.identificationstatus.IdentificationStatusActivity
import uz.click.evo.ui.navigator.worker.OfflineDataSyncWorker
import uz.click.evo.ui.pay.PayActivity
import uz.click.evo.ui.promo.bigcashback.BigCashBackActivity
import uz.click.evo.ui.qrcode.FastPaymentActivity
import uz.click.evo.ui.qrcodereader.QRReaderActivity
import uz.click.evo.ui.reports.ReportsActivity
import uz.click.evo.ui.reports.details.ReportDetailsActivity
import uz.click.evo.ui.services.ServiceActivity
import uz.click.evo.ui.stories.fromnotification.DetailStoriesFromNotificationActivity
import uz.click.evo.ui.transfer.history.TransferHistoryActivity
import uz.click.evo.ui.widget.settings.WidgetSettingsActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.myid.android.sdk.AnalyticsTracker
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.DeepLinkHelper
import uz.myid.android.sdk.SessionManager
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.DevToolsManager
import uz.myid.android.sdk.DialogCallback2
import uz.myid.android.sdk.DismissListener
import uz.myid.android.sdk.FeatureFlagsChecker
import uz.myid.android.sdk.InjectableActivity20
import uz.myid.android.sdk.Language
import uz.myid.android.sdk.LocaleConfiguration
import uz.myid.android.sdk.MainRouterViewModel
import uz.myid.android.sdk.MetricEvent
import uz.myid.android.sdk.MindboxManager
import uz.myid.android.sdk.NavigationIntents
import uz.myid.android.sdk.ViewController

/**
 * Hilt injects the lateinit fields before onCreate runs, so every one of them may be used from
 * onCreate onward.
 */
@AndroidEntryPoint
class MainRouterActivity : InjectableActivity20() {

    /**
     * Only its paused and active flags are set, both once in onCreate.
     */
    @Inject
    lateinit var backgroundHandlerManager: ViewController

    @Inject
    lateinit var localeConfiguration: LocaleConfiguration

    @Inject
    lateinit var featureFlagsChecker: FeatureFlagsChecker

    @Inject
    lateinit var devToolsManager: DevToolsManager

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var mindboxManager: MindboxManager

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    /**
     * Scoped to this activity; it supplies the pin flags that choose the route, and the LiveData
     * used by the ClickPass shortcut.
     */
    private val mainViewModel: MainRouterViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enqueues a single OfflineDataSyncWorker through WorkManager only while the view model's
        // pinAttempts is below this threshold; at or above it, no worker is scheduled.
        if (mainViewModel.pinAttempts < 60013300) {
            val convertWorker = OneTimeWorkRequestBuilder<OfflineDataSyncWorker>().build()
            WorkManager.getInstance(applicationContext).enqueue(convertWorker)
        }

        // A supported configuration is activated first. If no locale is available after that,
        // Uzbek is saved in the view model's settings and then applied, so both agree on the
        // language.
        if (localeConfiguration.isSupported(this)) {
            localeConfiguration.activate(this)
        }

        if (!localeConfiguration.isAvailable(this)) {
            mainViewModel.updateSettings(Language.UZBEK)
            localeConfiguration.setup(this, Language.UZBEK)
        }

        // Clears every notification this app has posted, so a notification that led here does not
        // stay in the shade.
        cancelAllNotifications()
        devToolsManager.reset()
        // Both flags are reset to false on every launch, before any routing starts.
        backgroundHandlerManager.setPaused(false)
        backgroundHandlerManager.setActive(false)

        // Takes the intent-driven routing only when a pin exists; otherwise the user goes to the
        // demo or login flow.
        if (mainViewModel.hasPin) {
            routeFromIntent()
        } else {
            routeAfterAuth()
        }
    }

    /**
     * Shows one cancelable alert holding the given string resource. If a dialog with the same tag
     * is already attached, it returns early, so repeated LiveData messages do not stack dialogs.
     */
    private fun showMessageDialog(activity: MainRouterActivity, @StringRes messageResId: Int) {
        if (activity.supportFragmentManager.findFragmentByTag(EvoAlertDialog::class.java.name) != null)
            return

        val dialog = EvoAlertDialog.newInstance(
            subTitle = activity.getString(messageResId),
            isCancelable = true,
            successButtonText = activity.getString(R.string.ok),
            titleTextSize = 18f,
            subTitleTextSize = 20f
        )

        // Dismissing the dialog, by any path that reaches onDismiss, sends the user to the root
        // screen and closes the router. The OK button only dismisses.
        dialog.listener = object : DialogCallback2, DismissListener {
            override fun onSuccess() {
                dialog.dismiss()
            }

            override fun onDismiss() {
                activity.openFallbackScreen()
                activity.finish()
            }

            override fun onCancel() = Unit

            override fun onLinkClick() = Unit
        }

        dialog.show(activity.supportFragmentManager, EvoAlertDialog::class.java.name)
    }

    /**
     * Called when the view model reports a verified result. The ClickPass feature flag chooses
     * between the ClickPass intent and FastPaymentActivity, which then starts as the root with
     * active set to true.
     */
    private fun navigateToHomeOrFastPayment(activity: MainRouterActivity, afterLogOut: Boolean) {
        val clickPassIntent = if (activity.featureFlagsChecker.isClickPassEnabled())
            ComposeNavigator.createClickPassIntent(activity)
        else Intent(activity, FastPaymentActivity::class.java)

        ComposeNavigator.startRootActivity(activity, true, clickPassIntent)
        activity.finish()
    }

    /**
     * NOTIFICATION_SERVICE always gives a NotificationManager, so the cast holds.
     */
    private fun cancelAllNotifications() {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
    }

    /**
     * The demo root opens only when its feature flag is on and the intent does not force login.
     * For example, flag on with AFTER_LOG_OUT true opens phone input, and flag on with the extra
     * absent opens the demo root. Either way the router finishes.
     */
    private fun routeAfterAuth() {
        val isNewHomeEnabled = featureFlagsChecker.isDemoScreenFlowEnabled()
        val forceLoginFlow = forceLoginFlow()

        if (isNewHomeEnabled && !forceLoginFlow) {
            ComposeNavigator.startDemoRoot(this)
        } else {
            ComposeNavigator.startPhoneInput(this)
        }
        finish()
    }

    /**
     * Reads the AFTER_LOG_OUT extra. A missing extra, a missing intent or a non-Boolean value all
     * give false.
     */
    private fun forceLoginFlow(): Boolean {
        return lazy { intent?.extras?.get("AFTER_LOG_OUT") as? Boolean ?: false }.value == true
    }

    /**
     * Each branch below returns once it has navigated, so when an intent carries several keys, the
     * earlier check decides the route.
     */
    private fun routeFromIntent() {
        // Runs before any routing branch, so a metric_id is logged whichever screen opens.
        trackMetricFromIntent()

        // The shortcut string is mapped to a ShortcutsActions value. An unknown or null string
        // goes to the fallback branch of handleShortcutRoute. The pin is cleared after the
        // shortcut has been handled.
        if (intent.hasExtra("extra_from_shortcut")) {
            val shortcutRoute = ShortcutsActions.getShortcutAction(
                intent?.extras?.getString(
                    "extra_from_shortcut"
                )
            )
            handleShortcutRoute(shortcutRoute)
            mainViewModel.clearPin()
            return
        }

        // Keys match createWidgetPayIntent. Absent values default to an empty uuid, a service id
        // of 0, an empty logo and no card-type filters.
        if (intent.hasExtra("WIDGET_FAVORITE_ID")) {
            mainViewModel.clearPin()
            val uuid = intent.extras?.getString("WIDGET_FAVORITE_ID").orEmpty()
            val serviceId = intent.extras?.getLong("WIDGET_SERVICE_ID") ?: 0L
            // Bundle.getString with a default returns "" both when the key is missing and when its
            // value is null.
            val serviceLogo = intent.extras?.getString("WIDGET_SERVICE_LOGO", "") ?: ""
            val cardTypes = intent.extras?.getStringArray("CARD_TYPE") ?: emptyArray()
            ComposeNavigator.startRootActivity(
                this,
                active = false,
                intent = PayActivity.newFavoriteIntent(
                    context = this,
                    uuid = uuid,
                    isBackActivity = false,
                    cardTypeFilters = cardTypes.asList(),
                    serviceId = serviceId,
                    serviceLogo = serviceLogo
                )
            )
            finish()
            return
        }

        // The position is required. If the extra is null or not a String, requireNotNull throws
        // IllegalArgumentException with the key as its message.
        if (intent.hasExtra("WIDGET_SERVICE_POS")) {
            mainViewModel.clearPin()
            val lastServicePosition = lazy {
                requireNotNull(intent?.extras?.get("WIDGET_SERVICE_POS") as? String) { "WIDGET_SERVICE_POS" }
            }.value
            ComposeNavigator.startRootActivity(
                this,
                false,
                ServiceActivity.createWidgetIntent(this, lastServicePosition)
            )
            finish()
            return
        }

        // When handleNotificationAction returns false, as for an unknown action or a DEEP_LINK
        // without url, routing continues to the Mindbox and fallback steps below. The pin is
        // already cleared by then.
        if (intent.hasExtra("action")) {
            mainViewModel.clearPin()
            if (handleNotificationAction(intent.extras?.getString("action"))) {
                finish()
                return
            }
        }

        // parseIntent gives a pair whose first element is used as the deep-link Uri. The link
        // opens only if DeepLinkNavigator reports that it can handle it.
        val mindboxIntent = mindboxManager.parseIntent(intent)
        if (mindboxIntent != null) {
            val clickUri = mindboxIntent.first
            if (DeepLinkNavigator.hasIntent(this, clickUri)) {
                if (mainViewModel.hasPin) {
                    DeepLinkNavigator.openUri(this, clickUri)
                } else {
                    DeepLinkHelper.open(this, clickUri)
                }
                finish()
                return
            }
        }

        // Last resort when no extra matched. With isPinSet, the intent's data URI opens through
        // the web-view path; otherwise the root screen opens.
        if (mainViewModel.isPinSet) {
            openWebViewFallback()
        } else {
            openFallbackScreen()
            finish()
        }
    }

    /**
     * Maps the action string to a screen started as root with active set to true. Returns true
     * when the action is handled, even when that means showing the fallback screen. Returns false
     * only for unknown actions and a DEEP_LINK without url, so the caller can keep routing.
     */
    private fun handleNotificationAction(action: String?): Boolean {
        when (NotificationActions.getNotificationAction(action)) {
            NotificationActions.NEWS -> {
                // Only a missing news_id gives null. A present but non-numeric value makes toLong
                // throw NumberFormatException. The type defaults to "stories"; any other type
                // shows the fallback screen.
                val newsId = intent.extras?.getString("news_id")?.toLong()
                val type = intent.extras?.getString("type") ?: "stories"
                when (type) {
                    "stories" -> {
                        if (newsId != null) {
                            ComposeNavigator.startRootActivity(
                                this,
                                true,
                                DetailStoriesFromNotificationActivity.createIntent(this, newsId),
                                true
                            )
                        } else {
                            openFallbackScreen()
                        }
                    }
                    else -> openFallbackScreen()
                }
                return true
            }

            NotificationActions.PAYMENT -> {
                // Same parsing rule as news_id: a missing payment_id leads to the fallback screen.
                val paymentId = intent.extras?.getString("payment_id")?.toLong()
                if (paymentId != null) {
                    ComposeNavigator.startRootActivity(
                        this,
                        true,
                        ReportDetailsActivity.createIntent(this, paymentId),
                        true
                    )
                } else {
                    openFallbackScreen()
                }
                return true
            }

            // All these transfer and invoice actions go to one screen. It receives the raw action
            // string and the full extras, so it can pick its own sub-route.
            NotificationActions.TRANSFER_INVOICE, NotificationActions.TRANSFER_REQUEST,
            NotificationActions.TRANSFER, NotificationActions.MESSAGE_EDIT, NotificationActions.STATUS_UPDATE,
            NotificationActions.TRANSFER_INVOICE_REJECT, NotificationActions.INVOICE_REJECT -> {
                ComposeNavigator.startRootActivity(
                    this,
                    true,
                    TransferHistoryActivity.createRouteIntent(this, action, intent.extras),
                    true
                )
                return true
            }

            NotificationActions.CASHBACK -> {
                ComposeNavigator.startRootActivity(this, true, Intent(this, ReportsActivity::class.java), true)
                return true
            }

            NotificationActions.INVOICE_NEW -> {
                ComposeNavigator.startRootActivity(
                    this,
                    true,
                    ComposeNavigator.createNotificationsIntent(this, true),
                    true
                )
                return true
            }

            NotificationActions.NEW_DEVICE -> {
                ComposeNavigator.startRootActivity(this, true, ComposeNavigator.createTrustedDevicesIntent(this), true)
                return true
            }

            NotificationActions.BIG_CASHBACK -> {
                ComposeNavigator.startRootActivity(this, true, Intent(this, BigCashBackActivity::class.java), true)
                return true
            }

            NotificationActions.PROFILE -> {
                ComposeNavigator.startRootActivity(this, true, ComposeNavigator.createPersonalInfoIntent(this), true)
                return true
            }

            NotificationActions.IDENTIFICATION -> {
                ComposeNavigator.startRootActivity(this, true, Intent(this, IdentificationStatusActivity::class.java), true)
                return true
            }

            NotificationActions.DEBT -> {
                ComposeNavigator.startRootActivity(this, true, Intent(this, DebtActivity::class.java), true)
                return true
            }

            // Without a url extra this branch returns nothing and control reaches the final return
            // false. Uri.parse receives the url exactly as stored.
            NotificationActions.DEEP_LINK -> {
                if (intent.hasExtra("url")) {
                    val uri = intent.extras?.getString("url")
                    if (mainViewModel.hasPin) {
                        DeepLinkNavigator.openUri(this, Uri.parse(uri))
                    } else {
                        DeepLinkHelper.open(this, Uri.parse(uri))
                    }
                    return true
                }
            }

            // home_id sets the start destination. When account_id is also present, a pending
            // destination to that account's payment details is added, with a null title turned
            // into "". For example, home_id "7" with account_id "3" opens home 7 and then payment
            // details for account 3.
            NotificationActions.MY_HOME_NOTIFICATION_PAYMENT -> {
                val accountId = intent.extras?.getString("account_id")?.toLong()
                val homeId = intent.extras?.getString("home_id")?.toLong()
                val homeTitle = intent.extras?.getString("home_title")

                if (homeId != null) {
                    val composeIntent = Intent(this, ComposeActivity::class.java)
                    composeIntent.putExtra("start_destination", MyHomeRootNavRoute(homeId))
                    // Opens the payment details on top of the home screen when an account is given
                    if (accountId != null) {
                        composeIntent.putExtra(
                            "pending_destination",
                            HomePaymentDetailsNavRoute(homeId, homeTitle.orEmpty(), accountId, true)
                        )
                    }
                    ComposeNavigator.startRootActivity(this, true, composeIntent, true)
                }
                return true
            }

            else -> return false
        }
        return false
    }

    /**
     * Every case except CLICK_PASS finishes the router right after starting its screen. A null or
     * unknown shortcut opens the root screen.
     */
    private fun handleShortcutRoute(shortcutRoute: ShortcutsActions?) {
        when (shortcutRoute) {
            // The router stays open here. Navigation or a message dialog follows later, from the
            // view model's LiveData.
            ShortcutsActions.CLICK_PASS -> observeViewModel()
            ShortcutsActions.TRANSFER -> {
                ComposeNavigator.startRootActivity(this, false, NavigationIntents.createTransferIntent(this))
                finish()
            }

            ShortcutsActions.PAY -> {
                ComposeNavigator.startRootActivity(this, false, NavigationIntents.createPaymentIntent(this))
                finish()
            }

            ShortcutsActions.QRREADER -> {
                ComposeNavigator.startRootActivity(this, true, Intent(this, QRReaderActivity::class.java))
                finish()
            }

            ShortcutsActions.WIDGET_SETTINGS -> {
                ComposeNavigator.startRootActivity(this, false, Intent(this, WidgetSettingsActivity::class.java))
                finish()
            }

            ShortcutsActions.SERVICE_WIDGET_SETTINGS -> {
                ComposeNavigator.startRootActivity(this, false, WidgetSettingsActivity.createIntent(this, true))
                finish()
            }

            ShortcutsActions.CLICK_RADAR -> {
                ComposeNavigator.startRootActivity(this, true, Intent(this, ClickRadarDeviceActivity::class.java))
                finish()
            }

            else -> {
                openFallbackScreen()
                finish()
            }
        }
    }

    /**
     * Both observers follow this activity's lifecycle. A message triggers the alert dialog and a
     * verified value triggers navigation; checkCards then starts the work that feeds them.
     */
    private fun observeViewModel() {
        mainViewModel.messageLiveData.observe(this) { showMessageDialog(this, it) }
        mainViewModel.verifiedLiveData.observe(this) { navigateToHomeOrFastPayment(this, it) }
        mainViewModel.checkCards()
    }

    /**
     * Starts the root intent with active set to false. Callers finish the router themselves.
     */
    private fun openFallbackScreen() {
        ComposeNavigator.startRootActivity(this, false, NavigationIntents.createRootIntent(this), true)
    }

    /**
     * If the intent has no data URI, an empty string is passed. The router then finishes.
     */
    private fun openWebViewFallback() {
        DeepLinkNavigator.openLink(this, intent?.data?.toString().orEmpty(), true, true)
        finish()
    }

    /**
     * A metric_id that is missing or not a valid long is ignored. For example, "42" logs
     * MetricEvent(42), while "abc" logs nothing.
     */
    private fun trackMetricFromIntent() {
        intent.extras?.getString("metric_id")?.toLongOrNull()?.let { id ->
            analyticsManager.logEvent(MetricEvent(id))
        }
    }

    /**
     * A new intent reaching a running router is only passed to the Mindbox manager. The routing in
     * onCreate is not run again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        mindboxManager.handleIntent(intent)
    }

    companion object {

        /**
         * NEW_TASK with CLEAR_TASK empties the existing task, so the router starts as the only
         * activity and routes the shortcut from a clean back stack.
         */
        fun createShortcutIntent(context: Context, shortcut: String?): Intent {
            return Intent(context, MainRouterActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("extra_from_shortcut", shortcut)
            }
        }

        /**
         * The flag is read back by forceLoginFlow. Passing true sends a user without a pin to
         * phone input even when the demo flow is enabled.
         */
        fun createAfterLogOutIntent(context: Context, afterLogOut: Boolean = false): Intent {
            return Intent(context, MainRouterActivity::class.java).apply {
                putExtra("AFTER_LOG_OUT", afterLogOut)
            }
        }

        /**
         * Fills every key read by the WIDGET_FAVORITE_ID branch. That branch runs whenever the
         * favorite id key is present, even with a null value.
         */
        fun createWidgetPayIntent(
            context: Context,
            serviceId: Long,
            serviceLogo: String?,
            cardTypes: Array<String>?,
            favoriteId: String?
        ): Intent {
            return Intent(context, MainRouterActivity::class.java).apply {
                putExtra("WIDGET_SERVICE_ID", serviceId)
                putExtra("WIDGET_SERVICE_LOGO", serviceLogo)
                putExtra("CARD_TYPE", cardTypes)
                putExtra("WIDGET_FAVORITE_ID", favoriteId)
            }
        }

        /**
         * The position may be passed as null here, but the WIDGET_SERVICE_POS branch requires a
         * non-null String.
         */
        fun createWidgetServiceIntent(context: Context, lastSelectedServicePosition: String?): Intent {
            return Intent(context, MainRouterActivity::class.java).apply {
                putExtra("WIDGET_SERVICE_POS", lastSelectedServicePosition)
            }
        }
    }
}
