/*
 * Fills in the dependencies of many app screens by field injection, and builds the fragment-level
 * and application-level components. Each screen method in ActivityComponentImpl takes an activity
 * that already exists. It passes that activity, with objects drawn from providers, to static
 * injector methods, then returns the same instance. The inject overrides send each activity type
 * to its matching method. Every screen method except the card scanner's first sets the same
 * sixteen shared members, then any members specific to that screen. Most objects come from
 * providers held by appComponent, but the audio manager and the activity-scoped service come from
 * this component's own two providers. Each builder needs its single input before build is called.
 */
package uz.myid.android.sdk;

import android.media.AudioManager;
import androidx.fragment.app.Fragment;
import uz.click.evo.feature.cardscanner.CardScannerActivity;
import uz.click.evo.ui.airticket.booking.BookingAirTicketActivity;
import uz.click.evo.ui.airticket.schedules.AirTicketSchedulesActivity;
import uz.click.evo.ui.autopayments.AutoPaymentsActivity;
import uz.click.evo.ui.autopayments.eventservices.AutoPayEventServiceActivity;
import uz.click.evo.ui.autopayments.service.AutoPaymentServiceActivity;
import uz.click.evo.ui.cardapplication.order_card.OrderCardActivity;
import uz.click.evo.ui.cardapplication.picktype.PickApplicationCardActivity;
import uz.click.evo.ui.confirmation.PaymentConfirmationActivity;
import uz.click.evo.ui.favorites.FavoritesActivity;
import uz.click.evo.ui.fines.FinesActivity;
import uz.click.evo.ui.identification.identificationstatus.IdentificationStatusActivity;
import uz.click.evo.ui.identification.tariff.WalletTariffInfoActivity;
import uz.click.evo.ui.indoor.bigcashback.BigcashbackIndoorActivity;
import uz.click.evo.ui.language.PickLanguageActivity;
import uz.click.evo.ui.mycards.addcard.cardadded.CardAddedActivity;
import uz.click.evo.ui.mycards.addcard.pickcard.PickCardTypeActivity;
import uz.click.evo.ui.mycards.visa.cash.CashWithdrawalActivity;
import uz.click.evo.ui.navigator.NavigatorActivity;
import uz.click.evo.ui.nearby.NearbyIndoorActivity;
import uz.click.evo.ui.offline.payment.OfflineIndoorPaymentActivity;
import uz.click.evo.ui.pay.PayActivity;
import uz.click.evo.ui.pay.history.PaymentHistoryActivity;
import uz.click.evo.ui.personalize.PersonalizeActivity;
import uz.click.evo.ui.personalize.newcard.AddNewCardActivity;
import uz.click.evo.ui.promo.bigcashback.BigCashBackActivity;
import uz.click.evo.ui.qrcodereader.QRReaderActivity;
import uz.click.evo.ui.reports.tashtrans.TicketTashtransActivity;
import uz.click.evo.ui.services.ServiceActivity;
import uz.click.evo.ui.settings.personalinfo.PersonalInfoActivity;
import uz.click.evo.ui.stories.DetailStoriesActivity;
import uz.click.evo.ui.stories.fromnotification.DetailStoriesFromNotificationActivity;
import uz.click.evo.ui.transfer.transfermycards.BetweenMyCardTransferActivity;
import uz.click.evo.ui.widget.settings.WidgetSettingsActivity;

// Dependency-injection component: its builders and the activity component that injects
// dependencies into individual activities.
public abstract class ActivityInjectorComponent {
    /**
     * Activity-level component that draws shared objects from appComponent and adds two providers
     * of its own. Every screen method is public and final and returns its argument unchanged, so a
     * caller can inject and keep using the same reference. The inject overrides further down call
     * these methods and discard the returned value, because the work happens on the object in
     * place. Each method calls get() on the providers every time it runs, so this class holds no
     * per-screen state beyond its three fields.
     */
    public static final class ActivityComponentImpl extends ActivityComponentBase {

        /**
         * Supplies the AudioManager given to every screen that gets the shared member set. It is
         * read on each injection and nothing is cached here, so whether screens share one
         * AudioManager depends on the provider itself.
         */
        public Provider5 audioManagerProvider;

        /**
         * Supplies the ActivityScopedService. Unlike most injected objects it belongs to this
         * component rather than appComponent, so screens injected through different
         * ActivityComponentImpl instances draw from different providers.
         */
        public Provider5 activityScopedServiceProvider;

        /**
         * Parent component whose provider fields and getActivityHelper supply every injected
         * object except the delegate and the two objects from this component's own providers. The
         * field is final, so an activity component stays tied to one application component for its
         * whole life.
         */
        public final AppComponent appComponent;

