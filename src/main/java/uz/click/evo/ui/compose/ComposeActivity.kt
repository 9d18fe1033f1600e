/*
 * Hosts the app's Compose UI in one activity and wires security, shake, locale and navigation side
 * effects around it. onCreate registers lifecycle observers and sets the content, where a group of
 * composable handlers react to the current destination and to lifecycle events. It also starts
 * flows that open a threat screen or a number verification screen. The shared view model supplies
 * UI state, navigation commands and shake data. The isLandscapeLocked field is written by
 * HandleShakeSensorState and by the restore path, and is read by the shake listener.
 */
package uz.click.evo.ui.compose

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.window.layout.WindowInfoTracker
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.serializer
import uz.click.evo.core.managers.security.RemoteGuardState
import uz.click.evo.core.managers.security.RemoteScreenGuard
import uz.click.evo.designsystem.navigation.Route
import uz.click.evo.screens.pinentry.PinEntryNavRoute
import uz.click.evo.screens.pinentry.clickpasshumo.ClickPassHumoPinEntryNavRoute
import uz.click.evo.ui.compose.root.RootNavRoute
import uz.click.evo.ui.mainrouter.MainRouterActivity
import uz.click.evo.ui.verification.NumberVerificationActivity
import uz.click.evo.utils.network.ConnectivityObserver
import uz.click.evo.utils.talsec.ThreatAlertActivity
import uz.myid.android.sdk.AccessibilityWarningDialog
import uz.myid.android.sdk.ActivityUtils
import uz.myid.android.sdk.ActivityRouter
import uz.myid.android.sdk.AnalyticsTracker
import uz.myid.android.sdk.AppThemeUI
import uz.myid.android.sdk.LifecycleStateProvider
import uz.myid.android.sdk.CardStatusHolder
import uz.myid.android.sdk.ClickApp
import uz.myid.android.sdk.DeviceRegistry
import uz.myid.android.sdk.FeatureFlagsChecker
import uz.myid.android.sdk.InAppNotificationInterceptor
import uz.myid.android.sdk.Language
import uz.myid.android.sdk.LocalizationManager
import uz.myid.android.sdk.DarkThemeLocal
import uz.myid.android.sdk.NotificationOverlay
import uz.myid.android.sdk.OtpVerificationViewModel
import uz.myid.android.sdk.PhoneUtils
import uz.myid.android.sdk.PushMessageController
import uz.myid.android.sdk.ScreenRecordingWarning
import uz.myid.android.sdk.SecurityThreatEvent
import uz.myid.android.sdk.ShakeDetector
import uz.myid.android.sdk.ShakeMode
import uz.myid.android.sdk.SetSystemBarColors
import uz.myid.android.sdk.ThreatReason
import uz.myid.android.sdk.SessionController
import uz.myid.android.sdk.VibratorManager
import uz.myid.android.sdk.ViewCallback
import uz.myid.android.sdk.ViewController
import uz.myid.android.sdk.buildGuestShakeIntent
import uz.myid.android.sdk.buildSessionShakeIntent
import uz.myid.android.sdk.canShowPinLock
import uz.myid.android.sdk.currentScreen
import uz.myid.android.sdk.hideCallWarning
import uz.myid.android.sdk.isBackgroundNavigation
import uz.myid.android.sdk.isCallActive
import uz.myid.android.sdk.isShakeDisabled
import uz.myid.android.sdk.openAccessibilitySettings
import uz.myid.android.sdk.registerInAppDialogFilter
import uz.myid.android.sdk.setScreenSecure
import uz.myid.android.sdk.shouldShowCallWarning
import uz.myid.android.sdk.shouldSkipSecurityCheck
import uz.myid.android.sdk.showCallWarning

class ComposeActivity : Hilt_ComposeActivity() {

    @Inject lateinit var raspSecurity: DeviceRegistry
    @Inject lateinit var localeConfiguration: LocalizationManager
    /**
     * Its status is passed to the root composable as networkStatus, and it is also handed to the
     * lazily built connectivity observer.
     */
    @Inject lateinit var networkMonitor: CardStatusHolder
    @Inject lateinit var pushMessageController: PushMessageController
    @Inject lateinit var inAppNotificationInterceptor: InAppNotificationInterceptor
    /**
     * Queried on each start through isActive and isReady to choose between restarting from
     * MainRouterActivity and opening the PIN lock.
     */
    @Inject lateinit var backgroundHandlerManager: ViewController
    @Inject lateinit var vibratorManager: VibratorManager
    @Inject lateinit var activityResultFactory: ActivityRouter
    @Inject lateinit var featureFlagsChecker: FeatureFlagsChecker
    @Inject lateinit var audioManager: AudioManager
    /**
     * SecurityCallingState adds this as a lifecycle observer only while it is composed; its
     * stateFlow drives the call warning.
     */
    @Inject lateinit var callTimeWarningObserver: LifecycleStateProvider
    @Inject lateinit var toastBus: SessionController
    @Inject lateinit var analyticsManager: AnalyticsTracker
    @Inject lateinit var updateManager: ViewCallback

