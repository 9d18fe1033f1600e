/*
 * Hosts the main screen: a drawer layout with a bottom navigation menu that switches between the
 * MAIN, PAYMENT, TRANSFER, MORE and REPORTS section fragments, each kept in the fragment manager
 * under its enum name as tag. Menu taps, back presses and restored state call
 * mainViewModel.pickSection, and every value of sectionLiveData then reaches onSectionChanged,
 * which shows the fragment, highlights the menu item and sends an analytics event. The other
 * view-model streams observed in initContent open the drawer, the overlay, payment screens, the AI
 * assistant or dialogs. Launch extras choose the first section and deep-link actions.
 * registerLifecycleObservers pairs conditions with back-press actions, and handleBackPressed keeps
 * a TRANSFER entry on its section.
 */
package uz.click.evo.ui.navigator

import androidx.core.view.isVisible

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.click.evo.designsystem.navigation.ScreenMode
import uz.click.evo.ui.main.MainContainerFragment
import uz.click.evo.ui.more.MenuServicesContainerFragment
import uz.click.evo.ui.navigator.menu.MenuFragment
import uz.click.evo.ui.navigator.view.NavigationMenuView
import uz.click.evo.ui.qrcode.FastPaymentActivity
import uz.click.evo.ui.reports.ReportsContainerFragment
import uz.click.evo.ui.services.ServiceContainerFragment
import uz.click.evo.ui.transfer.history.TransferHistoryContainerFragment
import uz.click.evo.ui.transfer.history.TransferHistoryListFragment
import uz.click.evo.ui.transfer.transfermycards.BetweenMyCardTransferActivity
import uz.myid.android.sdk.ActivityNavigationBinding
import uz.myid.android.sdk.ActivityRouter
import uz.myid.android.sdk.AiAssistantParams
import uz.myid.android.sdk.AnalyticsEvent
import androidx.activity.OnBackPressedCallback
import uz.myid.android.sdk.BarcodeQrResult
import uz.myid.android.sdk.BaseNavigatorActivity
import uz.myid.android.sdk.ConfirmResponse
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.EventBus
import uz.myid.android.sdk.EntryMode
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.LocationSource2
import uz.myid.android.sdk.MainViewModel
import uz.myid.android.sdk.NfcDispatchLifecycleObserver
import androidx.core.app.NotificationManagerCompat
import uz.myid.android.sdk.PaymentRouter
import uz.myid.android.sdk.PermissionCallback
import uz.myid.android.sdk.PushTokenManager
import uz.myid.android.sdk.QrPaymentLauncher
import uz.myid.android.sdk.R
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.utils.dialogs.OnDialogCallback
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.SdkMessagingService
import uz.myid.android.sdk.SectionFragment
import uz.click.evo.data.local.pref.store.SettingsStorage
import uz.myid.android.sdk.SupportSection
import uz.myid.android.sdk.applyDefaultMargin
import uz.myid.android.sdk.applyDefaultPaddingState
import uz.myid.android.sdk.bind
import uz.myid.android.sdk.clearPadding
import com.app.basemodule.extensions.gone
import uz.myid.android.sdk.requestRuntimePermissions
import uz.myid.android.sdk.setup
import com.app.basemodule.extensions.show
import uz.myid.android.sdk.showAiAssistant
import uz.myid.android.sdk.AntiFraudDialogs
import uz.myid.android.sdk.withExtra
import unnamed.NavBarMainClickEvent
import unnamed.NavBarPaymentClickEvent
import unnamed.NavBarReportsClickEvent
import unnamed.NavBarServicesClickEvent
import unnamed.NavBarTransferClickEvent

class NavigatorActivity : BaseNavigatorActivity<ActivityNavigationBinding>(ActivityNavigationBinding::inflate) {
    // Braces end the declaration: on its own, the next line's lateinit would be read as the companion's name.
    companion object {}

