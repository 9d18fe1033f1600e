/*
 * Shows a subscription settings screen: it binds a subscription record from the view model into
 * detail rows, error states and an action frame, and it reflects two toggles and an ad banner.
 * onStart asks the view model to reload stored user details and start observing, and onViewCreated
 * wires click listeners before it registers observers. LiveData and flow emissions reach the on*
 * handlers, which only switch views through the UI helpers. Clicks go back to the view model or
 * open other activities. Several handlers read the view model's current yandexData value instead
 * of their argument, so they depend on data having loaded first.
 */
package uz.click.evo.ui.settings.notification

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.click.evo.ui.regular_payments.RegularPaymentsActivity
import uz.click.evo.ui.yandex.YandexSubscriptionActivity
import uz.click.evo.ui.yandex.aboutsubsciption.YandexInfoAboutSubscriptionActivity
import uz.myid.android.sdk.AnalyticsEvent2
import uz.myid.android.sdk.AppEventAnalytics
import uz.myid.android.sdk.BaseActivity2
import uz.myid.android.sdk.ColorResIds
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.FragmentSettingsNotificationBinding
import uz.myid.android.sdk.MainScreenEvent
import uz.myid.android.sdk.PaymentRouter
import uz.myid.android.sdk.PremiumStatusDto
import uz.myid.android.sdk.ResourceIds13
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.ResourceIds7
import uz.myid.android.sdk.CodeRenderer
import uz.myid.android.sdk.SubscriptionViewModel
import uz.click.evo.data.local.dto.YandexPlusDto
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.invisible
import com.app.basemodule.extensions.show

/**
 * The binding's inflate function reference is handed to the Hilt-generated base class, and every
 * view access below goes through that binding.
 */
