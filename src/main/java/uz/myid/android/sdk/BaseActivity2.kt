/*
 * A generic base activity that inflates its view binding through the constructor's factory and
 * gives every screen the same shared behaviour. That behaviour covers orientation and font-scale
 * rules, keyboard detection, shake-to-open, lock-screen routing, error and push dialogs, and
 * remote-access warnings. onCreate runs in a fixed order: orientation and window tracker, super,
 * theme and lifecycle observers, binding, observers and the remote guard, then the content hooks.
 * onStart and onStop attach and detach the view model's LiveData observers and the shake detector,
 * so the observers built in registerObservers must exist before the first start. Subclasses adjust
 * behaviour through open hooks rather than overriding the lifecycle methods.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.Locale
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.managers.security.RemoteGuardState
import uz.click.evo.core.managers.security.RemoteScreenGuard
import uz.click.evo.ui.EvoApplication
import uz.click.evo.ui.main.dialog.UpdateAppDialog
import uz.click.evo.ui.mainrouter.MainRouterActivity
import uz.click.evo.ui.navigator.NavigatorActivity
import uz.click.evo.ui.verification.NumberVerificationActivity
import uz.click.evo.utils.network.ConnectivityObserver
import uz.click.evo.utils.talsec.ThreatAlertActivity
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy
import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacy
import uz.click.evo.data.local.pref.legacy.UserLocationStorageLegacy

/**
 * UP is the screen's binding type; bindingFactory is called once, in onCreate, and its result is
 * kept in binding.
 */