    /**
     * Started at the end of initContent; being lateinit, it must be assigned before then or the
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var mindboxManager: SdkMessagingService

    lateinit var activityResultFactory: ActivityRouter
    /**
     * Must be assigned before initContent, which binds it to the activity lifecycle and collects
     * its NFC events; onNewIntent also forwards intents to it.
     */
    lateinit var nfcDispatchLifecycleObserver: NfcDispatchLifecycleObserver
    lateinit var navigationHelper: SettingsStorage
    override val viewModel: MainViewModel by viewModels()
    private val mainViewModel: MainViewModel get() = viewModel
    /**
     * Epoch milliseconds of the last back press handled by recordActivityTime. Starting at 0 lets
     * the first cooldown check pass at once.
     */
    private var lastActivityTime = 0L
    /**
     * Lazy, so initContent registers one fixed listener instance with the drawer; each drawer
     * close tells the view model the menu closed.
     */
    private val drawerToggleListener by lazy {
        object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerClosed(drawerView: View) {
                mainViewModel.onMenuClosed()
            }
        }
    }
    /**
     * Read once at first use and kept for the activity's lifetime. A null isIdentified counts as
     * false.
     */
    private val shouldShowBiometricPrompt by lazy { userDetailStorageLegacy.isIdentified == true }
    /**
     * Like shouldShowBiometricPrompt, this is evaluated once, so a flag change is only seen by a
     * new activity instance.
     */
    private val shouldShowPinPrompt by lazy { featureFlagsChecker.isAiVadEnabled() }

    /**
     * In TRANSFER entry mode a back press never reaches the base handling. Off the transfer
     * section it resets the session timer, returns to TRANSFER and closes the drawer. On the
     * transfer section it does nothing.
     */
    override fun handleBackPressed() {
        if (mainViewModel.entryMode == EntryMode.TRANSFER) {
            if (mainViewModel.sectionLiveData.value != SupportSection.TRANSFER) {
                sessionTimer.reset()
                mainViewModel.showTransferSection()
                closeDrawer()
            }
            return
        }
        super.handleBackPressed()
    }

    /**
     * Sets up window colours and insets, picks the first section from the launch intent, then
     * subscribes handlers to the view model's streams. After a handler is subscribed, every value
     * its stream emits reaches that handler.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.colorPrimary, false)
        // Only from API 34 are the menu's padding cleared and the default padding and margin
        // applied to the content and bottom container.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            binding.navigationMenu.clearPadding()
            binding.contentFrame.applyDefaultPaddingState()
            binding.bottomContainer.applyDefaultMargin()
        }
        window.navigationBarColor = ContextColors.getColor(this, R.color.colorWhite)

        // Falls back to MAIN when the intent has no "OPEN_PAGE_FIRSTLY" extra.
        val sectionFromIntent: SupportSection by withExtra("OPEN_PAGE_FIRSTLY", SupportSection.MAIN)
        mainViewModel.showSection(sectionFromIntent)
        if (mainViewModel.isFeatureEnabled) binding.navigationMenu.showBadge()
        else binding.navigationMenu.hideBadge()
        // The delegates are nullable, so they are compared with "== true": a missing or null extra
        // counts as false.
        val openClickPassScreen: Boolean? by withExtra("OPEN_CLICK_PASS", false)
        val openCurrencyExchangeScreen: Boolean? by withExtra("OPEN_CURRENCY_EXCHANGE", false)
        if (openClickPassScreen == true) {
            mainViewModel.loadBnpl()
        }

        if (openCurrencyExchangeScreen == true) {
            mainViewModel.loadCurrentUser()
        }

        handleDeepLinkFlags()

        mainViewModel.promoFlow2.observe(this) { onLocationPromptRequested(it) }
        mainViewModel.loadingLiveData.observe(this) { updateOverlayVisibility(it) }
        mainViewModel.pushFlow.observe(this) { onPrimaryActionRequested(it) }
        mainViewModel.promoFlow.observe(this) { onMenuVisibilityChanged(it) }
        mainViewModel.clipboardFlow.observe(this) { requestLocationPermission() }
        // A menu tap only asks the view model for the section. The fragment switch happens later
        // in onSectionChanged.
        binding.navigationMenu.listener = object : NavigationMenuView.SectionListener {
            override fun onSectionSelected(section: SupportSection) {
                mainViewModel.pickSection(section)
            }
        }
        mainViewModel.sectionLiveData.observe(this) { onSectionChanged(it) }
        mainViewModel.menuCountLiveData.observe(this) { updateTransferCount(it) }
        mainViewModel.widgetsFlow.observe(this) { openFastPaymentOrShowMessage(it) }
        mainViewModel.bnplFlow.observe(this) { openMyCardTransfer(it) }
        // Bus events are collected only while the activity is at least STARTED. Collection stops
        // on onStop and starts again on the next onStart.
        EventBus.events
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { mainViewModel.onEventReceived(it) }
            .launchIn(lifecycleScope)
        mainViewModel.transferFlow.observe(this) { onCloseOverlayRequested(it) }
        checkNotificationPermission()
        mainViewModel.menuCountFlow.observe(this) { openPaymentAction(it) }
        // bindingOrNull keeps this a no-op when no binding exists.
        bindingOrNull()?.drawerLayout?.addDrawerListener(drawerToggleListener)
        mindboxManager.start()
        nfcDispatchLifecycleObserver.bindLifecycle(lifecycle)
        // flowWithLifecycle uses its default STARTED state here, so tag reads arrive only while
        // the activity is started.
        nfcDispatchLifecycleObserver.nfcEvents()
            .flowWithLifecycle(lifecycle)
            .onEach(mainViewModel::onNfcTagRead)
            .launchIn(lifecycleScope)
    }

    /**
     * Each bind call pairs a condition with an action that receives the OnBackPressedCallback. The
     * actions, in order, throttle back presses, fall back to MAIN, step back inside the transfer
     * or payment container, or close an open drawer.
     */
    override fun registerLifecycleObservers() {
        super.registerLifecycleObservers()
        bind(
            condition = { isCooldownElapsed() },
            action = { recordActivityTime(it) }
        )
        bind(
            condition = { isNotMainSection() },
            action = { navigateToMain(it) }
        )
        bind(
            condition = { isTransferSectionWithVisibleContent() },
            action = { onTransferRefreshRequested(it) }
        )
        bind(
            condition = { isPaymentSectionWithVisibleContent() },
            action = { onServiceRefreshRequested(it) }
        )
        bind(
            condition = { isDrawerOpen() },
            action = { onCloseDrawerRequested(it) }
        )
    }

    override fun isFullScreen(): Boolean = true

    override fun onLocationUpdated(latitude: Double, longitude: Double, source: LocationSource2) {
        if (source == LocationSource2.LOCATION_FROM_GPS) {
            mainViewModel.setLocation(latitude, longitude)
        }
    }

    override fun onGpsStateChanged(isLocationServiceEnabled: Boolean) {
        mainViewModel.setLocationAvailable(isLocationServiceEnabled)
    }

    /**
     * Example: a back press recorded at 10,000 ms keeps this false until the clock reaches 13,000
     * ms.
     */
    private fun isCooldownElapsed() = lastActivityTime + 3000L <= System.currentTimeMillis()

    /**
     * Restarts the 3-second window checked by isCooldownElapsed and resets the session timer.
     */
    private fun recordActivityTime(it: OnBackPressedCallback) {
        sessionTimer.reset()
        lastActivityTime = System.currentTimeMillis()
    }

    // The older pager menu (NavigationVPFragment) closed: as a drawer close, the menu reloads.
    fun navigationClosed() = mainViewModel.onMenuClosed()

    // The old main page's "not allowed" notice for an unregistered user (as BaseActivity shows it).
    fun showNotAllowedDialog() {
        val infoDialog: EvoAlertDialog = EvoAlertDialog.newInstance(
            getString(R.string.function_blocked),
            getString(R.string.function_blocked_description),
            false,
            false,
            getString(R.string.registration),
            getString(R.string.cancel),
            null
        )
        infoDialog.show(supportFragmentManager, EvoAlertDialog::class.java.name)
        // Confirming opens phone input and finishes this activity. Either button dismisses the
        // dialog.
        infoDialog.setCallback(object : OnDialogCallback {
            override fun onSuccess() {
                startActivity(ComposeNavigator.createPhoneInputIntent(this@NavigatorActivity))
                finish()
                infoDialog.dismiss()
            }

            override fun onCancel() {
                infoDialog.dismiss()
            }
        })
    }

    /**
     * A null section also counts as "not main".
     */
    private fun isNotMainSection() = mainViewModel.sectionLiveData.value != SupportSection.MAIN

    private fun navigateToMain(it: OnBackPressedCallback) {
        mainViewModel.pickSection(SupportSection.MAIN)
    }

    /**
     * True only when the section is TRANSFER and the visible non-menu fragment is a
     * TransferHistoryContainerFragment that reports canGoBack. When no such fragment exists, the
     * result is false.
     */
    private fun isTransferSectionWithVisibleContent(): Boolean {
        val menuFragmentTag = MenuFragment::class.java.name
        val topLevel =
            FragmentHelper.findVisibleFragmentExcludingTag(
                this,
                menuFragmentTag
            ) as? TransferHistoryContainerFragment
        val topSection = mainViewModel.sectionLiveData.value == SupportSection.TRANSFER &&
            (topLevel?.canGoBack() ?: false)
        return topSection
    }

    /**
     * Looks up the same visible fragment as the condition above and calls reselectContent on it
     * only if it is a transfer container.
     */
    private fun onTransferRefreshRequested(it: OnBackPressedCallback) {
        val topSection: Fragment? =
            FragmentHelper.findVisibleFragmentExcludingTag(
                this,
                MenuFragment::class.java.name
            )
        if (topSection is TransferHistoryContainerFragment) {
            topSection.reselectContent()
        }
    }

    /**
     * Runs for every sectionLiveData value, including ones set by restore or back handling, so
     * each one also sends a navigation analytics event.
     */
    private fun onSectionChanged(section: SupportSection) {
        showSection(section)
        binding.navigationMenu.selectSection(section)
        updateBottomNavigation(section)
    }

    private fun updateTransferCount(menuCount: ConfirmResponse) {
        // The menu shows the response's unreadCount as the transfer badge.
        binding.navigationMenu.setTransferCount(menuCount.unreadCount)
    }

    private fun updateOverlayVisibility(visible: Boolean) {
        val overlay = binding.overlay
        if (visible) {
            // hasOnClickListeners guards the setup, so it and the reload listener are installed
            // only on the first time the overlay is shown.
            if (!overlay.hasOnClickListeners()) {
                overlay.setup()
                overlay.setOnClickListener { onOverlayClicked(it) }
            }
            overlay.show()
        } else {
            overlay.gone()
        }
    }

    private fun openMyCardTransfer(it: Long?) {
        // accountId is passed on as received and may be null.
        startActivity(BetweenMyCardTransferActivity.newIntent(context = this, accountId = it))
    }

    private fun onCloseOverlayRequested(it: Boolean) {
        // The emitted flag is ignored; any emission reloads widgets.
        mainViewModel.loadWidgets()
    }

    /**
     * true opens the drawer with the menu fragment, false closes it.
     */
    private fun onMenuVisibilityChanged(open: Boolean) {
        if (open) {
            openMenu()
        } else {
            closeDrawer()
        }
    }

    private fun openPaymentAction(action: BarcodeQrResult) {
        // The scanned result is handed to PaymentRouter together with this activity.
        PaymentRouter.routeAction(this, action)
    }

    private fun onServiceRefreshRequested(it: OnBackPressedCallback) {
        val topPaymentContainer =
            FragmentHelper.findVisibleFragmentExcludingTag(
                this,
                MenuFragment::class.java.name
            ) as? ServiceContainerFragment
        // Does nothing when the visible fragment is not a ServiceContainerFragment.
        topPaymentContainer?.goBack()
    }

    private fun onOverlayClicked(it: View) {
        mainViewModel.reloadData()
    }

    /**
     * Mirrors the transfer check for the PAYMENT section and ServiceContainerFragment.
     */
    private fun isPaymentSectionWithVisibleContent(): Boolean {
        val topLevel =
            FragmentHelper.findVisibleFragmentExcludingTag(
                this,
                MenuFragment::class.java.name
            ) as? ServiceContainerFragment
        val topSection = mainViewModel.sectionLiveData.value == SupportSection.PAYMENT &&
            (topLevel?.canGoBack() ?: false)
        return topSection
    }

    private fun isDrawerOpen(): Boolean = binding.drawerLayout.isDrawerOpen(Gravity.START)

    private fun onCloseDrawerRequested(it: OnBackPressedCallback) {
        closeDrawer()
    }

    /**
     * true shows the in-app assistant only for a logged-in session that is not PIN-locked,
     * otherwise the anti-fraud dialog; false opens the assistant through DeepLinkNavigator
     * instead.
     */
    private fun onPrimaryActionRequested(it: Boolean) {
        if (it) {
            if (session.isLoggedIn == true && !session.isPinLocked) {
                showAiAssistant(
                    showBiometricPrompt = shouldShowBiometricPrompt,
                    showPinPrompt = shouldShowPinPrompt,
                    params = AiAssistantParams()
                )
            } else {
                AntiFraudDialogs.showAntiFraudDialogFromActivity(this)
            }
        } else {
            DeepLinkNavigator.openAiAssistant(this)
        }
    }

    private fun onLocationPromptRequested(it: Boolean) {
        // The emitted value is ignored; every emission shows the anti-fraud dialog.
        AntiFraudDialogs.showAntiFraudDialogFromActivity(this)
    }

    /**
     * On grant, a push token is registered only if the feature flag is on. runCatching swallows
     * any exception thrown by the registration.
     */
    fun requestNotificationPermission() {
        requestRuntimePermissions(
            arrayOf("android.permission.POST_NOTIFICATIONS"),
            object : PermissionCallback {
                override fun onGranted() {
                    if (featureFlagsChecker.isMindboxSdkEnabled()) {
                        runCatching { PushTokenManager.register(this@NavigatorActivity) }
                    }
                }
            }
        )
    }

    fun showSection(section: SupportSection) {
        val fragmentManager = supportFragmentManager
        val current = FragmentHelper.getCurrentFragment(this)
        // Tapping the section that is already visible does not rebuild it: a SectionFragment gets
        // onReselected instead.
        if (current?.tag == section.name && current.isVisible) {
            if (current is SectionFragment) {
                current.onReselected()
            }
        } else {
            // Hide every other section before showing the requested one
            val hideTransaction = fragmentManager.beginTransaction()
            // Only SectionFragment instances are hidden, so other fragments in the manager, such
            // as the menu, keep their visibility.
            for (fragment in fragmentManager.fragments) {
                if (fragment is SectionFragment && fragment.tag != section.name) {
                    hideTransaction.hide(fragment)
                }
            }
            hideTransaction.commit()
            val existing = fragmentManager.findFragmentByTag(section.name)
            val showTransaction = fragmentManager.beginTransaction()
            // true when a fragment already existed and was shown, false when a new one was added.
            val wasAdded: Boolean
            if (existing == null) {
                showTransaction.add(binding.contentFrame.id, createSectionFragment(section), section.name)
                wasAdded = false
            } else {
                showTransaction.show(existing)
                wasAdded = true
            }
            // commitNow applies this transaction synchronously, while the hide transaction above
            // was only scheduled by commit.
            showTransaction.commitNow()
            // A newly created fragment does not receive onShown here. Only a SectionFragment that
            // already existed and was re-shown gets it.
            if (wasAdded && existing is SectionFragment) {
                existing.onShown()
            }
        }
    }

    fun checkNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33. The prompt also needs
        // notifications to be disabled and the view model to allow asking.
        if (Build.VERSION.SDK_INT >= 33 &&
            !NotificationManagerCompat.from(this).areNotificationsEnabled() &&
            mainViewModel.shouldRequestNotificationPermission()
        ) {
            requestNotificationPermission()
        }
    }

    fun closeDrawer() {
        binding.drawerLayout.closeDrawer(Gravity.START)
    }

    /**
     * The when has no else branch, so adding a SupportSection value requires a branch here and in
     * updateBottomNavigation.
     */
    fun createSectionFragment(section: SupportSection): Fragment = when (section) {
        SupportSection.MAIN -> MainContainerFragment()
        SupportSection.PAYMENT -> ServiceContainerFragment.newInstance(null)
        SupportSection.TRANSFER -> TransferHistoryContainerFragment.newInstance(null)
        SupportSection.MORE -> MenuServicesContainerFragment.newInstance(
            ScreenMode.MAIN,
            true,
            intent?.getStringExtra("MINI_APP_CATEGORY_ID")
        )
        SupportSection.REPORTS -> ReportsContainerFragment.create()
    }

    /**
     * Reads the AI-chat deep-link extras. scenario_id, prefill and autosend stay null when absent
     * and are passed into AiAssistantParams as they are.
     */
    fun handleDeepLinkFlags() {
        val openAiChatFullScreen: Boolean? by withExtra("OPEN_AI_CHAT_FULL_SCREEN", false)
        val scenarioId: Int? by withExtra("scenario_id", null)
        val prefill: Boolean? by withExtra("prefill", null)
        val autoSend: Boolean? by withExtra("autosend", null)
        // The deep link is honoured only if the session has AI access or the AI feature flag is
        // on.
        if (openAiChatFullScreen == true && (session.hasAiAccess || featureFlagsChecker.isAiEnabled())) {
            if (session.isLoggedIn == true && !session.isPinLocked) {
                // post defers showing the assistant to a later pass of the main thread, after
                // initContent has returned.
                bindingOrNull()?.root?.post {
                    showAiAssistant(
                        true,
                        shouldShowBiometricPrompt,
                        shouldShowPinPrompt,
                        AiAssistantParams(scenarioId, prefill, autoSend)
                    )
                }
            } else {
                AntiFraudDialogs.showAntiFraudDialogFromActivity(this)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // New intents, including NFC ones, go to the NFC observer after the base handling.
        nfcDispatchLifecycleObserver.dispatchIntent(intent)
    }

    override fun onRestart() {
        super.onRestart()
        // After the activity comes back from stopped, the view model refreshes. The transfer list
        // also reloads if it is the current visible fragment.
        mainViewModel.refreshOnRestart()
        if (mainViewModel.sectionLiveData.value == SupportSection.TRANSFER) {
            val current = FragmentHelper.getCurrentFragment(this)
            if (current is TransferHistoryListFragment && current.isVisible) {
                current.reloadHistory()
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val sectionName = savedInstanceState.getString("section_name")
        if (!sectionName.isNullOrEmpty()) {
            try {
                // valueOf throws IllegalArgumentException for a name that matches no section, so a
                // stale saved name is dropped and the section is left as it is.
                mainViewModel.pickSection(SupportSection.valueOf(sectionName))
            } catch (e: Exception) {
                // Unknown section names are ignored
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null section stores null, and onRestoreInstanceState then skips restoring.
        outState.putString("section_name", mainViewModel.sectionLiveData.value?.name)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Pushes the current location availability on every start, in addition to later
        // onGpsStateChanged updates.
        mainViewModel.setLocationAvailable(isLocationAvailable)
        mainViewModel.onScreenStarted()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Losing focus is ignored; only gaining focus notifies the view model.
        if (hasFocus) {
            mainViewModel.onWindowFocused()
        }
    }

    fun refreshUserData() {
        mainViewModel.refreshUserData()
    }

    /**
     * With active cards, the QR scanner opens when the Click Pass flag is on, otherwise
     * FastPaymentActivity opens. Without active cards, an error message is shown.
     */
    fun openFastPaymentOrShowMessage(availableActiveCards: Boolean) {
        if (availableActiveCards) {
            if (featureFlagsChecker.isClickPassEnabled()) {
                QrPaymentLauncher.openScanner(this)
                return
            }
            startActivity(Intent(this, FastPaymentActivity::class.java))
            return
        }
        showRequestError(getString(R.string.no_active_cards))
    }

    fun openMenu() {
        val fragment = supportFragmentManager.findFragmentByTag(MenuFragment::class.java.name)
        // The menu fragment is replaced only when it is missing, detached or hidden, so reopening
        // the drawer keeps an existing visible menu.
        if (fragment == null || !fragment.isAdded || !fragment.isVisible) {
            FragmentHelper.replaceFragment(
                this,
                R.id.menu_container,
                MenuFragment(),
                MenuFragment::class.java.name
            )
        }
        binding.drawerLayout.openDrawer(Gravity.START)
    }

    fun updateBottomNavigation(section: SupportSection) {
        val event: AnalyticsEvent = when (section) {
            SupportSection.MAIN -> NavBarMainClickEvent
            SupportSection.PAYMENT -> NavBarPaymentClickEvent
            SupportSection.TRANSFER -> NavBarTransferClickEvent.INSTANCE
            SupportSection.MORE -> NavBarServicesClickEvent.INSTANCE
            SupportSection.REPORTS -> NavBarReportsClickEvent
        }
        // Sent for each section change observed in onSectionChanged, not only for taps on the bar.
        sendEvent(event)
    }
}
