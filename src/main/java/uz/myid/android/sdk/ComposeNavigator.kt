/*
 * Builds and launches the intents that open ComposeActivity at a chosen screen, and the two card
 * wrapper activities. Each create* method returns an Intent holding a route object under
 * "start_destination". Each start* method either launches its create* partner's intent or builds
 * one inline and hands it to startActivity. PIN-entry intents go through two builders:
 * createClickPassHumoPinEntryIntent, shared by the ClickPass and Humo Pay variants, and
 * createShareIntent, which startRootActivity uses to carry a follow-up intent under
 * "SHARE_INTENT". createMainIntent wraps createRootIntent, and resolveStartTab reads the
 * RootNavRoute back from an activity's intent.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import uz.click.evo.designsystem.navigation.ScreenMode
import uz.click.evo.screens.address.ChooseAddressRoute
import uz.click.evo.screens.clickpass.ClickPassRoute
import uz.click.evo.screens.demo.root.DemoRootNavRoute
import uz.click.evo.screens.faceverificationtips.FaceVerificationTipsNavRoute
import uz.click.evo.screens.gamification.GamificationDetailsNavRoute
import uz.click.evo.screens.identification.document.PickDocumentTypeRoute
import uz.click.evo.screens.indoor.NearbyIndoorMainNavRoute
import uz.click.evo.screens.main.widget.qrcode.qrCodeZoom.QrCodeZoomRoute
import uz.click.evo.screens.main.widget.settings.WidgetsSettingsNavRoute
import uz.click.evo.screens.miniapp.settings.MiniAppsSettingsNavRoute
import uz.click.evo.screens.more.search.MenuServicesSearchNavRoute
import uz.click.evo.screens.multi.payments.details.MultiPaymentsNavRoute
import uz.click.evo.screens.mycards.info.MyCardInfoRoute
import uz.click.evo.screens.mycards.list.MyCardsRoute
import uz.click.evo.screens.myhome.edit.MyHomeCreateEditNavigationRoute
import uz.click.evo.screens.myhome.paymentselector.MyHomePaymentHomeSelectorNavRoute
import uz.click.evo.screens.myhome.root.homeselector.MyHomeSelectorNavRoute
import uz.click.evo.screens.notifications.NotificationsNavRoute
import uz.click.evo.screens.offline.payment.phonePayment.OfflinePhonePayNavRoute
import uz.click.evo.screens.offline.root.OfflineRootNavRoute
import uz.click.evo.screens.pinentry.PinEntryNavRoute
import uz.click.evo.screens.pinentry.clickpasshumo.ClickPassHumoPinEntryNavRoute
import uz.click.evo.screens.pinentry.clickpasshumo.ClickPassHumoType
import uz.click.evo.screens.profile.PersonalInfoRoute
import uz.click.evo.screens.registration.phoneinput.PhoneInputRoute
import uz.click.evo.screens.reports.excel.ReportsInExcelRoute
import uz.click.evo.screens.reports.searchservice.SearchServiceRoute
import uz.click.evo.screens.search.SearchNavRoute
import uz.click.evo.screens.security.SecurityNavRoute
import uz.click.evo.screens.security.trustedDevices.TrustedDevicesNavRoute
import uz.click.evo.screens.settings.SettingsRoute
import uz.click.evo.screens.settings.about.AboutNavRoute
import uz.click.evo.screens.settings.shakeAction.ShakeActionNavRoute
import uz.click.evo.screens.smp.main.SmpHomeRoute
import uz.click.evo.screens.subscriptions.SubscriptionsNavRoute
import uz.click.evo.screens.support.TechnicalSupportRoute
import uz.click.evo.screens.support.write.SupportWriteRoute
import uz.click.evo.screens.transfer.p2p.P2pTransferNavRoute
import uz.click.evo.screens.transfer.transfer.TransferNavRoute
import uz.click.evo.screens.transfer.visa.VisaCardHolderRoute
import uz.click.evo.screens.webpart.intro.WelcomeWebPartNavRoute
import uz.click.evo.screens.webpart.pdf.PdfReaderNavRoute
import uz.click.evo.ui.compose.ComposeActivity
import uz.click.evo.ui.compose.root.ClickTopLevelDestination
import uz.click.evo.ui.compose.root.RootNavRoute
import uz.click.evo.ui.mycards.cardinfo.MyCardInfoWrapperActivity
import uz.click.evo.ui.mycards.listcard.MyCardsWrapperActivity

/**
 * Stateless helper that builds intents for ComposeActivity screens. Every ComposeActivity intent
 * carries its route under "start_destination"; the key must match wherever ComposeActivity reads
 * it.
 */
