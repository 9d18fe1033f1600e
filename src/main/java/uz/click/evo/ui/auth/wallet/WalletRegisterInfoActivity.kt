/*
 * Shows a wallet offer screen with a draggable bottom sheet, a terms text holding a clickable
 * public-offer link, and a continue button, then routes onward based on view model events.
 * initContent sets up the edge-to-edge layout, the sheet, the link and the listeners, and starts
 * two collectors that run only while the activity is at least STARTED. Continue sends analytics
 * and asks the view model for a navigation step. The resulting event either fades the screen out
 * and rebuilds the task with the add-card screen, or opens the date picker with the skip flag from
 * the launching intent.
 */
package uz.click.evo.ui.auth.wallet

import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject
import uz.click.evo.ui.personalize.newcard.AddNewCardActivity
import uz.click.evo.ui.personalize.wallet.WalletDatePickerActivity
import uz.myid.android.sdk.ActivityWalletRegisterInfoBinding
import uz.myid.android.sdk.AnalyticsEvent7
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.DrawableIds
import uz.myid.android.sdk.LocalizationManager
import uz.myid.android.sdk.NavigationIntents
import uz.myid.android.sdk.ScreenUtils
import uz.myid.android.sdk.SdkEvent
import uz.myid.android.sdk.StringIds
import uz.myid.android.sdk.WalletRegisterState
import uz.myid.android.sdk.applyDefaultPaddingState
import uz.myid.android.sdk.clearPadding
import com.app.basemodule.extensions.dpToPx
import kotlinx.coroutines.flow.onEach
import uz.myid.android.sdk.PhoneUtils
import com.app.basemodule.extensions.hide
import kotlinx.coroutines.flow.launchIn
import uz.myid.android.sdk.retryFlow
import androidx.core.view.WindowCompat.setDecorFitsSystemWindows
import com.app.basemodule.extensions.show

/**
 * The binding is inflated through ActivityWalletRegisterInfoBinding::inflate, which is passed to
 * the base class.
 */