    /**
     * Assigned in onCreate through initThemeConfigurator and read in onRestoreInstanceState, which
     * works because restore always follows onCreate.
     */
    private lateinit var windowInfoTracker: WindowInfoTracker

    // Set from the current destination; while true, shakes are ignored
    private var isLandscapeLocked = false
    /**
     * sensorManager and shakeDetector are created at the end of onCreate and used by onStart and
     * onStop, so they exist before the first start.
     */
    private lateinit var sensorManager: SensorManager
    private lateinit var shakeDetector: ShakeDetector

    val viewModelDelegate: OtpVerificationViewModel by viewModels()

    /**
     * The lazy fields are built on first access; onCreate touches connectivityObserver and
     * remoteScreenGuard when it registers them as lifecycle observers.
     */
    private val notificationOverlay by lazy { NotificationOverlay(this) }
    private val connectivityObserver by lazy { ConnectivityObserver(this, networkMonitor) }
    /**
     * The two lambdas are handed to the guard rather than evaluated here, so feature flag values
     * are read whenever the guard calls them.
     */
    private val remoteScreenGuard by lazy {
        RemoteScreenGuard(
            this,
            { featureFlagsChecker.isRemoteAccessRestricted() },
            { featureFlagsChecker.isRemoteAccessRestrictedApi35Below() }
        )
    }

    /**
     * Registered during construction, because the activity result API requires registration before
     * the activity is started; each result goes to the view model with its code and data.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            viewModelDelegate.onActivityResult(
                activityResult.resultCode,
                activityResult.data
            )
        }

    /**
     * Pins font scale to 1.0 so the system font size setting does not scale the UI. Example: at
     * fontScale 1.3 the base becomes a configuration context with 1.0; at exactly 1.0 the original
     * context is passed unchanged.
     */
    override fun attachBaseContext(newBase: Context) {
        // The copy keeps the incoming context's own configuration object unmodified.
        val config = Configuration(newBase.resources.configuration)
        val fontScale = config.fontScale
        if (fontScale == 1.0f) {
            super.attachBaseContext(newBase)
            return
        }
        config.fontScale = 1.0f
        val newContext = newBase.createConfigurationContext(config)
        super.attachBaseContext(newContext)
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // windowInfoTracker has to be assigned here, before onRestoreInstanceState reads it.
        initThemeConfigurator()

        lifecycle.addObserver(connectivityObserver)
        lifecycle.addObserver(remoteScreenGuard)

        setContent {
            // The whole tree recomposes when the UI state changes, and it is collected only while
            // the lifecycle is at least STARTED.
            val uiState by viewModelDelegate.uiState.collectAsStateWithLifecycle()
            val navController = rememberNavController()
            val windowSizeClass = calculateWindowSizeClass(this@ComposeActivity)

            // Each handler below observes the nav controller or the lifecycle for side effects;
            // RemoteAccessGuard may also show a blocking dialog.
            SecurityCallingState(navController)
            raspSecurityCheck(navController)
            pinLockCheckOnBackground(navController)
            HandleInAppDialogVisibility(navController)
            RemoteAccessGuard()
            // isChangeTheme is true only for a compact width class, so wider windows never get a
            // requested orientation from this handler.
            HandleScreenOrientation(navController = navController, isChangeTheme = windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact)
            HandleShakeSensorState(navController)
            // Language setup runs as an effect, while the themed content is composed inside this
            // call either way.
            HandleLanguageChanges(uiState.language) {
                AppThemeUI(
                    uiState.themeUI,
                    uiState.isGoldTheme,
                    viewModelDelegate::setDarkTheme,
                    windowSizeClass,
                    activityResultFactory
                ) {
                    SetSystemBarColors(this@ComposeActivity, DarkThemeLocal.current)
                    ClickApp(
                        activity = this@ComposeActivity,
                        navController = navController,
                        state = uiState,
                        networkStatus = networkMonitor.status,
                        vpnActive = viewModelDelegate.vpnDetectedFlow,
                        messages = viewModelDelegate.messages,
                        onRetry = viewModelDelegate::onRetry,
                        onDismissMessage = viewModelDelegate::onDismissMessage,
                        toastBus = toastBus,
                        analyticsManager = analyticsManager
                    )
                }
            }
            // Keyed on Unit, so it runs once with the uiState captured at first composition; later
            // state changes do not restart it.
            LaunchedEffect(Unit) {
                notificationOverlay.show(navController, uiState)
            }
            // Collecting navigation commands suspends, so it runs in its own effect for as long as
            // the content stays composed.
            LaunchedEffect(Unit) {
                observeNavigationCommands(navController)
            }
        }

        // Threats are handled only while STARTED; a non-empty message opens the threat screen and
        // finishes this activity, and an empty one is ignored.
        val threats = raspSecurity.userMessageFlow
        threats
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { threat ->
                if (threat.isNotEmpty()) {
                    startActivity(ThreatAlertActivity.createIntent(this@ComposeActivity, threat))
                    finish()
                }
            }
            .launchIn(lifecycleScope)

        // heldRequest may be null, and then no collector starts; each emitted request launches
        // number verification through the launcher registered above.
        viewModelDelegate.otpVerification.heldRequest
            ?.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            ?.onEach { request ->
                activityResultLauncher.launch(
                    NumberVerificationActivity.createIntent(this@ComposeActivity, request)
                )
            }
            ?.launchIn(lifecycleScope)

        // The listener drops shakes while isLandscapeLocked is true, which the current destination
        // or an orientation change across recreation can set.
        shakeDetector = ShakeDetector(object : ShakeDetector.OnShakeListener {
            override fun onShake() {
                if (isLandscapeLocked) return
                handleShake()
            }
        })
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
    }