object ComposeNavigator {

    /**
     * Object routes such as SmpHomeRoute take no arguments, so from call to call the intent
     * differs only in its context.
     */
    fun createSmpHomeIntent(context: Context): Intent =
        Intent(context, ComposeActivity::class.java).putExtra("start_destination", SmpHomeRoute)

    /**
     * SecurityNavRoute takes no arguments; the intent is returned unstarted, and this object has
     * no start* counterpart for it.
     */
    fun createSecurityIntent(context: Context): Intent =
        Intent(context, ComposeActivity::class.java).putExtra("start_destination", SecurityNavRoute)

    /**
     * SearchServiceRoute is a different route from the SearchNavRoute used by startSearch; this
     * one takes no coordinates.
     */
    fun createSearchServiceIntent(context: Context): Intent =
        Intent(context, ComposeActivity::class.java).putExtra("start_destination", SearchServiceRoute)

    /**
     * Same pattern as createSecurityIntent: a fixed route and no extras beyond start_destination.
     */
    fun createShakeActionIntent(context: Context): Intent =
        Intent(context, ComposeActivity::class.java).putExtra("start_destination", ShakeActionNavRoute)

    /**
     * Returns the intent without starting it, so the caller can add flags or launch it later.
     */
    fun createSupportWriteIntent(context: Context, categoryId: Int = -1, chatFilterOrder: String = ""): Intent =
        Intent(context, ComposeActivity::class.java).putExtra("start_destination", SupportWriteRoute(categoryId, chatFilterOrder))

    /**
     * startTechnicalSupport launches exactly this intent, so a change here reaches both paths.
     */
    fun createTechnicalSupportIntent(context: Context): Intent =
        Intent(context, ComposeActivity::class.java).putExtra("start_destination", TechnicalSupportRoute)

    fun createTrustedDevicesIntent(context: Context): Intent =
        Intent(context, ComposeActivity::class.java).putExtra("start_destination", TrustedDevicesNavRoute)

    /**
     * url and isAuthorized go into WelcomeWebPartNavRoute in that order; this object has no start*
     * counterpart, so callers launch the returned intent themselves.
     */
    fun createWelcomeWebPartIntent(context: Context, url: String, isAuthorized: Boolean): Intent =
        Intent(context, ComposeActivity::class.java).putExtra("start_destination", WelcomeWebPartNavRoute(url, isAuthorized))

    fun createWidgetsSettingsIntent(context: Context): Intent =
        Intent(context, ComposeActivity::class.java).putExtra("start_destination", WidgetsSettingsNavRoute)

    /**
     * Like most start* methods here, this sets no flags, so context should be an Activity:
     * startActivity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, which only
     * startOfflineRoot and, in one case, startRootActivity add.
     */
    fun startPersonalInfo(context: Context) {
        context.startActivity(createPersonalInfoIntent(context))
    }

    fun startReportsInExcel(context: Context) {
        context.startActivity(createReportsInExcelIntent(context))
    }

    /**
     * About has no create* partner; isOffline is the route's only argument, and this object builds
     * the intent only here.
     */
    fun startAbout(context: Context, isOffline: Boolean) {
        context.startActivity(Intent(context, ComposeActivity::class.java).putExtra("start_destination", AboutNavRoute(isOffline)))
    }

    fun startMyHomeCreateEdit(context: Context) {
        // Both route arguments are null, which opens the screen with nothing preselected.
        context.startActivity(Intent(context, ComposeActivity::class.java).putExtra("start_destination", MyHomeCreateEditNavigationRoute(null, null)))
    }

    /**
     * allowBack defaults to true here and in createClickPassIntent, while the PIN-entry launchers
     * default it to false.
     */
    fun startClickPass(context: Context, allowBack: Boolean = true) {
        context.startActivity(createClickPassIntent(context, allowBack))
    }

    /**
     * Takes an Activity rather than a Context, and reaches the ClickPass variant of the PIN entry
     * through createClickPassPinEntryIntent and then createClickPassHumoPinEntryIntent.
     */
    fun startClickPassPinEntry(context: Activity, allowBack: Boolean = false, requireInitialBiometrics: Boolean = false) {
        context.startActivity(createClickPassPinEntryIntent(context, allowBack, requireInitialBiometrics))
    }

