/*
 * Fills dependency fields on screens, views, fragments and the push messaging service by pulling
 * instances from provider fields and passing them to static injector helpers. The chain starts
 * with an AppComponent made through AppComponentBuilder. An ActivityComponentImpl2 is then built
 * on top of it with ActivityRetainedComponentBuilder. ActivityComponentImpl holds both, so its
 * per-screen methods can read app-wide providers, the activity-level retained holder and its own
 * four screen-level providers. The view and fragment builders carry all three components into what
 * they construct. Each method named inject plus a type writes into an instance the caller already
 * owns and returns that same reference.
 */
package uz.myid.android.sdk;
import android.app.Service;
import android.media.AudioManager;
import android.view.View;
import androidx.fragment.app.Fragment;

import uz.click.evo.core.fcm.EvoMessagingService;
import uz.click.evo.ui.airticket.addpassenger.AddPassengerForAirTicketActivity;
import uz.click.evo.ui.clickboom.ClickRadarDeviceActivity;
import uz.click.evo.ui.compose.ComposeActivity;
import uz.click.evo.ui.confirmation.PaymentConfirmationActivity;
import uz.click.evo.ui.datepicker.DatePickerActivity;
import uz.click.evo.ui.debt.DebtActivity;
import uz.click.evo.ui.indoor.bigcashback.BigcashbackIndoorActivity;
import uz.click.evo.ui.indoor.indoorpay.IndoorPaymentActivity;
import uz.click.evo.ui.loyaltycard.addloyalty.AddLoyaltyCardActivity;
import uz.click.evo.ui.loyaltycard.addloyalty.PickLoyaltyCardTypeActivity;
import uz.click.evo.ui.loyaltycard.mycards.MyCardsLoyaltyActivity;
import uz.click.evo.ui.mycards.addcard.addcardform.AddCardActivity;
import uz.click.evo.ui.mycards.cardinfo.MyCardInfoActivity;
import uz.click.evo.ui.mycards.listcard.MyCardsWrapperActivity;
import uz.click.evo.ui.mycards.visa.cash.CashWithdrawalActivity;
import uz.click.evo.ui.mycards.wallet.CreateWalletActivity;
import uz.click.evo.ui.offline.transfers.OfflineTransferActivity;
import uz.click.evo.ui.premium.PremiumActivity;
import uz.click.evo.ui.premium.turnoff.PremiumTurnOffActivity;
import uz.click.evo.ui.promo.cashbacknotify.CashBackNotifyActivity;
import uz.click.evo.ui.qrcodereader.QRReaderActivity;
import uz.click.evo.ui.regionpicker.RegionPickerActivity;
import uz.click.evo.ui.regular_payments.RegularPaymentsActivity;
import uz.click.evo.ui.settings.about.PublicOfferActivity;
import uz.click.evo.ui.settings.general.GeneralSettingsActivity;
import uz.click.evo.ui.theme.PickThemeActivity;
import uz.click.evo.ui.transfer.deeplink.DeeplinkViaBarcode;
import uz.click.evo.ui.transfer.message.TransferMessageWrapperActivity;

// Wires dependencies into activities, fragments, views and services through nested builders
// and component implementations.
public abstract class ActivityInjectorComponent {

  /**
   * Injects activities. Most screen methods apply one shared run of sixteen BaseActivityInjector
   * calls, in a fixed order, and then add screen-specific setters. ComposeActivity uses a separate
   * helper with a different set of values. The public inject overloads at the bottom are the
   * interface entry points, and each forwards to one of these methods.
   */
  public static final class ActivityComponentImpl extends ActivityComponentBase {
    /**
     * Gives ComposeActivity its ViewCallback, and injectComposeActivity is the only reader. The
     * field is public and not final and is not set in the constructor, so it must hold a provider
     * before that method runs, or the get() call throws a NullPointerException.
     */
    public Provider5 viewCallbackProvider;

    /**
     * Read only by injectComposeActivity, for its ActivityRouter. It has the same precondition as
     * viewCallbackProvider: it must be assigned before the first Compose injection.
     */
    public Provider5 activityRouterProvider;

    /**
     * Read by every screen injection method in this class, so every one of them fails with a
     * NullPointerException if this field is still null when it is called.
     */
    public Provider5 foregroundTaskRunnerEntryPointProvider;

    /**
     * Read by every screen injection method here, with the result cast to
     * android.media.AudioManager. Unlike most injected values, it comes from this component rather
     * than from appComponent.
     */
    public Provider5 audioManagerProvider;

    /**
     * The activity-level component this screen component was created under. In this class only
     * injectComposeActivity reads from it, through its retainedScopeHolder provider.
     */
    public final ActivityComponentImpl2 activityComponent;

    /**
     * Source of most values handed to screens. Each comes either from one of its provider fields
     * via get() or from its clipboardManager() method.
     */
    public final AppComponent appComponent;

    /**
     * Stores only the two parent components. The four provider fields stay null here, so whoever
     * creates this object must assign them before calling any injection method.
     */
    public ActivityComponentImpl(AppComponent appComponent, ActivityComponentImpl2 activityComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    /**
     * Applies the sixteen shared base injections first. It then calls
     * CashBackNotifyInjector.injectFactory with a LocalizationManager from
     * appComponent.networkUtils and returns the same instance it received.
     */
    public final CashBackNotifyActivity injectCashBackNotifyActivity(CashBackNotifyActivity instance) {
      // The cast target is the type the injector helper expects. If dispatcher yielded anything
      // other than an AppState, a ClassCastException would be thrown here, and every later field
      // on the instance would remain unset.
      BaseActivityInjector.injectDispatcher(instance, (AppState) appComponent.dispatcher.get());
      BaseActivityInjector.injectVibratorManager(instance, (VibratorManager) appComponent.vibratorManager.get());
      BaseActivityInjector.injectPrefUtil(instance, (UserPreferences) appComponent.sharedPrefs.get());
      BaseActivityInjector.injectReceiptFields(instance, (ReceiptFields) appComponent.tokenStore.get());
      BaseActivityInjector.injectLocationSource3(instance, (LocationSource3) appComponent.locationSource.get());
      BaseActivityInjector.injectPushMessageController(instance, (PushMessageController) appComponent.pushMessageController.get());
      BaseActivityInjector.injectCardInfoStorage(instance, (CardStatusHolder) appComponent.cardStatusHolder.get());
      // ImagePreview is built with new instead of coming from a provider, so each injected screen
      // gets its own ImagePreview object.
      BaseActivityInjector.injectImagePreview(instance, new ImagePreview());
      // clipboardManager() is a method call, not a provider field. It is invoked once per
      // injection, and its result is passed on without a cast.
      BaseActivityInjector.injectClipboardManager(instance, appComponent.clipboardManager());
      BaseActivityInjector.injectEventAnalytics(instance, (AppEventAnalytics) appComponent.eventAnalytics.get());
      BaseActivityInjector.injectDeviceRegistry(instance, (DeviceRegistry) appComponent.deviceRegistry.get());
      BaseActivityInjector.injectViewHost(instance, (ViewHost) appComponent.viewHost.get());
      BaseActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) appComponent.analyticsTracker.get());
      // The FeatureFlagsChecker is read from the field named historyStore. Because of the cast,
      // whatever that provider yields must be a FeatureFlagsChecker.
      BaseActivityInjector.injectFeatureFlagsChecker(instance, (FeatureFlagsChecker) appComponent.historyStore.get());
      // The last two base values come from this component's own providers rather than from
      // appComponent. This is why the screen-level provider fields must be set before this point.
      BaseActivityInjector.injectAudioManager(instance, (AudioManager) audioManagerProvider.get());
      BaseActivityInjector.injectForegroundTaskRunnerEntryPoint(instance, (ForegroundTaskRunnerEntryPoint) foregroundTaskRunnerEntryPointProvider.get());
      // networkUtils supplies the LocalizationManager. The same field feeds the Compose,
      // CreateWallet, PublicOffer and Premium injections.
      CashBackNotifyInjector.injectFactory(instance, (LocalizationManager) appComponent.networkUtils.get());
      return instance;
    }