    /**
     * Detection starts only when the view model allows shaking and the device has an
     * accelerometer; onStop stops it, so sensor use is tied to the started period.
     */
    override fun onStart() {
        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        if (viewModelDelegate.isShakeEnabled() && accelerometer != null) {
            shakeDetector.start(sensorManager)
        }
        super.onStart()
    }

    override fun onStop() {
        shakeDetector.stop()
        super.onStop()
    }

    /**
     * Orientation and locale tag are saved so onRestoreInstanceState can tell which of them
     * changed across recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val config = resources.configuration
        val locales = resolveLocale(config)
        outState.putInt("ORIENTATION", config.orientation)
        outState.putString("LOCALE", locales.toLanguageTag())
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val config = resources.configuration
        val locales = resolveLocale(config)
        // getInt yields 0 for a missing key, which counts as a change unless the current
        // orientation is also 0 (undefined).
        val isOrientationChange = savedInstanceState.getInt("ORIENTATION") != config.orientation
        val isLanguageChange = savedInstanceState.getString("LOCALE") != locales.toLanguageTag()
        // On each window layout emission the flag is set only if something changed: true after an
        // orientation change, false after a language-only change. With neither, the value from
        // HandleShakeSensorState stays.
        lifecycleScope.launch {
            windowInfoTracker.windowLayoutInfo(this@ComposeActivity)
                .collectLatest {
                    if (isOrientationChange || isLanguageChange) {
                        isLandscapeLocked = isOrientationChange
                    }
                }
        }
    }

    /**
     * Takes the first entry of the locale list and falls back to the older single locale field
     * when the list is empty.
     */
    private fun resolveLocale(config: Configuration): Locale =
        if (!config.locales.isEmpty) config.locales[0] else config.locale

    /**
     * Opens the dialer with a fixed number; both guard dialogs receive this as their support
     * callback.
     */
    internal fun openSupportNumber() {
        PhoneUtils.dial(this, "+998000000000")
    }

    private fun initThemeConfigurator() {
        windowInfoTracker = WindowInfoTracker.getOrCreate(this)
    }

    private fun logRemoteAccess(reason: ThreatReason) {
        analyticsManager.logEvent(SecurityThreatEvent(reason))
    }

    /**
     * With an active session the session variant is built from the view model's session info;
     * otherwise the guest variant takes the demo screen flag. The mode key is resolved once for
     * both branches, and both report back through onShakeResult.
     */
    private fun createShakeIntent(): Intent? {
        val shakeMode = ShakeMode.from(viewModelDelegate.shakeModeKey())
        if (viewModelDelegate.hasActiveSession()) {
            return buildSessionShakeIntent(
                this,
                shakeMode,
                viewModelDelegate.sessionInfo(),
                viewModelDelegate::onShakeResult
            )
        }
        return buildGuestShakeIntent(
            this,
            shakeMode,
            featureFlagsChecker.isDemoScreenFlowEnabled(),
            viewModelDelegate::onShakeResult
        )
    }

