package uz.myid.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import uz.click.evo.designsystem.navigation.ScreenMode;
import uz.click.evo.screens.address.ChooseAddressRoute;
import uz.click.evo.screens.clickpass.ClickPassRoute;
import uz.click.evo.screens.demo.root.DemoRootNavRoute;
import uz.click.evo.screens.faceverificationtips.FaceVerificationTipsNavRoute;
import uz.click.evo.screens.gamification.GamificationDetailsNavRoute;
import uz.click.evo.screens.identification.document.PickDocumentTypeRoute;
import uz.click.evo.screens.indoor.NearbyIndoorMainNavRoute;
import uz.click.evo.screens.main.widget.qrcode.qrCodeZoom.QrCodeZoomRoute;
import uz.click.evo.screens.main.widget.settings.WidgetsSettingsNavRoute;
import uz.click.evo.screens.miniapp.settings.MiniAppsSettingsNavRoute;
import uz.click.evo.screens.more.search.MenuServicesSearchNavRoute;
import uz.click.evo.screens.multi.payments.details.MultiPaymentsNavRoute;
import uz.click.evo.screens.mycards.info.MyCardInfoRoute;
import uz.click.evo.screens.mycards.list.MyCardsRoute;
import uz.click.evo.screens.myhome.edit.MyHomeCreateEditNavigationRoute;
import uz.click.evo.screens.myhome.paymentselector.MyHomePaymentHomeSelectorNavRoute;
import uz.click.evo.screens.myhome.root.homeselector.MyHomeSelectorNavRoute;
import uz.click.evo.screens.notifications.NotificationsNavRoute;
import uz.click.evo.screens.offline.payment.phonePayment.OfflinePhonePayNavRoute;
import uz.click.evo.screens.offline.root.OfflineRootNavRoute;
import uz.click.evo.screens.pinentry.PinEntryNavRoute;
import uz.click.evo.screens.pinentry.clickpasshumo.ClickPassHumoPinEntryNavRoute;
import uz.click.evo.screens.pinentry.clickpasshumo.ClickPassHumoType;
import uz.click.evo.screens.profile.PersonalInfoRoute;
import uz.click.evo.screens.registration.phoneinput.PhoneInputRoute;
import uz.click.evo.screens.reports.excel.ReportsInExcelRoute;
import uz.click.evo.screens.reports.searchservice.SearchServiceRoute;
import uz.click.evo.screens.search.SearchNavRoute;
import uz.click.evo.screens.security.SecurityNavRoute;
import uz.click.evo.screens.security.trustedDevices.TrustedDevicesNavRoute;
import uz.click.evo.screens.settings.SettingsRoute;
import uz.click.evo.screens.settings.about.AboutNavRoute;
import uz.click.evo.screens.settings.shakeAction.ShakeActionNavRoute;
import uz.click.evo.screens.smp.main.SmpHomeRoute;
import uz.click.evo.screens.subscriptions.SubscriptionsNavRoute;
import uz.click.evo.screens.support.TechnicalSupportRoute;
import uz.click.evo.screens.support.write.SupportWriteRoute;
import uz.click.evo.screens.transfer.p2p.P2pTransferNavRoute;
import uz.click.evo.screens.transfer.transfer.TransferNavRoute;
import uz.click.evo.screens.transfer.visa.VisaCardHolderRoute;
import uz.click.evo.screens.webpart.intro.WelcomeWebPartNavRoute;
import uz.click.evo.screens.webpart.pdf.PdfReaderNavRoute;
import uz.click.evo.ui.compose.ComposeActivity;
import uz.click.evo.ui.compose.root.ClickTopLevelDestination;
import uz.click.evo.ui.compose.root.RootNavRoute;
import uz.click.evo.ui.mycards.cardinfo.MyCardInfoWrapperActivity;
import uz.click.evo.ui.mycards.listcard.MyCardsWrapperActivity;

/**
 * Stateless helper that builds intents for ComposeActivity screens; callers use the shared
 * INSTANCE.
 */