    fun startDemoRoot(context: Context) {
        context.startActivity(createDemoRootIntent(context))
    }

    /**
     * source may be null and openedWithSource defaults to null; both reach
     * FaceVerificationTipsNavRoute as given.
     */
    fun startFaceVerificationTips(context: Context, source: String?, openedWithSource: String? = null) {
        context.startActivity(createFaceVerificationTipsIntent(context, source, openedWithSource))
    }

    /**
     * Launches createGamificationDetailsIntent unchanged; GamificationDetailsNavRoute takes no
     * arguments.
     */
    fun startGamificationDetails(context: Context) {
        context.startActivity(createGamificationDetailsIntent(context))
    }

    /**
     * This intent is built only here, inline, so it cannot be obtained unstarted from this object.
     */
    fun startMenuServicesSearch(context: Context) {
        context.startActivity(Intent(context, ComposeActivity::class.java).putExtra("start_destination", MenuServicesSearchNavRoute))
    }

    /**
     * Same inline pattern as startMenuServicesSearch.
     */
    fun startMiniAppsSettings(context: Context) {
        context.startActivity(Intent(context, ComposeActivity::class.java).putExtra("start_destination", MiniAppsSettingsNavRoute))
    }

    /**
     * goodId is the route's only argument; an empty string is passed on as it is.
     */
    fun startMultiPayments(context: Context, goodId: String) {
        context.startActivity(Intent(context, ComposeActivity::class.java).putExtra("start_destination", MultiPaymentsNavRoute(goodId)))
    }

    /**
     * Returned unstarted; this object has no start* method for the address screen.
     */
    fun createChooseAddressIntent(context: Context): Intent =
        Intent(context, ComposeActivity::class.java).putExtra("start_destination", ChooseAddressRoute)

    /**
     * Opens MyCardsWrapperActivity, not ComposeActivity; see createMyCardsWrapperIntent.
     */
    fun startMyCards(context: Context, isClickPassMode: Boolean = false, initialCardId: Long? = null) {
        context.startActivity(createMyCardsWrapperIntent(context, isClickPassMode, initialCardId))
    }

    /**
     * allowBack is passed as the route's third argument and requireInitialBiometrics as its
     * second, the reverse of this method's order. Swapping them here would mix up the two flags.
     */
    fun createClickPassHumoPinEntryIntent(context: Context, type: ClickPassHumoType, allowBack: Boolean, requireInitialBiometrics: Boolean): Intent =
        Intent(context, ComposeActivity::class.java)
            .putExtra("start_destination", ClickPassHumoPinEntryNavRoute(type, requireInitialBiometrics, allowBack))

    /**
     * allowBack is ClickPassRoute's only argument, so with the default the route gets true.
     */
    fun createClickPassIntent(context: Context, allowBack: Boolean = true): Intent =
        Intent(context, ComposeActivity::class.java).putExtra("start_destination", ClickPassRoute(allowBack))

    /**
     * startTabId defaults to null, which MyHomeSelectorNavRoute receives unchanged.
     */
    fun startMyHomeSelector(context: Context, startTabId: Long? = null) {
        context.startActivity(createMyHomeSelectorIntent(context, startTabId))
    }

    /**
     * Same screen as createHumoPayPinEntryIntent; only the ClickPassHumoType differs.
     */
    fun createClickPassPinEntryIntent(context: Context, allowBack: Boolean, requireInitialBiometrics: Boolean): Intent =
        createClickPassHumoPinEntryIntent(context, ClickPassHumoType.CLICK_PASS, allowBack, requireInitialBiometrics)

    fun startNearbyIndoor(context: Context, latitude: Double?, longitude: Double?) {
        // The coordinates are narrowed from double to float, which keeps about seven significant
        // digits; e.g. 41.3110812 comes back near 41.31108. Null stays null, so an unknown
        // position passes through as null.
        context.startActivity(
            Intent(context, ComposeActivity::class.java)
                .putExtra("start_destination", NearbyIndoorMainNavRoute(latitude?.toFloat(), longitude?.toFloat()))
        )
    }

    /**
     * startDemoRoot launches this intent unchanged.
     */
    fun createDemoRootIntent(context: Context): Intent =
        Intent(context, ComposeActivity::class.java).putExtra("start_destination", DemoRootNavRoute)

    /**
     * closeAfterBackClick defaults to false both here and in createNotificationsIntent.
     */
    fun startNotifications(context: Context, closeAfterBackClick: Boolean = false) {
        context.startActivity(createNotificationsIntent(context, closeAfterBackClick))
    }

