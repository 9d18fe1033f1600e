/*
 * Process entry point that wires startup in a fixed order. Static initializers run first, then
 * super.onCreate() lets Hilt fill the injected fields, and only then are storage, analytics,
 * security and navigation helpers started. The bundled trust list is loaded synchronously on the
 * main thread. Slower network-bound setup goes to the injected scopes as coroutines. The companion
 * keeps the single Application instance and a few process-wide LiveData channels and flags, which
 * any code can reach statically once onCreate has run.
 */
package uz.click.evo.ui

import uz.myid.android.sdk.NotificationItemForDialog
import com.app.basemodule.utils.LiveEvent
import androidx.lifecycle.MutableLiveData
import android.app.Application
import android.content.Context
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.svg.SvgDecoder
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import dagger.hilt.android.HiltAndroidApp
import java.io.BufferedReader
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.local.pref.legacy.BannerStorageLegacy
import uz.click.evo.data.local.pref.legacy.CardStorageLegacy
import uz.click.evo.data.local.pref.legacy.ConfigsStorageLegacy
import uz.click.evo.data.local.pref.legacy.MonitoringStorageLegacy
import uz.click.evo.data.local.pref.legacy.ServiceDataStorageLegacy
import uz.click.evo.data.local.pref.legacy.ServiceWidgetAppStorageLegacy
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy
import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacy
import uz.click.evo.ui.confirmation.PaymentConfirmationNavigator
import uz.myid.android.sdk.AppContext
import uz.myid.android.sdk.AppEventAnalytics
import uz.myid.android.sdk.AppLogger
import uz.myid.android.sdk.AppMetricaEventAnalytics
import uz.myid.android.sdk.AppMetricaVarioqubConfig
import uz.myid.android.sdk.AppMetrics
import uz.myid.android.sdk.AppThemeConfigurator
import uz.myid.android.sdk.ApplicationInitializer
import uz.myid.android.sdk.AuthenticatorRepository
import uz.myid.android.sdk.BuildConfigProvider
import androidx.appcompat.app.AppCompatDelegate
import com.app.basemodule.utils.lang.Lingver
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.DevToolsManager
import uz.myid.android.sdk.FeatureFlagsChecker
import uz.myid.android.sdk.RenteriaManager
import uz.myid.android.sdk.GifDecoder
import uz.myid.android.sdk.LocaleHelper
import uz.myid.android.sdk.NavigationIntents
import uz.myid.android.sdk.ProfileConfiguration
import uz.myid.android.sdk.ProfileFactory
import uz.myid.android.sdk.RaspSecurity
import uz.myid.android.sdk.SdkMessagingService
import uz.myid.android.sdk.SessionRepository
import uz.myid.android.sdk.TalsecCertificatesManager
import uz.myid.android.sdk.TrustlistRepository
import uz.myid.android.sdk.UiState2
import uz.myid.android.sdk.ViewController
import uz.myid.android.sdk.WorkManagerInitializerHelper

/**
 * Hilt generates the Hilt_EvoApplication base. Implementing SingletonImageLoader.Factory makes
 * Coil build its process-wide loader through newImageLoader.
 */
@HiltAndroidApp
class EvoApplication : Hilt_EvoApplication(), SingletonImageLoader.Factory {

    /**
     * Used only to collect the authenticator state in onCreate. Startup work runs on ioScope
     * instead.
     */
    @Inject
    lateinit var coroutineScope: CoroutineScope

    @Inject
    lateinit var authenticatorRepository: AuthenticatorRepository

    @Inject
    lateinit var backgroundHandlerManager: ViewController

    @Inject
    lateinit var workManagerInitializerHelper: WorkManagerInitializerHelper

    @Inject
    lateinit var settingsStorageLegacy: SettingsStorageLegacy

    @Inject
    lateinit var cardStorageLegacy: CardStorageLegacy

    @Inject
    lateinit var bannerStorageLegacy: BannerStorageLegacy

    @Inject
    lateinit var userDetailStorageLegacy: UserDetailStorageLegacy

    @Inject
    lateinit var monitoringStorageLegacy: MonitoringStorageLegacy