abstract class BaseActivity2<UP : ViewBinding>(
    private val bindingFactory: (LayoutInflater) -> UP
) : BaseActivity4() {

    @Inject
    lateinit var appState: AppState
    @Inject
    lateinit var vibratorManager: VibratorManager

    @Inject
    lateinit var settingsStorageLegacy: SettingsStorageLegacy
    @Inject
    lateinit var userDetailStorageLegacy: UserDetailStorageLegacy
    @Inject
    lateinit var userLocationStorageLegacy: UserLocationStorageLegacy
    @Inject
    lateinit var pushMessageController: PushMessageController
    @Inject
    lateinit var networkMonitor: CardStatusHolder
    @Inject
    lateinit var devToolsManager: DevToolsManager
    @Inject
    lateinit var appThemeConfigurator: AppThemeConfigurator
    @Inject
    lateinit var appsFlyerEventAnalytics: AppEventAnalytics
    @Inject
    lateinit var raspSecurity: DeviceRegistry
    @Inject
    lateinit var viewHost: ViewHost

    @Inject
    lateinit var eventAnalytics: AnalyticsTracker
    @Inject
    lateinit var featureFlagsChecker: FeatureFlagsChecker

    @Inject
    lateinit var audioManager: AudioManager
    @Inject
    lateinit var callTimeWarningObserver: LifecycleStateProvider
    /**
     * Null by default, and every use is a safe call, so screens without a view model skip all
     * LiveData wiring and result forwarding.
     */
    open val viewModel: BaseViewModel? = null

    /**
     * Read through isNavigationEnabled and isFullScreen, which subclasses may override instead of
     * setting these flags.
     */
    protected var navigationEnabled = false
    protected var fullScreenEnabled = false


    /**
     * Built in registerObservers during onCreate; onStart adds and onStop removes the same
     * instances, which is why they are kept as fields.
     */
    lateinit var observerRequestError: Observer<String?>
    lateinit var observerBaseError: Observer<Throwable>
    lateinit var observerGoOffline: Observer<Boolean>
    protected lateinit var sensorManager: SensorManager
    /**
     * Created in onCreate, started in onStart only when call support is enabled and an
     * accelerometer exists, and stopped in onStop.
     */
    private lateinit var shakeDetector: ShakeDetector

    protected lateinit var binding: UP
    /**
     * Assigned only when the application is an EvoApplication; onStart, the pin-entry result and
     * onRestoreInstanceState all read it, so that must hold.
     */
    protected lateinit var backgroundHandlerManager: ViewController
    /**
     * Created by the first setComposeContent call and reused afterwards, so only one overlay is
     * ever added to the window.
     */
    protected var composeView: ComposeView? = null
    private lateinit var windowInfoTracker: WindowInfoTracker

    /**
     * Guards against adding the keyboard listener twice.
     */
    private var globalLayoutAttached = false
    private val dialogController by lazy { NotificationOverlay(this) }
    private val dialogHelper by lazy { AlertSnackbarHelper(this) }
    private val callTimeWarningHelper by lazy {
        CallTimeWarningHelper(this, networkMonitor, lifecycleScope)
    }
    private val connectivityObserver by lazy {
        ConnectivityObserver(this, networkMonitor)
    }
    /**
     * The guard receives two callbacks that forward to feature-flag checks; it is added as a
     * lifecycle observer in initRemoteAccessProtection and reports through its state flow.
     */
    val remoteScreenGuard: RemoteScreenGuard by lazy {
        RemoteScreenGuard(
            this,
            { isRemoteAccessDetected() },
            { isScreenRecordingDetected() }
        )
    }

    /**
     * Result of the pin-entry screen: the active flag is cleared whatever the outcome, and any
     * result other than RESULT_OK closes every activity in the task.
     */
    private val exitLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        backgroundHandlerManager.setActive(false)
        if (result.resultCode != RESULT_OK) {
            finishAffinity()
        }
    }

    /**
     * Forwards the verification screen's result code and data, together with the view model, to
     * SmsResultDispatcher; nothing happens when there is no view model.
     */
    private val paymentResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel?.let { model -> SmsResultDispatcher.handleSmsCodeResult(model, it.resultCode, it.data) }
    }


    /**
     * Kept as a field so removeGlobalLayoutListener can remove the exact instance that was added.
     */
    private val keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        checkKeyboardVisibility()
    }


    /**
     * Called right after setContentView, and only when shouldCreateContent returns true.
     */
    abstract fun initContent(savedInstanceState: Bundle?)


    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is requested before super.onCreate, so it is settled before any layout is
        // inflated.
        applyOrientationLock()
        // Must be ready before onRestoreInstanceState, which runs after onCreate and collects from
        // this tracker.
        initWindowInfoTracker()
        super.onCreate(savedInstanceState)

        initThemeConfigurator()
        registerLifecycleObservers()
        // Screens that opt into checks block screenshots for their whole life; the others are
        // toggled by call state in onStart.
        if (shouldEnableRaspChecks()) {
            raspSecurity.blockScreenshots(this)
        }
        // Created before the observers and content so that every later step can use binding;
        // bindingOrNull stays null until here.
        binding = bindingFactory(layoutInflater)

        (application as? EvoApplication)?.let {
            backgroundHandlerManager = it.backgroundHandlerManager
        }

        // Read again on every creation, so a theme change that recreates the activity refreshes
        // the stored value.
        appState.isDarkMode = ScreenUtils.isDarkTheme(this)
        registerObservers()
        initRemoteAccessProtection()

        // When this returns false the binding exists but is never shown, and initContent,
        // onInitialize and the title are skipped, while the steps below still run.
        if (shouldCreateContent(savedInstanceState)) {
            setContentView(binding.root)
            initContent(savedInstanceState)

            if (StartupChecks.shouldInitialize(this)) onInitialize()
            applyActivityLabelTitle()
        }

        // Shaking the device opens the next screen
        shakeDetector = ShakeDetector(object : ShakeDetector.OnShakeListener {
            override fun onShake() {
                openNextScreen()
            }
        })
        // onStart needs this to look up the accelerometer.
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        onContentReady()
        addGlobalLayoutListener()

        devToolsManager.initialize()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the threat-message collection started in registerObservers, which runs on this
        // scope rather than lifecycleScope.
        coroutineScope.cancel()
        removeGlobalLayoutListener()
    }

    /**
     * SupervisorJob keeps one failed child from cancelling the others; the scope is not tied to
     * the lifecycle and ends only in onDestroy.
     */
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)


    /**
     * Pauses the background handler only when the restore was not caused by rotation, a locale
     * change or a folding display, and navigation is off. For example, a saved orientation of 1
     * (portrait) against a current 2 (landscape) marks the restore as a rotation, so nothing is
     * paused.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val config = resources.configuration

        val locale = resolveLocale(config)
        val orientationChanged =
            savedInstanceState.getInt(ORIENTATION) != config.orientation
        // A missing saved tag reads as null, which never equals a tag string, so it counts as a
        // locale change.
        val localeChanged = savedInstanceState.getString(LOCALE) != locale.toLanguageTag()

        lifecycleScope.launch {
            windowInfoTracker.windowLayoutInfo(this@BaseActivity2)
                .collect { layoutInfo ->
                    val noFoldingFeatures =
                        layoutInfo.displayFeatures.filterIsInstance<FoldingFeature>().isEmpty()
                    if (!orientationChanged && !localeChanged && noFoldingFeatures && !isNavigationEnabled()) {
                        backgroundHandlerManager.pause()
                    }
                    // Only the first layout emission is checked, then the collection ends.
                    this@launch.cancel()
                }
        }
    }


    override fun onResume() {
        super.onResume()
        // The secure flag is applied again on every resume, except on full-screen screens.
        if (featureFlagsChecker.isSecureScreenEnabled() && !isFullScreen()) {
            WindowSecurity.applySecureFlag(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val config = resources.configuration
        val locale = resolveLocale(config)

        // The two values are compared in onRestoreInstanceState to tell a configuration change
        // apart from other restores.
        outState.putInt(ORIENTATION, config.orientation)
        outState.putString(LOCALE, locale.toLanguageTag())
    }


    /** Every back press passes here first; by default it goes on to the back-press callbacks. */
    open fun handleBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Routes the system back event through the overridable handleBackPressed.
        handleBackPressed()
    }

    open fun isFullScreen(): Boolean {
        return fullScreenEnabled
    }

    protected open fun isNavigationEnabled(): Boolean {
        return navigationEnabled
    }


    private fun applyOrientationLock() {
        // Phones are always portrait; other devices are held at their current orientation only
        // when isLandscapeLocked is true.
        if (DeviceTypeUtils.isPhone(ScreenUtils.getDeviceType(this))) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return
        }
        if (isLandscapeLocked()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        }
    }

    protected open fun shouldEnableRaspChecks(): Boolean = false
    protected open fun shouldShowCallDialog(): Boolean = true
    protected open fun isLandscapeLocked(): Boolean = false


    override fun onStart() {
        super.onStart()
        // These observers are removed again in onStop, so each start adds them exactly once.
        viewModel?.goOffline?.observe(this, observerGoOffline)
        viewModel?.baseError?.observe(this, observerBaseError)

        // An active handler on start restarts the app at MainRouterActivity in a fresh task and
        // clears the paused flag first.
        if (backgroundHandlerManager.isActive()) {
            backgroundHandlerManager.setPaused(false)
            Intent(application, MainRouterActivity::class.java)
                .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK }
                .run(application::startActivity)
        }

        // When ready, the pin entry is shown unless the screen opts out, in which case the active
        // flag is simply cleared.
        if (backgroundHandlerManager.isReady()) {
            if (shouldShowLockScreen()) {
                exitLauncher.launch(ComposeNavigator.createPinEntryIntent(this))
            } else {
                backgroundHandlerManager.setActive(false)
            }
        }

        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

        if (isCallSupportEnabled() && accelerometer != null) {
            shakeDetector.start(sensorManager)
        }

        // Screens without checks block screenshots only while a call is in progress, and this is
        // re-evaluated on every start.
        if (!shouldEnableRaspChecks()) {
            if (AudioUtils.isInCall(audioManager)) {
                raspSecurity.blockScreenshots(this@BaseActivity2)
            } else {
                raspSecurity.allowScreenshots(this@BaseActivity2)
            }
        }
    }

    open fun shouldShowLockScreen(): Boolean {
        return true
    }


    override fun onStop() {
        // The detector stops before super.onStop, so no shake can open a screen after the activity
        // stops.
        shakeDetector.stop()
        super.onStop()
        viewModel?.goOffline?.removeObserver(observerGoOffline)
        viewModel?.baseError?.removeObserver(observerBaseError)
        // Open notification overlays do not outlive the visible screen.
        dialogController.dismiss()
    }


    protected fun initWindowInfoTracker() {
        windowInfoTracker = WindowInfoTracker.getOrCreate(this)
    }

    protected fun setupEdgeToEdge() {
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Needs binding, so it must not run before onCreate has created it.
        InsetsUtils.applySystemBarInsets(binding.root)
    }

    override fun attachBaseContext(newBase: Context) {
        val config = Configuration(newBase.resources.configuration)
        // Forces a font scale of 1.0: a system setting of 1.3 yields a context at 1.0, so text
        // ignores the user's size; an unchanged scale keeps the original context.
        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f
            val context = newBase.createConfigurationContext(config)
            super.attachBaseContext(context)
        } else {
            super.attachBaseContext(newBase)
        }
    }

    /**
     * Overrides that skip super lose both the connectivity and the call-time observers.
     */
    open fun registerLifecycleObservers() {
        lifecycle.addObserver(connectivityObserver)
        callTimeWarningObserver.register(lifecycle)
    }

    protected fun applyWindowInsetsIfNeeded(lightIcons: Boolean) {
        // Bottom insets are added only on Android 14 and later, and only when lightIcons is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && lightIcons) {
            InsetsUtils.applyBottomInsets(binding.root)
        }
    }

    open fun addGlobalLayoutListener() {
        if (globalLayoutAttached) return

        // The flag is set even when the content view cannot be found, so a later call will not
        // retry.
        val rootView = window?.decorView?.findViewById<View>(android.R.id.content)
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(keyboardLayoutListener)
        globalLayoutAttached = true
    }

    private fun removeGlobalLayoutListener() {
        if (!globalLayoutAttached) return

        val observer = window?.decorView?.findViewById<View>(android.R.id.content)?.viewTreeObserver
        observer?.removeOnGlobalLayoutListener(keyboardLayoutListener)
    }

    /**
     * The keyboard is inferred from how much of the root the visible frame no longer covers. For
     * example, a 2400 px root with a visible frame from 0 to 1500 gives 900 px; at a density of
     * 2.75, 148 dp is 407 px, so the keyboard counts as shown.
     */
    private fun checkKeyboardVisibility() {
        val rootView = window?.decorView?.findViewById<View>(android.R.id.content) ?: return
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)

        // The keyboard counts as shown once it hides at least 148dp of the window
        val thresholdPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            148f,
            rootView.resources.displayMetrics
        ).toInt()

        val availableHeight = rect.bottom - rect.top
        val rootHeight = rootView.rootView.height
        val keyboardHeight = rootHeight - availableHeight

        // Runs on every global layout, so the hooks can be called many times in a row with the
        // same answer.
        if (keyboardHeight >= thresholdPx) {
            onKeyboardShown()
        } else {
            onKeyboardHidden()
        }
    }

    protected open fun onKeyboardShown() {}
    protected open fun onKeyboardHidden() {}


    /**
     * Returning false skips setContentView, initContent, onInitialize and the title.
     */
    protected open fun shouldCreateContent(bundle: Bundle?): Boolean {
        return true
    }

    protected fun applyActivityLabelTitle() {
        try {
            val info =
                packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
            // A label resource of 0 means the manifest gives no label, so the default title stays;
            // a missing component is ignored.
            if (info.labelRes != 0) {
                setTitle(info.labelRes)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // do nothing
        }
    }

    fun sendEvent(event: AnalyticsEvent) {
        eventAnalytics.logEvent(event)
    }

    /**
     * Lets one threat event through per warning episode; initRemoteAccessProtection resets it when
     * the guard returns to Idle.
     */
    private var pendingStatusSent = false

    fun reportScreenProtectionEvent(event: ThreatReason) {
        if (pendingStatusSent) return
        pendingStatusSent = true
        sendEvent(
            SecurityThreatEvent(event)
        )
    }

    protected open fun isCallSupportEnabled(): Boolean {
        // Shake actions need both the shake setting and fingerprint use switched on.
        return settingsStorageLegacy.isShakeActionEnabled && settingsStorageLegacy.useFingerprint
    }

    fun hasStoredSession(): Boolean {
        // True only with fingerprint use on and a non-empty stored session key.
        return settingsStorageLegacy.useFingerprint &&
                !settingsStorageLegacy.sessionKey.isNullOrEmpty()
    }

    protected open fun onInitialize() {}

    /** Inflates the given layout into the content set from the binding, after its own views. */
    protected fun setContentLayout(layoutId: Int) {
        layoutInflater.inflate(layoutId, binding.root as ViewGroup, true)
    }
    open fun onContentReady() {}
    fun resolveLocale(config: Configuration): Locale =
        config.run { if (locales.isEmpty) locale else locales[0] }

    fun bindingOrNull(): UP? {
        // Checks initialization instead of touching binding, which would throw before onCreate.
        return if (::binding.isInitialized) binding else null
    }

    /** The binding, or null before onCreate has created it (read as a property by the screens). */
    val bindingOrNull: UP? get() = bindingOrNull()


    fun showPushNotification(it: NotificationItemForDialog) {
        // Waits for the screen's getCloseDelay, 0 ms by default, then shows nothing if the
        // activity is finishing or the body is null, or if shouldShowError refuses it.
        ActivityUtils.runDelayed(this, getCloseDelay(it.notifyItem)) {
            if (isFinishing.not()) {
                if (it.body?.let { message ->
                        shouldShowError(
                            message,
                            it.notifyItem
                        )
                    } == true) {
                    // A null identified flag counts as not identified, because it is compared with
                    // true.
                    dialogController.show(
                        it.body,
                        userDetailStorageLegacy.isIdentified == true,
                        it.notifyItem
                    )
                }
            }
        }
    }


    private fun initThemeConfigurator() {
        // The configurator is attached before the theme is applied, so it acts on this activity.
        appThemeConfigurator.attach(this)
        appThemeConfigurator.applyTheme()
    }

    open fun shouldOpenOnboarding(): Boolean = true

    /** Screens that keep the classic (non edge-to-edge) window answer false. */
    open fun isEdgeToEdgeSupported(): Boolean = true

    fun trackAppsFlyerEvent(appsFlyerEvent: ParamsProvider2) {
        appsFlyerEventAnalytics.track(appsFlyerEvent)
    }

    fun trackEvent(event: ParamsProvider2) {
        // Goes to the same tracker as trackAppsFlyerEvent.
        trackAppsFlyerEvent(event)
    }


    private fun registerObservers() {
        // Request errors are observed for the activity's whole lifecycle here, unlike the
        // base-error and offline observers, which onStart adds.
        observerRequestError = Observer(::showRequestError)
        viewModel?.requestError?.observe(this, observerRequestError)
        observerBaseError = Observer { error ->
            if (error is ConnectionException) {
                dialogHelper.showAlert(getString(R.string.connection_error), "") { onBaseErrorDialogDismiss() }
            }
        }
        // Collected on coroutineScope, so it keeps running while stopped; any non-empty threat
        // opens the alert screen and closes this one.
        raspSecurity.userMessageFlow.onEach { threat ->
            if (threat.isNotEmpty()) {
                startActivity(ThreatAlertActivity.createIntent(this, threat))
                finish()
            }
        }.launchIn(coroutineScope)
        observerGoOffline = Observer { offline ->
            if (offline) {
                callTimeWarningHelper.show()
            } else {
                callTimeWarningHelper.hide()
            }
        }
        // Pushes are handled only while started, and only if fingerprint use is on when each
        // message arrives.
        pushMessageController.pushMessages
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .filter { settingsStorageLegacy.useFingerprint }
            .onEach(::showPushNotification)
            .launchIn(lifecycleScope)
        viewModel?.phoneVerification?.observe(this) {
            paymentResultLauncher.launch(NumberVerificationActivity.createIntent(this, it))
        }
        // A null state is ignored, and screens whose shouldShowCallDialog returns false ignore
        // every state.
        callTimeWarningObserver.stateFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { enabled ->

                if (!shouldShowCallDialog()) return@onEach

                enabled?.let {
                    if (it) showCallWarning(this@BaseActivity2)
                    else hideCallWarning(this@BaseActivity2)
                }
            }.launchIn(lifecycleScope)
        // Called last, after every observer above is in place.
        viewModel?.onObserversAttached()
    }

    fun initRemoteAccessProtection() {
        lifecycle.addObserver(remoteScreenGuard)

        // Idle clears the event flag and hides the overlay; each warning state reports once and
        // shows its Compose warning over the screen.
        remoteScreenGuard.state
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                when (state) {
                    RemoteGuardState.Idle -> {
                        pendingStatusSent = false
                        hideComposeView()
                    }

                    RemoteGuardState.ScreenRecording -> {
                        reportScreenProtectionEvent(ThreatReason.SCREEN_RECORD)
                        setComposeContent {
                            ScreenRecordingWarning(::callSupport)
                        }
                    }

                    is RemoteGuardState.AccessibilityServices -> {
                        reportScreenProtectionEvent(ThreatReason.ACCESSIBILITY)
                        setComposeContent {
                            AccessibilityWarningDialog(
                                state.apps,
                                {
                                    openAccessibilitySettings(this@BaseActivity2)
                                },
                                ::callSupport
                            )
                        }
                    }

                }
            }.launchIn(lifecycleScope)
    }

    /**
     * Reuses the existing overlay by swapping its content and raising it; the first call inflates
     * one and adds it full size on top of the content. Both paths mark the screen secure.
     */
    private fun setComposeContent(content: @Composable () -> Unit) {
        val existingView = this.composeView
        if (existingView != null) {
            existingView.setContent(content)
            existingView.visibility = View.VISIBLE
            existingView.bringToFront()
            setScreenSecure(true)
            return
        }
        val newView = layoutInflater.inflate(R.layout.view_keyline, null) as ComposeView
        newView.setContent(content)
        addContentView(newView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        this.composeView = newView
        setScreenSecure(true)
    }

    /**
     * The overlay is only hidden, so the next warning can reuse it.
     */
    private fun hideComposeView() {
        composeView?.visibility = View.GONE
        setScreenSecure(false)
    }

    private fun callSupport() {
        PhoneUtils.dial(this, "+998000000000")
    }

    private fun isScreenRecordingDetected(): Boolean {
        return featureFlagsChecker.isRemoteAccessRestrictedApi35Below()
    }

    private fun isRemoteAccessDetected(): Boolean {
        return featureFlagsChecker.isRemoteAccessRestricted()
    }

    /**
     * Content hooks: push-message filter, dialog versus toast for request errors, and the push
     * display delay in milliseconds.
     */
    protected open fun shouldShowError(message: String, extra: Any?): Boolean = true
    protected open fun shouldShowErrorDialog(): Boolean = true
    protected open fun getCloseDelay(given0: Any?): Long = 0

    open fun onBaseErrorDialogDismiss() {}

    fun showErrorDialog(message: String, title: String = "", onDismiss: () -> Unit = {}) {
        dialogHelper.showAlert(message, title, onDismiss)
    }

    fun showSnackBar(message: String) {
        dialogHelper.showSnackbar(message, Snackbar.LENGTH_LONG) {}
    }

    /**
     * A null message shows the app name as a toast. Otherwise a dialog is used, or a snackbar on
     * NavigatorActivity when the flag allows, followed by hiding the keyboard; a screen that
     * refuses dialogs gets a toast.
     */
    fun showRequestError(message: String?) {
        if (message == null) {
            ToastUtils.show(this, getString(R.string.app_name))
            return
        }
        if (shouldShowErrorDialog()) {
            if (this is NavigatorActivity && featureFlagsChecker.isSnackbarShown()) {
                dialogHelper.showSnackbar(message, Snackbar.LENGTH_LONG) { onBaseErrorDialogDismiss() }
            } else {
                dialogHelper.showAlert(message, "") { onBaseErrorDialogDismiss() }
            }
            ActivityUtils.hideKeyboard(this)
        } else {
            ToastUtils.show(this, message)
        }
    }

    fun showUpdateAppDialog() {
        // A new dialog is shown only when no added, visible one with this tag exists.
        supportFragmentManager.findFragmentByTag(UpdateAppDialog::class.java.name)?.takeIf {
            it.isAdded && it.isVisible
        } ?: UpdateAppDialog().show(supportFragmentManager, UpdateAppDialog::class.java.name)
    }

    fun buildNextIntent(): Intent? {
        // The stored shake action picks the target screen; navigation screens and main screens
        // build it differently and report through different callbacks.
        val screen = StartScreen.fromValue(settingsStorageLegacy.currentShakeAction)
        return if (isNavigationEnabled()) {
            NextScreenIntents.forNavigation(this, screen, hasStoredSession()) { showErrorDialog(it) }
        } else {
            NextScreenIntents.forMain(this, screen, featureFlagsChecker.isDemoScreenFlowEnabled()) {
                trackAppsFlyerEvent(it)
            }
        }
    }

    protected open fun openNextScreen() {
        // Nothing happens, not even vibration, when no intent can be built; SINGLE_TOP reuses the
        // target if it is already on top.
        buildNextIntent()?.run {
            ActivityUtils.hideKeyboard(this@BaseActivity2)
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(this)
            vibratorManager.vibrate()
        }
    }

    fun setStatusBarColor(colorRes: Int, applyInsets: Boolean = true) {
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = !ScreenUtils.isDarkTheme(this)
        insetsController.isAppearanceLightNavigationBars = !ScreenUtils.isDarkTheme(this)
        // A resource of 0 means no color, and the screen is made edge to edge with a transparent
        // status bar instead.
        if (colorRes == 0) {
            setupEdgeToEdge()
            return
        }
        window.statusBarColor = ResourcesCompat.getColor(resources, colorRes, null)
        applyWindowInsetsIfNeeded(applyInsets)
    }

    /** Pads [view] by the system bars, for a screen drawn edge to edge. */
    fun setupInsets(view: View) = InsetsUtils.applySystemBarInsets(view)

    /** Observes [this] for the activity's lifecycle and hands each value to [block]. */
    infix fun <T> LiveData<T>.observe(block: (T) -> Unit) = observe(this@BaseActivity2) { block(it) }

    /** Observes a one-shot [event] for the activity's lifecycle and hands each value to [block]. */
    fun <T> observeEvent(event: LiveData<T>, block: (T) -> Unit) = event.observe(this) { block(it) }

    /**
     * Assumes the view's layout params are margin params; the default margin is the status bar
     * height.
     */
    fun setToolbarTopMargin(view: View, topMargin: Int = ScreenUtils.getStatusBarHeight(this)) {
        (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin = topMargin
    }

    companion object {
        /**
         * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState.
         */
        private const val ORIENTATION = "ORIENTATION"
        private const val LOCALE = "LOCALE"
    }

}