    /**
     * The two nullable strings go positionally into FaceVerificationTipsNavRoute, source first.
     */
    fun createFaceVerificationTipsIntent(context: Context, source: String?, openedWithSource: String?): Intent =
        Intent(context, ComposeActivity::class.java).putExtra("start_destination", FaceVerificationTipsNavRoute(source, openedWithSource))

    fun createGamificationDetailsIntent(context: Context): Intent =
        Intent(context, ComposeActivity::class.java).putExtra("start_destination", GamificationDetailsNavRoute)

    /**
     * CLEAR_TASK together with NEW_TASK clears the task the offline root would join before
     * starting it, so nothing stays beneath it to go back to.
     */
    fun startOfflineRoot(context: Context) {
        val intent = Intent(context, ComposeActivity::class.java).putExtra("start_destination", OfflineRootNavRoute)
        // addFlags keeps any flags already on the intent. startRootActivity uses the same value
        // with setFlags, which replaces them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Because NEW_TASK is set, this launch works from an application or service context as
        // well as from an Activity.
        context.startActivity(intent)
    }

    /**
     * Example: allowBack=true with requireInitialBiometrics=false yields
     * ClickPassHumoPinEntryNavRoute(HUMO_PAY, false, true).
     */
    fun createHumoPayPinEntryIntent(context: Context, allowBack: Boolean, requireInitialBiometrics: Boolean): Intent =
        createClickPassHumoPinEntryIntent(context, ClickPassHumoType.HUMO_PAY, allowBack, requireInitialBiometrics)

    /**
     * phoneNumber is passed to OfflinePhonePayNavRoute as given; this object has no create*
     * partner for it.
     */
    fun startOfflinePhonePay(context: Context, phoneNumber: String) {
        context.startActivity(Intent(context, ComposeActivity::class.java).putExtra("start_destination", OfflinePhonePayNavRoute(phoneNumber)))
    }

    /**
     * Returned unstarted; cardId is MyCardInfoRoute's only argument.
     */
    fun createMyCardInfoIntent(context: Context, cardId: Long): Intent =
        Intent(context, ComposeActivity::class.java).putExtra("start_destination", MyCardInfoRoute(cardId))

    fun startP2pTransfer(context: Context, cardId: Long?, receiverCardNumber: String, receiverName: String, receiverPhone: String) {
        // Only cardId, receiverCardNumber, receiverPhone and receiverName are filled in; the other
        // route fields keep their defaults.
        context.startActivity(
            createP2pTransferIntent(
                context,
                P2pTransferNavRoute(chatId = cardId, participant = receiverCardNumber, cardNumberHash = receiverPhone, searchText = receiverName)
            )
        )
    }

    /**
     * This builds the intent through MyCardInfoWrapperActivity, unlike createMyCardInfoIntent,
     * which targets ComposeActivity with MyCardInfoRoute.
     */
    fun createMyCardInfoWrapperIntent(context: Context, cardId: Long): Intent =
        MyCardInfoWrapperActivity.createIntent(context, cardId)

    /**
     * filePath goes to PdfReaderNavRoute as a string; whether the file exists is not checked here.
     */
    fun startPdfReader(context: Context, filePath: String) {
        context.startActivity(Intent(context, ComposeActivity::class.java).putExtra("start_destination", PdfReaderNavRoute(filePath)))
    }

    /**
     * Both defaults match startMyCards and createMyCardsWrapperIntent, so moving a caller between
     * the two builders keeps the same arguments.
     */
    fun createMyCardsIntent(context: Context, isClickPassMode: Boolean = false, initialCardId: Long? = null): Intent =
        Intent(context, ComposeActivity::class.java).putExtra("start_destination", MyCardsRoute(isClickPassMode, initialCardId))

    fun startPhoneInput(context: Context) {
        context.startActivity(createPhoneInputIntent(context))
    }

    /**
     * startMyCards launches this wrapper intent, while createMyCardsIntent builds the
     * ComposeActivity variant.
     */
    fun createMyCardsWrapperIntent(context: Context, isClickPassMode: Boolean = false, initialCardId: Long? = null): Intent =
        MyCardsWrapperActivity.createIntent(context, isClickPassMode, initialCardId)

