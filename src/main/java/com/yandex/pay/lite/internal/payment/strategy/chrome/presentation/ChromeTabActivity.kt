/*
 * Runs a payment or personal-cabinet flow in a browser custom tab and returns the outcome to the
 * calling activity. onCreate reads the scenario from the intent extras, lays out the screen and
 * starts the flow. In payment mode, onStart has the view model handle its state and collects
 * PaymentState through StateCollector, which opens the tab, shows the waiting UI or finishes with
 * a result. Redirect links arriving in onNewIntent are routed by their type query parameter.
 * Opens, redirects, results, dismissals and button taps are reported to the SDK's ResultListener5
 * when one is set.
 */
package com.yandex.pay.lite.internal.payment.strategy.chrome.presentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.yandex.pay.lite.core.activity.BaseActivity
import com.yandex.pay.lite.core.activity.insets.InsetsController
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import uz.myid.android.sdk.ActivityChromeTabBinding
import uz.myid.android.sdk.AppLogger
import uz.myid.android.sdk.CabinetOpenEvent
import uz.myid.android.sdk.CheckoutPollingTapEvent
import uz.myid.android.sdk.CheckoutResultParser
import uz.myid.android.sdk.CloseClickedEvent
import uz.myid.android.sdk.DismissEvent
import uz.myid.android.sdk.R.color as LiteColors
import uz.myid.android.sdk.R.string as LiteStrings
import uz.myid.android.sdk.ParsedResult
import uz.myid.android.sdk.RedirectEvent
import uz.myid.android.sdk.ResultEvent
import uz.myid.android.sdk.ResultListener5
import uz.myid.android.sdk.ScenarioType
import uz.myid.android.sdk.SdkHolder
import uz.myid.android.sdk.SdkTheme
import uz.myid.android.sdk.SplitAppLinkReceivedEvent
import uz.myid.android.sdk.StateHandleViewModelFactory
import uz.myid.android.sdk.ThemeResolver
import uz.myid.android.sdk.ThemeUtils
import uz.myid.android.sdk.toColorScheme

internal class ChromeTabActivity : BaseActivity() {

    private lateinit var binding: ActivityChromeTabBinding

    /**
     * Lazy because binding is lateinit and only inflated in onCreate; touching this before that
     * inflate throws, which is why the observer is added only after it.
     */
    override val insetsController: InsetsController by lazy { InsetsController(window, binding.root) }

    /**
     * Null when no SDK or config factory is available, and onCreate then finishes at once.
     * Otherwise the view model comes from viewModels, so the same instance survives configuration
     * changes, and it is built by the component's presenter factory from a handle seeded with the
     * intent extras.
     */
    private val viewModel: ChromePaymentViewModel? by lazy {
        val component = SdkHolder.sdk?.configFactory?.create() ?: return@lazy null
        val viewModel: ChromePaymentViewModel by viewModels {
            StateHandleViewModelFactory(this, intent.extras) { handle ->
                component.chromeTabViewModelFactory().createPresenter(handle) as ChromePaymentViewModel
            }
        }
        viewModel
    }

    /**
     * Null without an SDK, in which case every event report below is skipped.
     */
    private val eventSink: ResultListener5? by lazy { SdkHolder.sdk?.network }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        AppLogger.debug(TAG, "onCreate = ${intent.extras}")

        // A missing or unrecognised key gives null, and the screen finishes without setting a
        // result, so the caller gets the default RESULT_CANCELED.
        val scenarioType = parseScenarioType(intent.getStringExtra(ARG_SCENARIO_TYPE))

        if (viewModel == null || scenarioType == null) {
            finish()
            return
        }

        binding = ActivityChromeTabBinding.inflate(layoutInflater)
        lifecycle.addObserver(insetsController)

        setupStatusBar()
        setupScenarioView(scenarioType)