public final class ComposeNavigator {
    public static final ComposeNavigator INSTANCE = new ComposeNavigator();

    /**
     * The int is a bit mask of omitted arguments. Bit 2 set means allowBack was omitted and
     * defaults to true. Context has no bit and is always required.
     */
    public static /* synthetic */ Intent createClickPassDefaults$default(ComposeNavigator composeNavigator, Context context, boolean z, int i, Object obj) {
        if ((i & 2) != 0) {
            z = true;
        }
        return composeNavigator.createClickPassIntent(context, z);
    }

    /**
     * Bit 2 defaults isClickPassMode to false and bit 4 defaults initialCardId to null, e.g. mask
     * 6 uses both defaults.
     */
    public static /* synthetic */ Intent createMyCardsWrapperDefaults$default(ComposeNavigator composeNavigator, Context context, boolean z, Long l, int i, Object obj) {
        if ((i & 2) != 0) {
            z = false;
        }
        if ((i & 4) != 0) {
            l = null;
        }
        return composeNavigator.createMyCardsWrapperIntent(context, z, l);
    }

    public static /* synthetic */ Intent createNotificationsDefaults$default(ComposeNavigator composeNavigator, Context context, boolean z, int i, Object obj) {
        if ((i & 2) != 0) {
            z = false;
        }
        return composeNavigator.createNotificationsIntent(context, z);
    }

    /**
     * Each bit from 2 to 128 defaults one argument in order. Omitted values become MAIN for the
     * route, false for the flags and null for additionalIntent and openSubScreen. Mask 2 changes
     * only the route.
     */
    public static /* synthetic */ Intent createRootIntentDefaults$default(ComposeNavigator composeNavigator, Context context, ClickTopLevelDestination clickTopLevelDestination, boolean z, boolean z2, Integer num, boolean z3, boolean z4, String str, int i, Object obj) {
        return composeNavigator.createRootIntent(context, (i & 2) != 0 ? ClickTopLevelDestination.MAIN : clickTopLevelDestination, (i & 4) != 0 ? false : z, (i & 8) != 0 ? false : z2, (i & 16) != 0 ? null : num, (i & 32) != 0 ? false : z3, (i & 64) != 0 ? false : z4, (i & 128) != 0 ? null : str);
    }

    /**
     * An omitted target becomes an empty Intent, never null, so the SHARE_INTENT extra is always
     * present.
     */
    public static /* synthetic */ Intent createShareIntentDefaults$default(ComposeNavigator composeNavigator, Context context, boolean z, Intent intent, boolean z2, int i, Object obj) {
        if ((i & 2) != 0) {
            z = false;
        }
        if ((i & 4) != 0) {
            intent = new Intent();
        }
        if ((i & 8) != 0) {
            z2 = false;
        }
        return composeNavigator.createShareIntent(context, z, intent, z2);
    }