    /**
     * route may be null; method and isProcessable are required and reach PickDocumentTypeRoute in
     * the same order.
     */
    fun startPickDocumentType(context: Context, route: String?, method: String, isProcessable: Boolean) {
        context.startActivity(Intent(context, ComposeActivity::class.java).putExtra("start_destination", PickDocumentTypeRoute(route, method, isProcessable)))
    }

    /**
     * Opens the PIN entry first, with [intent] as the screen to show after it; [active] is passed
     * in the allowBack slot and requireInitialBiometrics stays false for the route.
     */
    fun startRootActivity(
        context: Activity,
        active: Boolean = false,
        intent: Intent = Intent(),
        requireInitialBiometrics: Boolean = false
    ) {
        // Example: active=true and requireInitialBiometrics=true from an activity that is not the
        // task root give PinEntryNavRoute(hasBuildStack=true, isLocalPinCheck=false,
        // isLockScreen=true), the caller's intent under SHARE_INTENT, and flags
        // NEW_TASK|CLEAR_TASK; from a task root the flags stay untouched.
        val pinEntryIntent = createShareIntent(context, active, intent)
        // Flags are only changed when biometrics are required and this activity is not the task
        // root. In every other case the intent keeps its default flags.
        if (requireInitialBiometrics && !context.isTaskRoot) {
            // setFlags overwrites every flag on the intent, not just these bits.
            pinEntryIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        context.startActivity(pinEntryIntent)
    }

    /**
     * startTabId is nullable with no default here, unlike startMyHomeSelector, so callers must
     * pass null explicitly.
     */
    fun createMyHomeSelectorIntent(context: Context, startTabId: Long?): Intent =
        Intent(context, ComposeActivity::class.java).putExtra("start_destination", MyHomeSelectorNavRoute(startTabId))

    /**
     * Takes no argument, since MyHomePaymentHomeSelectorNavRoute is used as an object, unlike
     * MyHomeSelectorNavRoute, which takes startTabId.
     */
    fun createPaymentHomeSelectorIntent(context: Context): Intent =
        Intent(context, ComposeActivity::class.java).putExtra("start_destination", MyHomePaymentHomeSelectorNavRoute)

    /**
     * Unlike the other methods, context comes second here.
     */
    fun startQrCodeZoom(qrCodeName: String, context: Context) {
        context.startActivity(Intent(context, ComposeActivity::class.java).putExtra("start_destination", QrCodeZoomRoute(qrCodeName)))
    }

    fun createNotificationsIntent(context: Context, closeAfterBackClick: Boolean = false): Intent =
        Intent(context, ComposeActivity::class.java).putExtra("start_destination", NotificationsNavRoute(closeAfterBackClick))

    /**
     * The coordinates arrive already as Float and go into SearchNavRoute unchanged, unlike
     * startNearbyIndoor, which narrows Double values.
     */
    fun startSearch(context: Context, latitude: Float?, longitude: Float?) {
        context.startActivity(Intent(context, ComposeActivity::class.java).putExtra("start_destination", SearchNavRoute(latitude, longitude)))
    }

    /**
     * openedWithSource is a ScreenMode here, while startFaceVerificationTips takes a nullable
     * String of the same name.
     */
    fun startSettings(context: Context, openedWithSource: ScreenMode) {
        context.startActivity(Intent(context, ComposeActivity::class.java).putExtra("start_destination", SettingsRoute(openedWithSource)))
    }

    /**
     * The only builder that takes a finished route: startP2pTransfer builds one with four fields
     * and passes it here, while other callers may pass a route with any of its fields set.
     */
    fun createP2pTransferIntent(context: Context, data: P2pTransferNavRoute): Intent =
        Intent(context, ComposeActivity::class.java).putExtra("start_destination", data)

    fun startSubscriptions(context: Context) {
        // Built inline, like the other argument-free start* methods without a create* partner.
        context.startActivity(Intent(context, ComposeActivity::class.java).putExtra("start_destination", SubscriptionsNavRoute))
    }

    /**
     * startPersonalInfo launches exactly this intent.
     */
    fun createPersonalInfoIntent(context: Context): Intent =
        Intent(context, ComposeActivity::class.java).putExtra("start_destination", PersonalInfoRoute)

    fun startTechnicalSupport(context: Context) {
        context.startActivity(createTechnicalSupportIntent(context))
    }

    /**
     * startPhoneInput launches exactly this intent.
     */
    fun createPhoneInputIntent(context: Context): Intent =
        Intent(context, ComposeActivity::class.java).putExtra("start_destination", PhoneInputRoute)

    /**
     * Every argument goes into TransferNavRoute and isVisaTransfer is always true; the nullable
     * receiverFullName, receiverPan and receiverExpDate pass through as null.
     */
    fun startTransfer(
        context: Context,
        destinationToken: String,
        receiverFullName: String?,
        receiverPan: String?,
        receiverPhone: String,
        receiverExpDate: String?,
        fromSource: String
    ) {
        // Fields are set by name, so this call does not depend on TransferNavRoute's parameter
        // order; any field not named keeps its default.
        val route = TransferNavRoute(
            searchText = receiverPhone,
            cardNumberHash = destinationToken,
            receiverName = receiverExpDate,
            image = receiverPan,
            bankColor = receiverFullName,
            isVisaTransfer = true,
            cardType = fromSource
        )
        // Launched with no flags, so the Activity-context rule noted at startPersonalInfo applies
        // here too.
        context.startActivity(Intent(context, ComposeActivity::class.java).putExtra("start_destination", route))
    }

    /**
     * Unlike createShareIntent, no SHARE_INTENT extra is added, and the route sets
     * isReturnForResult rather than hasBuildStack or isLocalPinCheck.
     */
    fun createPinEntryIntent(context: Context): Intent =
        // This pin-entry configuration is fixed; callers cannot change it.
        Intent(context, ComposeActivity::class.java)
            .putExtra("start_destination", PinEntryNavRoute(isReturnForResult = true, isLockScreen = true))

    /**
     * The six strings reach VisaCardHolderRoute positionally in parameter order, so reordering
     * either list silently swaps values of the same type.
     */
    fun startVisaCardHolder(context: Context, refId: String, email: String, token: String, salt: String, language: String, environment: String) {
        context.startActivity(
            Intent(context, ComposeActivity::class.java)
                .putExtra("start_destination", VisaCardHolderRoute(refId, email, token, salt, language, environment))
        )
    }

    /**
     * The target intent is carried whole under the "SHARE_INTENT" key next to the route; an
     * omitted target becomes an empty Intent, never null. The start screen is always pin entry,
     * whatever the target intent holds.
     */
    fun createShareIntent(
        context: Context,
        allowBack: Boolean = false,
        target: Intent = Intent(),
        requireInitialBiometrics: Boolean = false
    ): Intent =
        Intent(context, ComposeActivity::class.java)
            .putExtra("SHARE_INTENT", target)
            .putExtra(
                "start_destination",
                PinEntryNavRoute(hasBuildStack = allowBack, isLocalPinCheck = requireInitialBiometrics, isLockScreen = true)
            )

    /**
     * Launches createWidgetsSettingsIntent's intent unchanged.
     */
    fun startWidgetsSettings(context: Context) {
        context.startActivity(createWidgetsSettingsIntent(context))
    }

    /**
     * startReportsInExcel launches exactly this intent.
     */
    fun createReportsInExcelIntent(context: Context): Intent =
        Intent(context, ComposeActivity::class.java).putExtra("start_destination", ReportsInExcelRoute)

    /** The root screen (bottom tabs) at [destination]; the other arguments go to RootNavRoute unchanged. */
    fun createRootIntent(
        context: Context,
        destination: ClickTopLevelDestination = ClickTopLevelDestination.MAIN,
        openCurrencyExchange: Boolean = false,
        openAiChatFullScreen: Boolean = false,
        aiScenarioId: Int? = null,
        aiPrefill: Boolean = false,
        aiAutosend: Boolean = false,
        miniAppCategoryId: String? = null
    ): Intent =
        Intent(context, ComposeActivity::class.java).putExtra(
            "start_destination",
            RootNavRoute(destination, openCurrencyExchange, openAiChatFullScreen, aiScenarioId, aiPrefill, aiAutosend, miniAppCategoryId)
        )

    /** The root screen at [startTab]; with [clearTask] it replaces the whole task. */
    fun createMainIntent(context: Context, startTab: ClickTopLevelDestination, clearTask: Boolean): Intent =
        createRootIntent(context, startTab).apply {
            // Example: clearTask=false returns createRootIntent's intent with no flags;
            // clearTask=true starts the root in a fresh task, clearing the old one.
            if (clearTask) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

    /** The tab the activity's root route started at; MAIN when it was not opened at the root. */
    fun resolveStartTab(activity: Activity): ClickTopLevelDestination =
        (activity.intent?.getSerializableExtra("start_destination") as? RootNavRoute)?.startDestination
            ?: ClickTopLevelDestination.MAIN
}