@AndroidEntryPoint
class NotificationSettingsFragment :
    Hilt_NotificationSettingsFragment<FragmentSettingsNotificationBinding>(FragmentSettingsNotificationBinding::inflate) {

    /**
     * Hilt fills this field when the fragment attaches, so it is ready by onStart, the only place
     * it is read.
     */
    @Inject
    lateinit var appEventAnalytics: AppEventAnalytics

    /**
     * Scoped to this fragment, so the state it holds survives view recreation while the fragment
     * lives.
     */
    override val viewModel: SubscriptionViewModel by viewModels()
    /**
     * Lazy, so the theme attribute is resolved on first use, when a context exists, and is then
     * reused for every accent-coloured text.
     */
    private val accentColor: Int by lazy(::resolveAccentColor)

    companion object {}

    override fun onStart() {
        super.onStart()
        // Runs on every start, so details are reloaded each time the screen comes back to the
        // foreground.
        viewModel.loadStoredUserDetails()
        viewModel.observeYandex()
        // Only logged while the fragment is not hidden, so starting while hidden is not
        // counted as a view.
        if (!isHidden) {
            appEventAnalytics.logEvent(AnalyticsEvent2.SUBSCRIPTIONS_SCREEN_VIEW)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before observers start pushing state into the same views.
        setupListeners()
        observeLogoState()
        observeViewModel()
    }

    private fun setupListeners() {
        binding.secondSwitch.apply {
            // The initial checked state is set before the listener is attached, so it does not
            // trigger updateInteractorStatus.
            isChecked = viewModel.isInteractorAvailable()
            updateAutoRenewLabel(viewModel.isInteractorAvailable())
            setOnCheckedChangeListener(::onAutoRenewCheckedChanged)
        }

        binding.footerRow.setOnClickListener(::onRegularPaymentsClick)
        binding.leftFrame.setOnClickListener(::onHelpClick)
        binding.rightFrame.setOnClickListener(::onRetryClick)
        binding.thirdSwitch.setOnClickListener(::onSwitchClick)
        binding.actionRow.setOnClickListener(::onChangeCardClick)
        binding.firstImage.setOnClickListener(::onOpenLinkClick)
    }

    fun observeViewModel() {
        // All observers use the view lifecycle, so they stop when the view is destroyed and are
        // registered again with a new view.
        viewModel.yandexData.observe(viewLifecycleOwner, ::onSubscriptionLoaded)
        viewModel.trialEvent.observe(viewLifecycleOwner, ::onUnsubscribeFailed)
        viewModel.yandexEvent.observe(viewLifecycleOwner, ::onSubscriptionUpdated)
        viewModel.notActiveEvent.observe(viewLifecycleOwner, ::onUnsubscribeSucceeded)
        viewModel.trialBlockedEvent.observe(viewLifecycleOwner, ::onManageSubscriptionOpened)
        viewModel.proceedEvent.observe(viewLifecycleOwner, ::onInfoAboutSubscriptionOpened)
        viewModel.barcodeLoading.observe(viewLifecycleOwner, ::onBannerVisibilityChanged)
        viewModel.renewalLoading.observe(viewLifecycleOwner, ::onToggleStateChanged)
        viewModel.renewalEnabled.observe(viewLifecycleOwner, ::onAutoRenewChanged)
        viewModel.barcodeResult.observe(viewLifecycleOwner) {
            // The host activity must be a BaseActivity2, or the cast throws. fromBarcode is null
            // when no subscription has loaded yet.
            PaymentRouter.routeAction(
                activity = requireActivity() as BaseActivity2<*>,
                result = it,
                fromBarcode = viewModel.yandexData.value?.isTrial,
            ) {
                // Called by the router as its completion callback, and it closes the whole host
                // activity.
                finishActivity()
            }
        }
    }

    private fun observeLogoState() {
        viewModel.userDetailState.observe(viewLifecycleOwner, ::onStatusChanged)
        // Collects only while the view is STARTED. distinctUntilChanged skips an equal repeated
        // ad, so Glide does not reload the same image, and a null value hides the banner column.
        viewModel.adsState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).distinctUntilChanged().onEach {
            if (it == null) {
                binding.contentColumn.hide()
            } else {
                binding.contentColumn.show()
                Glide.with(binding.firstImage)
                    .load(it.image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.firstImage)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    fun bindSubscription(yandex: YandexPlusDto?) {
        // On null only the frame is hidden, and the detail views keep whatever was bound last.
        if (yandex == null) {
            binding.rightFrame.hide()
            return
        }
        binding.rightFrame.show()
        bindSubscriptionDetails(yandex)
    }

    // region Handlers (on*)

    private fun onSubscriptionLoaded(yandex: YandexPlusDto?) {
        bindSubscription(yandex)
    }

    private fun onUnsubscribeFailed(isFailed: Boolean) {
        // Any emission shows the accent-coloured message area and hides the details container.
        showLoadingState()
        binding.descriptionText.text = getString(ResourceIds7.unsubscribeFailedText)
    }

    private fun onSubscriptionUpdated(yandex: YandexPlusDto) {
        showCancelSection()
        // containerFrame and descriptionText both follow isSubscribed, so an unsubscribed record
        // hides both.
        setDetailsVisible(yandex.isSubscribed)
    }

    private fun onUnsubscribeSucceeded(isSucceeded: Boolean) {
        showLoadingState()
        binding.descriptionText.text = getString(ResourceIds7.unsubscribeSucceededText)
    }

    private fun onManageSubscriptionOpened(isOpened: Boolean) {
        // Uses yandexData.value!!, so this throws if the event fires before any subscription has
        // loaded.
        startActivity(
            YandexSubscriptionActivity.createIntent(
                requireActivity(),
                viewModel.yandexData.value!!
            )
        )
    }

    private fun onInfoAboutSubscriptionOpened(isOpened: Boolean) {
        startActivity(
            YandexInfoAboutSubscriptionActivity.createIntent(
                requireActivity(),
                viewModel.yandexData.value!!
            )
        )
    }

    private fun onBannerVisibilityChanged(isVisible: Boolean) {
        if (isVisible) binding.overlayFrame.show() else binding.overlayFrame.hide()
    }

    private fun onToggleStateChanged(isOn: Boolean) {
        // The progress bar stands in for the switch while renewal is updating, so the switch
        // cannot be tapped again mid-request.
        if (isOn) {
            binding.progressBar.show()
            binding.thirdSwitch.hide()
        } else {
            binding.progressBar.hide()
            binding.thirdSwitch.show()
        }
    }

    private fun onAutoRenewChanged(isEnabled: Boolean) {
        if (isEnabled) setAutoRenewOn() else setAutoRenewOff()
    }

    private fun onStatusChanged(status: PremiumStatusDto) {
        binding.leftFrame.apply {
            visibility = View.VISIBLE
            // Premium picks the background and shows submitButton. Otherwise cancelButton is
            // shown, so exactly one of the two buttons is visible.
            if (status.isPremium)
                binding.leftFrame.background = ContextCompat.getDrawable(requireContext(), ResourceIds13.premiumBackground)
            else
            binding.leftFrame.background = ContextCompat.getDrawable(requireContext(), ResourceIds13.regularBackground)
        }
        binding.submitButton.visibility = if (status.isPremium) { View.VISIBLE } else { View.GONE }
        binding.cancelButton.visibility = if (status.isPremium) { View.GONE } else { View.VISIBLE }
    }

    // endregion

    // region Clicks

    private fun onHelpClick(view: View) {
        viewModel.trackEvent(MainScreenEvent.SidebarSubscriptionsClick(MainScreenEvent.PlacementType.PlacementPremium))
        DeepLinkNavigator.openPromoPage(requireActivity())
    }

    private fun onRegularPaymentsClick(view: View) {
        viewModel.trackEvent(MainScreenEvent.SidebarSubscriptionsClick(MainScreenEvent.PlacementType.PlacementRegular))
        startActivity(Intent(activity, RegularPaymentsActivity::class.java))
    }

    private fun onRetryClick(view: View) {
        viewModel.run {
            trackEvent(MainScreenEvent.SidebarSubscriptionsClick(MainScreenEvent.PlacementType.PlacementYandex))
            // Tracking is sent before the access check, so the click is logged whatever the check
            // returns.
            checkYandexAccess()
        }
    }

    private fun onChangeCardClick(view: View) {
        // The barcode result comes back through the barcodeResult observer, which passes it to
        // PaymentRouter.
        viewModel.generateBarcode("?card_change=true")
    }

    private fun onSwitchClick(view: View) {
        // A CompoundButton flips isChecked before its click listener runs, so the new state is
        // sent. The confirmed state later returns through renewalEnabled and resets the switch.
        viewModel.updateRenewal(binding.thirdSwitch.isChecked)
    }

    private fun onOpenLinkClick(view: View) {
        // Does nothing when no ad has loaded. A missing analytics variable is sent as an empty
        // string.
        viewModel.adsState.value
            ?.let {
                viewModel.trackEvent(MainScreenEvent.MiniAdsWidgetEvent(it.analyticsViewVariable ?: ""))
                viewModel.trackEvent(MainScreenEvent.SidebarSubscriptionsClick(MainScreenEvent.PlacementType.PlacementBanner))
                DeepLinkNavigator.openLink(requireActivity(), it.url)
            }
    }

    private fun onAutoRenewCheckedChanged(button: CompoundButton, checked: Boolean) {
        // The label is updated at once, without waiting for the view model to confirm.
        viewModel.updateInteractorStatus(checked)
        updateAutoRenewLabel(checked)
    }

    // endregion

    // region UI helpers

    fun renderDescriptionInfo(yandex: YandexPlusDto) {
        // Cleared first, so binding again replaces rows instead of adding duplicates. A null
        // descriptionInfo leaves the container empty.
        binding.headerRow.removeAllViews()

        yandex.descriptionInfo?.forEach {
            CodeRenderer.addPlainRow(
                label = "${it.label}:",
                value = it.value,
                container = binding.headerRow,
                context = requireContext(),
            )
        }
    }

    fun bindSubscriptionDetails(yandex: YandexPlusDto) {
        binding.noteText.text = yandex.description
        // With no logo URL the previous image stays in thirdImage.
        yandex.logo?.let { loadLogo(it) }
        showError(yandex.errorNote, yandex.errorStatus)
        renderDescriptionInfo(yandex)
    }

    fun loadLogo(url: String) {
        Glide.with(binding.thirdImage)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.thirdImage)
    }

    // Maps the subscription error status to the button and error-block states
    fun showError(errorNote: String, errorStatus: Int?) {
        // Status 2 clears both states: the frame is selected, not activated, and the header is
        // shown. Status 1 leaves the frame unselected and marks it and the error block as waiting.
        when (errorStatus) {
            2 -> {
                updateButtonState(); updateErrorState(false, false)
            }

            1 -> {
                updateButtonState(isHide = false, isWaiting = true); updateErrorState(
                    isShow = true, isWaiting = true
                ); binding.addCardButton.text = errorNote
            }

            -99 -> {
                // Shows the error block with the note but keeps the default selected frame, unlike
                // the else branch, which leaves the frame unselected.
                updateButtonState(); updateErrorState(
                    isShow = true, isWaiting = false
                ); binding.addCardButton.text = errorNote
            }

            null -> {
                // With no status the note decides: an empty note selects the frame and shows the
                // header, and a non-empty note unselects the frame and shows the error block with
                // the text.
                updateButtonState(errorNote.isEmpty());
                updateErrorState(
                    isShow = errorNote.isNotEmpty(),
                    isWaiting = false
                );
                binding.addCardButton.text = errorNote
            }

            else -> {
                // Any other status, for example 0 or 3, is treated as a non-waiting error with the
                // note shown.
                updateButtonState(isHide = false, isWaiting = false); updateErrorState(
                    isShow = true, isWaiting = false
                ); binding.addCardButton.text = errorNote
            }
        }
    }

    fun updateButtonState(isHide: Boolean = true, isWaiting: Boolean = false) {
        // The only outputs are the frame's selected and activated flags. With defaults the frame
        // becomes selected and not activated.
        binding.rightFrame.apply {
            isSelected = isHide
            isActivated = isWaiting
        }
    }


    fun showLoadingState() {
        binding.actionRow.invisible()
        binding.descriptionText.show()
        binding.containerFrame.hide()
        binding.descriptionText.setTextColor(accentColor)
    }

    fun showCancelSection() {
        binding.actionRow.show()
    }

    fun setDetailsVisible(isShow: Boolean) {
        // Both views share one visibility, so the status text never shows without its container.
        binding.containerFrame.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.descriptionText.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun setAutoRenewOn() {
        binding.thirdSwitch.isChecked = true
        // Writes descriptionText and flips thirdSwitch, unlike updateAutoRenewLabel, which writes
        // hintText for secondSwitch.
        binding.descriptionText.text = getString(ResourceIds7.autoRenewOnText)
        binding.descriptionText.setTextColor(accentColor)
    }

    fun setAutoRenewOff() {
        binding.thirdSwitch.isChecked = false
        binding.descriptionText.text = getString(ResourceIds7.autoRenewOffText)
        binding.descriptionText.setTextColor(
            ContextCompat.getColor(requireContext(), ResourceIds18.inactiveTextColor)
        )
    }

    fun updateAutoRenewLabel(isEnabled: Boolean) {
        if (isEnabled) {
            binding.hintText.setText(ResourceIds7.autoRenewOnText)
            binding.hintText.setTextColor(accentColor)
        } else {
            binding.hintText.setText(ResourceIds7.autoRenewOffText)
            binding.hintText.setTextColor(
                ContextCompat.getColor(requireContext(), ResourceIds18.inactiveTextColor)
            )
        }
    }

    fun updateErrorState(isShow: Boolean = false, isWaiting: Boolean = false) {
        // The header and body rows are alternatives. When the error is hidden, the activated flags
        // keep their last values.
        if (isShow) {
            binding.headerRow.hide()
            binding.bodyRow.show()
            binding.secondImage.isActivated = isWaiting
            binding.addCardButton.isActivated = isWaiting
        } else {
            binding.headerRow.show()
            binding.bodyRow.hide()
        }
    }

    private fun finishActivity() {
        activity?.finish()
    }

    private fun resolveAccentColor(): Int {
        val typedValue = TypedValue()
        // If the fragment has no context, nothing is resolved and the default data value 0 is
        // returned, which the lazy field then keeps.
        context?.theme?.resolveAttribute(ColorResIds.colorBackground, typedValue, true)
        return typedValue.data
    }

    // endregion
}