    /**
     * Returns early when this activity was started with a PIN entry route. A shake intent carrying
     * a start_destination route changes this activity's start destination instead of launching
     * anything; any other intent is started. Vibration follows both paths, even when the route
     * extra does not cast to Route.
     */
    fun handleShake() {
        val startDestination = intent?.getSerializableExtra("start_destination")
        if (startDestination is PinEntryNavRoute || startDestination is ClickPassHumoPinEntryNavRoute) return
        val shakeIntent = createShakeIntent() ?: return
        ActivityUtils.hideKeyboard(this)
        if (shakeIntent.hasExtra("start_destination")) {
            // API 33 added the typed getSerializableExtra; older versions use the untyped call
            // with an as? cast, so a value of another type becomes null.
            val route = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                shakeIntent.getSerializableExtra("start_destination", Route::class.java)
            } else {
                shakeIntent.getSerializableExtra("start_destination") as? Route
            }
            if (route != null) {
                viewModelDelegate.setStartDestination(route)
            }
        } else {
            // Assigning flags replaces any set by the builder with FLAG_ACTIVITY_SINGLE_TOP alone.
            shakeIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(shakeIntent)
        }
        vibratorManager.vibrate()
    }

    /**
     * Each command goes straight to navigate in the order the view model emits them.
     */
    suspend fun observeNavigationCommands(navController: NavHostController) {
        viewModelDelegate.navigationCommands.collect { command ->
            navController.navigate(command)
        }
    }

    /**
     * On a destination that allows it the warning follows the call state, and elsewhere it is
     * hidden. While isInCall is still null on an allowed destination, the function returns without
     * showing or hiding, so the previous warning state stays.
     */
    @Composable
    fun SecurityCallingState(navController: NavHostController) {
        val lifecycleOwner = LocalLifecycleOwner.current
        val isInCall by callTimeWarningObserver.stateFlow.collectAsStateWithLifecycle()
        val isWarningAllowed = navController.shouldShowCallWarning()
        // The observer stays attached while this composable is composed and is removed when it
        // leaves or the lifecycle owner changes.
        DisposableEffect(lifecycleOwner) {
            lifecycleOwner.lifecycle.addObserver(callTimeWarningObserver)
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(callTimeWarningObserver)
            }
        }
        if (isWarningAllowed) {
            val callActive = isInCall ?: return
            if (callActive) {
                showCallWarning(this)
            } else {
                hideCallWarning(this)
            }
        } else {
            hideCallWarning(this)
        }
    }

    @OptIn(InternalSerializationApi::class)
    @Composable
    fun HandleInAppDialogVisibility(navController: NavHostController) {
        if (!featureFlagsChecker.isInAppDialogEnabled()) return

        val currentEntry by navController.currentBackStackEntryAsState()
        // Route strings are compared by suffix against the serial name of the root route class.
        val route = currentEntry?.destination?.route
        // In-app dialogs are suppressed on the root route; a missing route keeps them allowed
        val targetEnabled = !(route?.endsWith(RootNavRoute::class.serializer().descriptor.serialName) ?: false)

        // The filter registered once below reads this updated state, so it sees the latest value
        // without being registered again.
        val isEnabled by rememberUpdatedState(targetEnabled)

        DisposableEffect(Unit) {
            val registration = registerInAppDialogFilter(this@ComposeActivity) { isEnabled }
            onDispose { registration.close() }
        }
        // The interceptor is updated again each time targetEnabled flips.
        LaunchedEffect(targetEnabled) {
            inAppNotificationInterceptor.setEnabled(targetEnabled)
        }
    }

    /**
     * Runs again on every destination change and every width class change, but only ever requests
     * portrait, and only for a compact width.
     */
    @Composable
    fun HandleScreenOrientation(navController: NavHostController, isChangeTheme: Boolean) {
        val currentEntry by navController.currentBackStackEntryAsState()
        val destination = currentEntry?.destination
        LaunchedEffect(destination, isChangeTheme) {
            if (isChangeTheme) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    /**
     * Each new destination recomputes whether shakes are disabled there and stores the result in
     * isLandscapeLocked.
     */
    @Composable
    fun HandleShakeSensorState(navController: NavHostController) {
        val currentEntry by navController.currentBackStackEntryAsState()
        val destination = currentEntry?.destination
        LaunchedEffect(destination) {
            isLandscapeLocked = navController.isShakeDisabled()
        }
    }

    /**
     * Nothing is composed while the guard is idle. Otherwise the window is marked secure and a
     * full-screen dialog that cannot be dismissed shows the warning matching the state.
     */
    @Composable
    fun RemoteAccessGuard() {
        val guardState by remoteScreenGuard.state.collectAsStateWithLifecycle()
        if (guardState == RemoteGuardState.Idle) return

        // Keyed on guardState: a switch between non-idle states clears and sets the secure flag
        // again, and a return to Idle disposes it and clears the flag.
        DisposableEffect(guardState) {
            this@ComposeActivity.setScreenSecure(true)
            onDispose { this@ComposeActivity.setScreenSecure(false) }
        }
        // With an empty onDismissRequest and back and outside taps disabled, the dialog closes
        // only when the state returns to Idle.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false,
                decorFitsSystemWindows = false
            )
        ) {
            // The dialog window is reached through the view's parent; if that cast fails, the dim
            // amount is left unchanged.
            val window = (LocalView.current.parent as? DialogWindowProvider)?.window
            // Keep the screen behind the guard dialog undimmed
            SideEffect { window?.setDimAmount(0f) }
            when (val state = guardState) {
                RemoteGuardState.Idle -> Unit
                RemoteGuardState.ScreenRecording -> {
                    // Logs once each time this branch enters composition, not on every
                    // recomposition.
                    DisposableEffect(Unit) {
                        logRemoteAccess(ThreatReason.SCREEN_RECORD)
                        onDispose { }
                    }
                    ScreenRecordingWarning(::openSupportNumber)
                }

                is RemoteGuardState.AccessibilityServices -> {
                    DisposableEffect(Unit) {
                        logRemoteAccess(ThreatReason.ACCESSIBILITY)
                        onDispose { }
                    }
                    // The settings callback ignores the argument the dialog passes to it.
                    AccessibilityWarningDialog(
                        state.apps,
                        { _ -> openAccessibilitySettings(this@ComposeActivity) },
                        ::openSupportNumber
                    )
                }
            }
        }
    }

    @Composable
    fun HandleLanguageChanges(language: Language, content: @Composable () -> Unit) {
        LaunchedEffect(language) {
            // The language is applied only when it differs from the stored one. The content is
            // composed either way.
            if (localeConfiguration.getConfig() != language) {
                localeConfiguration.setup(this@ComposeActivity, language)
            }
        }
        content()
    }

    /**
     * Reports the current screen to the view model on each back stack change. On each start an
     * active background handler is unpaused, and unless the current screen permits background
     * navigation, the app restarts from the main router.
     */
    @Composable
    fun pinLockCheckOnBackground(navController: NavHostController) {
        val currentEntry by navController.currentBackStackEntryAsState()
        LaunchedEffect(currentEntry) {
            viewModelDelegate.onNavigationReady(navController.currentScreen())
        }
        LifecycleEventEffect(Lifecycle.Event.ON_START) {
            if (backgroundHandlerManager.isActive()) {
                backgroundHandlerManager.setPaused(false)
                if (!navController.isBackgroundNavigation())
                    startActivity(
                        Intent(application, MainRouterActivity::class.java).apply {
                            // NEW_TASK with CLEAR_TASK removes this activity and the rest of its
                            // task before the router starts.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                    )
            }
            // Checked after the active branch, so on one start both the restart and
            // openNotification can run.
            if (backgroundHandlerManager.isReady()) {
                openNotification(navController)
            }
        }
    }

    /**
     * Clears the handler's active flag whether or not the lock is shown; the PIN entry opens as a
     * lock screen that returns a result, only where canShowPinLock allows it.
     */
    fun openNotification(navController: NavHostController) {
        backgroundHandlerManager.setActive(false)
        if (navController.canShowPinLock())
            navController.navigate(PinEntryNavRoute(isReturnForResult = true, isLockScreen = true))
    }

    @Composable
    fun raspSecurityCheck(navController: NavHostController) {
        val currentEntry by navController.currentBackStackEntryAsState()
        val destination = currentEntry?.destination
        // Screenshots are blocked again on every destination change, even after the last start
        // allowed them.
        LaunchedEffect(destination) {
            raspSecurity.blockScreenshots(this@ComposeActivity)
        }
        LifecycleEventEffect(Lifecycle.Event.ON_START) {
            // On each start screenshots are blocked while a call is active and allowed otherwise.
            // Screens that skip security are not checked at all.
            if (navController.shouldSkipSecurityCheck()) return@LifecycleEventEffect
            if (audioManager.isCallActive()) {
                raspSecurity.blockScreenshots(this@ComposeActivity)
            } else {
                raspSecurity.allowScreenshots(this@ComposeActivity)
            }
        }
    }

    companion object
}
