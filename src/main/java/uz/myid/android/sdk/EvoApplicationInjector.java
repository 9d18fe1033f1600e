/*
 * Static setters that write dependencies into fields of an application instance, one method per
 * field. Each method does a single assignment with no checks, so a null argument is stored as
 * null. Since no two setters touch the same field, calls can come in any order without one
 * overwriting another. The class is abstract and declares no instance members of its own.
 */
package uz.myid.android.sdk;

import dagger.MembersInjector;

import kotlinx.coroutines.CoroutineScope;

import uz.click.evo.data.local.pref.legacy.BannerStorageLegacy;
import uz.click.evo.data.local.pref.legacy.CardStorageLegacy;
import uz.click.evo.data.local.pref.legacy.ConfigsStorageLegacy;
import uz.click.evo.data.local.pref.legacy.MonitoringStorageLegacy;
import uz.click.evo.data.local.pref.legacy.ServiceDataStorageLegacy;
import uz.click.evo.data.local.pref.legacy.ServiceWidgetAppStorageLegacy;
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy;
import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacy;
import uz.click.evo.ui.EvoApplication;

public abstract class EvoApplicationInjector implements MembersInjector<EvoApplication> {

    /**
     * Sets appEventAnalytics only; the next two setters fill separate analytics and config fields,
     * so each needs its own call.
     */
    public static void injectAppEventAnalytics(final EvoApplication instance, final AppEventAnalytics appEventAnalytics) {
        instance.appEventAnalytics = appEventAnalytics;
    }

    public static void injectAppMetricaEventAnalytics(final EvoApplication instance, final AppMetricaEventAnalytics appMetricaEventAnalytics) {
        instance.appMetricaEventAnalytics = appMetricaEventAnalytics;
    }

    public static void injectAppMetricaVarioqubConfig(final EvoApplication instance, final AppMetricaVarioqubConfig appMetricaVarioqubConfig) {
        instance.appMetricaVarioqubConfig = appMetricaVarioqubConfig;
    }

    /**
     * Writes appMetrics, a field kept apart from the analytics fields set above.
     */
    public static void injectAppMetrics(final EvoApplication instance, final AppMetrics appMetrics) {
        instance.appMetrics = appMetrics;
    }

    public static void injectAppThemeConfigurator(final EvoApplication instance,
        final AppThemeConfigurator appThemeConfigurator) {
        instance.appThemeConfigurator = appThemeConfigurator;
    }

    public static void injectAuthenticatorRepository(final EvoApplication instance,
        final AuthenticatorRepository authenticatorRepository) {
        instance.authenticatorRepository = authenticatorRepository;
    }

    /**
     * The parameter type is ViewController, so only a ViewController can reach
     * backgroundHandlerManager through this setter.
     */
    public static void injectBackgroundHandlerManager(final EvoApplication instance,
        final ViewController backgroundHandlerManager) {
        instance.backgroundHandlerManager = backgroundHandlerManager;
    }

    public static void injectBuildConfigProvider(final EvoApplication instance,
        final BuildConfigProvider buildConfigProvider) {
        instance.buildConfigProvider = buildConfigProvider;
    }

    /**
     * Takes the same CoroutineScope type as injectIoScope; only the method called decides which
     * field receives the scope, so swapping the two calls would swap the scopes.
     */
    public static void injectCoroutineScope(final EvoApplication instance, final CoroutineScope coroutineScope) {
        instance.coroutineScope = coroutineScope;
    }

    public static void injectDevToolsManager(final EvoApplication instance, final DevToolsManager devToolsManager) {
        instance.devToolsManager = devToolsManager;
    }

    public static void injectFeatureFlagsChecker(final EvoApplication instance, final FeatureFlagsChecker featureFlagsChecker) {
        instance.featureFlagsChecker = featureFlagsChecker;
    }

    public static void injectRenteriaManager(final EvoApplication instance,
        final RenteriaManager renteriaManager) {
        instance.renteriaManager = renteriaManager;
    }

    /**
     * Fills ioScope, which is kept apart from the coroutineScope field written by
     * injectCoroutineScope.
     */
    public static void injectIoScope(final EvoApplication instance, final CoroutineScope ioScope) {
        instance.ioScope = ioScope;
    }

    /**
     * The field name and the parameter type differ here; the value stored is an
     * SdkMessagingService.
     */
    public static void injectMindBoxManager(final EvoApplication instance, final SdkMessagingService mindBoxManager) {
        instance.mindBoxManager = mindBoxManager;
    }

    /**
     * Stores the RaspSecurity object on the instance; nothing here calls or configures it.
     */
    public static void injectRaspSecurity(final EvoApplication instance, final RaspSecurity raspSecurity) {
        instance.raspSecurity = raspSecurity;
    }

    /**
     * Writes the settings storage field; the other storage setters further down are independent of
     * this one.
     */
    public static void injectSettingsStorageLegacy(final EvoApplication instance,
        final SettingsStorageLegacy settingsStorageLegacy) {
        instance.settingsStorageLegacy = settingsStorageLegacy;
    }

    public static void injectTalsecCertificatesManager(final EvoApplication instance,
        final TalsecCertificatesManager talsecCertificatesManager) {
        instance.talsecCertificatesManager = talsecCertificatesManager;
    }

    /**
     * Like the messaging setter, this stores a SessionRepository under a field with a different
     * name.
     */
    public static void injectTelecomAntiFraud(final EvoApplication instance, final SessionRepository telecomAntiFraud) {
        instance.telecomAntiFraud = telecomAntiFraud;
    }

    public static void injectTrustlistRepository(final EvoApplication instance,
        final TrustlistRepository trustlistRepository) {
        instance.trustlistRepository = trustlistRepository;
    }

    public static void injectWorkManagerInitializerHelper(final EvoApplication instance,
        final WorkManagerInitializerHelper workManagerInitializerHelper) {
        instance.workManagerInitializerHelper = workManagerInitializerHelper;
    }

    /**
     * From here to the end of the class, each setter fills one storage field with the object
     * passed in, and none depends on another.
     */
    public static void injectCardStorageLegacy(final EvoApplication instance, final CardStorageLegacy cardStorageLegacy) {
        instance.cardStorageLegacy = cardStorageLegacy;
    }

    public static void injectBannerStorageLegacy(final EvoApplication instance, final BannerStorageLegacy bannerStorageLegacy) {
        instance.bannerStorageLegacy = bannerStorageLegacy;
    }

    public static void injectUserDetailStorageLegacy(final EvoApplication instance, final UserDetailStorageLegacy userDetailStorageLegacy) {
        instance.userDetailStorageLegacy = userDetailStorageLegacy;
    }

    public static void injectMonitoringStorageLegacy(final EvoApplication instance, final MonitoringStorageLegacy monitoringStorageLegacy) {
        instance.monitoringStorageLegacy = monitoringStorageLegacy;
    }

    public static void injectConfigsStorageLegacy(final EvoApplication instance, final ConfigsStorageLegacy configsStorageLegacy) {
        instance.configsStorageLegacy = configsStorageLegacy;
    }

    public static void injectServiceDataStorageLegacy(final EvoApplication instance, final ServiceDataStorageLegacy serviceDataStorageLegacy) {
        instance.serviceDataStorageLegacy = serviceDataStorageLegacy;
    }

    public static void injectServiceWidgetAppStorageLegacy(final EvoApplication instance, final ServiceWidgetAppStorageLegacy serviceWidgetAppStorageLegacy) {
        instance.serviceWidgetAppStorageLegacy = serviceWidgetAppStorageLegacy;
    }
}