class WalletRegisterInfoActivity :
    Hilt_WalletRegisterInfoActivity<ActivityWalletRegisterInfoBinding>(ActivityWalletRegisterInfoBinding::inflate) {

    /**
     * Activity-scoped through viewModels(), so the same instance survives configuration changes;
     * getViewModelInstance hands out this same object.
     */
    override val viewModel: WalletAuthViewModel by viewModels()

    /**
     * Read only when the terms link is tapped, to pass the current locale key to the public offer.
     */
    @Inject
    lateinit var localeConfiguration: LocalizationManager

    /**
     * Assigned in setupBottomSheet during initContent; reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * show only builds the Intent and the caller must start it; isSkipVpn is read back by
     * openDatePicker.
     */
    companion object {
        /** Opens the wallet offer; the date picker it may open next reads KEY_IS_SKIP_VPN. */
        fun show(context: Context, isAlreadyIdentified: Boolean, isSkipVpn: Boolean): Intent =
            Intent(context, WalletRegisterInfoActivity::class.java)
                .putExtra("OPENED", isAlreadyIdentified)
                .putExtra("KEY_IS_SKIP_VPN", isSkipVpn)
    }

    /** The launching intent's extra [key], or [default] when it is absent. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> extraOrDefault(key: String, default: T): Lazy<T> =
        lazy { intent?.extras?.get(key) as? T ?: default }

    fun getViewModelInstance() = viewModel

    /**
     * Setup order matters: the sheet is sized before the collectors start, so the first state only
     * swaps images and loading on an already configured layout.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        // A colour of 0 is fully transparent, so content shows through the status bar.
        setStatusBarColor(0)
        // With the window drawn edge to edge, insets are handled by hand: the top container gets
        // the default padding and the bottom one has its padding cleared.
        setDecorFitsSystemWindows(window, false)

        binding.topContainer.applyDefaultPaddingState()
        binding.bottomContainer.clearPadding()

        setupBottomSheet()
        setupTermsText()
        setupClickListeners()
        observeUiState()
        observeEvents()
    }

    /**
     * onStart runs on every return to the foreground, so OpenWalletView is sent each time the
     * screen becomes visible, not only once.
     */
    override fun onStart() {
        super.onStart()
        sendEvent(SdkEvent.OpenWalletView)
    }

    /**
     * flowWithLifecycle stops collection below STARTED and restarts it on return, so UI updates
     * never reach a stopped screen.
     */
    private fun observeUiState() {
        viewModel.uiState
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                if (state.opened) binding.walletImage.setImageResource(DrawableIds.walletOpened)
                else binding.walletImage.setImageResource(DrawableIds.walletClosed)
                // The back button is shown only while the wallet is not opened.
                binding.backButton.isVisible = !state.opened

                updateLoading(state)
            }
            .retryFlow()
            .launchIn(lifecycleScope)
    }

    /**
     * Each event triggers one navigation: AddCardScreenOpen leaves this screen for good, while
     * PersonalizeScreenOpen keeps it in the back stack under the date picker.
     */
    private fun observeEvents() {
        viewModel.events
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { event: WalletScreenEvent ->
                when (event) {
                    WalletScreenEvent.AddCardScreenOpen.INSTANCE -> {
                        animateOutAndFinish()
                    }

                    WalletScreenEvent.PersonalizeScreenOpen.INSTANCE -> {
                        openDatePicker()
                    }
                }
            }
            .retryFlow()
            .launchIn(lifecycleScope)
    }

    private fun setupClickListeners() {
        binding.backButton.setOnClickListener { onBackClick(it) }
        binding.continueButton.setOnClickListener { onContinueClick() }
    }

    /**
     * Goes through the dispatcher rather than finish(), so any registered back callbacks still
     * apply.
     */
    private fun onBackClick(it: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Analytics and the SDK event are sent first; the navigation result comes back later through
     * the events collector, not from this call.
     */
    private fun onContinueClick() {
        trackEvent(
            AnalyticsEvent7.WalletOnboardingNextClicked
        )
        sendEvent(SdkEvent.OpenWalletContinueClick)
        viewModel.emitNavigationSteps()
    }

    /**
     * Fades to alpha 0 over 200 ms; navigation runs in withEndAction, so the screen switches only
     * after the fade ends.
     */
    private fun animateOutAndFinish() {
        binding.root.animate()
            .alpha(0f)
            .setDuration(200)
            .withEndAction {
                openAddNewCardAndFinish()
            }
            .start()
    }

    /**
     * The lazy delegate reads the extra on first access and falls back to false when the intent
     * does not carry it.
     */
    private fun openDatePicker() {
        val isSkip: Boolean by extraOrDefault(
            "KEY_IS_SKIP_VPN", false
        )
        startActivity(
            WalletDatePickerActivity.createIntent(
                this@WalletRegisterInfoActivity,
                isSkip
            )
        )
    }

    /**
     * TaskStackBuilder starts a fresh task with the root screen under AddNewCardActivity, so back
     * from the card screen lands on the root; finish() also drops this screen.
     */
    private fun openAddNewCardAndFinish() {
        val intent = Intent(this, AddNewCardActivity::class.java)
        TaskStackBuilder.create(this)
            .addNextIntent(NavigationIntents.createRootIntent(this))
            .addNextIntent(intent)
            .startActivities()
        finish()
    }

    /**
     * Mirrors the loading flag onto the continue button on every state emission.
     */
    private fun updateLoading(uiState: WalletRegisterState) = with(binding) {
        if (uiState.loading) {
            continueButton.showLoading()
        } else continueButton.hideLoading()
    }

    private fun setupTermsText() {
        with(binding) {
            val textView = termsText
            val fullText = getString(StringIds.walletOfferText)
            val clickableText = getString(StringIds.walletOfferLink)

            try {
                // Each returned position marks where clickableText starts; for example, "offer"
                // found at 9 in fullText gives a span covering 9 to 14.
                val match = PhoneUtils.findAllMatches(fullText, clickableText, true)
                val spannableString = SpannableString(fullText)
                val publicOfferSpan = TermsClickableSpan(true, this@WalletRegisterInfoActivity)

                match.forEach { pos ->
                    spannableString.setSpan(
                        publicOfferSpan, pos, pos + clickableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                textView.text = spannableString
                // LinkMovementMethod is needed for taps to reach the ClickableSpan; the
                // transparent highlight removes the coloured box shown on press.
                textView.movementMethod = LinkMovementMethod.getInstance()
                textView.highlightColor = Color.TRANSPARENT
            } catch (e: Exception) {
                textView.text = fullText
            }
        }
    }

    /**
     * Keeps a reference to the activity to read its locale and send events; the flag decides
     * whether the link is underlined.
     */
    private class TermsClickableSpan(
        private val isUnderlined: Boolean,
        private val activity: WalletRegisterInfoActivity,
    ) : ClickableSpan() {
        /**
         * super applies the default link colour and underline, and the flag then overrides only
         * the underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = isUnderlined
        }

        /**
         * Opens the offer for the current locale key, then reports the click.
         */
        override fun onClick(widget: View) {
            DeepLinkNavigator.openPublicOffer(
                activity, activity.localeConfiguration.config.key
            )
            activity.sendEvent(SdkEvent.OpenWalletOfferClick)
        }
    }

    private fun setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from<View>(binding.bottomSheet).apply {
            val statusBarHeight = ScreenUtils.getStatusBarHeight(this@WalletRegisterInfoActivity)
            val headerTopPadding = this@WalletRegisterInfoActivity.dpToPx(50)
            val marginBottomCard = this@WalletRegisterInfoActivity.dpToPx(80)
            val appBarParams = binding.headerSpace.layoutParams as LinearLayout.LayoutParams
            // The header spacer is 50 dp plus the status bar; at density 2 with a 48 px status bar
            // that gives 100 + 48 = 148 px.
            appBarParams.height = headerTopPadding + statusBarHeight
            binding.headerSpace.layoutParams = appBarParams

            val setupContent = setupContent@{
                val p = binding.sheetBackground
                val appBarLayoutHeight = binding.appBarLayout.height
                // The sheet peeks with everything but the app bar, so 1200 px of content with a
                // 300 px app bar peeks at 900 px.
                peekHeight = binding.contentLayout.height - appBarLayoutHeight

                val params = p.layoutParams as FrameLayout.LayoutParams
                // The background behind the sheet is the app bar height plus 80 dp plus the status
                // bar height.
                params.height = appBarLayoutHeight + marginBottomCard +
                        statusBarHeight
                p.layoutParams = params
            }

            // Peek height depends on measured sizes, so wait for the first layout if needed
            if (!binding.contentLayout.isLaidOut || binding.contentLayout.isLayoutRequested) {
                binding.contentLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // Removes itself on the first layout pass, so the sizing runs once rather
                        // than on every later relayout.
                        v.removeOnLayoutChangeListener(this)
                        // The binding may already be gone by the time layout finishes, and then
                        // sizing is skipped.
                        if (bindingOrNull()?.appBarLayout != null) {
                            setupContent()
                        }
                    }
                })
            } else {
                if (bindingOrNull()?.appBarLayout != null) {
                    setupContent()
                }
            }

            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        // The overlay is shown when the sheet is fully expanded and hidden only
                        // when it is hidden, not when collapsed.
                        BottomSheetBehavior.STATE_EXPANDED -> binding.dimOverlay.show()
                        BottomSheetBehavior.STATE_HIDDEN -> binding.dimOverlay.hide()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // slideOffset is 0 at the collapsed position and 1 when expanded; the overlay
                    // appears as soon as the sheet rises and hides when it is back at collapsed.
                    if (slideOffset > 0f && binding.dimOverlay.isGone) binding.dimOverlay.show()
                    else if (slideOffset == 0f && binding.dimOverlay.isVisible) binding.dimOverlay.hide()
                    // The overlay's opacity follows the drag, so at offset 0.5 it is half
                    // transparent.
                    binding.dimOverlay.alpha = slideOffset
                }
            })
        }
    }
}