    /**
     * Omitted arguments give categoryId -1 and an empty chatFilterOrder string.
     */
    public static /* synthetic */ Intent createSupportWriteIntentDefaults$default(ComposeNavigator composeNavigator, Context context, int i, String str, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            i = -1;
        }
        if ((i2 & 4) != 0) {
            str = "";
        }
        return composeNavigator.createSupportWriteIntent(context, i, str);
    }

    public static /* synthetic */ void startClickPassDefaults$default(ComposeNavigator composeNavigator, Context context, boolean z, int i, Object obj) {
        if ((i & 2) != 0) {
            z = true;
        }
        composeNavigator.startClickPass(context, z);
    }

    public static /* synthetic */ void startClickPassPinEntryDefaults$default(ComposeNavigator composeNavigator, Activity activity, boolean z, boolean z2, int i, Object obj) {
        if ((i & 2) != 0) {
            z = false;
        }
        if ((i & 4) != 0) {
            z2 = false;
        }
        composeNavigator.startClickPassPinEntry(activity, z, z2);
    }

    /**
     * Only bit 4 is checked, so source has no default and must always be passed; openedWithSource
     * defaults to null.
     */
    public static /* synthetic */ void startFaceVerificationTipsDefaults$default(ComposeNavigator composeNavigator, Context context, String str, String str2, int i, Object obj) {
        if ((i & 4) != 0) {
            str2 = null;
        }
        composeNavigator.startFaceVerificationTips(context, str, str2);
    }

    public static /* synthetic */ void startMyCardsDefaults$default(ComposeNavigator composeNavigator, Context context, boolean z, Long l, int i, Object obj) {
        if ((i & 2) != 0) {
            z = false;
        }
        if ((i & 4) != 0) {
            l = null;
        }
        composeNavigator.startMyCards(context, z, l);
    }

    public static /* synthetic */ void startMyHomeSelectorDefaults$default(ComposeNavigator composeNavigator, Context context, Long l, int i, Object obj) {
        if ((i & 2) != 0) {
            l = null;
        }
        composeNavigator.startMyHomeSelector(context, l);
    }

    public static /* synthetic */ void startNotificationsDefaults$default(ComposeNavigator composeNavigator, Context context, boolean z, int i, Object obj) {
        if ((i & 2) != 0) {
            z = false;
        }
        composeNavigator.startNotifications(context, z);
    }

    /**
     * As with createShareIntentDefaults$default, an omitted intent becomes an empty Intent.
     */
    public static /* synthetic */ void startRootActivityDefaults$default(ComposeNavigator composeNavigator, Activity activity, boolean z, Intent intent, boolean z2, int i, Object obj) {
        if ((i & 2) != 0) {
            z = false;
        }
        if ((i & 4) != 0) {
            intent = new Intent();
        }
        if ((i & 8) != 0) {
            z2 = false;
        }
        composeNavigator.startRootActivity(activity, z, intent, z2);
    }

    public final Intent createSmpHomeIntent(Context context) {
        Intent intent = new Intent(context, ComposeActivity.class);
        // Every ComposeActivity intent carries its route under "start_destination"; the key must
        // match wherever ComposeActivity reads it.
        intent.putExtra("start_destination", SmpHomeRoute.INSTANCE);
        return intent;
    }

    public final Intent createSecurityIntent(Context context) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", SecurityNavRoute.INSTANCE);
        return intent;
    }

    public final Intent createSearchServiceIntent(Context context) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", SearchServiceRoute.INSTANCE);
        return intent;
    }

    public final Intent createShakeActionIntent(Context context) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", ShakeActionNavRoute.INSTANCE);
        return intent;
    }

    /**
     * Returns the intent without starting it, so the caller can add flags or launch it later.
     */
    public final Intent createSupportWriteIntent(Context context, int categoryId, String chatFilterOrder) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", new SupportWriteRoute(categoryId,chatFilterOrder));
        return intent;
    }

    public final Intent createTechnicalSupportIntent(Context context) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", TechnicalSupportRoute.INSTANCE);
        return intent;
    }

    public final Intent createTrustedDevicesIntent(Context context) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", TrustedDevicesNavRoute.INSTANCE);
        return intent;
    }

    public final Intent createWelcomeWebPartIntent(Context context, String url, boolean isAuthorized) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", new WelcomeWebPartNavRoute(url, isAuthorized));
        return intent;
    }

    public final Intent createWidgetsSettingsIntent(Context context) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", WidgetsSettingsNavRoute.INSTANCE);
        return intent;
    }

    public final void startPersonalInfo(Context context) {
        context.startActivity(createPersonalInfoIntent(context));
    }

    public final void startReportsInExcel(Context context) {
        context.startActivity(createReportsInExcelIntent(context));
    }

    public final void startAbout(Context context, boolean showUpdateAppButton) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", new AboutNavRoute(showUpdateAppButton));
        context.startActivity(intent);
    }

    public final void startMyHomeCreateEdit(Context context) {
        Intent intent = new Intent(context, ComposeActivity.class);
        // Both route arguments are null, which opens the screen with nothing preselected.
        intent.putExtra("start_destination", new MyHomeCreateEditNavigationRoute(null, null));
        context.startActivity(intent);
    }

    public final void startClickPass(Context context, boolean allowBack) {
        context.startActivity(createClickPassIntent(context, allowBack));
    }

    public final void startClickPassPinEntry(Activity context, boolean allowBack, boolean requireInitialBiometrics) {
        context.startActivity(createClickPassPinEntryIntent(context, allowBack, requireInitialBiometrics));
    }

    public final void startDemoRoot(Context context) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", DemoRootNavRoute.INSTANCE);
        context.startActivity(intent);
    }

    public final void startFaceVerificationTips(Context context, String source, String openedWithSource) {
        context.startActivity(createFaceVerificationTipsIntent(context, source, openedWithSource));
    }

    public final void startGamificationDetails(Context context) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", GamificationDetailsNavRoute.INSTANCE);
        context.startActivity(intent);
    }

    public final void startMenuServicesSearch(Context context) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", MenuServicesSearchNavRoute.INSTANCE);
        context.startActivity(intent);
    }

    public final void startMiniAppsSettings(Context context) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", MiniAppsSettingsNavRoute.INSTANCE);
        context.startActivity(intent);
    }

    public final void startMultiPayments(Context context, String goodId) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", new MultiPaymentsNavRoute(goodId));
        context.startActivity(intent);
    }

    public final Intent createChooseAddressIntent(Context context) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", ChooseAddressRoute.INSTANCE);
        return intent;
    }

    /**
     * Opens MyCardsWrapperActivity, not ComposeActivity; see createMyCardsWrapperIntent.
     */
    public final void startMyCards(Context context, boolean isClickPassMode, Long initialCardId) {
        context.startActivity(createMyCardsWrapperIntent(context, isClickPassMode, initialCardId));
    }

    /**
     * allowBack is passed as the route's third argument and requireInitialBiometrics as its
     * second, the reverse of this method's order. Swapping them here would mix up the two flags.
     */
    public final Intent createClickPassHumoPinEntryIntent(Context context, ClickPassHumoType type, boolean allowBack, boolean requireInitialBiometrics) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", new ClickPassHumoPinEntryNavRoute(type,requireInitialBiometrics,allowBack));
        return intent;
    }

    public final Intent createClickPassIntent(Context context, boolean allowBack) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", new ClickPassRoute(allowBack));
        return intent;
    }

    public final void startMyHomeSelector(Context context, Long startTabId) {
        context.startActivity(createMyHomeSelectorIntent(context, startTabId));
    }

    /**
     * Same screen as createHumoPayPinEntryIntent; only the ClickPassHumoType differs.
     */
    public final Intent createClickPassPinEntryIntent(Context context, boolean allowBack, boolean requireInitialBiometrics) {
        return createClickPassHumoPinEntryIntent(context, ClickPassHumoType.CLICK_PASS, allowBack, requireInitialBiometrics);
    }

    public final void startNearbyIndoor(Context context, Double latitude, Double longitude) {
        Intent intent = new Intent(context, ComposeActivity.class);
        // The coordinates are narrowed from double to float, which keeps about seven significant
        // digits; e.g. 41.3110812 comes back near 41.31108. Null stays null, so an unknown
        // position passes through as null.
        intent.putExtra("start_destination", new NearbyIndoorMainNavRoute(latitude != null ? Float.valueOf((float) latitude.doubleValue()) : null, longitude != null ? Float.valueOf((float) longitude.doubleValue()) : null));
        context.startActivity(intent);
    }

    public final Intent createDemoRootIntent(Context context) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", DemoRootNavRoute.INSTANCE);
        return intent;
    }

    public final void startNotifications(Context context, boolean closeAfterBackClick) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", new NotificationsNavRoute(closeAfterBackClick));
        context.startActivity(intent);
    }

    public final Intent createFaceVerificationTipsIntent(Context context, String source, String openedWithSource) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", new FaceVerificationTipsNavRoute(source, openedWithSource));
        return intent;
    }

    public final Intent createGamificationDetailsIntent(Context context) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", GamificationDetailsNavRoute.INSTANCE);
        return intent;
    }

    public final void startOfflineRoot(Context context) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", OfflineRootNavRoute.INSTANCE);
        // addFlags keeps any flags already on the intent. startRootActivity uses the same value
        // with setFlags, which replaces them.
        intent.addFlags(268468224);
        context.startActivity(intent);
    }

    public final Intent createHumoPayPinEntryIntent(Context context, boolean allowBack, boolean requireInitialBiometrics) {
        return createClickPassHumoPinEntryIntent(context, ClickPassHumoType.HUMO_PAY, allowBack, requireInitialBiometrics);
    }

    public final void startOfflinePhonePay(Context context, String phoneNumber) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", new OfflinePhonePayNavRoute(phoneNumber));
        context.startActivity(intent);
    }

    public final Intent createMyCardInfoIntent(Context context, long cardId) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", new MyCardInfoRoute(cardId));
        return intent;
    }

    public final void startP2pTransfer(Context context, Long cardId, String receiverCardNumber, String receiverName, String receiverPhone) {
        // Only cardId, receiverCardNumber, receiverPhone and receiverName are filled in. The other
        // route fields are passed as null or false, and the trailing 32124 and null are passed
        // unchanged.
        context.startActivity(createP2pTransferIntent(context, new P2pTransferNavRoute(cardId, receiverCardNumber, null, null, null, false, false, receiverPhone, null, receiverName, null, null,null,null,false, 32124, null)));
    }

    public final Intent createMyCardInfoWrapperIntent(Context context, long cardId) {
        // This builds the intent through MyCardInfoWrapperActivity, unlike createMyCardInfoIntent,
        // which targets ComposeActivity with MyCardInfoRoute.
        return MyCardInfoWrapperActivity.Companion.createIntent(context, cardId);
    }

    public final void startPdfReader(Context context, String filePath) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", new PdfReaderNavRoute(filePath));
        context.startActivity(intent);
    }

    public final Intent createMyCardsIntent(Context context, boolean isClickPassMode, Long initialCardId) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", new MyCardsRoute(isClickPassMode, initialCardId));
        return intent;
    }

    public final void startPhoneInput(Context context) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", PhoneInputRoute.INSTANCE);
        context.startActivity(intent);
    }

    /**
     * startMyCards launches this wrapper intent, while createMyCardsIntent builds the
     * ComposeActivity variant.
     */
    public final Intent createMyCardsWrapperIntent(Context context, boolean isClickPassMode, Long initialCardId) {
        return MyCardsWrapperActivity.Companion.createIntent(context, isClickPassMode, initialCardId);
    }

    public final void startPickDocumentType(Context context, String route, String method, boolean isProcessable) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", new PickDocumentTypeRoute(route, method, isProcessable));
        context.startActivity(intent);
    }

    public final void startRootActivity(Activity context, boolean closeBeforeOpening, Intent intent, boolean requireInitialBiometrics) {
        // Mask 8 replaces the passed false with the default, which is also false. The pin-entry
        // route therefore always gets requireInitialBiometrics false, and closeBeforeOpening is
        // passed in the allowBack slot.
        Intent pinEntryIntent = createShareIntentDefaults$default(this, context, closeBeforeOpening, intent, false, 8, null);
        // Flags are only changed when biometrics are required and this activity is not the task
        // root. In every other case the intent keeps its default flags.
        if (requireInitialBiometrics && !context.isTaskRoot()) {
            // setFlags overwrites every flag on the intent, not just these bits.
            pinEntryIntent.setFlags(268468224);
        }
        context.startActivity(pinEntryIntent);
    }

    public final Intent createMyHomeSelectorIntent(Context context, Long startTabId) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", new MyHomeSelectorNavRoute(startTabId));
        return intent;
    }

    public final Intent createPaymentHomeSelectorIntent(Context context) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", MyHomePaymentHomeSelectorNavRoute.INSTANCE);
        return intent;
    }

    /**
     * Unlike the other methods, context comes second here.
     */
    public final void startQrCodeZoom(String qrCodeName, Context context) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", new QrCodeZoomRoute(qrCodeName));
        context.startActivity(intent);
    }

    public final Intent createNotificationsIntent(Context context, boolean closeAfterBackClick) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", new NotificationsNavRoute(closeAfterBackClick));
        return intent;
    }

    public final void startSearch(Context context, Float latitude, Float longitude) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", new SearchNavRoute(latitude, longitude));
        context.startActivity(intent);
    }

    public final void startSettings(Context context, ScreenMode openedWithSource) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", new SettingsRoute(openedWithSource));
        context.startActivity(intent);
    }

    public final Intent createP2pTransferIntent(Context context, P2pTransferNavRoute data) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", data);
        return intent;
    }

    public final void startSubscriptions(Context context) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", SubscriptionsNavRoute.INSTANCE);
        context.startActivity(intent);
    }

    public final Intent createPersonalInfoIntent(Context context) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", PersonalInfoRoute.INSTANCE);
        return intent;
    }

    public final void startTechnicalSupport(Context context) {
        context.startActivity(createTechnicalSupportIntent(context));
    }

    public final Intent createPhoneInputIntent(Context context) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", PhoneInputRoute.INSTANCE);
        return intent;
    }

    public final void startTransfer(Context context, String destinationToken, String receiverFullName, String receiverPan, String receiverPhone, String receiverExpDate, String fromSource) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", new TransferNavRoute(null, null, receiverPhone, destinationToken, receiverExpDate, receiverPan, receiverFullName, true, fromSource, 3, null));
        context.startActivity(intent);
    }

    public final Intent createPinEntryIntent(Context context) {
        Intent intent = new Intent(context, ComposeActivity.class);
        // The literal booleans and the trailing 11 and null fix this pin-entry configuration.
        // Callers cannot change it.
        intent.putExtra("start_destination", new PinEntryNavRoute(false, false, true, false, true, 11, null));
        return intent;
    }

    public final void startVisaCardHolder(Context context, String refId, String email, String token, String salt, String language, String environment) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", new VisaCardHolderRoute(refId, email, token, salt, language, environment));
        context.startActivity(intent);
    }

    public final Intent createShareIntent(Context context, boolean allowBack, Intent target, boolean requireInitialBiometrics) {
        Intent intent = new Intent(context, ComposeActivity.class);
        // The target intent is carried whole under the "SHARE_INTENT" key next to the route. It is
        // never null when it comes through createShareIntentDefaults$default.
        intent.putExtra("SHARE_INTENT", target);
        // The start screen is always pin entry, whatever the target intent holds.
        intent.putExtra("start_destination", new PinEntryNavRoute(allowBack, requireInitialBiometrics, false, false, true, 12, null));
        return intent;
    }

    public final void startWidgetsSettings(Context context) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", WidgetsSettingsNavRoute.INSTANCE);
        context.startActivity(intent);
    }

    public final Intent createReportsInExcelIntent(Context context) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("start_destination", ReportsInExcelRoute.INSTANCE);
        return intent;
    }

    public final Intent createRootIntent(Context context, ClickTopLevelDestination initialRoute, boolean requireInitialBiometrics, boolean closeOtherScreens, Integer additionalIntent, boolean clearBackStack, boolean disableTopLevelDestinationReselectListener, String openSubScreen) {
        Intent intent = new Intent(context, ComposeActivity.class);
        // All seven arguments go to RootNavRoute unchanged, so null additionalIntent and null
        // openSubScreen reach the route as null.
        intent.putExtra("start_destination", new RootNavRoute(initialRoute, requireInitialBiometrics, closeOtherScreens, additionalIntent, clearBackStack, disableTopLevelDestinationReselectListener, openSubScreen));
        return intent;
    }
}