        /**
         * Sets the sixteen shared members and nothing else, then returns the same activity. This
         * order is the template the other screen methods repeat. Twelve values come from
         * appComponent providers, one comes from getActivityHelper, one is a new delegate, and the
         * last two come from this component's own providers.
         */
        public final AutoPayEventServiceActivity injectAutoPayEventServiceActivity(
                AutoPayEventServiceActivity autoPayEventServiceActivity) {
            // Each get() result is cast to the type the injector expects. If a provider yields an
            // object of some other class, this line throws ClassCastException and the remaining
            // members are left unset.
            BaseActivityInjector.injectDispatcher(autoPayEventServiceActivity,
                    (AppDispatcher) appComponent.dispatcherProvider.get());
            BaseActivityInjector.injectVibrationHelper(autoPayEventServiceActivity,
                    (VibrationHelper) appComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectUserPreferences(autoPayEventServiceActivity,
                    (UserPreferences) appComponent.userPreferencesProvider.get());
            BaseActivityInjector.injectReceiptFields(autoPayEventServiceActivity,
                    (ReceiptFields) appComponent.receiptFieldsProvider.get());
            BaseActivityInjector.injectLocationSource(autoPayEventServiceActivity,
                    (AppLocationSource) appComponent.locationSourceProvider.get());
            BaseActivityInjector.injectPushMessageController(autoPayEventServiceActivity,
                    (PushMessageController) appComponent.pushMessageControllerProvider.get());
            // The card status holder is one of seven provider values fetched before the delegate
            // step. A failure in any of these seven leaves the delegate and everything after it
            // unset.
            BaseActivityInjector.injectCardStatusHolder(autoPayEventServiceActivity,
                    (CardStatusHolder) appComponent.cardStatusHolderProvider.get());
            // A new BaseActivityDelegate is built for each injection rather than taken from a
            // provider, so each activity passed to this method gets a delegate object of its own.
            BaseActivityInjector.injectDelegate(autoPayEventServiceActivity,
                    new BaseActivityDelegate());
            // The activity helper comes from a method on appComponent rather than a provider
            // field. Whether repeated calls return one helper or a new one each time depends on
            // that method.
            BaseActivityInjector.injectActivityHelper(autoPayEventServiceActivity,
                    appComponent.getActivityHelper());
            BaseActivityInjector.injectAppEventAnalytics(autoPayEventServiceActivity,
                    (AppEventAnalytics) appComponent.appEventAnalyticsProvider.get());
            BaseActivityInjector.injectDeviceRegistry(autoPayEventServiceActivity,
                    (DeviceRegistry) appComponent.deviceRegistryProvider.get());
            BaseActivityInjector.injectViewHost(autoPayEventServiceActivity,
                    (ViewHost) appComponent.viewHostProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(autoPayEventServiceActivity,
                    (AnalyticsTracker) appComponent.analyticsTrackerProvider.get());
            BaseActivityInjector.injectFeatureFlagsChecker(autoPayEventServiceActivity,
                    (FeatureFlagsChecker) appComponent.featureFlagsCheckerProvider.get());
            // The last two shared members come from this component's own providers instead of
            // appComponent, which ties them to this activity component rather than to the
            // application.
            BaseActivityInjector.injectAudioManager(autoPayEventServiceActivity,
                    (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectActivityScopedService(autoPayEventServiceActivity,
                    (ActivityScopedService) activityScopedServiceProvider.get());
            // Returning the argument lets a caller chain the injection. The inject overrides
            // ignore this value.
            return autoPayEventServiceActivity;
        }

        /**
         * Sets the same sixteen shared members in the same order as the auto-pay event service
         * method, with nothing specific to the screen. The inject(AutoPaymentServiceActivity)
         * override routes here, so the overload taking that type ends in this method.
         */
        public final AutoPaymentServiceActivity injectAutoPaymentServiceActivity(
                AutoPaymentServiceActivity autoPaymentServiceActivity) {
            BaseActivityInjector.injectDispatcher(autoPaymentServiceActivity,
                    (AppDispatcher) appComponent.dispatcherProvider.get());
            BaseActivityInjector.injectVibrationHelper(autoPaymentServiceActivity,
                    (VibrationHelper) appComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectUserPreferences(autoPaymentServiceActivity,
                    (UserPreferences) appComponent.userPreferencesProvider.get());
            BaseActivityInjector.injectReceiptFields(autoPaymentServiceActivity,
                    (ReceiptFields) appComponent.receiptFieldsProvider.get());
            BaseActivityInjector.injectLocationSource(autoPaymentServiceActivity,
                    (AppLocationSource) appComponent.locationSourceProvider.get());
            BaseActivityInjector.injectPushMessageController(autoPaymentServiceActivity,
                    (PushMessageController) appComponent.pushMessageControllerProvider.get());
            BaseActivityInjector.injectCardStatusHolder(autoPaymentServiceActivity,
                    (CardStatusHolder) appComponent.cardStatusHolderProvider.get());
            // A new delegate again, created between the seventh and eighth shared steps as in
            // every screen method that sets the shared members.
            BaseActivityInjector.injectDelegate(autoPaymentServiceActivity,
                    new BaseActivityDelegate());
            BaseActivityInjector.injectActivityHelper(autoPaymentServiceActivity,
                    appComponent.getActivityHelper());
            BaseActivityInjector.injectAppEventAnalytics(autoPaymentServiceActivity,
                    (AppEventAnalytics) appComponent.appEventAnalyticsProvider.get());
            BaseActivityInjector.injectDeviceRegistry(autoPaymentServiceActivity,
                    (DeviceRegistry) appComponent.deviceRegistryProvider.get());
            BaseActivityInjector.injectViewHost(autoPaymentServiceActivity,
                    (ViewHost) appComponent.viewHostProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(autoPaymentServiceActivity,
                    (AnalyticsTracker) appComponent.analyticsTrackerProvider.get());
            BaseActivityInjector.injectFeatureFlagsChecker(autoPaymentServiceActivity,
                    (FeatureFlagsChecker) appComponent.featureFlagsCheckerProvider.get());
            BaseActivityInjector.injectAudioManager(autoPaymentServiceActivity,
                    (AudioManager) audioManagerProvider.get());
            // The final shared step. Because this screen has no specific members, the method
            // returns straight after it.
            BaseActivityInjector.injectActivityScopedService(autoPaymentServiceActivity,
                    (ActivityScopedService) activityScopedServiceProvider.get());
            return autoPaymentServiceActivity;
        }

        /**
         * Sets only the sixteen shared members, in the order of the template method above. A
         * change to the shared set has to be repeated here and in each other screen method,
         * because each method lists the calls itself rather than calling a common routine.
         */
        public final AutoPaymentsActivity injectAutoPaymentsActivity(
                AutoPaymentsActivity autoPaymentsActivity) {
            BaseActivityInjector.injectDispatcher(autoPaymentsActivity,
                    (AppDispatcher) appComponent.dispatcherProvider.get());
            BaseActivityInjector.injectVibrationHelper(autoPaymentsActivity,
                    (VibrationHelper) appComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectUserPreferences(autoPaymentsActivity,
                    (UserPreferences) appComponent.userPreferencesProvider.get());
            BaseActivityInjector.injectReceiptFields(autoPaymentsActivity,
                    (ReceiptFields) appComponent.receiptFieldsProvider.get());
            BaseActivityInjector.injectLocationSource(autoPaymentsActivity,
                    (AppLocationSource) appComponent.locationSourceProvider.get());
            BaseActivityInjector.injectPushMessageController(autoPaymentsActivity,
                    (PushMessageController) appComponent.pushMessageControllerProvider.get());
            BaseActivityInjector.injectCardStatusHolder(autoPaymentsActivity,
                    (CardStatusHolder) appComponent.cardStatusHolderProvider.get());
            BaseActivityInjector.injectDelegate(autoPaymentsActivity,
                    new BaseActivityDelegate());
            // Like every screen method, this step uses getActivityHelper instead of a provider
            // field, so a change to how the helper is supplied has to follow that method.
            BaseActivityInjector.injectActivityHelper(autoPaymentsActivity,
                    appComponent.getActivityHelper());
            BaseActivityInjector.injectAppEventAnalytics(autoPaymentsActivity,
                    (AppEventAnalytics) appComponent.appEventAnalyticsProvider.get());
            BaseActivityInjector.injectDeviceRegistry(autoPaymentsActivity,
                    (DeviceRegistry) appComponent.deviceRegistryProvider.get());
            BaseActivityInjector.injectViewHost(autoPaymentsActivity,
                    (ViewHost) appComponent.viewHostProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(autoPaymentsActivity,
                    (AnalyticsTracker) appComponent.analyticsTrackerProvider.get());
            BaseActivityInjector.injectFeatureFlagsChecker(autoPaymentsActivity,
                    (FeatureFlagsChecker) appComponent.featureFlagsCheckerProvider.get());
            BaseActivityInjector.injectAudioManager(autoPaymentsActivity,
                    (AudioManager) audioManagerProvider.get());
            // The activity-scoped service is fetched last, after the audio manager, from this
            // component's own provider.
            BaseActivityInjector.injectActivityScopedService(autoPaymentsActivity,
                    (ActivityScopedService) activityScopedServiceProvider.get());
            return autoPaymentsActivity;
        }

        /**
         * Sets the sixteen shared members, then two members specific to this screen through its
         * own injector: the card transfer service and the localization manager. Both extras come
         * from appComponent providers.
         */
        public final BetweenMyCardTransferActivity injectBetweenMyCardTransferActivity(
                BetweenMyCardTransferActivity betweenMyCardTransferActivity) {
            BaseActivityInjector.injectDispatcher(betweenMyCardTransferActivity,
                    (AppDispatcher) appComponent.dispatcherProvider.get());
            BaseActivityInjector.injectVibrationHelper(betweenMyCardTransferActivity,
                    (VibrationHelper) appComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectUserPreferences(betweenMyCardTransferActivity,
                    (UserPreferences) appComponent.userPreferencesProvider.get());
            BaseActivityInjector.injectReceiptFields(betweenMyCardTransferActivity,
                    (ReceiptFields) appComponent.receiptFieldsProvider.get());
            BaseActivityInjector.injectLocationSource(betweenMyCardTransferActivity,
                    (AppLocationSource) appComponent.locationSourceProvider.get());
            BaseActivityInjector.injectPushMessageController(betweenMyCardTransferActivity,
                    (PushMessageController) appComponent.pushMessageControllerProvider.get());
            BaseActivityInjector.injectCardStatusHolder(betweenMyCardTransferActivity,
                    (CardStatusHolder) appComponent.cardStatusHolderProvider.get());
            // The delegate is created in the same position as in the template, so the screen's own
            // injector receives an activity whose delegate is already set.
            BaseActivityInjector.injectDelegate(betweenMyCardTransferActivity,
                    new BaseActivityDelegate());
            BaseActivityInjector.injectActivityHelper(betweenMyCardTransferActivity,
                    appComponent.getActivityHelper());
            BaseActivityInjector.injectAppEventAnalytics(betweenMyCardTransferActivity,
                    (AppEventAnalytics) appComponent.appEventAnalyticsProvider.get());
            BaseActivityInjector.injectDeviceRegistry(betweenMyCardTransferActivity,
                    (DeviceRegistry) appComponent.deviceRegistryProvider.get());
            BaseActivityInjector.injectViewHost(betweenMyCardTransferActivity,
                    (ViewHost) appComponent.viewHostProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(betweenMyCardTransferActivity,
                    (AnalyticsTracker) appComponent.analyticsTrackerProvider.get());
            BaseActivityInjector.injectFeatureFlagsChecker(betweenMyCardTransferActivity,
                    (FeatureFlagsChecker) appComponent.featureFlagsCheckerProvider.get());
            BaseActivityInjector.injectAudioManager(betweenMyCardTransferActivity,
                    (AudioManager) audioManagerProvider.get());
            // Shared members are complete at this point; the screen-specific steps below run only
            // after the activity-scoped service has been set.
            BaseActivityInjector.injectActivityScopedService(betweenMyCardTransferActivity,
                    (ActivityScopedService) activityScopedServiceProvider.get());
            // The card transfer service is fetched from appComponent and cast like the shared
            // values. It is the only place in this component where that provider is read.
            BetweenMyCardTransferActivityInjector.injectCardTransferService(betweenMyCardTransferActivity,
                    (CardTransferService) appComponent.cardTransferServiceProvider.get());
            // The localization manager provider is read here for the transfer screen. The same
            // provider also feeds the big cash back, pay, personalize and pick language screens.
            BetweenMyCardTransferActivityInjector.injectLocalizationManager(betweenMyCardTransferActivity,
                    (LocalizationManager) appComponent.localizationManagerProvider.get());
            return betweenMyCardTransferActivity;
        }

        /**
         * Sets the sixteen shared members, then two more through this screen's own injector. The
         * casts show that setViewModel is passed the LocalizationManager and setPresenter is
         * passed the AppEventAnalytics. The inject(BigCashBackActivity) override routes here.
         */
        public final BigCashBackActivity injectBigCashBackActivity(
                BigCashBackActivity bigCashBackActivity) {
            BaseActivityInjector.injectDispatcher(bigCashBackActivity,
                    (AppDispatcher) appComponent.dispatcherProvider.get());
            BaseActivityInjector.injectVibrationHelper(bigCashBackActivity,
                    (VibrationHelper) appComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectUserPreferences(bigCashBackActivity,
                    (UserPreferences) appComponent.userPreferencesProvider.get());
            BaseActivityInjector.injectReceiptFields(bigCashBackActivity,
                    (ReceiptFields) appComponent.receiptFieldsProvider.get());
            BaseActivityInjector.injectLocationSource(bigCashBackActivity,
                    (AppLocationSource) appComponent.locationSourceProvider.get());
            BaseActivityInjector.injectPushMessageController(bigCashBackActivity,
                    (PushMessageController) appComponent.pushMessageControllerProvider.get());
            BaseActivityInjector.injectCardStatusHolder(bigCashBackActivity,
                    (CardStatusHolder) appComponent.cardStatusHolderProvider.get());
            BaseActivityInjector.injectDelegate(bigCashBackActivity,
                    new BaseActivityDelegate());
            BaseActivityInjector.injectActivityHelper(bigCashBackActivity,
                    appComponent.getActivityHelper());
            BaseActivityInjector.injectAppEventAnalytics(bigCashBackActivity,
                    (AppEventAnalytics) appComponent.appEventAnalyticsProvider.get());
            BaseActivityInjector.injectDeviceRegistry(bigCashBackActivity,
                    (DeviceRegistry) appComponent.deviceRegistryProvider.get());
            BaseActivityInjector.injectViewHost(bigCashBackActivity,
                    (ViewHost) appComponent.viewHostProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(bigCashBackActivity,
                    (AnalyticsTracker) appComponent.analyticsTrackerProvider.get());
            BaseActivityInjector.injectFeatureFlagsChecker(bigCashBackActivity,
                    (FeatureFlagsChecker) appComponent.featureFlagsCheckerProvider.get());
            BaseActivityInjector.injectAudioManager(bigCashBackActivity,
                    (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectActivityScopedService(bigCashBackActivity,
                    (ActivityScopedService) activityScopedServiceProvider.get());
            // setViewModel receives the value of localizationManagerProvider, cast to
            // LocalizationManager, the same object type the pay and personalize screens receive.
            BigCashBackActivityInjector.setViewModel(bigCashBackActivity,
                    (LocalizationManager) appComponent.localizationManagerProvider.get());
            // appEventAnalyticsProvider.get() is called a second time, after the shared analytics
            // step. Whether both calls return one object depends on how that provider is scoped.
            BigCashBackActivityInjector.setPresenter(bigCashBackActivity,
                    (AppEventAnalytics) appComponent.appEventAnalyticsProvider.get());
            return bigCashBackActivity;
        }

        /**
         * Sets only the sixteen shared members. BigcashbackIndoorActivity is a different type from
         * BigCashBackActivity, with its own method and neither of the two extra setters.
         */
        public final BigcashbackIndoorActivity injectBigcashbackIndoorActivity(
                BigcashbackIndoorActivity bigcashbackIndoorActivity) {
            BaseActivityInjector.injectDispatcher(bigcashbackIndoorActivity,
                    (AppDispatcher) appComponent.dispatcherProvider.get());
            BaseActivityInjector.injectVibrationHelper(bigcashbackIndoorActivity,
                    (VibrationHelper) appComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectUserPreferences(bigcashbackIndoorActivity,
                    (UserPreferences) appComponent.userPreferencesProvider.get());
            BaseActivityInjector.injectReceiptFields(bigcashbackIndoorActivity,
                    (ReceiptFields) appComponent.receiptFieldsProvider.get());
            BaseActivityInjector.injectLocationSource(bigcashbackIndoorActivity,
                    (AppLocationSource) appComponent.locationSourceProvider.get());
            BaseActivityInjector.injectPushMessageController(bigcashbackIndoorActivity,
                    (PushMessageController) appComponent.pushMessageControllerProvider.get());
            BaseActivityInjector.injectCardStatusHolder(bigcashbackIndoorActivity,
                    (CardStatusHolder) appComponent.cardStatusHolderProvider.get());
            // Fresh delegate for this screen, as in each method that sets the shared members.
            BaseActivityInjector.injectDelegate(bigcashbackIndoorActivity,
                    new BaseActivityDelegate());
            BaseActivityInjector.injectActivityHelper(bigcashbackIndoorActivity,
                    appComponent.getActivityHelper());
            BaseActivityInjector.injectAppEventAnalytics(bigcashbackIndoorActivity,
                    (AppEventAnalytics) appComponent.appEventAnalyticsProvider.get());
            BaseActivityInjector.injectDeviceRegistry(bigcashbackIndoorActivity,
                    (DeviceRegistry) appComponent.deviceRegistryProvider.get());
            BaseActivityInjector.injectViewHost(bigcashbackIndoorActivity,
                    (ViewHost) appComponent.viewHostProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(bigcashbackIndoorActivity,
                    (AnalyticsTracker) appComponent.analyticsTrackerProvider.get());
            BaseActivityInjector.injectFeatureFlagsChecker(bigcashbackIndoorActivity,
                    (FeatureFlagsChecker) appComponent.featureFlagsCheckerProvider.get());
            BaseActivityInjector.injectAudioManager(bigcashbackIndoorActivity,
                    (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectActivityScopedService(bigcashbackIndoorActivity,
                    (ActivityScopedService) activityScopedServiceProvider.get());
            return bigcashbackIndoorActivity;
        }

        /**
         * Sets only the sixteen shared members for the ticket booking screen, in the template
         * order, and returns the same instance.
         */
        public final BookingAirTicketActivity injectBookingAirTicketActivity(
                BookingAirTicketActivity bookingAirTicketActivity) {
            BaseActivityInjector.injectDispatcher(bookingAirTicketActivity,
                    (AppDispatcher) appComponent.dispatcherProvider.get());
            BaseActivityInjector.injectVibrationHelper(bookingAirTicketActivity,
                    (VibrationHelper) appComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectUserPreferences(bookingAirTicketActivity,
                    (UserPreferences) appComponent.userPreferencesProvider.get());
            BaseActivityInjector.injectReceiptFields(bookingAirTicketActivity,
                    (ReceiptFields) appComponent.receiptFieldsProvider.get());
            BaseActivityInjector.injectLocationSource(bookingAirTicketActivity,
                    (AppLocationSource) appComponent.locationSourceProvider.get());
            BaseActivityInjector.injectPushMessageController(bookingAirTicketActivity,
                    (PushMessageController) appComponent.pushMessageControllerProvider.get());
            BaseActivityInjector.injectCardStatusHolder(bookingAirTicketActivity,
                    (CardStatusHolder) appComponent.cardStatusHolderProvider.get());
            BaseActivityInjector.injectDelegate(bookingAirTicketActivity,
                    new BaseActivityDelegate());
            // Helper from getActivityHelper, placed between the delegate and the analytics step,
            // the same slot it has in every other screen method that sets the shared members.
            BaseActivityInjector.injectActivityHelper(bookingAirTicketActivity,
                    appComponent.getActivityHelper());
            BaseActivityInjector.injectAppEventAnalytics(bookingAirTicketActivity,
                    (AppEventAnalytics) appComponent.appEventAnalyticsProvider.get());
            BaseActivityInjector.injectDeviceRegistry(bookingAirTicketActivity,
                    (DeviceRegistry) appComponent.deviceRegistryProvider.get());
            BaseActivityInjector.injectViewHost(bookingAirTicketActivity,
                    (ViewHost) appComponent.viewHostProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(bookingAirTicketActivity,
                    (AnalyticsTracker) appComponent.analyticsTrackerProvider.get());
            BaseActivityInjector.injectFeatureFlagsChecker(bookingAirTicketActivity,
                    (FeatureFlagsChecker) appComponent.featureFlagsCheckerProvider.get());
            BaseActivityInjector.injectAudioManager(bookingAirTicketActivity,
                    (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectActivityScopedService(bookingAirTicketActivity,
                    (ActivityScopedService) activityScopedServiceProvider.get());
            return bookingAirTicketActivity;
        }

        /**
         * Sets only the sixteen shared members for the card-added screen and returns the argument
         * unchanged.
         */
        public final CardAddedActivity injectCardAddedActivity(CardAddedActivity cardAddedActivity) {
            BaseActivityInjector.injectDispatcher(cardAddedActivity,
                    (AppDispatcher) appComponent.dispatcherProvider.get());
            BaseActivityInjector.injectVibrationHelper(cardAddedActivity,
                    (VibrationHelper) appComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectUserPreferences(cardAddedActivity,
                    (UserPreferences) appComponent.userPreferencesProvider.get());
            BaseActivityInjector.injectReceiptFields(cardAddedActivity,
                    (ReceiptFields) appComponent.receiptFieldsProvider.get());
            BaseActivityInjector.injectLocationSource(cardAddedActivity,
                    (AppLocationSource) appComponent.locationSourceProvider.get());
            BaseActivityInjector.injectPushMessageController(cardAddedActivity,
                    (PushMessageController) appComponent.pushMessageControllerProvider.get());
            BaseActivityInjector.injectCardStatusHolder(cardAddedActivity,
                    (CardStatusHolder) appComponent.cardStatusHolderProvider.get());
            BaseActivityInjector.injectDelegate(cardAddedActivity,
                    new BaseActivityDelegate());
            BaseActivityInjector.injectActivityHelper(cardAddedActivity,
                    appComponent.getActivityHelper());
            BaseActivityInjector.injectAppEventAnalytics(cardAddedActivity,
                    (AppEventAnalytics) appComponent.appEventAnalyticsProvider.get());
            BaseActivityInjector.injectDeviceRegistry(cardAddedActivity,
                    (DeviceRegistry) appComponent.deviceRegistryProvider.get());
            BaseActivityInjector.injectViewHost(cardAddedActivity,
                    (ViewHost) appComponent.viewHostProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(cardAddedActivity,
                    (AnalyticsTracker) appComponent.analyticsTrackerProvider.get());
            BaseActivityInjector.injectFeatureFlagsChecker(cardAddedActivity,
                    (FeatureFlagsChecker) appComponent.featureFlagsCheckerProvider.get());
            // AudioManager from this component's provider, then the activity-scoped service. The
            // same closing pair appears in every method that sets the shared members.
            BaseActivityInjector.injectAudioManager(cardAddedActivity,
                    (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectActivityScopedService(cardAddedActivity,
                    (ActivityScopedService) activityScopedServiceProvider.get());
            return cardAddedActivity;
        }

        /**
         * The card scanner gets a single member, the activity helper, through its own injector.
         * None of the BaseActivityInjector steps run, so this method leaves the dispatcher,
         * preferences, analytics and the other shared members unset, and neither of this
         * component's own providers is read.
         */
        public final CardScannerActivity injectCardScannerActivity(CardScannerActivity cardScannerActivity) {
            // As in the other methods, the helper comes from getActivityHelper, but here it goes
            // through CardScannerActivityInjector instead of BaseActivityInjector.
            CardScannerActivityInjector.injectActivityHelper(cardScannerActivity,
                    appComponent.getActivityHelper());
            return cardScannerActivity;
        }

        /**
         * Sets only the sixteen shared members for the card ordering screen, in the template
         * order, and returns the same instance.
         */
        public final OrderCardActivity injectOrderCardActivity(OrderCardActivity orderCardActivity) {
            BaseActivityInjector.injectDispatcher(orderCardActivity,
                    (AppDispatcher) appComponent.dispatcherProvider.get());
            BaseActivityInjector.injectVibrationHelper(orderCardActivity,
                    (VibrationHelper) appComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectUserPreferences(orderCardActivity,
                    (UserPreferences) appComponent.userPreferencesProvider.get());
            BaseActivityInjector.injectReceiptFields(orderCardActivity,
                    (ReceiptFields) appComponent.receiptFieldsProvider.get());
            BaseActivityInjector.injectLocationSource(orderCardActivity,
                    (AppLocationSource) appComponent.locationSourceProvider.get());
            BaseActivityInjector.injectPushMessageController(orderCardActivity,
                    (PushMessageController) appComponent.pushMessageControllerProvider.get());
            BaseActivityInjector.injectCardStatusHolder(orderCardActivity,
                    (CardStatusHolder) appComponent.cardStatusHolderProvider.get());
            // New delegate instance, not shared with any other activity injected through this
            // method.
            BaseActivityInjector.injectDelegate(orderCardActivity,
                    new BaseActivityDelegate());
            BaseActivityInjector.injectActivityHelper(orderCardActivity,
                    appComponent.getActivityHelper());
            BaseActivityInjector.injectAppEventAnalytics(orderCardActivity,
                    (AppEventAnalytics) appComponent.appEventAnalyticsProvider.get());
            BaseActivityInjector.injectDeviceRegistry(orderCardActivity,
                    (DeviceRegistry) appComponent.deviceRegistryProvider.get());
            BaseActivityInjector.injectViewHost(orderCardActivity,
                    (ViewHost) appComponent.viewHostProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(orderCardActivity,
                    (AnalyticsTracker) appComponent.analyticsTrackerProvider.get());
            BaseActivityInjector.injectFeatureFlagsChecker(orderCardActivity,
                    (FeatureFlagsChecker) appComponent.featureFlagsCheckerProvider.get());
            BaseActivityInjector.injectAudioManager(orderCardActivity,
                    (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectActivityScopedService(orderCardActivity,
                    (ActivityScopedService) activityScopedServiceProvider.get());
            return orderCardActivity;
        }

        /**
         * Sets the sixteen shared members, then one member specific to this screen.
         * PayActivityMembersInjector.injectPresenter is passed the LocalizationManager, as its
         * cast shows.
         */
        public final PayActivity injectPayActivity(PayActivity payActivity) {
            BaseActivityInjector.injectDispatcher(payActivity,
                    (AppDispatcher) appComponent.dispatcherProvider.get());
            BaseActivityInjector.injectVibrationHelper(payActivity,
                    (VibrationHelper) appComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectUserPreferences(payActivity,
                    (UserPreferences) appComponent.userPreferencesProvider.get());
            BaseActivityInjector.injectReceiptFields(payActivity,
                    (ReceiptFields) appComponent.receiptFieldsProvider.get());
            BaseActivityInjector.injectLocationSource(payActivity,
                    (AppLocationSource) appComponent.locationSourceProvider.get());
            BaseActivityInjector.injectPushMessageController(payActivity,
                    (PushMessageController) appComponent.pushMessageControllerProvider.get());
            BaseActivityInjector.injectCardStatusHolder(payActivity,
                    (CardStatusHolder) appComponent.cardStatusHolderProvider.get());
            BaseActivityInjector.injectDelegate(payActivity,
                    new BaseActivityDelegate());
            BaseActivityInjector.injectActivityHelper(payActivity,
                    appComponent.getActivityHelper());
            BaseActivityInjector.injectAppEventAnalytics(payActivity,
                    (AppEventAnalytics) appComponent.appEventAnalyticsProvider.get());
            BaseActivityInjector.injectDeviceRegistry(payActivity,
                    (DeviceRegistry) appComponent.deviceRegistryProvider.get());
            BaseActivityInjector.injectViewHost(payActivity,
                    (ViewHost) appComponent.viewHostProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(payActivity,
                    (AnalyticsTracker) appComponent.analyticsTrackerProvider.get());
            BaseActivityInjector.injectFeatureFlagsChecker(payActivity,
                    (FeatureFlagsChecker) appComponent.featureFlagsCheckerProvider.get());
            BaseActivityInjector.injectAudioManager(payActivity,
                    (AudioManager) audioManagerProvider.get());
            // Last shared step; the pay screen's own injector runs only after the activity-scoped
            // service is in place.
            BaseActivityInjector.injectActivityScopedService(payActivity,
                    (ActivityScopedService) activityScopedServiceProvider.get());
            // The only value specific to the pay screen is the LocalizationManager; it is fetched
            // with a fresh get() call on appComponent's provider.
            PayActivityMembersInjector.injectPresenter(payActivity,
                    (LocalizationManager) appComponent.localizationManagerProvider.get());
            return payActivity;
        }

        /**
         * Sets only the sixteen shared members for the payment confirmation screen and returns the
         * argument.
         */
        public final PaymentConfirmationActivity injectPaymentConfirmationActivity(
                PaymentConfirmationActivity paymentConfirmationActivity) {
            BaseActivityInjector.injectDispatcher(paymentConfirmationActivity,
                    (AppDispatcher) appComponent.dispatcherProvider.get());
            BaseActivityInjector.injectVibrationHelper(paymentConfirmationActivity,
                    (VibrationHelper) appComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectUserPreferences(paymentConfirmationActivity,
                    (UserPreferences) appComponent.userPreferencesProvider.get());
            BaseActivityInjector.injectReceiptFields(paymentConfirmationActivity,
                    (ReceiptFields) appComponent.receiptFieldsProvider.get());
            BaseActivityInjector.injectLocationSource(paymentConfirmationActivity,
                    (AppLocationSource) appComponent.locationSourceProvider.get());
            BaseActivityInjector.injectPushMessageController(paymentConfirmationActivity,
                    (PushMessageController) appComponent.pushMessageControllerProvider.get());
            BaseActivityInjector.injectCardStatusHolder(paymentConfirmationActivity,
                    (CardStatusHolder) appComponent.cardStatusHolderProvider.get());
            // The delegate is constructed here rather than provided, so each confirmation screen
            // injected gets a separate BaseActivityDelegate.
            BaseActivityInjector.injectDelegate(paymentConfirmationActivity,
                    new BaseActivityDelegate());
            BaseActivityInjector.injectActivityHelper(paymentConfirmationActivity,
                    appComponent.getActivityHelper());
            BaseActivityInjector.injectAppEventAnalytics(paymentConfirmationActivity,
                    (AppEventAnalytics) appComponent.appEventAnalyticsProvider.get());
            BaseActivityInjector.injectDeviceRegistry(paymentConfirmationActivity,
                    (DeviceRegistry) appComponent.deviceRegistryProvider.get());
            BaseActivityInjector.injectViewHost(paymentConfirmationActivity,
                    (ViewHost) appComponent.viewHostProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(paymentConfirmationActivity,
                    (AnalyticsTracker) appComponent.analyticsTrackerProvider.get());
            BaseActivityInjector.injectFeatureFlagsChecker(paymentConfirmationActivity,
                    (FeatureFlagsChecker) appComponent.featureFlagsCheckerProvider.get());
            BaseActivityInjector.injectAudioManager(paymentConfirmationActivity,
                    (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectActivityScopedService(paymentConfirmationActivity,
                    (ActivityScopedService) activityScopedServiceProvider.get());
            return paymentConfirmationActivity;
        }

        /**
         * Sets only the sixteen shared members for the payment history screen, in the same order
         * as the template method.
         */
        public final PaymentHistoryActivity injectPaymentHistoryActivity(
                PaymentHistoryActivity paymentHistoryActivity) {
            BaseActivityInjector.injectDispatcher(paymentHistoryActivity,
                    (AppDispatcher) appComponent.dispatcherProvider.get());
            BaseActivityInjector.injectVibrationHelper(paymentHistoryActivity,
                    (VibrationHelper) appComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectUserPreferences(paymentHistoryActivity,
                    (UserPreferences) appComponent.userPreferencesProvider.get());
            BaseActivityInjector.injectReceiptFields(paymentHistoryActivity,
                    (ReceiptFields) appComponent.receiptFieldsProvider.get());
            BaseActivityInjector.injectLocationSource(paymentHistoryActivity,
                    (AppLocationSource) appComponent.locationSourceProvider.get());
            BaseActivityInjector.injectPushMessageController(paymentHistoryActivity,
                    (PushMessageController) appComponent.pushMessageControllerProvider.get());
            BaseActivityInjector.injectCardStatusHolder(paymentHistoryActivity,
                    (CardStatusHolder) appComponent.cardStatusHolderProvider.get());
            BaseActivityInjector.injectDelegate(paymentHistoryActivity,
                    new BaseActivityDelegate());
            BaseActivityInjector.injectActivityHelper(paymentHistoryActivity,
                    appComponent.getActivityHelper());
            BaseActivityInjector.injectAppEventAnalytics(paymentHistoryActivity,
                    (AppEventAnalytics) appComponent.appEventAnalyticsProvider.get());
            BaseActivityInjector.injectDeviceRegistry(paymentHistoryActivity,
                    (DeviceRegistry) appComponent.deviceRegistryProvider.get());
            BaseActivityInjector.injectViewHost(paymentHistoryActivity,
                    (ViewHost) appComponent.viewHostProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(paymentHistoryActivity,
                    (AnalyticsTracker) appComponent.analyticsTrackerProvider.get());
            BaseActivityInjector.injectFeatureFlagsChecker(paymentHistoryActivity,
                    (FeatureFlagsChecker) appComponent.featureFlagsCheckerProvider.get());
            // Audio manager and then activity-scoped service, both from this component's
            // providers, close the shared sequence.
            BaseActivityInjector.injectAudioManager(paymentHistoryActivity,
                    (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectActivityScopedService(paymentHistoryActivity,
                    (ActivityScopedService) activityScopedServiceProvider.get());
            return paymentHistoryActivity;
        }

        /**
         * Sets only the sixteen shared members for the personal info screen and returns the same
         * activity.
         */
        public final PersonalInfoActivity injectPersonalInfoActivity(
                PersonalInfoActivity personalInfoActivity) {
            BaseActivityInjector.injectDispatcher(personalInfoActivity,
                    (AppDispatcher) appComponent.dispatcherProvider.get());
            BaseActivityInjector.injectVibrationHelper(personalInfoActivity,
                    (VibrationHelper) appComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectUserPreferences(personalInfoActivity,
                    (UserPreferences) appComponent.userPreferencesProvider.get());
            BaseActivityInjector.injectReceiptFields(personalInfoActivity,
                    (ReceiptFields) appComponent.receiptFieldsProvider.get());
            BaseActivityInjector.injectLocationSource(personalInfoActivity,
                    (AppLocationSource) appComponent.locationSourceProvider.get());
            BaseActivityInjector.injectPushMessageController(personalInfoActivity,
                    (PushMessageController) appComponent.pushMessageControllerProvider.get());
            BaseActivityInjector.injectCardStatusHolder(personalInfoActivity,
                    (CardStatusHolder) appComponent.cardStatusHolderProvider.get());
            BaseActivityInjector.injectDelegate(personalInfoActivity,
                    new BaseActivityDelegate());
            // Activity helper from the method on appComponent, in the same slot as in the other
            // screen methods.
            BaseActivityInjector.injectActivityHelper(personalInfoActivity,
                    appComponent.getActivityHelper());
            BaseActivityInjector.injectAppEventAnalytics(personalInfoActivity,
                    (AppEventAnalytics) appComponent.appEventAnalyticsProvider.get());
            BaseActivityInjector.injectDeviceRegistry(personalInfoActivity,
                    (DeviceRegistry) appComponent.deviceRegistryProvider.get());
            BaseActivityInjector.injectViewHost(personalInfoActivity,
                    (ViewHost) appComponent.viewHostProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(personalInfoActivity,
                    (AnalyticsTracker) appComponent.analyticsTrackerProvider.get());
            BaseActivityInjector.injectFeatureFlagsChecker(personalInfoActivity,
                    (FeatureFlagsChecker) appComponent.featureFlagsCheckerProvider.get());
            BaseActivityInjector.injectAudioManager(personalInfoActivity,
                    (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectActivityScopedService(personalInfoActivity,
                    (ActivityScopedService) activityScopedServiceProvider.get());
            return personalInfoActivity;
        }

        /**
         * Sets the sixteen shared members, then one extra.
         * PersonalizeActivityInjector.injectDependency is passed the LocalizationManager from
         * appComponent.
         */
        public final PersonalizeActivity injectPersonalizeActivity(
                PersonalizeActivity personalizeActivity) {
            BaseActivityInjector.injectDispatcher(personalizeActivity,
                    (AppDispatcher) appComponent.dispatcherProvider.get());
            BaseActivityInjector.injectVibrationHelper(personalizeActivity,
                    (VibrationHelper) appComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectUserPreferences(personalizeActivity,
                    (UserPreferences) appComponent.userPreferencesProvider.get());
            BaseActivityInjector.injectReceiptFields(personalizeActivity,
                    (ReceiptFields) appComponent.receiptFieldsProvider.get());
            BaseActivityInjector.injectLocationSource(personalizeActivity,
                    (AppLocationSource) appComponent.locationSourceProvider.get());
            BaseActivityInjector.injectPushMessageController(personalizeActivity,
                    (PushMessageController) appComponent.pushMessageControllerProvider.get());
            BaseActivityInjector.injectCardStatusHolder(personalizeActivity,
                    (CardStatusHolder) appComponent.cardStatusHolderProvider.get());
            BaseActivityInjector.injectDelegate(personalizeActivity,
                    new BaseActivityDelegate());
            BaseActivityInjector.injectActivityHelper(personalizeActivity,
                    appComponent.getActivityHelper());
            BaseActivityInjector.injectAppEventAnalytics(personalizeActivity,
                    (AppEventAnalytics) appComponent.appEventAnalyticsProvider.get());
            BaseActivityInjector.injectDeviceRegistry(personalizeActivity,
                    (DeviceRegistry) appComponent.deviceRegistryProvider.get());
            BaseActivityInjector.injectViewHost(personalizeActivity,
                    (ViewHost) appComponent.viewHostProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(personalizeActivity,
                    (AnalyticsTracker) appComponent.analyticsTrackerProvider.get());
            BaseActivityInjector.injectFeatureFlagsChecker(personalizeActivity,
                    (FeatureFlagsChecker) appComponent.featureFlagsCheckerProvider.get());
            BaseActivityInjector.injectAudioManager(personalizeActivity,
                    (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectActivityScopedService(personalizeActivity,
                    (ActivityScopedService) activityScopedServiceProvider.get());
            // The single screen-specific step follows the complete shared sequence, matching the
            // order used by the other screens that have extras.
            PersonalizeActivityInjector.injectDependency(personalizeActivity,
                    (LocalizationManager) appComponent.localizationManagerProvider.get());
            return personalizeActivity;
        }

        /**
         * Sets only the sixteen shared members for the application card selection screen and
         * returns the argument.
         */
        public final PickApplicationCardActivity injectPickApplicationCardActivity(
                PickApplicationCardActivity pickApplicationCardActivity) {
            BaseActivityInjector.injectDispatcher(pickApplicationCardActivity,
                    (AppDispatcher) appComponent.dispatcherProvider.get());
            BaseActivityInjector.injectVibrationHelper(pickApplicationCardActivity,
                    (VibrationHelper) appComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectUserPreferences(pickApplicationCardActivity,
                    (UserPreferences) appComponent.userPreferencesProvider.get());
            BaseActivityInjector.injectReceiptFields(pickApplicationCardActivity,
                    (ReceiptFields) appComponent.receiptFieldsProvider.get());
            BaseActivityInjector.injectLocationSource(pickApplicationCardActivity,
                    (AppLocationSource) appComponent.locationSourceProvider.get());
            BaseActivityInjector.injectPushMessageController(pickApplicationCardActivity,
                    (PushMessageController) appComponent.pushMessageControllerProvider.get());
            BaseActivityInjector.injectCardStatusHolder(pickApplicationCardActivity,
                    (CardStatusHolder) appComponent.cardStatusHolderProvider.get());
            // A separate delegate instance for this activity, created on each call.
            BaseActivityInjector.injectDelegate(pickApplicationCardActivity,
                    new BaseActivityDelegate());
            BaseActivityInjector.injectActivityHelper(pickApplicationCardActivity,
                    appComponent.getActivityHelper());
            BaseActivityInjector.injectAppEventAnalytics(pickApplicationCardActivity,
                    (AppEventAnalytics) appComponent.appEventAnalyticsProvider.get());
            BaseActivityInjector.injectDeviceRegistry(pickApplicationCardActivity,
                    (DeviceRegistry) appComponent.deviceRegistryProvider.get());
            BaseActivityInjector.injectViewHost(pickApplicationCardActivity,
                    (ViewHost) appComponent.viewHostProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(pickApplicationCardActivity,
                    (AnalyticsTracker) appComponent.analyticsTrackerProvider.get());
            BaseActivityInjector.injectFeatureFlagsChecker(pickApplicationCardActivity,
                    (FeatureFlagsChecker) appComponent.featureFlagsCheckerProvider.get());
            BaseActivityInjector.injectAudioManager(pickApplicationCardActivity,
                    (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectActivityScopedService(pickApplicationCardActivity,
                    (ActivityScopedService) activityScopedServiceProvider.get());
            return pickApplicationCardActivity;
        }

        /**
         * Sets only the sixteen shared members for the card type selection screen, in the template
         * order.
         */
        public final PickCardTypeActivity injectPickCardTypeActivity(
                PickCardTypeActivity pickCardTypeActivity) {
            BaseActivityInjector.injectDispatcher(pickCardTypeActivity,
                    (AppDispatcher) appComponent.dispatcherProvider.get());
            BaseActivityInjector.injectVibrationHelper(pickCardTypeActivity,
                    (VibrationHelper) appComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectUserPreferences(pickCardTypeActivity,
                    (UserPreferences) appComponent.userPreferencesProvider.get());
            BaseActivityInjector.injectReceiptFields(pickCardTypeActivity,
                    (ReceiptFields) appComponent.receiptFieldsProvider.get());
            BaseActivityInjector.injectLocationSource(pickCardTypeActivity,
                    (AppLocationSource) appComponent.locationSourceProvider.get());
            BaseActivityInjector.injectPushMessageController(pickCardTypeActivity,
                    (PushMessageController) appComponent.pushMessageControllerProvider.get());
            BaseActivityInjector.injectCardStatusHolder(pickCardTypeActivity,
                    (CardStatusHolder) appComponent.cardStatusHolderProvider.get());
            BaseActivityInjector.injectDelegate(pickCardTypeActivity,
                    new BaseActivityDelegate());
            BaseActivityInjector.injectActivityHelper(pickCardTypeActivity,
                    appComponent.getActivityHelper());
            BaseActivityInjector.injectAppEventAnalytics(pickCardTypeActivity,
                    (AppEventAnalytics) appComponent.appEventAnalyticsProvider.get());
            BaseActivityInjector.injectDeviceRegistry(pickCardTypeActivity,
                    (DeviceRegistry) appComponent.deviceRegistryProvider.get());
            BaseActivityInjector.injectViewHost(pickCardTypeActivity,
                    (ViewHost) appComponent.viewHostProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(pickCardTypeActivity,
                    (AnalyticsTracker) appComponent.analyticsTrackerProvider.get());
            BaseActivityInjector.injectFeatureFlagsChecker(pickCardTypeActivity,
                    (FeatureFlagsChecker) appComponent.featureFlagsCheckerProvider.get());
            BaseActivityInjector.injectAudioManager(pickCardTypeActivity,
                    (AudioManager) audioManagerProvider.get());
            // Final shared step; this screen has no specific members, so the method returns
            // straight after.
            BaseActivityInjector.injectActivityScopedService(pickCardTypeActivity,
                    (ActivityScopedService) activityScopedServiceProvider.get());
            return pickCardTypeActivity;
        }

        /**
         * Sets the sixteen shared members, then two more through the language screen's own
         * injector: the localization manager and AppEventAnalytics. The analytics object therefore
         * goes to this activity through two injectors, once in the shared steps and once here.
         */
        public final PickLanguageActivity injectPickLanguageActivity(
                PickLanguageActivity pickLanguageActivity) {
            BaseActivityInjector.injectDispatcher(pickLanguageActivity,
                    (AppDispatcher) appComponent.dispatcherProvider.get());
            BaseActivityInjector.injectVibrationHelper(pickLanguageActivity,
                    (VibrationHelper) appComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectUserPreferences(pickLanguageActivity,
                    (UserPreferences) appComponent.userPreferencesProvider.get());
            BaseActivityInjector.injectReceiptFields(pickLanguageActivity,
                    (ReceiptFields) appComponent.receiptFieldsProvider.get());
            BaseActivityInjector.injectLocationSource(pickLanguageActivity,
                    (AppLocationSource) appComponent.locationSourceProvider.get());
            BaseActivityInjector.injectPushMessageController(pickLanguageActivity,
                    (PushMessageController) appComponent.pushMessageControllerProvider.get());
            BaseActivityInjector.injectCardStatusHolder(pickLanguageActivity,
                    (CardStatusHolder) appComponent.cardStatusHolderProvider.get());
            BaseActivityInjector.injectDelegate(pickLanguageActivity,
                    new BaseActivityDelegate());
            BaseActivityInjector.injectActivityHelper(pickLanguageActivity,
                    appComponent.getActivityHelper());
            BaseActivityInjector.injectAppEventAnalytics(pickLanguageActivity,
                    (AppEventAnalytics) appComponent.appEventAnalyticsProvider.get());
            BaseActivityInjector.injectDeviceRegistry(pickLanguageActivity,
                    (DeviceRegistry) appComponent.deviceRegistryProvider.get());
            BaseActivityInjector.injectViewHost(pickLanguageActivity,
                    (ViewHost) appComponent.viewHostProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(pickLanguageActivity,
                    (AnalyticsTracker) appComponent.analyticsTrackerProvider.get());
            BaseActivityInjector.injectFeatureFlagsChecker(pickLanguageActivity,
                    (FeatureFlagsChecker) appComponent.featureFlagsCheckerProvider.get());
            BaseActivityInjector.injectAudioManager(pickLanguageActivity,
                    (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectActivityScopedService(pickLanguageActivity,
                    (ActivityScopedService) activityScopedServiceProvider.get());
            // The localization manager is read from appComponent's provider after every shared
            // member has been set.
            PickLanguageActivityInjector.injectLocalizationManager(pickLanguageActivity,
                    (LocalizationManager) appComponent.localizationManagerProvider.get());
            // A second get() on appEventAnalyticsProvider for the same activity. Whether it
            // matches the object from the shared analytics step depends on that provider's
            // scoping.
            PickLanguageActivityInjector.injectAppEventAnalytics(pickLanguageActivity,
                    (AppEventAnalytics) appComponent.appEventAnalyticsProvider.get());
            return pickLanguageActivity;
        }

        /**
         * Each inject override forwards the activity to a per-type method and discards the
         * returned reference, since the activity is filled in place. Java picks the overload from
         * the argument's static type at compile time, so a caller holding the activity as a
         * supertype may not reach these overloads.
         */
        @Override
        public void inject(TicketTashtransActivity activity) {
            // Forwards the ticket activity to injectTicketTashtrans; nothing else happens in the
            // override.
            injectTicketTashtrans(activity);
        }

        @Override
        public void inject(ServiceActivity activity) {
            // Hands the service screen to injectService and ignores the returned value.
            injectService(activity);
        }

        @Override
        public void inject(IdentificationStatusActivity activity) {
            // Passes the identification status activity to injectIdentificationStatus unchanged.
            injectIdentificationStatus(activity);
        }

        @Override
        public void inject(QRReaderActivity activity) {
            // Forwards to injectQRReaderActivity with the same instance.
            injectQRReaderActivity(activity);
        }

        @Override
        public void inject(CashWithdrawalActivity activity) {
            // Forwards the cash withdrawal activity to injectCashWithdrawalActivity.
            injectCashWithdrawalActivity(activity);
        }

        @Override
        public void inject(WalletTariffInfoActivity activity) {
            // Forwards the tariff info screen to injectWalletTariffInfoActivity.
            injectWalletTariffInfoActivity(activity);
        }

        @Override
        public void inject(OfflineIndoorPaymentActivity activity) {
            // Forwards the offline payment screen to injectOfflineIndoorPaymentActivity.
            injectOfflineIndoorPaymentActivity(activity);
        }

        @Override
        public void inject(DetailStoriesActivity activity) {
            // Forwards to injectDetailStories.
            injectDetailStories(activity);
        }

        @Override
        public void inject(DetailStoriesFromNotificationActivity activity) {
            // The stories screen opened from a notification has its own method,
            // injectDetailStoriesFromNotification, separate from the one used for
            // DetailStoriesActivity.
            injectDetailStoriesFromNotification(activity);
        }

        @Override
        public void inject(FavoritesActivity activity) {
            // Forwards the favorites screen to injectFavorites.
            injectFavorites(activity);
        }

        @Override
        public void inject(FinesActivity activity) {
            // Forwards the fines screen to injectFines.
            injectFines(activity);
        }

        @Override
        public void inject(AirTicketSchedulesActivity activity) {
            // Forwards to injectAirTicketSchedulesActivity; the booking screen instead has its own
            // method, injectBookingAirTicketActivity.
            injectAirTicketSchedulesActivity(activity);
        }

        @Override
        public void inject(WidgetSettingsActivity activity) {
            // Forwards the widget settings screen to injectWidgetSettingsActivity.
            injectWidgetSettingsActivity(activity);
        }

        @Override
        public void inject(NearbyIndoorActivity activity) {
            // Forwards to injectNearbyIndoorActivity.
            injectNearbyIndoorActivity(activity);
        }

        @Override
        public void inject(AddNewCardActivity activity) {
            // Forwards the add-card screen to injectAddNewCardActivity.
            injectAddNewCardActivity(activity);
        }

        @Override
        public void inject(NavigatorActivity activity) {
            // Forwards the navigator screen to injectNavigatorActivity.
            injectNavigatorActivity(activity);
        }

        @Override
        public void inject(BigCashBackActivity activity) {
            // Routes to injectBigCashBackActivity, so this overload sets the sixteen shared
            // members and then calls setViewModel and setPresenter.
            injectBigCashBackActivity(activity);
        }

        @Override
        public void inject(AutoPaymentServiceActivity activity) {
            // Routes to injectAutoPaymentServiceActivity, which sets only the sixteen shared
            // members.
            injectAutoPaymentServiceActivity(activity);
        }

    }

    /**
     * Collects the fragment for a fragment-level component and builds that component with the
     * application component and the two activity components passed at construction. setFragment
     * has to run before build. Each build call passes whatever fragment is stored at that moment
     * to a new FragmentComponentImpl, so calling setFragment again changes what later builds
     * receive.
     */
    public static final class FragmentComponentBuilder implements FragmentBuilder {
        /**
         * Not final and not set by the constructor: it starts null and changes only through
         * setFragment. build checks it before use.
         */
        public Fragment fragment;
        /**
         * Application component passed unchanged as the first argument to every
         * FragmentComponentImpl this builder makes.
         */
        public final AppComponent appComponent;
        /**
         * Second activity component, handed on as is to each FragmentComponentImpl alongside the
         * first.
         */
        public final ActivityComponentImpl2 activityComponent2;
        /**
         * ActivityComponentImpl instance passed through to the fragment component together with
         * ActivityComponentImpl2.
         */
        public final ActivityComponentImpl activityComponent;

        /**
         * Fixes the three parent components for the builder's lifetime. The fragment is the only
         * input left to supply afterwards.
         */
        public FragmentComponentBuilder(AppComponent appComponent, ActivityComponentImpl2 activityComponent2,
                ActivityComponentImpl activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent2 = activityComponent2;
            this.activityComponent = activityComponent;
        }

        @Override
        public ComponentBase build() {
            // The requirement check on the stored fragment runs first. FragmentComponentImpl is
            // constructed only after that call returns normally.
            Checks3.checkBuilderRequirement(fragment, Fragment.class);
            // Argument order is application component, second activity component, activity
            // component, then fragment. It must match the FragmentComponentImpl constructor.
            return new FragmentComponentImpl(appComponent, activityComponent2,
                    activityComponent, fragment);
        }

        @Override
        public FragmentComponentBuilder setFragment(Fragment input) {
            // The input is passed through Checks3.requireNonNull and cast back to Fragment before
            // it is stored. Returning this lets setFragment be chained straight into build().
            fragment = (Fragment) Checks3.requireNonNull(input);
            return this;
        }
    }

    /**
     * Builds the application component from a single AppModule: call setModule, then build2, which
     * returns the new AppComponent typed as AppComponentApi.
     */
    public static final class AppComponentBuilder {
        /**
         * Starts null and is set only through setModule. build2 checks it before it constructs
         * anything.
         */
        public AppModule module;

        public AppComponentBuilder setModule(AppModule input) {
            // The module passes through Checks3.requireNonNull and is cast back to AppModule
            // before it is stored. A second call replaces the earlier module.
            module = (AppModule) Checks3.requireNonNull(input);
            return this;
        }

        public AppComponentApi build2() {
            // The requirement check on module runs before AppComponent is constructed, so the
            // constructor is reached only once that check returns normally.
            Checks3.checkBuilderRequirement(module, AppModule.class);
            // Each build2 call constructs a new AppComponent from the stored module. The builder
            // keeps no reference to the result, so the caller must hold it.
            return new AppComponent(module);
        }

        /**
         * Leaves module null, so setModule has to be called before build2.
         */
        public AppComponentBuilder() {}
    }
}