    @Inject
    lateinit var configsStorageLegacy: ConfigsStorageLegacy

    @Inject
    lateinit var serviceDataStorageLegacy: ServiceDataStorageLegacy

    @Inject
    lateinit var serviceWidgetAppStorageLegacy: ServiceWidgetAppStorageLegacy

    @Inject
    lateinit var appEventAnalytics: AppEventAnalytics

    @Inject
    lateinit var appThemeConfigurator: AppThemeConfigurator

    @Inject
    lateinit var featureFlagsChecker: FeatureFlagsChecker

    @Inject
    lateinit var raspSecurity: RaspSecurity

    @Inject
    lateinit var appMetricaEventAnalytics: AppMetricaEventAnalytics

    @Inject
    lateinit var appMetricaVarioqubConfig: AppMetricaVarioqubConfig

    @Inject
    lateinit var devToolsManager: DevToolsManager

    @Inject
    lateinit var mindBoxManager: SdkMessagingService

    @Inject
    lateinit var renteriaManager: RenteriaManager

    @Inject
    lateinit var telecomAntiFraud: SessionRepository

    @Inject
    lateinit var ioScope: CoroutineScope

    @Inject
    lateinit var talsecCertificatesManager: TalsecCertificatesManager

    @Inject
    lateinit var trustlistRepository: TrustlistRepository

    @Inject
    lateinit var buildConfigProvider: BuildConfigProvider

    @Inject
    lateinit var appMetrics: AppMetrics

    /**
     * Null until the startup coroutine reads featureFlagsChecker.fetchTask. It stays null when
     * that property returns null.
     */
    private var task: Task<Boolean>? = null

    // Loads the bundled default trust list synchronously and hands it to the certificates manager.
    fun loadTrustList() {
        // Blocks the caller, which is the main thread during onCreate, so the certificates manager
        // has the bundled list before talsecCertificatesManager.setup() runs. A missing asset,
        // malformed JSON, a missing key or a failing update all land in the catch. The error is
        // reported and startup continues without the list.
        runBlocking {
            try {
                val inputStream = assets.open("trustlist_default.json")
                val jsonString = inputStream.bufferedReader().use(BufferedReader::readText)
                val json = JSONObject(jsonString)
                // getInt also accepts a numeric string such as "3". It throws when the key is
                // absent or not numeric.
                val version = json.getInt("version")
                val trustList = json.getString("trust_list")
                talsecCertificatesManager.update(trustList, version)
            } catch (e: Throwable) {
                reportError(e)
            }
        }
    }

    fun reportError(throwable: Throwable) {
        // runCatching swallows any failure of the reporting itself, so reportError never throws
        // back into onCreate or the coroutines that call it.
        runCatching { ProfileFactory.createDefaultProfile(ProfileConfiguration.instance).report(throwable) }
    }

    override fun newImageLoader(context: Context): ImageLoader {
        return ImageLoader.Builder(context)
            .components {
                // SVG and GIF decoders are added to the builder's component registry, so those
                // formats decode alongside the formats Coil handles itself.
                add(SvgDecoder.Factory())
                add(GifDecoder.GifDecoderFactory())
            }
            .build()
    }