        // Set before onStart runs, which reads it to choose between payment-state collection and
        // the cabinet cancel check.
        viewModel?.screenMode = scenarioType
        // On re-creation the surviving view model already holds the payment state; a view model
        // made anew (after the process was killed) is still Initial and starts the payment again.
        if (savedInstanceState == null || scenarioType != ScenarioType.PAYMENT ||
            viewModel?.state?.value is PaymentState.Initial
        ) {
            handleScenarioType(scenarioType)
        }
    }

    override fun onDestroy() {
        AppLogger.debug(TAG, "onDestroy = ${intent.data}")
        viewModel?.cancelJob()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // intent.data.toString() yields "null" when the link has no data. The new intent is not
        // stored with setIntent, so later extra reads still see the launch intent.
        eventSink?.onResult(
            SplitAppLinkReceivedEvent(
                viewModel?.sessionToken ?: "",
                intent.data.toString(),
            )
        )
        handleRedirect(intent.data)
        AppLogger.debug(TAG, "onNewIntent = ${intent.data}")
    }

    /**
     * Holds the current state collector so the next onStart can cancel it; lifecycleScope keeps it
     * running through onStop until destroy.
     */
    private var stateJob: kotlinx.coroutines.Job? = null

    override fun onStart() {
        super.onStart()

        val isFirstLaunch = viewModel?.isConfirmable
        AppLogger.debug(TAG, "onStart: isFirstLaunch = $isFirstLaunch, data = ${intent.extras}")
        // Payment mode hands every start to the view model's state (a return from the browser tab
        // checks the status; the first start leaves the tab to open), and collects the state anew,
        // the earlier collector cancelled (two would finish the screen and send the result twice).
        if (viewModel?.screenMode == ScenarioType.PAYMENT) {
            viewModel?.handleState()
            stateJob?.cancel()
            stateJob = lifecycleScope.launch {
                viewModel?.state?.collect(StateCollector(this@ChromeTabActivity))
            }
        } else if (viewModel?.isConfirmable == false) {
            finishWithCancel()
        }
        viewModel?.isConfirmable = false
    }

    override fun onStop() {
        AppLogger.debug(TAG, "onStop = ${intent.data}")
        // Paired with handleState in onStart, so each visible period starts and releases the view
        // model's work.
        viewModel?.release()
        super.onStop()
    }

    private fun setupScenarioView(scenarioType: ScenarioType) {
        // Payment mode wires the buttons and themes the logo. Cabinet mode hides every view,
        // leaving a blank screen behind the tab.
        when (scenarioType) {
            ScenarioType.PAYMENT -> {
                setContentView(binding.root)
                binding.closeButton.setOnClickListener(::onCloseClicked)
                binding.retryButton.setOnClickListener(::onRetryClicked)
                binding.logo.run {
                    val sdk = SdkHolder.sdk
                    // Falls back to the SYSTEM theme when no SDK is held.
                    val scheme = ThemeResolver.resolve(
                        theme = sdk?.preferences ?: SdkTheme.SYSTEM,
                        context = this@ChromeTabActivity,
                    )
                    setImageResource(scheme.toColorScheme())
                }
            }

            ScenarioType.PERSONAL_CABINET -> {
                setContentView(binding.root)
                binding.waitingIndicator.visibility = View.GONE
                binding.primaryText.visibility = View.GONE
                binding.secondaryText.visibility = View.GONE
                binding.closeButton.visibility = View.GONE
                binding.logo.visibility = View.GONE
                binding.retryButton.visibility = View.GONE
            }
        }
    }

    private fun setupStatusBar() {
        window.statusBarColor = getColor(LiteColors.status_bar_background)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            // Light-status-bar appearance (dark icons) is requested only outside night mode, to
            // match the status bar background colour.
            isAppearanceLightStatusBars = ThemeUtils.isNightMode(resources).not()
        }
    }

    private fun handleScenarioType(scenarioType: ScenarioType) {
        when (scenarioType) {
            ScenarioType.PAYMENT -> {
                val url = intent.getStringExtra(ARG_PAYMENT_URL)
                val checkoutId = intent.getStringExtra(ARG_CHECKOUT_ID)

                // Both extras are required; if either is missing, the screen finishes with no
                // result set.
                if (url != null && checkoutId != null) {
                    viewModel?.startPayment(orderId = url, sessionToken = checkoutId)
                } else {
                    finish()
                }
            }

            ScenarioType.PERSONAL_CABINET -> {
                val uri = intent.getStringExtra(ARG_CABINET)
                if (uri == null) {
                    finish()
                    return
                }
                // A missing user id becomes an empty string, which is also what later cabinet and
                // dismiss events carry.
                val email = intent.getStringExtra(ARG_CLICK_USER_ID).orEmpty()

                viewModel?.email = email

                openBrowserTab(
                    uri = uri,
                    browserPackageName = intent.getStringExtra(ARG_BROWSER_PACKAGE_NAME),
                )

                eventSink?.onResult(CabinetOpenEvent(sessonToken = email))
            }
        }
    }

    private fun handleRedirect(data: Uri?) {
        // A link carrying type set to ScenarioType.PAYMENT.key finishes with the parsed checkout
        // result. A link carrying the cabinet key cancels. Null data, or a missing or unknown
        // type, finishes with no result.
        val type = data?.getQueryParameter("type")?.let { parseScenarioType(it) }

        when (type) {
            ScenarioType.PAYMENT -> finishWithRedirectResult(data)
            ScenarioType.PERSONAL_CABINET -> finishWithCancel()
            else -> finish()
        }
    }

    private fun encodeResult(result: Parcelable): Intent {
        return Intent()
            .putExtra(ARG_RESULT, result)
    }

    /**
     * Compares the raw string against each scenario's key; null input or any other string gives
     * null.
     */
    private fun parseScenarioType(type: String?): ScenarioType? {
        return when (type) {
            ScenarioType.PAYMENT.key -> {
                ScenarioType.PAYMENT
            }

            ScenarioType.PERSONAL_CABINET.key -> {
                ScenarioType.PERSONAL_CABINET
            }

            else -> null
        }
    }

    private fun finishWithResult(result: ParsedResult) {
        val status = when (result) {
            is ParsedResult.Unknown -> ResultEvent.Status.UNKNOWN
            is ParsedResult.Error -> ResultEvent.Status.ERROR
            is ParsedResult.Canceled -> ResultEvent.Status.CANCELED
            is ParsedResult.Success -> ResultEvent.Status.SUCCESS
        }

        // The session token falls back to an empty string when there is no view model.
        val sessionToken = viewModel?.sessionToken ?: ""
        eventSink?.onResult(ResultEvent(sessionToken, status))
        // RESULT_FIRST_USER is used for every outcome, including canceled and unknown, so the
        // caller must read the parcel under ARG_RESULT to tell them apart.
        setResult(Activity.RESULT_FIRST_USER, encodeResult(result))
        finish()
    }

    private fun finishWithRedirectResult(data: Uri?) {
        // The URI may be null here, because handleRedirect passes it through unchanged.
        finishWithResult(CheckoutResultParser.INSTANCE.parseCheckoutResult(data))
    }

    private fun finishWithCancel() {
        // Dismissals are keyed by the cabinet email, not the session token, and set no result, so
        // the caller sees RESULT_CANCELED.
        eventSink?.onResult(DismissEvent(viewModel?.email ?: ""))
        finish()
    }

    private fun onRetryClicked(view: View) {
        eventSink?.onResult(CheckoutPollingTapEvent(viewModel?.sessionToken ?: ""))
        viewModel?.retryPayment()
    }

    private fun onCloseClicked(view: View) {
        eventSink?.onResult(CloseClickedEvent(viewModel?.sessionToken ?: ""))
        // Closing reports an Unknown result rather than a cancel, and goes through the same result
        // path as a redirect.
        finishWithResult(ParsedResult.Unknown)
    }

    private fun openRedirectApp() {
        // The waiting UI is shown even when the URL extra is missing, in which case no tab opens
        // and no redirect event is sent.
        bindWaitingState()
        val url = intent.getStringExtra(ARG_PAYMENT_URL)
        val browserPackageName = intent.getStringExtra(ARG_BROWSER_PACKAGE_NAME)

        if (url != null) {
            eventSink?.onResult(RedirectEvent(sessonToken = viewModel?.sessionToken ?: ""))
            openBrowserTab(url, browserPackageName)
        }
    }

    private fun bindWaitingState() {
        binding.apply {
            waitingIndicator.visibility = View.VISIBLE

            primaryText.run {
                visibility = View.VISIBLE
                text = getString(LiteStrings.waiting_title)
            }

            secondaryText.run {
                visibility = View.VISIBLE
                text = getString(LiteStrings.waiting_message)
            }

            retryButton.run {
                visibility = View.VISIBLE
                setTitle(getString(LiteStrings.retry_title))
            }

            closeButton.run {
                visibility = View.VISIBLE
                setTitle(getString(LiteStrings.close_title))
                setIsInverseColors(true)
            }
        }
    }

    private fun openBrowserTab(
        uri: String,
        @Suppress("SameParameterValue") browserPackageName: String?,
    ) {
        // With a null browserPackageName, setPackage leaves the system to choose the handler. The
        // referrer tells the browser which app opened the tab.
        val builder = CustomTabsIntent.Builder().build()
        builder.intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://$packageName"))
        builder.intent.setPackage(browserPackageName)
        // Runs before every tab launch, in the cabinet flow as well as the payment flow.
        viewModel?.dismissPayment()
        builder.launchUrl(this@ChromeTabActivity, Uri.parse(uri))
    }

    /**
     * Runs in lifecycleScope on the main thread, so it may touch the activity's views directly.
     */
    private class StateCollector(
        private val activity: ChromeTabActivity
    ) : FlowCollector<PaymentState> {

        override suspend fun emit(value: PaymentState) {
            AppLogger.debug(TAG, "got state = $value")
            when (value) {
                is PaymentState.OpenRedirectApp -> {
                    activity.openRedirectApp()
                }

                is PaymentState.WaitPaymentResult -> {
                    activity.bindWaitingState()
                }

                is PaymentState.ReturnResult -> {
                    activity.finishWithResult(value.result)
                }

                is PaymentState.WaitRedirectApp,
                is PaymentState.Initial -> Unit
            }
        }
    }

    companion object {

        private const val TAG = "PaySdkLite"
        /**
         * Intent extra keys; they must match those used by whatever code builds the launch intent
         * and reads the result.
         */
        private const val ARG_SCENARIO_TYPE = "scenario_type"
        private const val ARG_CHECKOUT_ID = "checkout_id"
        private const val ARG_RESULT = "result_key"
        private const val ARG_PAYMENT_URL = "payment_url"
        private const val ARG_BROWSER_PACKAGE_NAME = "browser_package_name"
        private const val ARG_CABINET = "cabinet"
        private const val ARG_CLICK_USER_ID = "click_user_id"
    }
}
