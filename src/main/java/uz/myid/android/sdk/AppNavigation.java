/*
 * Builds the root navigation host for a Compose screen and connects each route's callbacks to
 * concrete actions. RootNavHost gets the hosting FragmentActivity from the composition's Context
 * and stores no-op enter and exit transitions. It then hands NavHostContent.navHost a
 * graph-building lambda that calls setupNavGraph. setupNavGraph passes lambdas and
 * FunctionReference objects to several route registries, and each lambda lands in one of the
 * static helpers here. Most helpers either start an activity through ActivityNavigationKt or
 * navigate one of the two NavControllers, and the activity they use is null when the Context is
 * not a FragmentActivity.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uz.click.evo.data.local.entity.ServiceMerchant;
import uz.click.evo.designsystem.navigation.Route;
import uz.click.evo.screens.transfer.history.core.TransferMode;
import uz.click.evo.ui.indoor.IndoorActivity;
import uz.click.evo.ui.indoor.indoorpay.IndoorPaymentActivity;
import uz.click.evo.ui.mycards.addcard.pickcard.PickCardTypeActivity;
import uz.click.evo.ui.pay.PayActivity;
import uz.click.evo.ui.reports.ReportsActivity;

public abstract class AppNavigation {

    /**
     * Opens the system app-details settings page for the package named by action, used as the
     * scheme-specific part of a package: URI; setupNavGraph feeds it the packageName argument of
     * its last NavGraphRegistry callback.
     */
    public static final Unit openAppDetailsSettings(TypedNavGraphBuilder graph, FragmentActivity activity, String action) {
        // Any Throwable, including a failure to find an activity for the intent, is caught here,
        // so the caller gets Unit either way.
        try {
            Result3.Companion companion = Result3.Companion;
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // result stays null when activity is null, so the success value wrapped below is null
            // rather than Unit in that case.
            Unit result = null;
            intent.setData(Uri.fromParts("package", action, null));
            if (activity != null) {
                activity.startActivity(intent);
                result = Unit.INSTANCE;
            }
            Result3.of(result);
        } catch (Throwable th3) {
            Result3.Companion companion = Result3.Companion;
            Result3.of(ResultKt.a(th3));
        }
        return Unit.INSTANCE;
    }

    /**
     * Forwards to ActivityNavigationKt.openDeepLink for the MerchantNavigation link callback; a
     * null activity makes it a no-op.
     */
    public static final Unit openLink(FragmentActivity activity, String uri) {
        if (activity != null) {
            ActivityNavigationKt.openDeepLink(activity, uri);
        }
        return Unit.INSTANCE;
    }

    /**
     * Forwards the boolean to openQrReader; it is wired as the MerchantNavigation flag callback.
     */
    public static final Unit openWithFlag(FragmentActivity activity, boolean flag) {
        if (activity != null) {
            ActivityNavigationKt.openQrReader(activity, flag);
        }
        return Unit.INSTANCE;
    }

    /**
     * Runs the given Function0 and returns Unit; setupNavGraph uses it to pass onFinish through a
     * NavGraphRegistry slot.
     */
    public static final Unit runAction(Function0 action) {
        action.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Forwards the merchant to ActivityNavigationKt.openAutoPaymentService under the usual
     * null-activity guard.
     */
    public static final Unit openMerchantDetails(FragmentActivity activity, ServiceMerchant paymentDetails) {
        if (activity != null) {
            ActivityNavigationKt.openAutoPaymentService(activity, paymentDetails);
        }
        return Unit.INSTANCE;
    }

    /**
     * Forwards the merchant to ActivityNavigationKt.openScheduledPayment under the usual
     * null-activity guard.
     */
    public static final Unit openServiceMerchant(FragmentActivity activity, ServiceMerchant paymentDetails) {
        if (activity != null) {
            ActivityNavigationKt.openScheduledPayment(activity, paymentDetails);
        }
        return Unit.INSTANCE;
    }

    /**
     * navController drives the hosted graph, startDestination and modifier go straight to
     * NavHostContent.navHost, and parentNavController plus the two callbacks are captured for the
     * route callbacks. changed holds the caller's flags in three-bit groups starting at bit 1:
     * navController, parentNavController, startDestination, onProcessCallback, onFinish, modifier.
     * When a group's two low bits are zero, its value is worked out below.
     */
    public static final void RootNavHost(
            NavController navController,
            NavController parentNavController,
            Route startDestination,
            Function0 onProcessCallback,
            Function0 onFinish,
            Modifier modifier,
            Composer composer,
            int changed
    ) {
        int $dirty = changed;
        Composer $composer = composer.k(-806495373);
        // Compose change-tracking flags, one group of bits per parameter.
        if ((changed & 6) == 0) {
            // The first group is ORed with changed itself, so $dirty starts from the caller's
            // bits; for example changed 0 and a true result from K give 4.
            $dirty = ($composer.K(navController) ? 4 : 2) | changed;
        }
        // Each following group adds its higher value (32, 256, 2048, 16384) when the check on its
        // argument returns true and its lower value (16, 128, 1024, 8192) otherwise.
        if ((changed & 0x30) == 0) {
            $dirty |= $composer.K(parentNavController) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            $dirty |= $composer.Z(startDestination) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            $dirty |= $composer.K(onProcessCallback) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            $dirty |= $composer.K(onFinish) ? 16384 : 8192;
        }
        // modifier's group adds 131072 or 65536; when the caller already set bits 16–17, $dirty1
        // is just $dirty.
        int $dirty1 = (0x30000 & changed) == 0 ? $dirty | ($composer.Z(modifier) ? 131072 : 65536) : $dirty;

        // 0x12493 keeps bit 0 and the lower flag of each group (2+16+128+1024+8192+65536 = 74898).
        // The first argument is false only when all six lower flags are set and bit 0 is clear,
        // that is when the masked value equals 74898.
        if ($composer.t((0x12493 & $dirty1) != 74898, $dirty1 & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-806495373, $dirty1, -1, "uz.click.evo.ui.compose.root.ClickRootNavHost (ClickRootNavHost.kt:99)");
            }

            // This Context is the only source of the activity; every activity-starting helper
            // reached from here depends on it.
            Context context = (Context) $composer.T(AndroidCompositionLocals_androidKt.c());
            Object activity$delegate = $composer.I();
            Composer.Companion companion = Composer.Companion;
            // The branch runs only when I() returns the same object as companion.a(). The value
            // built there is passed to z; otherwise the object I() returned is used as is.
            if (activity$delegate == companion.a()) {
                // A Context that is not a FragmentActivity yields null, which is why most helpers
                // below check activity before acting.
                activity$delegate = context instanceof FragmentActivity ? (FragmentActivity) context : null;
                $composer.z(activity$delegate);
            }
            FragmentActivity activity = (FragmentActivity) activity$delegate;
            Object enterTransition$delegate = $composer.I();
            if (enterTransition$delegate == companion.a()) {
                // Both transitions come from noEnterTransition and noExitTransition and capture
                // nothing, so they are built only in these sentinel branches.
                enterTransition$delegate = (Function1<TransitionScope, EnterAnimation>) scope -> noEnterTransition(scope);
                $composer.z(enterTransition$delegate);
            }
            Function1 enterTransition = (Function1) enterTransition$delegate;
            Object exitTransition$delegate = $composer.I();
            if (exitTransition$delegate == companion.a()) {
                exitTransition$delegate = (Function1<TransitionScope, ExitAnimation>) scope -> noExitTransition(scope);
                $composer.z(exitTransition$delegate);
            }
            Function1 exitTransition = (Function1) exitTransition$delegate;
            // $key1 ORs the K results for the three captured objects with whether onFinish's group
            // (mask 0xe000) equals 16384 and onProcessCallback's group (0x1c00) equals 2048. When
            // it is true, a new graph lambda is built so setupNavGraph sees the current
            // controllers, activity and callbacks. startDestination and modifier are not captured,
            // so they are not part of this check.
            boolean $key1 = $composer.K(parentNavController) | $composer.K(activity) | ($dirty1 & 0xe000) == 16384
                    | $composer.K(navController) | ($dirty1 & 0x1c00) == 2048;
            Object it$delegate = $composer.I();
            if ($key1 || it$delegate == companion.a()) {
                // The lambda only captures its inputs; setupNavGraph runs when it is invoked with
                // a TypedNavGraphBuilder.
                Function1<TypedNavGraphBuilder, Unit> value = graph -> setupNavGraph(parentNavController,
                        onProcessCallback, activity, onFinish, navController, graph);
                $composer.z(value);
                it$delegate = value;
            }
            // Flags are repacked to navHost's parameter order. navController's bits (0xe) stay,
            // startDestination's 0x380 group shifts right by 3 to 0x70, and modifier's 0x70000
            // group shifts right by 9 to 0x380; for example, startDestination flag 256 becomes 32.
            NavHostContent.navHost(navController, startDestination, modifier, null, null, null, enterTransition,
                    exitTransition, null, null, null, (Function1) it$delegate, $composer,
                    $dirty1 & 0xe | 0xd80000 | $dirty1 >> 3 & 0x70 | $dirty1 >> 9 & 0x380, 0, 1848);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // Reached when the masked flags equal 74898; no nav host is built on this call.
            $composer.Q();
        }
        // When p() returns non-null, it receives a lambda that re-enters through
        // RootNavHostWithArgs with the same arguments and the original changed, not $dirty1.
        ScopeUpdateScope endRestartGroup = $composer.p();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((composer2, force) -> RootNavHostWithArgs(navController, parentNavController,
                    startDestination, onProcessCallback, onFinish, modifier, changed, composer2, force));
        }
    }

    /**
     * Forwards to ActivityNavigationKt.openMerchantSettings under the same null-activity guard.
     */
    public static final Unit openMerchantSettings(FragmentActivity activity, ServiceMerchant paymentDetails) {
        if (activity != null) {
            ActivityNavigationKt.openMerchantSettings(activity, paymentDetails);
        }
        return Unit.INSTANCE;
    }

    /**
     * Ignores scope and returns EnterAnimation.Companion.none(); RootNavHost passes it to navHost
     * as the enter transition.
     */
    public static final EnterAnimation noEnterTransition(TransitionScope scope) {
        return EnterAnimation.Companion.none();
    }

    /**
     * transferType and statementLink are primitives, so the lambda in setupNavGraph unboxes its
     * Long arguments and a null there throws NullPointerException. linkId and senderType stay
     * boxed and may reach openTransferDetails as null.
     */
    public static final Unit openTransferDetails(
            FragmentActivity activity,
            long transferType,
            long statementLink,
            String transferHash,
            Long linkId,
            Integer senderType
    ) {
        if (activity != null) {
            ActivityNavigationKt.openTransferDetails(activity, transferType, statementLink, transferHash, linkId, senderType);
        }
        return Unit.INSTANCE;
    }

    /**
     * Ignores scope and returns ExitAnimation.Companion.none(), paired with noEnterTransition in
     * RootNavHost.
     */
    public static final ExitAnimation noExitTransition(TransitionScope scope) {
        return ExitAnimation.Companion.none();
    }

    /**
     * Forwards link to ActivityNavigationKt.openDeepLink; openLink, openUrl, openWebLink and
     * openAppLink make the same call and differ only in which slot setupNavGraph binds them to.
     */
    public static final Unit openDeepLink(FragmentActivity activity, String link) {
        if (activity != null) {
            ActivityNavigationKt.openDeepLink(activity, link);
        }
        return Unit.INSTANCE;
    }

    /**
     * Registers routes on navGraphBuilder and supplies each registry's callbacks. Activity-based
     * callbacks go through the helpers that check for null, and in-graph moves use
     * parentNavController, except navigateToSettings and navigateToRegistration, which use
     * navController. NavGraphRegistry and MerchantNavigation are registered whatever the activity
     * is. A null activity returns before TransferNavigation, ChatNavigation and MenuNavigation, so
     * those routes exist only when the host Context is a FragmentActivity.
     */
    public static final Unit setupNavGraph(
            NavController parentNavController,
            Function0 onProcessCallback,
            FragmentActivity activity,
            Function0 onFinish,
            NavController navController,
            TypedNavGraphBuilder navGraphBuilder
    ) {
        // Both references are bound to parentNavController and passed to NavGraphRegistry below.
        WidgetsSettingsAction widgetsSettings = new WidgetsSettingsAction(parentNavController);
        NotificationsAction notifications = new NotificationsAction(parentNavController);
        // Callback order has to match NavGraphRegistry.registerRoutes' parameters exactly; many
        // slots share a shape, so a swap still compiles but opens the wrong screen. Casts such as
        // (long) id unbox the incoming value, and a null there throws NullPointerException.
        NavGraphRegistry.registerRoutes(navGraphBuilder, callback -> openWithCallback(activity, callback),
                () -> openMainScreen(activity), id -> openOrderDetails(activity, (long) id),
                () -> openHomeTab(activity), link -> openAppLink(activity, link), () -> runAction(onFinish),
                () -> openSettingsScreen(activity), () -> openIdentification(activity), () -> openSupport(activity),
                () -> navigateToSettings(navController), () -> navigateToMiniApps(parentNavController),
                url -> openUrl(activity, url), () -> invokeCallback(onFinish),
                message -> showIdentificationAlert(activity, message), url -> openWebLink(activity, url),
                index -> openTabIndex(activity, (int) index),
                (serviceId, image, cardTypes, version, source) -> openPaymentScreen(activity, (Long) serviceId,
                        (String) image, (List) cardTypes, (Long) version, (Integer) source),
                category -> navigateToCategory(parentNavController, category),
                () -> navigateToHome(parentNavController), query -> ignoreString(query),
                sheet -> showBottomSheet(activity, sheet), () -> openHistory(activity),
                () -> openClickBoom(activity), clearPrevious -> navigateToRoot(parentNavController, (boolean) clearPrevious),
                () -> openMyCards(activity), cardId -> openCardById(activity, (long) cardId),
                banner -> openBanner(activity, banner), widgetsSettings, onProcessCallback,
                (lat, lon) -> navigateToLocation(parentNavController, lat, lon), () -> openWallet(activity),
                (paymentUrl, cardTypes, serviceId, label, confirmed) -> openPaymentPreview(activity,
                        (String) paymentUrl, (List) cardTypes, (Long) serviceId, (String) label, (Boolean) confirmed),
                () -> openAccount(activity), id -> openProductById(activity, (long) id),
                query -> navigateToSearchResult(parentNavController, query),
                cardId -> openCardDetails(activity, (long) cardId), () -> openTransfers(activity),
                online -> openIndoorOnline(activity, (boolean) online), () -> openIndoorActivity(activity),
                service -> openPayActivity(activity, service), (lat, lon) -> openLocation(activity, lat, lon),
                (lat, lon, service) -> openIndoorPayment(activity, (Double) lat, (Double) lon, (IndoorService) service),
                () -> openCardTypePicker(activity), url -> navigateToShare(parentNavController, url),
                () -> navigateToRegistration(navController), id -> openById(activity, (long) id),
                service -> openMerchantService(activity, service), () -> openAppSettingsScreen(activity),
                notifications, () -> navigateToDashboard(parentNavController),
                packageName -> openAppDetailsSettings(navGraphBuilder, activity, packageName));
        // The five-argument transfer-details lambda unboxes transferType and statementLink for
        // openTransferDetails' primitive parameters, while linkId and senderType stay boxed.
        MerchantNavigation.registerRoutes(navGraphBuilder, link -> openLink(activity, link),
                flag -> openWithFlag(activity, (boolean) flag),
                merchant -> openMerchantDetails(activity, merchant),
                merchant -> openServiceMerchant(activity, merchant),
                merchant -> openMerchantSettings(activity, merchant),
                (transferType, statementLink, transferHash, linkId, senderType) -> openTransferDetails(activity,
                        (Long) transferType, (Long) statementLink, (String) transferHash, (Long) linkId,
                        (Integer) senderType),
                link -> openDeepLink(activity, link), statement -> openStatementDetails(activity, statement),
                receipt -> openReceipt(activity, receipt), id -> openMerchantById(activity, (long) id),
                sheet -> showSheet(activity, sheet), () -> openCatalogScreen(activity),
                () -> openCashbackScreen(activity), () -> finishActivity(activity), () -> openChatScreen(activity),
                () -> openSystemSettings(activity), false);
        // Everything after this point either calls helpers that use the activity without a null
        // check (openHomeFromTransfers, openTransferResultScreen, openReports) or binds the
        // activity as a FunctionReference receiver, so it needs a non-null activity.
        if (activity == null) {
            return Unit.INSTANCE;
        }
        // Several TransferNavigation slots get activity-bound FunctionReference objects instead of
        // lambdas; each one's invoke calls a fixed navigation function with this activity.
        TransferNavigation.registerRoutes(navGraphBuilder, new TransferMessageAction(activity),
                new BetweenMyCardAction(activity), new AppSettingsAction(activity), new ActivateWalletAction(activity),
                () -> openHomeFromTransfers(activity), args -> navigateToTransferForm(parentNavController, args),
                target -> navigateToTransferTarget(parentNavController, target),
                result -> openTransferResultScreen(activity, result), new DeepLinkAction(activity),
                new ClickBoomAction(activity), new IdentificationStatusAction(activity),
                new ShareWithFriendAction(activity), () -> navigateToTransferRequests(parentNavController),
                () -> navigateToTransferDebts(parentNavController), new PremiumAction(activity),
                () -> goBack(parentNavController));
        // reportsExcel is bound to parentNavController, while identificationStatus is bound to the
        // activity.
        ReportsExcelAction reportsExcel = new ReportsExcelAction(parentNavController);
        IdentificationStatusFallbackAction identificationStatus = new IdentificationStatusFallbackAction(activity);
        // Several ChatNavigation slots get the ignore* helpers, which accept their value and
        // return Unit without acting.
        ChatNavigation.registerRoute(navGraphBuilder, () -> invokeAction(onFinish),
                () -> navigateToChat(parentNavController), () -> openReports(activity),
                statement -> ignoreStatement(statement), period -> ignoreReportPeriod(period), () -> ignoreUnit(),
                id -> ignoreLong((long) id), entry -> ignoreReportEntry(entry), message -> ignoreText(message),
                reportsExcel, identificationStatus);
        // onFinish is passed to MenuNavigation directly here instead of through invokeAction.
        MenuNavigation.registerRoutes(navGraphBuilder, new ServicesSearchAction(parentNavController),
                new MiniAppsSettingsAction(parentNavController), new DeepLinkFallbackAction(activity), onFinish,
                new IdentificationAlertAction(activity));
        return Unit.INSTANCE;
    }

    /**
     * Forwards the statement to ActivityNavigationKt.openStatement for the MerchantNavigation
     * statement callback.
     */
    public static final Unit openStatementDetails(FragmentActivity activity, Statement statement) {
        if (activity != null) {
            ActivityNavigationKt.openStatement(activity, statement);
        }
        return Unit.INSTANCE;
    }

    /**
     * Hands the callback to ActivityNavigationKt.openWithCallback; when activity is null, the
     * callback is neither passed on nor run.
     */
    public static final Unit openWithCallback(FragmentActivity activity, Function0 callback) {
        if (activity != null) {
            ActivityNavigationKt.openWithCallback(activity, callback);
        }
        return Unit.INSTANCE;
    }

    /**
     * Forwards the receipt to ActivityNavigationKt.openPaymentReceipt under the null-activity
     * guard.
     */
    public static final Unit openReceipt(FragmentActivity activity, PaymentReceipt receipt) {
        if (activity != null) {
            ActivityNavigationKt.openPaymentReceipt(activity, receipt);
        }
        return Unit.INSTANCE;
    }

    /**
     * Opens the main screen through ActivityNavigationKt; NavGraphRegistry binds it to a
     * no-argument slot.
     */
    public static final Unit openMainScreen(FragmentActivity activity) {
        if (activity != null) {
            ActivityNavigationKt.openMainScreen(activity);
        }
        return Unit.INSTANCE;
    }

    /**
     * Forwards the id to ActivityNavigationKt.openMerchantById; the MerchantNavigation lambda
     * unboxes it with a (long) cast.
     */
    public static final Unit openMerchantById(FragmentActivity activity, long id) {
        if (activity != null) {
            ActivityNavigationKt.openMerchantById(activity, id);
        }
        return Unit.INSTANCE;
    }

    /**
     * Makes the same call as MiniAppsSettingsAction.runMiniAppsSettings, so both entry points
     * behave alike.
     */
    public static final Unit navigateToMiniApps(NavController navController) {
        MiniAppsNavigation.navigateToMiniAppsSettings$default(navController, null, 1, null);
        return Unit.INSTANCE;
    }

    /**
     * Goes through ActivityNavigationKt.openSheet, unlike showBottomSheet, which uses
     * BottomSheetLauncher directly.
     */
    public static final Unit showSheet(FragmentActivity activity, SheetType sheet) {
        if (activity != null) {
            ActivityNavigationKt.openSheet(activity, sheet);
        }
        return Unit.INSTANCE;
    }

    /**
     * Same openDeepLink call as openDeepLink, bound to NavGraphRegistry's url slot.
     */
    public static final Unit openUrl(FragmentActivity activity, String uri) {
        if (activity != null) {
            ActivityNavigationKt.openDeepLink(activity, uri);
        }
        return Unit.INSTANCE;
    }

    /**
     * Opens the catalog through ActivityNavigationKt.openCatalog for a MerchantNavigation
     * callback.
     */
    public static final Unit openCatalogScreen(FragmentActivity activity) {
        if (activity != null) {
            ActivityNavigationKt.openCatalog(activity);
        }
        return Unit.INSTANCE;
    }

    /**
     * Behaves like runAction and invokeAction; setupNavGraph binds it to another NavGraphRegistry
     * slot, also with onFinish.
     */
    public static final Unit invokeCallback(Function0 callback) {
        callback.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Opens the settings screen through ActivityNavigationKt.openSettings under the null guard.
     */
    public static final Unit openSettingsScreen(FragmentActivity activity) {
        if (activity != null) {
            ActivityNavigationKt.openSettings(activity);
        }
        return Unit.INSTANCE;
    }

    /**
     * The string is passed on to ActivityNavigationKt.showIdentificationAlert; the
     * NavGraphRegistry lambda calls it message.
     */
    public static final Unit showIdentificationAlert(FragmentActivity activity, String url) {
        if (activity != null) {
            ActivityNavigationKt.showIdentificationAlert(activity, url);
        }
        return Unit.INSTANCE;
    }

    /**
     * Opens the cashback screen through ActivityNavigationKt.openCashback for MerchantNavigation.
     */
    public static final Unit openCashbackScreen(FragmentActivity activity) {
        if (activity != null) {
            ActivityNavigationKt.openCashback(activity);
        }
        return Unit.INSTANCE;
    }

    /**
     * Same openDeepLink call as the other link wrappers, bound to a second NavGraphRegistry url
     * slot.
     */
    public static final Unit openWebLink(FragmentActivity activity, String url) {
        if (activity != null) {
            ActivityNavigationKt.openDeepLink(activity, url);
        }
        return Unit.INSTANCE;
    }

    /**
     * Calls finish() on the host activity, which ends the whole activity rather than popping a
     * single route; it is wired as a MerchantNavigation callback.
     */
    public static final Unit finishActivity(FragmentActivity activity) {
        if (activity != null) {
            activity.finish();
        }
        return Unit.INSTANCE;
    }

    /**
     * The NavGraphRegistry lambda narrows its argument with an (int) cast before this call to
     * openMenuTab.
     */
    public static final Unit openTabIndex(FragmentActivity activity, int index) {
        if (activity != null) {
            ActivityNavigationKt.openMenuTab(activity, index);
        }
        return Unit.INSTANCE;
    }

    /**
     * Opens chat through ActivityNavigationKt.openChat for MerchantNavigation.
     */
    public static final Unit openChatScreen(FragmentActivity activity) {
        if (activity != null) {
            ActivityNavigationKt.openChat(activity);
        }
        return Unit.INSTANCE;
    }

    /**
     * serviceId is primitive, so the lambda's (Long) cast is unboxed and a null serviceId throws
     * NullPointerException. image, cardTypes, version and source pass through and may be null.
     */
    public static final Unit openPaymentScreen(FragmentActivity activity, long serviceId, String image, List cardTypes,
            Long version, Integer source) {
        if (activity != null) {
            ActivityNavigationKt.openPayment(activity, serviceId, image, cardTypes, version, source);
        }
        return Unit.INSTANCE;
    }

    /**
     * Same target as openAppSettingsScreen and AppSettingsAction:
     * ActivityNavigationKt.openAppSettings.
     */
    public static final Unit openSystemSettings(FragmentActivity activity) {
        if (activity != null) {
            ActivityNavigationKt.openAppSettings(activity);
        }
        return Unit.INSTANCE;
    }

    /**
     * category may be null; it is forwarded unchanged to navigateToCategory$default.
     */
    public static final Unit navigateToCategory(NavController navController, Long category) {
        CategoryNavigation.navigateToCategory$default(navController, category, null, 2, null);
        return Unit.INSTANCE;
    }

    /**
     * No null check, because it is bound only after setupNavGraph's early return, so activity is
     * non-null whenever it runs. It passes false like openHomeTab.
     */
    public static final Unit openHomeFromTransfers(FragmentActivity activity) {
        ActivityNavigationKt.openHome(activity, false);
        return Unit.INSTANCE;
    }

    /**
     * Uses the same route function as navigateToCategory, with no category given.
     */
    public static final Unit navigateToHome(NavController navController) {
        CategoryNavigation.navigateToCategory$default(navController, null, null, 3, null);
        return Unit.INSTANCE;
    }

    /**
     * Unpacks receiver, amount, comment and source from args in that order; the remaining
     * parameter is left to the $default call.
     */
    public static final Unit navigateToTransferForm(NavController navController, TransferFormArgs args) {
        TransferFormNavigation.navigateToTransferForm$default(navController, args.getReceiver(), args.getAmount(),
                args.getComment(), args.getSource(), null, 16, null);
        return Unit.INSTANCE;
    }

    /**
     * Accepts the query and returns Unit without acting; bound to NavGraphRegistry's query slot.
     */
    public static final Unit ignoreString(String uri) {
        return Unit.INSTANCE;
    }

    /**
     * Picks the route by recipient type. Cards go to the card-transfer route with id first, and
     * any other recipient goes to the wallet-transfer route with id fourth, so argument order
     * differs between the branches.
     */
    public static final Unit navigateToTransferTarget(NavController navController, TransferTarget target) {
        if (target.getRecipient().isCard()) {
            String id = target.getRecipient().getId();
            String source = target.getSource();
            String name = target.getRecipient().getName();
            String number = target.getRecipient().getNumber();
            String image = target.getRecipient().getImage();
            // A null image becomes an empty string; for example, a recipient without an image gets
            // "" here and in the wallet branch.
            CardTransferNavigation.navigateToCardTransfer$default(navController, id, source, name, number,
                    image == null ? "" : image, target.getRecipient().getType(), null, 64, null);
        } else {
            String source = target.getSource();
            String name = target.getRecipient().getName();
            String number = target.getRecipient().getNumber();
            String id = target.getRecipient().getId();
            String image = target.getRecipient().getImage();
            WalletTransferNavigation.navigateToWalletTransfer$default(navController, source, name, number, id,
                    image == null ? "" : image, target.getRecipient().getType(), null, 64, null);
        }
        return Unit.INSTANCE;
    }

    /**
     * Forwards the id to ActivityNavigationKt.openOrderDetails; NavGraphRegistry's lambda unboxes
     * it with (long).
     */
    public static final Unit openOrderDetails(FragmentActivity activity, long id) {
        if (activity != null) {
            ActivityNavigationKt.openOrderDetails(activity, id);
        }
        return Unit.INSTANCE;
    }

    /**
     * No null check, because it is reachable only from TransferNavigation, which is registered
     * after the activity null return. It passes id, status and message from result.
     */
    public static final Unit openTransferResultScreen(FragmentActivity activity, TransferResult result) {
        ActivityNavigationKt.openTransferResult(activity, result.getId(), result.getStatus(), result.getMessage());
        return Unit.INSTANCE;
    }

    /**
     * Shows the sheet through BottomSheetLauncher.INSTANCE with the given false flags and null
     * options, instead of the openSheet path used by showSheet.
     */
    public static final Unit showBottomSheet(FragmentActivity activity, SheetType sheet) {
        if (activity != null) {
            BottomSheetLauncher.show$default(BottomSheetLauncher.INSTANCE, activity, sheet, false, false, false, null,
                    null, null, null, null, null, 2044, null);
        }
        return Unit.INSTANCE;
    }

    /**
     * Opens transfer history in REQUEST mode; navigateToTransferDebts below differs only in using
     * DEBT.
     */
    public static final Unit navigateToTransferRequests(NavController navController) {
        TransferNavigation.navigateToTransferHistory$default(navController, TransferMode.REQUEST, false, null, 6, null);
        return Unit.INSTANCE;
    }

    /**
     * Opens history through ActivityNavigationKt.openHistory under the null guard.
     */
    public static final Unit openHistory(FragmentActivity activity) {
        if (activity != null) {
            ActivityNavigationKt.openHistory(activity);
        }
        return Unit.INSTANCE;
    }

    /**
     * Same history route as navigateToTransferRequests, in DEBT mode.
     */
    public static final Unit navigateToTransferDebts(NavController navController) {
        TransferNavigation.navigateToTransferHistory$default(navController, TransferMode.DEBT, false, null, 6, null);
        return Unit.INSTANCE;
    }

    /**
     * Same null-activity guard as the other ActivityNavigationKt launchers.
     */
    public static final Unit openClickBoom(FragmentActivity activity) {
        if (activity != null) {
            ActivityNavigationKt.navigateToClickBoom(activity);
        }
        return Unit.INSTANCE;
    }

    /**
     * Opens a fixed identification address through openDeepLink, not through
     * showIdentificationAlert.
     */
    public static final Unit openIdentification(FragmentActivity activity) {
        if (activity != null) {
            ActivityNavigationKt.openDeepLink(activity, "https://portal.example/app/identification");
        }
        return Unit.INSTANCE;
    }

    /**
     * Navigates to the main route through navigateToMain$default, passing false.
     */
    public static final Unit navigateToRoot(NavController navController, boolean clearPrevious) {
        MainNavigation.navigateToMain$default(navController, false, null, 3, null);
        return Unit.INSTANCE;
    }

    /**
     * Acts on parentNavController as bound in setupNavGraph, where it fills TransferNavigation's
     * last slot.
     */
    public static final Unit goBack(NavController navController) {
        navController.E();
        return Unit.INSTANCE;
    }

    /**
     * Opens the cards screen through ActivityNavigationKt.openMyCards.
     */
    public static final Unit openMyCards(FragmentActivity activity) {
        if (activity != null) {
            ActivityNavigationKt.openMyCards(activity);
        }
        return Unit.INSTANCE;
    }

    /**
     * Runs onFinish for ChatNavigation's first slot, like runAction does for NavGraphRegistry.
     */
    public static final Unit invokeAction(Function0 action) {
        action.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Makes the same call as openCardDetails; the two differ only in which NavGraphRegistry slot
     * they fill.
     */
    public static final Unit openCardById(FragmentActivity activity, long cardId) {
        if (activity != null) {
            ActivityNavigationKt.openCardDetails(activity, cardId);
        }
        return Unit.INSTANCE;
    }

    /**
     * Goes to the recents route through RecentsNavigation on parentNavController.
     */
    public static final Unit navigateToChat(NavController navController) {
        RecentsNavigation.navigateToRecents$default(navController, null, 1, null);
        return Unit.INSTANCE;
    }

    /**
     * Forwards the banner to ActivityNavigationKt.openCardBanner under the null guard.
     */
    public static final Unit openBanner(FragmentActivity activity, CardBanner banner) {
        if (activity != null) {
            ActivityNavigationKt.openCardBanner(activity, banner);
        }
        return Unit.INSTANCE;
    }

    /**
     * No null check, because it is used only as a ChatNavigation callback, which is registered
     * after the activity null return.
     */
    public static final Unit openReports(FragmentActivity activity) {
        activity.startActivity(ReportsActivity.Companion.newIntent(activity));
        return Unit.INSTANCE;
    }

    /**
     * Each coordinate is narrowed to float and null stays null. For example, 41.5 becomes 41.5f
     * exactly, while values with more than about seven significant digits are rounded.
     */
    public static final Unit navigateToLocation(NavController navController, Double lat, Double lon) {
        AddressNavigation.navigateToAddress$default(navController, lat != null ? Float.valueOf((float) lat.doubleValue()) : null,
                lon != null ? Float.valueOf((float) lon.doubleValue()) : null, null, 4, null);
        return Unit.INSTANCE;
    }

    /**
     * No-op ChatNavigation callback for a statement.
     */
    public static final Unit ignoreStatement(Statement statement) {
        return Unit.INSTANCE;
    }

    /**
     * Opens the wallet screen through ActivityNavigationKt.openWallet.
     */
    public static final Unit openWallet(FragmentActivity activity) {
        if (activity != null) {
            ActivityNavigationKt.openWallet(activity);
        }
        return Unit.INSTANCE;
    }

    /**
     * No-op ChatNavigation callback for a report period.
     */
    public static final Unit ignoreReportPeriod(ReportPeriod period) {
        return Unit.INSTANCE;
    }

    /**
     * serviceId and confirmed are primitives, so the lambda's (Long) and (Boolean) casts unbox
     * them, and a null there throws NullPointerException.
     */
    public static final Unit openPaymentPreview(FragmentActivity activity, String paymentUrl, List cardTypes,
            long serviceId, String label, boolean confirmed) {
        if (activity != null) {
            ActivityNavigationKt.openPaymentPreview(activity, paymentUrl, cardTypes, serviceId, label, confirmed);
        }
        return Unit.INSTANCE;
    }

    /**
     * No-op ChatNavigation callback with no argument.
     */
    public static final Unit ignoreUnit() {
        return Unit.INSTANCE;
    }

    /**
     * Same call as openHomeFromTransfers but guarded, because NavGraphRegistry is registered even
     * when activity is null.
     */
    public static final Unit openHomeTab(FragmentActivity activity) {
        if (activity != null) {
            ActivityNavigationKt.openHome(activity, false);
        }
        return Unit.INSTANCE;
    }

    /**
     * No-op ChatNavigation callback for an id; the lambda still unboxes it with (long).
     */
    public static final Unit ignoreLong(long id) {
        return Unit.INSTANCE;
    }

    /**
     * Forwards to ActivityNavigationKt.openAccounts under the null guard.
     */
    public static final Unit openAccount(FragmentActivity activity) {
        if (activity != null) {
            ActivityNavigationKt.openAccounts(activity);
        }
        return Unit.INSTANCE;
    }

    /**
     * No-op ChatNavigation callback for a report entry.
     */
    public static final Unit ignoreReportEntry(ReportEntry entry) {
        return Unit.INSTANCE;
    }

    /**
     * Opens a product by id through ActivityNavigationKt.openProduct.
     */
    public static final Unit openProductById(FragmentActivity activity, long id) {
        if (activity != null) {
            ActivityNavigationKt.openProduct(activity, id);
        }
        return Unit.INSTANCE;
    }

    /**
     * No-op ChatNavigation callback for a text message.
     */
    public static final Unit ignoreText(String message) {
        return Unit.INSTANCE;
    }

    /**
     * query goes in as the second argument, and the first is left null.
     */
    public static final Unit navigateToSearchResult(NavController navController, String query) {
        SearchResultNavigation.navigateToSearchResult$default(navController, null, query, 1, null);
        return Unit.INSTANCE;
    }

    /**
     * Opens support through ActivityNavigationKt.openSupport under the null guard.
     */
    public static final Unit openSupport(FragmentActivity activity) {
        if (activity != null) {
            ActivityNavigationKt.openSupport(activity);
        }
        return Unit.INSTANCE;
    }

    /**
     * Forwards the card id to ActivityNavigationKt.openCardDetails.
     */
    public static final Unit openCardDetails(FragmentActivity activity, long cardId) {
        if (activity != null) {
            ActivityNavigationKt.openCardDetails(activity, cardId);
        }
        return Unit.INSTANCE;
    }

    /**
     * Uses navController, not parentNavController, and builds the nav options from that same
     * controller.
     */
    public static final Unit navigateToSettings(NavController navController) {
        MenuNavigation.navigate(navController, NavOptionsFactory.fromController(navController));
        return Unit.INSTANCE;
    }

    /**
     * Calls the $default variant of openTransfers with null for its optional argument.
     */
    public static final Unit openTransfers(FragmentActivity activity) {
        if (activity != null) {
            ActivityNavigationKt.openTransfers$default(activity, null, 1, null);
        }
        return Unit.INSTANCE;
    }

    /**
     * Forwards the online flag to ActivityNavigationKt.openIndoorOnline.
     */
    public static final Unit openIndoorOnline(FragmentActivity activity, boolean online) {
        if (activity != null) {
            ActivityNavigationKt.openIndoorOnline(activity, online);
        }
        return Unit.INSTANCE;
    }

    /**
     * Starts IndoorActivity with an explicit intent and no extras.
     */
    public static final Unit openIndoorActivity(FragmentActivity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, IndoorActivity.class));
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds the PayActivity intent from service. A null card-type list becomes an empty list, an
     * Integer version is widened to Long with null kept (version 3 becomes 3L), and the service's
     * advertisement entity is passed along.
     */
    public static final Unit openPayActivity(FragmentActivity activity, IndoorService service) {
        if (activity != null) {
            PayActivity.Companion companion = PayActivity.Companion;
            List<String> cardTypes = service.getCardTypes();
            List list = cardTypes == null ? CollectionsCompat.emptyList() : cardTypes;
            long id = service.getId();
            String image = service.getImage();
            Integer version = service.getVersion();
            Long versionValue = version != null ? Long.valueOf(version.intValue()) : null;
            AdvertisementEntity advertisementEntity = service.getAdvertisementEntity();
            activity.startActivity(PayActivity.Companion.newIntent$default(companion, activity, id, image, list,
                    versionValue, Integer.valueOf(7), null, false, false, false, false, false, false, false,
                    advertisementEntity, 8128, null));
        }
        return Unit.INSTANCE;
    }

    /**
     * Forwards the coordinates, nullable, to ActivityNavigationKt.openIndoorAddressSelection.
     */
    public static final Unit openLocation(FragmentActivity activity, Double lat, Double lon) {
        if (activity != null) {
            ActivityNavigationKt.openIndoorAddressSelection(activity, lat, lon);
        }
        return Unit.INSTANCE;
    }

    /**
     * Puts the service, coordinates and the service's advertisement entity into extras under fixed
     * keys, which the receiving activity must read by the same names. The intent is built before
     * the null check but started only when activity is non-null.
     */
    public static final Unit openIndoorPayment(FragmentActivity activity, Double lat, Double lon, IndoorService service) {
        Intent intent = new Intent(activity, IndoorPaymentActivity.class);
        intent.putExtra("INDOOR", service);
        intent.putExtra("LAT", lat);
        intent.putExtra("LONG", lon);
        intent.putExtra("KEY_ADVERTISEMENT", service.getAdvertisementEntity());
        if (activity != null) {
            activity.startActivity(intent);
        }
        return Unit.INSTANCE;
    }

    /**
     * Same openDeepLink call, bound to NavGraphRegistry's link slot.
     */
    public static final Unit openAppLink(FragmentActivity activity, String link) {
        if (activity != null) {
            ActivityNavigationKt.openDeepLink(activity, link);
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry used by the lambda given to updateScope. It does not read force, and it calls
     * RootNavHost with the originally captured changed, bit 0 set and passed through
     * ChangedFlags.update.
     */
    public static Unit RootNavHostWithArgs(NavController navController, NavController parentNavController,
            Route startDestination, Function0 onProcessCallback, Function0 onFinish, Modifier modifier, int changed,
            Composer composer, int force) {
        RootNavHost(navController, parentNavController, startDestination, onProcessCallback, onFinish, modifier,
                composer, ChangedFlags.update(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Starts PickCardTypeActivity with an explicit intent and no extras.
     */
    public static final Unit openCardTypePicker(FragmentActivity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, PickCardTypeActivity.class));
        }
        return Unit.INSTANCE;
    }

    /**
     * Passes url to the share route on parentNavController.
     */
    public static final Unit navigateToShare(NavController navController, String url) {
        ShareNavigation.navigateToShare$default(navController, url, null, 2, null);
        return Unit.INSTANCE;
    }

    /**
     * Calls ChatNavigation.navigate on navController with options built from that controller, in
     * the same way as navigateToSettings.
     */
    public static final Unit navigateToRegistration(NavController navController) {
        ChatNavigation.navigate(navController, NavOptionsFactory.fromController(navController));
        return Unit.INSTANCE;
    }

    /**
     * Forwards the id to ActivityNavigationKt.openCompany under the null guard.
     */
    public static final Unit openById(FragmentActivity activity, long id) {
        if (activity != null) {
            ActivityNavigationKt.openCompany(activity, id);
        }
        return Unit.INSTANCE;
    }

    /**
     * Forwards the service to ActivityNavigationKt.openMerchantService.
     */
    public static final Unit openMerchantService(FragmentActivity activity, MerchantService service) {
        if (activity != null) {
            ActivityNavigationKt.openMerchantService(activity, service);
        }
        return Unit.INSTANCE;
    }

    /**
     * Same target as openSystemSettings; this one is bound in NavGraphRegistry.
     */
    public static final Unit openAppSettingsScreen(FragmentActivity activity) {
        if (activity != null) {
            ActivityNavigationKt.openAppSettings(activity);
        }
        return Unit.INSTANCE;
    }

    /**
     * Opens the dashboard route on parentNavController with every optional argument left to the
     * $default call.
     */
    public static final Unit navigateToDashboard(NavController navController) {
        DashboardNavigation.navigateToDashboard$default(navController, null, null, null, 7, null);
        return Unit.INSTANCE;
    }
}