    /**
     * Runs the shared sixteen base injections and then one extra step, which passes a
     * ClickRadarController from appComponent.clickRadarController.
     */
    public final ClickRadarDeviceActivity injectClickRadarDeviceActivity(
        ClickRadarDeviceActivity instance) {
      BaseActivityInjector.injectDispatcher(instance, (AppState) appComponent.dispatcher.get());
      BaseActivityInjector.injectVibratorManager(instance, (VibratorManager) appComponent.vibratorManager.get());
      BaseActivityInjector.injectPrefUtil(instance, (UserPreferences) appComponent.sharedPrefs.get());
      BaseActivityInjector.injectReceiptFields(instance, (ReceiptFields) appComponent.tokenStore.get());
      BaseActivityInjector.injectLocationSource3(instance, (LocationSource3) appComponent.locationSource.get());
      BaseActivityInjector.injectPushMessageController(instance, (PushMessageController) appComponent.pushMessageController.get());
      BaseActivityInjector.injectCardInfoStorage(instance, (CardStatusHolder) appComponent.cardStatusHolder.get());
      BaseActivityInjector.injectImagePreview(instance, new ImagePreview());
      BaseActivityInjector.injectClipboardManager(instance, appComponent.clipboardManager());
      BaseActivityInjector.injectEventAnalytics(instance, (AppEventAnalytics) appComponent.eventAnalytics.get());
      BaseActivityInjector.injectDeviceRegistry(instance, (DeviceRegistry) appComponent.deviceRegistry.get());
      BaseActivityInjector.injectViewHost(instance, (ViewHost) appComponent.viewHost.get());
      BaseActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) appComponent.analyticsTracker.get());
      BaseActivityInjector.injectFeatureFlagsChecker(instance, (FeatureFlagsChecker) appComponent.historyStore.get());
      BaseActivityInjector.injectAudioManager(instance, (AudioManager) audioManagerProvider.get());
      BaseActivityInjector.injectForegroundTaskRunnerEntryPoint(instance, (ForegroundTaskRunnerEntryPoint) foregroundTaskRunnerEntryPointProvider.get());
      // This screen-specific setter comes last, so by the time it runs, all base fields on the
      // instance are already filled.
      ClickRadarDeviceActivityInjector.injectClickRadarController(instance, (ClickRadarController) appComponent.clickRadarController.get());
      return instance;
    }

    /**
     * ComposeActivity bypasses BaseActivityInjector. It receives fourteen values through
     * ComposeActivityInjector, including a SessionController, ViewController, ActivityRouter,
     * ViewCallback and RetainedScopeHolder that the base path never supplies. The dispatcher,
     * preferences, receipt fields, location source, image preview, clipboard, event analytics and
     * view host are not set by this method at all.
     */
    public final ComposeActivity injectComposeActivity(ComposeActivity instance) {
      // As in the base path, DeviceRegistry, LocalizationManager, CardStatusHolder and
      // PushMessageController all come from appComponent. They are set in a different order, which
      // matters only if a get() or cast fails partway through.
      ComposeActivityInjector.injectDeviceRegistry(instance, (DeviceRegistry) appComponent.deviceRegistry.get());
      ComposeActivityInjector.injectLocalizationManager(instance, (LocalizationManager) appComponent.networkUtils.get());
      ComposeActivityInjector.injectCardStatusHolder(instance, (CardStatusHolder) appComponent.cardStatusHolder.get());
      ComposeActivityInjector.injectPushMessageController(instance, (PushMessageController) appComponent.pushMessageController.get());
      // This is the only read of the activity-level component in this class. If its
      // retainedScopeHolder provider fails, the router, audio, session and callback fields stay
      // unset.
      ComposeActivityInjector.injectRetainedScopeHolder(instance, (RetainedScopeHolder) activityComponent.retainedScopeHolder.get());
      ComposeActivityInjector.injectViewController(instance, (ViewController) appComponent.viewController.get());
      ComposeActivityInjector.injectVibratorManager(instance, (VibratorManager) appComponent.vibratorManager.get());
      // activityRouterProvider belongs to this component and is not created here. A null field
      // throws at this line, leaving every value after it unset.
      ComposeActivityInjector.injectActivityRouter(instance, (ActivityRouter) activityRouterProvider.get());
      ComposeActivityInjector.injectFeatureFlagsChecker(instance, (FeatureFlagsChecker) appComponent.historyStore.get());
      ComposeActivityInjector.injectAudioManager(instance, (AudioManager) audioManagerProvider.get());
      ComposeActivityInjector.injectForegroundTaskRunnerEntryPoint(instance, (ForegroundTaskRunnerEntryPoint) foregroundTaskRunnerEntryPointProvider.get());
      // The SessionController is specific to this Compose path, and no BaseActivityInjector screen
      // in this class receives one.
      ComposeActivityInjector.injectSessionController(instance, (SessionController) appComponent.sessionController.get());
      ComposeActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) appComponent.analyticsTracker.get());
      // Last step. It relies on viewCallbackProvider having been assigned, like
      // activityRouterProvider above.
      ComposeActivityInjector.injectViewCallback(instance, (ViewCallback) viewCallbackProvider.get());
      return instance;
    }

    /**
     * Runs the sixteen base injections, then calls WalletActivityInjector.injectViewModel, which
     * receives the LocalizationManager taken from appComponent.networkUtils.
     */
    public final CreateWalletActivity injectCreateWalletActivity(CreateWalletActivity instance) {
      BaseActivityInjector.injectDispatcher(instance, (AppState) appComponent.dispatcher.get());
      BaseActivityInjector.injectVibratorManager(instance, (VibratorManager) appComponent.vibratorManager.get());
      BaseActivityInjector.injectPrefUtil(instance, (UserPreferences) appComponent.sharedPrefs.get());
      BaseActivityInjector.injectReceiptFields(instance, (ReceiptFields) appComponent.tokenStore.get());
      BaseActivityInjector.injectLocationSource3(instance, (LocationSource3) appComponent.locationSource.get());
      BaseActivityInjector.injectPushMessageController(instance, (PushMessageController) appComponent.pushMessageController.get());
      BaseActivityInjector.injectCardInfoStorage(instance, (CardStatusHolder) appComponent.cardStatusHolder.get());
      BaseActivityInjector.injectImagePreview(instance, new ImagePreview());
      BaseActivityInjector.injectClipboardManager(instance, appComponent.clipboardManager());
      BaseActivityInjector.injectEventAnalytics(instance, (AppEventAnalytics) appComponent.eventAnalytics.get());
      BaseActivityInjector.injectDeviceRegistry(instance, (DeviceRegistry) appComponent.deviceRegistry.get());
      BaseActivityInjector.injectViewHost(instance, (ViewHost) appComponent.viewHost.get());
      BaseActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) appComponent.analyticsTracker.get());
      BaseActivityInjector.injectFeatureFlagsChecker(instance, (FeatureFlagsChecker) appComponent.historyStore.get());
      BaseActivityInjector.injectAudioManager(instance, (AudioManager) audioManagerProvider.get());
      BaseActivityInjector.injectForegroundTaskRunnerEntryPoint(instance, (ForegroundTaskRunnerEntryPoint) foregroundTaskRunnerEntryPointProvider.get());
      // The argument is cast to LocalizationManager, so the networkUtils provider must yield that
      // type for the wallet screen as well.
      WalletActivityInjector.injectViewModel(instance, (LocalizationManager) appComponent.networkUtils.get());
      return instance;
    }

    /**
     * Runs the base sixteen, then passes a LocalizationManager through PublicOfferActivityInjector
     * as the one screen-specific step.
     */
    public final PublicOfferActivity injectPublicOfferActivity(PublicOfferActivity instance) {
      BaseActivityInjector.injectDispatcher(instance, (AppState) appComponent.dispatcher.get());
      BaseActivityInjector.injectVibratorManager(instance, (VibratorManager) appComponent.vibratorManager.get());
      BaseActivityInjector.injectPrefUtil(instance, (UserPreferences) appComponent.sharedPrefs.get());
      BaseActivityInjector.injectReceiptFields(instance, (ReceiptFields) appComponent.tokenStore.get());
      BaseActivityInjector.injectLocationSource3(instance, (LocationSource3) appComponent.locationSource.get());
      BaseActivityInjector.injectPushMessageController(instance, (PushMessageController) appComponent.pushMessageController.get());
      BaseActivityInjector.injectCardInfoStorage(instance, (CardStatusHolder) appComponent.cardStatusHolder.get());
      BaseActivityInjector.injectImagePreview(instance, new ImagePreview());
      BaseActivityInjector.injectClipboardManager(instance, appComponent.clipboardManager());
      BaseActivityInjector.injectEventAnalytics(instance, (AppEventAnalytics) appComponent.eventAnalytics.get());
      BaseActivityInjector.injectDeviceRegistry(instance, (DeviceRegistry) appComponent.deviceRegistry.get());
      BaseActivityInjector.injectViewHost(instance, (ViewHost) appComponent.viewHost.get());
      BaseActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) appComponent.analyticsTracker.get());
      BaseActivityInjector.injectFeatureFlagsChecker(instance, (FeatureFlagsChecker) appComponent.historyStore.get());
      BaseActivityInjector.injectAudioManager(instance, (AudioManager) audioManagerProvider.get());
      BaseActivityInjector.injectForegroundTaskRunnerEntryPoint(instance, (ForegroundTaskRunnerEntryPoint) foregroundTaskRunnerEntryPointProvider.get());
      PublicOfferActivityInjector.injectLocalizationManager(instance, (LocalizationManager) appComponent.networkUtils.get());
      return instance;
    }

    /**
     * CashWithdrawalActivity receives only the sixteen base values. To give this screen another
     * dependency, add a helper call before the return, after the base sequence.
     */
    public final CashWithdrawalActivity injectCashWithdrawalActivity(CashWithdrawalActivity instance) {
      BaseActivityInjector.injectDispatcher(instance, (AppState) appComponent.dispatcher.get());
      BaseActivityInjector.injectVibratorManager(instance, (VibratorManager) appComponent.vibratorManager.get());
      BaseActivityInjector.injectPrefUtil(instance, (UserPreferences) appComponent.sharedPrefs.get());
      BaseActivityInjector.injectReceiptFields(instance, (ReceiptFields) appComponent.tokenStore.get());
      BaseActivityInjector.injectLocationSource3(instance, (LocationSource3) appComponent.locationSource.get());
      BaseActivityInjector.injectPushMessageController(instance, (PushMessageController) appComponent.pushMessageController.get());
      BaseActivityInjector.injectCardInfoStorage(instance, (CardStatusHolder) appComponent.cardStatusHolder.get());
      BaseActivityInjector.injectImagePreview(instance, new ImagePreview());
      BaseActivityInjector.injectClipboardManager(instance, appComponent.clipboardManager());
      BaseActivityInjector.injectEventAnalytics(instance, (AppEventAnalytics) appComponent.eventAnalytics.get());
      BaseActivityInjector.injectDeviceRegistry(instance, (DeviceRegistry) appComponent.deviceRegistry.get());
      BaseActivityInjector.injectViewHost(instance, (ViewHost) appComponent.viewHost.get());
      BaseActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) appComponent.analyticsTracker.get());
      BaseActivityInjector.injectFeatureFlagsChecker(instance, (FeatureFlagsChecker) appComponent.historyStore.get());
      BaseActivityInjector.injectAudioManager(instance, (AudioManager) audioManagerProvider.get());
      BaseActivityInjector.injectForegroundTaskRunnerEntryPoint(instance, (ForegroundTaskRunnerEntryPoint) foregroundTaskRunnerEntryPointProvider.get());
      return instance;
    }

    /**
     * Runs the base sixteen, then one extra setter with a PassportPresenter from
     * appComponent.passportPresenter.
     */
    public final QRReaderActivity injectQRReaderActivity(QRReaderActivity instance) {
      BaseActivityInjector.injectDispatcher(instance, (AppState) appComponent.dispatcher.get());
      BaseActivityInjector.injectVibratorManager(instance, (VibratorManager) appComponent.vibratorManager.get());
      BaseActivityInjector.injectPrefUtil(instance, (UserPreferences) appComponent.sharedPrefs.get());
      BaseActivityInjector.injectReceiptFields(instance, (ReceiptFields) appComponent.tokenStore.get());
      BaseActivityInjector.injectLocationSource3(instance, (LocationSource3) appComponent.locationSource.get());
      BaseActivityInjector.injectPushMessageController(instance, (PushMessageController) appComponent.pushMessageController.get());
      BaseActivityInjector.injectCardInfoStorage(instance, (CardStatusHolder) appComponent.cardStatusHolder.get());
      BaseActivityInjector.injectImagePreview(instance, new ImagePreview());
      BaseActivityInjector.injectClipboardManager(instance, appComponent.clipboardManager());
      BaseActivityInjector.injectEventAnalytics(instance, (AppEventAnalytics) appComponent.eventAnalytics.get());
      BaseActivityInjector.injectDeviceRegistry(instance, (DeviceRegistry) appComponent.deviceRegistry.get());
      BaseActivityInjector.injectViewHost(instance, (ViewHost) appComponent.viewHost.get());
      BaseActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) appComponent.analyticsTracker.get());
      BaseActivityInjector.injectFeatureFlagsChecker(instance, (FeatureFlagsChecker) appComponent.historyStore.get());
      BaseActivityInjector.injectAudioManager(instance, (AudioManager) audioManagerProvider.get());
      BaseActivityInjector.injectForegroundTaskRunnerEntryPoint(instance, (ForegroundTaskRunnerEntryPoint) foregroundTaskRunnerEntryPointProvider.get());
      // If passportPresenter yields a different type, this cast fails after all base fields are
      // already set, so the instance ends up partly injected.
      QRReaderActivityInjector.injectPassportPresenter(instance, (PassportPresenter) appComponent.passportPresenter.get());
      return instance;
    }

    /**
     * PickLoyaltyCardTypeActivity gets only the shared base values, with no screen-specific step
     * before the return.
     */
    public final PickLoyaltyCardTypeActivity injectPickLoyaltyCardTypeActivity(
        PickLoyaltyCardTypeActivity instance) {
      BaseActivityInjector.injectDispatcher(instance, (AppState) appComponent.dispatcher.get());
      BaseActivityInjector.injectVibratorManager(instance, (VibratorManager) appComponent.vibratorManager.get());
      BaseActivityInjector.injectPrefUtil(instance, (UserPreferences) appComponent.sharedPrefs.get());
      BaseActivityInjector.injectReceiptFields(instance, (ReceiptFields) appComponent.tokenStore.get());
      BaseActivityInjector.injectLocationSource3(instance, (LocationSource3) appComponent.locationSource.get());
      BaseActivityInjector.injectPushMessageController(instance, (PushMessageController) appComponent.pushMessageController.get());
      BaseActivityInjector.injectCardInfoStorage(instance, (CardStatusHolder) appComponent.cardStatusHolder.get());
      BaseActivityInjector.injectImagePreview(instance, new ImagePreview());
      BaseActivityInjector.injectClipboardManager(instance, appComponent.clipboardManager());
      BaseActivityInjector.injectEventAnalytics(instance, (AppEventAnalytics) appComponent.eventAnalytics.get());
      BaseActivityInjector.injectDeviceRegistry(instance, (DeviceRegistry) appComponent.deviceRegistry.get());
      BaseActivityInjector.injectViewHost(instance, (ViewHost) appComponent.viewHost.get());
      BaseActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) appComponent.analyticsTracker.get());
      BaseActivityInjector.injectFeatureFlagsChecker(instance, (FeatureFlagsChecker) appComponent.historyStore.get());
      BaseActivityInjector.injectAudioManager(instance, (AudioManager) audioManagerProvider.get());
      BaseActivityInjector.injectForegroundTaskRunnerEntryPoint(instance, (ForegroundTaskRunnerEntryPoint) foregroundTaskRunnerEntryPointProvider.get());
      return instance;
    }

    /**
     * PremiumTurnOffActivity is injected with the base sequence alone. It shares no extra values
     * with PremiumActivity, even though the two sit in the same package area.
     */
    public final PremiumTurnOffActivity injectPremiumTurnOffActivity(PremiumTurnOffActivity instance) {
      BaseActivityInjector.injectDispatcher(instance, (AppState) appComponent.dispatcher.get());
      BaseActivityInjector.injectVibratorManager(instance, (VibratorManager) appComponent.vibratorManager.get());
      BaseActivityInjector.injectPrefUtil(instance, (UserPreferences) appComponent.sharedPrefs.get());
      BaseActivityInjector.injectReceiptFields(instance, (ReceiptFields) appComponent.tokenStore.get());
      BaseActivityInjector.injectLocationSource3(instance, (LocationSource3) appComponent.locationSource.get());
      BaseActivityInjector.injectPushMessageController(instance, (PushMessageController) appComponent.pushMessageController.get());
      BaseActivityInjector.injectCardInfoStorage(instance, (CardStatusHolder) appComponent.cardStatusHolder.get());
      BaseActivityInjector.injectImagePreview(instance, new ImagePreview());
      BaseActivityInjector.injectClipboardManager(instance, appComponent.clipboardManager());
      BaseActivityInjector.injectEventAnalytics(instance, (AppEventAnalytics) appComponent.eventAnalytics.get());
      BaseActivityInjector.injectDeviceRegistry(instance, (DeviceRegistry) appComponent.deviceRegistry.get());
      BaseActivityInjector.injectViewHost(instance, (ViewHost) appComponent.viewHost.get());
      BaseActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) appComponent.analyticsTracker.get());
      BaseActivityInjector.injectFeatureFlagsChecker(instance, (FeatureFlagsChecker) appComponent.historyStore.get());
      BaseActivityInjector.injectAudioManager(instance, (AudioManager) audioManagerProvider.get());
      BaseActivityInjector.injectForegroundTaskRunnerEntryPoint(instance, (ForegroundTaskRunnerEntryPoint) foregroundTaskRunnerEntryPointProvider.get());
      return instance;
    }

    /**
     * Runs the base sixteen, then two PremiumActivityInjector steps: a LocalizationManager and an
     * AppEventAnalytics.
     */
    public final PremiumActivity injectPremiumActivity(PremiumActivity instance) {
      BaseActivityInjector.injectDispatcher(instance, (AppState) appComponent.dispatcher.get());
      BaseActivityInjector.injectVibratorManager(instance, (VibratorManager) appComponent.vibratorManager.get());
      BaseActivityInjector.injectPrefUtil(instance, (UserPreferences) appComponent.sharedPrefs.get());
      BaseActivityInjector.injectReceiptFields(instance, (ReceiptFields) appComponent.tokenStore.get());
      BaseActivityInjector.injectLocationSource3(instance, (LocationSource3) appComponent.locationSource.get());
      BaseActivityInjector.injectPushMessageController(instance, (PushMessageController) appComponent.pushMessageController.get());
      BaseActivityInjector.injectCardInfoStorage(instance, (CardStatusHolder) appComponent.cardStatusHolder.get());
      BaseActivityInjector.injectImagePreview(instance, new ImagePreview());
      BaseActivityInjector.injectClipboardManager(instance, appComponent.clipboardManager());
      BaseActivityInjector.injectEventAnalytics(instance, (AppEventAnalytics) appComponent.eventAnalytics.get());
      BaseActivityInjector.injectDeviceRegistry(instance, (DeviceRegistry) appComponent.deviceRegistry.get());
      BaseActivityInjector.injectViewHost(instance, (ViewHost) appComponent.viewHost.get());
      BaseActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) appComponent.analyticsTracker.get());
      BaseActivityInjector.injectFeatureFlagsChecker(instance, (FeatureFlagsChecker) appComponent.historyStore.get());
      BaseActivityInjector.injectAudioManager(instance, (AudioManager) audioManagerProvider.get());
      BaseActivityInjector.injectForegroundTaskRunnerEntryPoint(instance, (ForegroundTaskRunnerEntryPoint) foregroundTaskRunnerEntryPointProvider.get());
      PremiumActivityInjector.injectLocalizationManager(instance, (LocalizationManager) appComponent.networkUtils.get());
      // This is the second get() on appComponent.eventAnalytics in this method, after the one in
      // the base sequence. Whether both calls return the same object depends on the provider
      // behind that field.
      PremiumActivityInjector.injectEventAnalytics(instance, (AppEventAnalytics) appComponent.eventAnalytics.get());
      return instance;
    }

    /**
     * Runs the base sixteen, then passes AppEventAnalytics again through
     * PickThemeActivityInjector. Like PremiumActivity, this reads the eventAnalytics provider
     * twice per injection.
     */
    public final PickThemeActivity injectPickThemeActivity(PickThemeActivity instance) {
      BaseActivityInjector.injectDispatcher(instance, (AppState) appComponent.dispatcher.get());
      BaseActivityInjector.injectVibratorManager(instance, (VibratorManager) appComponent.vibratorManager.get());
      BaseActivityInjector.injectPrefUtil(instance, (UserPreferences) appComponent.sharedPrefs.get());
      BaseActivityInjector.injectReceiptFields(instance, (ReceiptFields) appComponent.tokenStore.get());
      BaseActivityInjector.injectLocationSource3(instance, (LocationSource3) appComponent.locationSource.get());
      BaseActivityInjector.injectPushMessageController(instance, (PushMessageController) appComponent.pushMessageController.get());
      BaseActivityInjector.injectCardInfoStorage(instance, (CardStatusHolder) appComponent.cardStatusHolder.get());
      BaseActivityInjector.injectImagePreview(instance, new ImagePreview());
      BaseActivityInjector.injectClipboardManager(instance, appComponent.clipboardManager());
      BaseActivityInjector.injectEventAnalytics(instance, (AppEventAnalytics) appComponent.eventAnalytics.get());
      BaseActivityInjector.injectDeviceRegistry(instance, (DeviceRegistry) appComponent.deviceRegistry.get());
      BaseActivityInjector.injectViewHost(instance, (ViewHost) appComponent.viewHost.get());
      BaseActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) appComponent.analyticsTracker.get());
      BaseActivityInjector.injectFeatureFlagsChecker(instance, (FeatureFlagsChecker) appComponent.historyStore.get());
      BaseActivityInjector.injectAudioManager(instance, (AudioManager) audioManagerProvider.get());
      BaseActivityInjector.injectForegroundTaskRunnerEntryPoint(instance, (ForegroundTaskRunnerEntryPoint) foregroundTaskRunnerEntryPointProvider.get());
      PickThemeActivityInjector.injectEventAnalytics(instance, (AppEventAnalytics) appComponent.eventAnalytics.get());
      return instance;
    }

    /**
     * RegionPickerActivity is filled with the base sequence only, and it depends on both
     * screen-level providers being assigned.
     */
    public final RegionPickerActivity injectRegionPickerActivity(RegionPickerActivity instance) {
      BaseActivityInjector.injectDispatcher(instance, (AppState) appComponent.dispatcher.get());
      BaseActivityInjector.injectVibratorManager(instance, (VibratorManager) appComponent.vibratorManager.get());
      BaseActivityInjector.injectPrefUtil(instance, (UserPreferences) appComponent.sharedPrefs.get());
      BaseActivityInjector.injectReceiptFields(instance, (ReceiptFields) appComponent.tokenStore.get());
      BaseActivityInjector.injectLocationSource3(instance, (LocationSource3) appComponent.locationSource.get());
      BaseActivityInjector.injectPushMessageController(instance, (PushMessageController) appComponent.pushMessageController.get());
      BaseActivityInjector.injectCardInfoStorage(instance, (CardStatusHolder) appComponent.cardStatusHolder.get());
      BaseActivityInjector.injectImagePreview(instance, new ImagePreview());
      BaseActivityInjector.injectClipboardManager(instance, appComponent.clipboardManager());
      BaseActivityInjector.injectEventAnalytics(instance, (AppEventAnalytics) appComponent.eventAnalytics.get());
      BaseActivityInjector.injectDeviceRegistry(instance, (DeviceRegistry) appComponent.deviceRegistry.get());
      BaseActivityInjector.injectViewHost(instance, (ViewHost) appComponent.viewHost.get());
      BaseActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) appComponent.analyticsTracker.get());
      BaseActivityInjector.injectFeatureFlagsChecker(instance, (FeatureFlagsChecker) appComponent.historyStore.get());
      BaseActivityInjector.injectAudioManager(instance, (AudioManager) audioManagerProvider.get());
      BaseActivityInjector.injectForegroundTaskRunnerEntryPoint(instance, (ForegroundTaskRunnerEntryPoint) foregroundTaskRunnerEntryPointProvider.get());
      return instance;
    }

    /**
     * RegularPaymentsActivity gets the sixteen base values and nothing else, in the same order as
     * every other base-only screen.
     */
    public final RegularPaymentsActivity injectRegularPaymentsActivity(RegularPaymentsActivity instance) {
      BaseActivityInjector.injectDispatcher(instance, (AppState) appComponent.dispatcher.get());
      BaseActivityInjector.injectVibratorManager(instance, (VibratorManager) appComponent.vibratorManager.get());
      BaseActivityInjector.injectPrefUtil(instance, (UserPreferences) appComponent.sharedPrefs.get());
      BaseActivityInjector.injectReceiptFields(instance, (ReceiptFields) appComponent.tokenStore.get());
      BaseActivityInjector.injectLocationSource3(instance, (LocationSource3) appComponent.locationSource.get());
      BaseActivityInjector.injectPushMessageController(instance, (PushMessageController) appComponent.pushMessageController.get());
      BaseActivityInjector.injectCardInfoStorage(instance, (CardStatusHolder) appComponent.cardStatusHolder.get());
      BaseActivityInjector.injectImagePreview(instance, new ImagePreview());
      BaseActivityInjector.injectClipboardManager(instance, appComponent.clipboardManager());
      BaseActivityInjector.injectEventAnalytics(instance, (AppEventAnalytics) appComponent.eventAnalytics.get());
      BaseActivityInjector.injectDeviceRegistry(instance, (DeviceRegistry) appComponent.deviceRegistry.get());
      BaseActivityInjector.injectViewHost(instance, (ViewHost) appComponent.viewHost.get());
      BaseActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) appComponent.analyticsTracker.get());
      BaseActivityInjector.injectFeatureFlagsChecker(instance, (FeatureFlagsChecker) appComponent.historyStore.get());
      BaseActivityInjector.injectAudioManager(instance, (AudioManager) audioManagerProvider.get());
      BaseActivityInjector.injectForegroundTaskRunnerEntryPoint(instance, (ForegroundTaskRunnerEntryPoint) foregroundTaskRunnerEntryPointProvider.get());
      return instance;
    }

    /**
     * DebtActivity uses the base sequence only. The inject(DebtActivity) overload below is the
     * route into this method.
     */
    public final DebtActivity injectDebtActivity(DebtActivity instance) {
      BaseActivityInjector.injectDispatcher(instance, (AppState) appComponent.dispatcher.get());
      BaseActivityInjector.injectVibratorManager(instance, (VibratorManager) appComponent.vibratorManager.get());
      BaseActivityInjector.injectPrefUtil(instance, (UserPreferences) appComponent.sharedPrefs.get());
      BaseActivityInjector.injectReceiptFields(instance, (ReceiptFields) appComponent.tokenStore.get());
      BaseActivityInjector.injectLocationSource3(instance, (LocationSource3) appComponent.locationSource.get());
      BaseActivityInjector.injectPushMessageController(instance, (PushMessageController) appComponent.pushMessageController.get());
      BaseActivityInjector.injectCardInfoStorage(instance, (CardStatusHolder) appComponent.cardStatusHolder.get());
      BaseActivityInjector.injectImagePreview(instance, new ImagePreview());
      BaseActivityInjector.injectClipboardManager(instance, appComponent.clipboardManager());
      BaseActivityInjector.injectEventAnalytics(instance, (AppEventAnalytics) appComponent.eventAnalytics.get());
      BaseActivityInjector.injectDeviceRegistry(instance, (DeviceRegistry) appComponent.deviceRegistry.get());
      BaseActivityInjector.injectViewHost(instance, (ViewHost) appComponent.viewHost.get());
      BaseActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) appComponent.analyticsTracker.get());
      BaseActivityInjector.injectFeatureFlagsChecker(instance, (FeatureFlagsChecker) appComponent.historyStore.get());
      BaseActivityInjector.injectAudioManager(instance, (AudioManager) audioManagerProvider.get());
      BaseActivityInjector.injectForegroundTaskRunnerEntryPoint(instance, (ForegroundTaskRunnerEntryPoint) foregroundTaskRunnerEntryPointProvider.get());
      return instance;
    }

    /**
     * DatePickerActivity receives just the base values, and each call builds a fresh ImagePreview
     * for it.
     */
    public final DatePickerActivity injectDatePickerActivity(DatePickerActivity instance) {
      BaseActivityInjector.injectDispatcher(instance, (AppState) appComponent.dispatcher.get());
      BaseActivityInjector.injectVibratorManager(instance, (VibratorManager) appComponent.vibratorManager.get());
      BaseActivityInjector.injectPrefUtil(instance, (UserPreferences) appComponent.sharedPrefs.get());
      BaseActivityInjector.injectReceiptFields(instance, (ReceiptFields) appComponent.tokenStore.get());
      BaseActivityInjector.injectLocationSource3(instance, (LocationSource3) appComponent.locationSource.get());
      BaseActivityInjector.injectPushMessageController(instance, (PushMessageController) appComponent.pushMessageController.get());
      BaseActivityInjector.injectCardInfoStorage(instance, (CardStatusHolder) appComponent.cardStatusHolder.get());
      BaseActivityInjector.injectImagePreview(instance, new ImagePreview());
      BaseActivityInjector.injectClipboardManager(instance, appComponent.clipboardManager());
      BaseActivityInjector.injectEventAnalytics(instance, (AppEventAnalytics) appComponent.eventAnalytics.get());
      BaseActivityInjector.injectDeviceRegistry(instance, (DeviceRegistry) appComponent.deviceRegistry.get());
      BaseActivityInjector.injectViewHost(instance, (ViewHost) appComponent.viewHost.get());
      BaseActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) appComponent.analyticsTracker.get());
      BaseActivityInjector.injectFeatureFlagsChecker(instance, (FeatureFlagsChecker) appComponent.historyStore.get());
      BaseActivityInjector.injectAudioManager(instance, (AudioManager) audioManagerProvider.get());
      BaseActivityInjector.injectForegroundTaskRunnerEntryPoint(instance, (ForegroundTaskRunnerEntryPoint) foregroundTaskRunnerEntryPointProvider.get());
      return instance;
    }

    /**
     * DeeplinkViaBarcode is injected through BaseActivityInjector with the sixteen base values
     * only, and it has no screen-specific helper.
     */
    public final DeeplinkViaBarcode injectDeeplinkViaBarcode(DeeplinkViaBarcode instance) {
      BaseActivityInjector.injectDispatcher(instance, (AppState) appComponent.dispatcher.get());
      BaseActivityInjector.injectVibratorManager(instance, (VibratorManager) appComponent.vibratorManager.get());
      BaseActivityInjector.injectPrefUtil(instance, (UserPreferences) appComponent.sharedPrefs.get());
      BaseActivityInjector.injectReceiptFields(instance, (ReceiptFields) appComponent.tokenStore.get());
      BaseActivityInjector.injectLocationSource3(instance, (LocationSource3) appComponent.locationSource.get());
      BaseActivityInjector.injectPushMessageController(instance, (PushMessageController) appComponent.pushMessageController.get());
      BaseActivityInjector.injectCardInfoStorage(instance, (CardStatusHolder) appComponent.cardStatusHolder.get());
      BaseActivityInjector.injectImagePreview(instance, new ImagePreview());
      BaseActivityInjector.injectClipboardManager(instance, appComponent.clipboardManager());
      BaseActivityInjector.injectEventAnalytics(instance, (AppEventAnalytics) appComponent.eventAnalytics.get());
      BaseActivityInjector.injectDeviceRegistry(instance, (DeviceRegistry) appComponent.deviceRegistry.get());
      BaseActivityInjector.injectViewHost(instance, (ViewHost) appComponent.viewHost.get());
      BaseActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) appComponent.analyticsTracker.get());
      BaseActivityInjector.injectFeatureFlagsChecker(instance, (FeatureFlagsChecker) appComponent.historyStore.get());
      BaseActivityInjector.injectAudioManager(instance, (AudioManager) audioManagerProvider.get());
      BaseActivityInjector.injectForegroundTaskRunnerEntryPoint(instance, (ForegroundTaskRunnerEntryPoint) foregroundTaskRunnerEntryPointProvider.get());
      return instance;
    }

    /**
     * Interface entry point. It ignores the returned reference, because the injection method
     * changes the argument itself.
     */
    @Override
    public void inject(DebtActivity debtActivity) {
      injectDebtActivity(debtActivity);
    }

    /**
     * Forwards to injectDatePickerActivity and discards its return value.
     */
    @Override
    public void inject(DatePickerActivity datePickerActivity) {
      injectDatePickerActivity(datePickerActivity);
    }

    /**
     * Forwards to injectPremiumActivity, so both eventAnalytics reads happen on every call.
     */
    @Override
    public void inject(PremiumActivity premiumActivity) {
      injectPremiumActivity(premiumActivity);
    }

    /**
     * Forwards to injectAddLoyaltyCardActivity in this component.
     */
    @Override
    public void inject(AddLoyaltyCardActivity addLoyaltyCardActivity) {
      injectAddLoyaltyCardActivity(addLoyaltyCardActivity);
    }

    /**
     * The argument's type is BigcashbackIndoorActivity, and it is forwarded unchanged to
     * injectBigcashbackIndoorActivity.
     */
    @Override
    public void inject(BigcashbackIndoorActivity bigcashbackFragment) {
      injectBigcashbackIndoorActivity(bigcashbackFragment);
    }

    /**
     * Forwards to injectPaymentConfirmationActivity.
     */
    @Override
    public void inject(PaymentConfirmationActivity paymentConfirmationActivity) {
      injectPaymentConfirmationActivity(paymentConfirmationActivity);
    }

    /**
     * Forwards to injectMyCardInfoActivity.
     */
    @Override
    public void inject(MyCardInfoActivity myCardInfoActivity) {
      injectMyCardInfoActivity(myCardInfoActivity);
    }

    /**
     * Forwards to injectMyCardsWrapperActivity.
     */
    @Override
    public void inject(MyCardsWrapperActivity myCardsWrapperActivity) {
      injectMyCardsWrapperActivity(myCardsWrapperActivity);
    }

    /**
     * Forwards to injectAddCardActivity.
     */
    @Override
    public void inject(AddCardActivity addCardActivity) {
      injectAddCardActivity(addCardActivity);
    }

    /**
     * The target is named injectTransferMessageWrapper, without the Activity suffix, so a search
     * for the full class name will not find it.
     */
    @Override
    public void inject(TransferMessageWrapperActivity transferMessageWrapperActivity) {
      injectTransferMessageWrapper(transferMessageWrapperActivity);
    }

    /**
     * Forwards to injectMyCardsLoyaltyActivity.
     */
    @Override
    public void inject(MyCardsLoyaltyActivity myCardsLoyaltyActivity) {
      injectMyCardsLoyaltyActivity(myCardsLoyaltyActivity);
    }

    /**
     * Forwards to injectIndoorPaymentActivity.
     */
    @Override
    public void inject(IndoorPaymentActivity indoorPaymentActivity) {
      injectIndoorPaymentActivity(indoorPaymentActivity);
    }

    /**
     * Forwards to injectPickThemeActivity, which includes the second eventAnalytics read.
     */
    @Override
    public void inject(PickThemeActivity pickThemeActivity) {
      injectPickThemeActivity(pickThemeActivity);
    }

    /**
     * Forwards to injectOfflineTransferActivity.
     */
    @Override
    public void inject(OfflineTransferActivity offlineTransferActivity) {
      injectOfflineTransferActivity(offlineTransferActivity);
    }

    /**
     * Forwards to injectAddPassengerForAirTicketActivity.
     */
    @Override
    public void inject(AddPassengerForAirTicketActivity addPassengerForAirTicketActivity) {
      injectAddPassengerForAirTicketActivity(addPassengerForAirTicketActivity);
    }

    /**
     * The target is named injectGeneralSettings rather than after the full activity class name,
     * which matters when searching for it.
     */
    @Override
    public void inject(GeneralSettingsActivity generalSettingsActivity) {
      injectGeneralSettings(generalSettingsActivity);
    }
  }

  /**
   * Collects a View and turns it into a CardViewComponent tied to the app, activity-level and
   * screen components. Call view() before build(), because build() checks that a view was
   * supplied.
   */
  public static final class ViewComponentBuilder implements ViewChainBuilder {
    /**
     * Holds the View between view() and build(). build() does not clear it, so calling build()
     * again without view() creates a second component around the same View.
     */
    public View view2;

    public final AppComponent appComponent;

    public final ActivityComponentImpl2 activityComponent;

    public final ActivityComponentImpl activityComponent2;

    /**
     * The three components are fixed at construction. Only the View varies between builds.
     */
    public ViewComponentBuilder(AppComponent appComponent, ActivityComponentImpl2 activityComponent,
        ActivityComponentImpl activityComponent2) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.activityComponent2 = activityComponent2;
    }

    @Override
    public ViewComponentApi build() {
      // build() passes the stored field and View.class to checkBuilderRequirement and constructs
      // the component only after that call returns.
      Preconditions3.checkBuilderRequirement(view2, View.class);
      // Each call creates a new CardViewComponent. The parents are passed by reference, so every
      // view component shares the same parent graph.
      return new CardViewComponent(appComponent, activityComponent, activityComponent2, view2);
    }

    @Override
    public ViewComponentBuilder view(View view) {
      // Stores what checkNotNull returns for the argument, and returning this lets view(v).build()
      // be chained.
      this.view2 = Preconditions3.checkNotNull(view);
      return this;
    }
  }

  /**
   * Mirrors the view builder for fragments. Supply the Fragment through fragment(), then call
   * build() to get a FragmentComponentImpl over the same three parent components.
   */
  public static final class FragmentComponentBuilder implements FragmentBuilder {
    /**
     * Stays set after build(), so repeated builds without a new fragment() reuse this Fragment.
     */
    public Fragment fragment;

    public final AppComponent appComponent;

    public final ActivityComponentImpl2 activityComponent;

    public final ActivityComponentImpl activityComponent2;

    public FragmentComponentBuilder(AppComponent appComponent,
        ActivityComponentImpl2 activityComponent, ActivityComponentImpl activityComponent2) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.activityComponent2 = activityComponent2;
    }

    @Override
    public FragmentComponent2 build() {
      // build() runs checkBuilderRequirement on the stored fragment before constructing anything.
      Preconditions3.checkBuilderRequirement(fragment, Fragment.class);
      // The result is declared as FragmentComponent2, so callers see only that interface's
      // methods.
      return new FragmentComponentImpl(appComponent, activityComponent, activityComponent2, fragment);
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      // Chaining works the same way as in the view builder: the checked value is stored and the
      // builder is returned.
      this.fragment = Preconditions3.checkNotNull(fragment);
      return this;
    }
  }

  /**
   * Root of the chain. It needs only a ContextHolder3 module and has no parent component.
   */
  public static final class AppComponentBuilder {
    public ContextHolder3 appModule;

    public AppComponentBuilder appModule(ContextHolder3 appModule) {
      // The stored module is the value returned by checkNotNull, and returning this allows
      // appModule(m).build().
      this.appModule = Preconditions3.checkNotNull(appModule);
      return this;
    }

    /**
     * Each call constructs a new AppComponent, so building twice yields two independent graphs
     * with separate provider fields. The declared return type is MultiListenerBase, so a cast is
     * needed to reach AppComponent members.
     */
    public MultiListenerBase build() {
      // build() runs checkBuilderRequirement on appModule with ContextHolder3.class before the
      // component is created.
      Preconditions3.checkBuilderRequirement(appModule, ContextHolder3.class);
      return new AppComponent(appModule);
    }

    /**
     * The no-argument constructor leaves appModule null, so appModule() has to be called before
     * build().
     */
    public AppComponentBuilder() {
    }
  }

  /**
   * Produces the ActivityComponentImpl2 that ActivityComponentImpl and both view and fragment
   * builders receive as their activity-level parent. It needs a ComponentBuilder module on top of
   * the app component it was created with.
   */
  public static final class ActivityRetainedComponentBuilder implements ActivityRetainedComponentBuilderBase {
    public ComponentBuilder module;

    public final AppComponent appComponent;

    public ActivityRetainedComponentBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * build() checks the module field with ComponentBuilder.class before constructing anything.
     */
    @Override
    public ActivityRetainedComponent build() {
      Preconditions3.checkBuilderRequirement(module, ComponentBuilder.class);
      // The new component is built from this builder's app component and module, and each call
      // yields a distinct instance.
      return new ActivityComponentImpl2(appComponent, module);
    }

    @Override
    public ActivityRetainedComponentBuilder module(ComponentBuilder module) {
      // The module stays stored, so later builds reuse it unless module() is called again.
      this.module = Preconditions3.checkNotNull(module);
      return this;
    }
  }

  /**
   * Fills an EvoMessagingService from app-wide providers only. It needs no activity-level or
   * screen component, so it can run wherever an AppComponent exists.
   */
  public static final class MessagingServiceInjector extends CompositeBase {
    public final MessagingServiceInjector self = this;

    /**
     * Every value injectService hands to the service is read through this field.
     */
    public final AppComponent appComponent;

    public MessagingServiceInjector(AppComponent appComponent, Service service) {
      this.appComponent = appComponent;
    }

    /**
     * Service-side entry point. It forwards to injectService and ignores the returned reference.
     */
    @Override
    public void inject(EvoMessagingService evoMessagingService) {
      injectService(evoMessagingService);
    }

    /**
     * Sets five values on the service in a fixed order: verification API, preferences, push
     * controller, SDK messaging service and home DAO. A failing get() or cast stops the method and
     * leaves the later fields unset.
     */
    public final EvoMessagingService injectService(EvoMessagingService instance) {
      EvoMessagingServiceInjector.injectVerificationApi(instance, (VerificationApi) appComponent.verificationApi.get());
      // UserPreferences comes from the same sharedPrefs provider that gives screens their
      // preferences in the base activity sequence.
      EvoMessagingServiceInjector.injectUserPreferences(instance, (UserPreferences) appComponent.sharedPrefs.get());
      EvoMessagingServiceInjector.injectPushMessageController(instance, (PushMessageController) appComponent.pushMessageController.get());
      EvoMessagingServiceInjector.injectSdkMessagingService(instance, (SdkMessagingService) appComponent.sdkMessagingService.get());
      // The DAO is cast to HomeDao2, so the homeDao provider must yield that type or this final
      // step throws.
      EvoMessagingServiceInjector.injectHomeDao(instance, (HomeDao2) appComponent.homeDao.get());
      return instance;
    }
  }
}