    override fun onCreate() {
        // These calls use only static entry points; fields marked @Inject are filled by Hilt in
        // super.onCreate() and must not be touched before it.
        // The default Firebase app: on a device the manifest's FirebaseInitProvider has started it
        // before this and this returns it; a host that creates no providers at start (Robolectric)
        // gets it here.
        FirebaseApp.initializeApp(this)
        // Set before super.onCreate() so context() and appContext() already work for anything Hilt
        // creates during injection.
        instance = this
        ApplicationInitializer.initialize(this)
        AppContext.init(this)
        Lingver.init(this)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        LocaleHelper.instance.installSecurityProvider(this)

        // Injected fields become usable only after this returns, which is why every call below may
        // touch them.
        super.onCreate()

        // Preferences receives every legacy store plus the app-private "preferences" file before
        // the remaining startup steps run.
        Preferences.init(
            settingsStorageLegacy,
            cardStorageLegacy,
            bannerStorageLegacy,
            userDetailStorageLegacy,
            monitoringStorageLegacy,
            configsStorageLegacy,
            serviceDataStorageLegacy,
            serviceWidgetAppStorageLegacy,
            getSharedPreferences("preferences", MODE_PRIVATE)
        )
        appMetricaEventAnalytics.start(this)
        raspSecurity.start()
        appMetrics.initialize()
        // Must stay ahead of talsecCertificatesManager.setup() below, which runs after the bundled
        // list has been handed over.
        loadTrustList()

        workManagerInitializerHelper.init()

        talsecCertificatesManager.setup()

        // The signature check runs off the main thread. Any throwable is passed to reportError
        // rather than escaping the coroutine.
        ioScope.launch {
            runCatching {
                trustlistRepository.oneTimeValidateDefaultTrustlistSignature()
            }.onFailure { reportError(it) }
        }

        DeepLinkNavigator.init(
            this,
            buildConfigProvider
        )
        // Both navigators keep this Application as their context, so they can start screens
        // without an Activity.
        NavigationIntents.appContext = this
        PaymentConfirmationNavigator.setAppContext(this)

        appThemeConfigurator.setup()

        // The steps run one after another inside this coroutine with no try block. A throw at any
        // step skips every step after it.
        ioScope.launch {
            telecomAntiFraud.initialize(this@EvoApplication)
            appMetricaVarioqubConfig.start(this@EvoApplication)
            AppLogger.instance().invoke(settingsStorageLegacy.deviceId)
            appEventAnalytics.initialize()
            // When fetchTask is null, the safe calls add no listeners and mindBoxManager is never
            // initialized.
            task = featureFlagsChecker.fetchTask
            // Success and failure both initialize the messaging service. It therefore starts once
            // the flag fetch completes, whatever the outcome.
            task?.addOnSuccessListener {
                mindBoxManager.initialize(this@EvoApplication)
            }?.addOnFailureListener {
                mindBoxManager.initialize(this@EvoApplication)
            }
            appMetricaVarioqubConfig.refresh()

            // Checked after refresh() has been called. The tracker SDK starts only when this
            // returns true.
            if (featureFlagsChecker.isTrackerSdkEnabled())
                renteriaManager.initialize(this@EvoApplication)
        }

        // Collected for as long as coroutineScope lives. Only the Idle state acts, pausing the
        // background handler; every other state is ignored.
        authenticatorRepository.stateHolder
            .onEach { authenticationUseCase ->
                when (authenticationUseCase) {
                    is UiState2.Idle -> {
                        backgroundHandlerManager.pause()
                    }

                    else -> {}
                }
            }.launchIn(coroutineScope)

        // Hands the process lifecycle and the controller's state to the locale helper, so its
        // handler can react to both.
        LocaleHelper.instance.setupProcessLocaleHandler(
            ProcessLifecycleOwner.get().lifecycle,
            backgroundHandlerManager.state
        )

        devToolsManager.setup()
    }
    /** Process-wide events the base screens and view models share. */
    companion object {
        /**
         * Assigned in onCreate. context() and appContext() throw
         * UninitializedPropertyAccessException if called before that.
         */
        private lateinit var instance: EvoApplication
        /**
         * Starts false on each process start and changes only through setDarkMode.
         */
        private var darkMode = false

        /** True while requests fail with an IOException. */
        val goOffline = MutableLiveData<Boolean>()
        /**
         * No initial value, so observers receive nothing until some code sets it.
         */
        val networkAvailable = MutableLiveData<Boolean>()
        /** A request failed with a message (or none); the base activity shows it. */
        val errorHandled = LiveEvent<String>()
        val sslErrorHandled = LiveEvent<String>()
        val fcmMessages = LiveEvent<Any>()
        val fcmForDialogNotification = LiveEvent<NotificationItemForDialog>()

        /**
         * Returns the Application object itself, which lives as long as the process.
         */
        @JvmStatic
        fun context(): Context = instance

        @JvmStatic
        fun appContext(): Context = instance.applicationContext

        @JvmStatic
        fun isDarkMode(): Boolean = darkMode

        @JvmStatic
        fun setDarkMode(isDarkMode: Boolean) {
            darkMode = isDarkMode
        }
    }
}
