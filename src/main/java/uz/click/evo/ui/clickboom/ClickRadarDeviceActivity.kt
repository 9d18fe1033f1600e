/*
 * Runs a nearby-transfer radar screen: a two-page pager with devices and indoors tabs, location
 * permission and GPS checks, and dialogs driven by the view model. initContent sets up the pager,
 * click listeners and observers, starts the radar, then checks location permission. Location fixes
 * go into the view model through onLocationUpdated. The view model's LiveData and flows answer
 * back by opening the transfer detail sheet, the success or error status dialog, receipts, or a
 * switch to the indoors page. Fragment tags keep each dialog to one instance, and cancelling
 * either location dialog finishes the activity.
 */
package uz.click.evo.ui.clickboom

import androidx.core.view.isVisible

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.math.BigDecimal
import uz.click.evo.ui.clickboom.dialog.ClickRadarTransferDetailBottomSheetDialog
import uz.click.evo.ui.clickboom.dialog.InfoClickBoomDialog
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.utils.dialogs.PaymentStatusDialog
import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.activity.result.launch
import androidx.core.content.ContextCompat
import com.app.basemodule.extensions.dpToPx
import com.app.basemodule.extensions.show
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.databinding.ActivityClickRadarDeviceBinding
import uz.myid.android.sdk.ClickRadarPagerAdapter
import uz.myid.android.sdk.ClickboomEvent
import uz.myid.android.sdk.DialogCallback2
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.LocationPermissionContract
import uz.myid.android.sdk.LocationSource2
import uz.myid.android.sdk.ShakeMode
import uz.myid.android.sdk.TransferViewModel
import uz.myid.android.sdk.ActivityRouter
import uz.myid.android.sdk.PaymentButton
import uz.myid.android.sdk.PaymentButton2
import uz.myid.android.sdk.SupportTopic
import uz.myid.android.sdk.TransferCardsResponse
import uz.myid.android.sdk.UiState
import uz.myid.android.sdk.formatDecimal

@AndroidEntryPoint
class ClickRadarDeviceActivity :
    Hilt_ClickRadarDeviceActivity<ActivityClickRadarDeviceBinding>(ActivityClickRadarDeviceBinding::inflate) {

    /**
     * LazyThreadSafetyMode.NONE takes no lock, which holds because the adapter is read only in
     * setupViewPager on the main thread.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { createAdapter() }
    override val viewModel: TransferViewModel by viewModels { defaultViewModelProviderFactory }

    /**
     * This is registered as a field initializer, so registration happens before the activity
     * starts, as the Activity Result API requires. Every result, granted or not, goes back through
     * updateContent, so a refusal leads to another permission request.
     */
    private val permissionLauncher =
        registerForActivityResult(LocationPermissionContract()) {
            updateContent()
        }
    /**
     * This stays false until the first onGpsStateChanged call, and onGpsStateChanged uses it to
     * tell that first report apart from later ones.
     */
    private var locationCheckDone = false

    /**
     * The payment dialog listeners read this; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var routeSpecificallyActivity: ActivityRouter

    /**
     * The pager and its adapter are set up before the observers are registered, because
     * openIndoorsEvent and the button alignment both act on binding.pager.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(0)
        setupViewPager()
        setupClickListeners()
        observeState()
        observeEvents()

        // The radar is started before the permission check, so startRadar does not depend on
        // location access being granted yet.
        viewModel.startRadar()
        updateContent()
    }

    /**
     * Each items emission schedules alignment, but nearbyShown lives in the view model, so once it
     * is set the alignment is skipped for as long as that view model lives.
     */
    private fun observeState() {
        viewModel
            .items
            .observe(this) { scheduleButtonAlignment() }
    }

    /**
     * The permission launcher result, onLocationPermissionGranted and initContent all come here,
     * and it branches on hasLocationPermission() each time.
     */
    private fun updateContent() {
        if (hasLocationPermission()) {
            prepareLocationSettings()
        } else {
            requestLocationPermission()
        }
    }

    private fun setupViewPager() {
        binding.pager.apply {
            // Swiping is off, so pages change only through the tabs or the openIndoorsEvent flow.
            isUserInputEnabled = false
            adapter = this@ClickRadarDeviceActivity.adapter
            // With offscreenPageLimit set to 1, the page that is not showing is kept built, so
            // switching tabs does not recreate it.
            offscreenPageLimit = 1

            registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        // onIndoorsPageSelected() runs every time page 1 is selected, including
                        // the programmatic switch from openIndoorsEvent.
                        if (position == 1) {
                            viewModel.onIndoorsPageSelected()
                        }
                    }
                },
            )
        }

        // autoRefresh is false, so tabs are not rebuilt when the adapter data changes.
        // smoothScroll is false, so tapping a tab jumps straight to its page.
        TabLayoutMediator(binding.tabLayout, binding.pager, false, false) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }

    private fun createAdapter(): ClickRadarPagerAdapter = ClickRadarPagerAdapter(this)

    private fun configureTab(
        tab: TabLayout.Tab,
        position: Int,
    ) {
        // Only position 0 gets the devices label and first background; any other position gets the
        // indoors label and second background.
        if (position == 0) {
            tab.text = getString(R.string.click_radar_tab_devices)
            tab.view.background = ContextCompat.getDrawable(this, R.drawable.bg_click_radar_tab_first)
        } else {
            tab.text = getString(R.string.click_radar_tab_indoors)
            tab.view.background = ContextCompat.getDrawable(this, R.drawable.bg_click_radar_tab_second)
        }
    }

    /**
     * The sheet counts as shown only when it is both added and visible. The result is passed to
     * sendTyping with each location fix.
     */
    private fun isTransferDetailShown(): Boolean {
        val fragment =
            supportFragmentManager.findFragmentByTag(ClickRadarTransferDetailBottomSheetDialog::class.java.name)
        return fragment != null && fragment.isAdded && fragment.isVisible
    }

    override val isLocationUpdatesRequired: Boolean
        get() = true

    /**
     * Support is enabled only when the shake action is on and its current mode is something other
     * than CLICK_RADAR.
     */
    override fun isCallSupportEnabled(): Boolean =
        viewModel.isShakeActionEnabled() &&
            viewModel.getCurrentShakeAction() !=
            ShakeMode.CLICK_RADAR

    /**
     * If no fragment carries this tag, the safe call does nothing.
     */
    override fun openNextScreen() {
        val fragment =
            supportFragmentManager.findFragmentByTag(ClickRadarTransferDetailBottomSheetDialog::class.java.name) as BottomSheetDialogFragment?
        fragment?.dismiss()
    }

    override fun onPermissionCanceled() {
        finish()
    }

    override fun onLocationSettingsDisabled() {
        showGpsDialog()
    }

    override fun onLocationPermissionGranted() {
        updateContent()
    }

    /**
     * The new coordinates go to sendTyping as arguments first. They are then stored in the view
     * model, and notifyLocationChanged runs only after both fields hold the new fix.
     */
    override fun onLocationUpdated(
        latitude: Double,
        longitude: Double,
        source: LocationSource2,
    ) {
        viewModel.sendTyping(latitude, longitude, isTransferDetailShown())
        viewModel.latitude = latitude
        viewModel.longitude = longitude
        viewModel.notifyLocationChanged()
    }

    /**
     * A hidden system dialog and a rationale request both lead to the same tagged dialog, so only
     * one can be open.
     */
    override fun onPermissionDialogHidden() {
        showPermissionDialog()
    }

    override fun showPermissionRationale() {
        showPermissionDialog()
    }

    override fun onGpsStateChanged(isLocationAvailable: Boolean) {
        // The flag is read before it is set, so the first availability report never opens the GPS
        // dialog. Later "unavailable" reports open it only while the permission is held and no
        // resolution is pending.
        val wasInitialCheck = !locationCheckDone
        locationCheckDone = true

        if (isLocationAvailable) {
            val dialog =
                supportFragmentManager.findFragmentByTag("TAG_GPS_DIALOG") as? EvoAlertDialog
            // dismissAllowingStateLoss lets the dismissal go through even if this report arrives
            // after the activity has saved its state.
            dialog?.dismissAllowingStateLoss()
        } else {
            if (!wasInitialCheck && hasLocationPermission() && !isResolutionPending) {
                showGpsDialog()
            }
        }
    }

    private fun scheduleButtonAlignment() {
        if (viewModel.nearbyShown) return
        // This is posted so it runs after layout, because the pager's y is not final until then.
        // It is skipped when nearbyShown is true.
        binding.pager.post { alignFloatingButtons() }
    }

    private fun alignFloatingButtons() {
        // Both buttons are centred on the same line: the pager's top plus 36dp.
        val y = binding.pager.y + dpToPx(36)
        binding.radarBackground.setCenterY(y)
        binding.radarPulse.setCenterY(y)

        binding.radarBackground.show()
        binding.radarPulse.show()

        // Setting the flag here makes later items emissions return early in
        // scheduleButtonAlignment.
        viewModel.nearbyShown = true
    }

    /**
     * The LiveData observers are tied to this activity's lifecycle, so they deliver only while it
     * is at least started.
     */
    private fun observeEvents() {
        viewModel.userSelected.observe(this) {
            showTransferDetail()
        }

        // The pair is destructured and then rebuilt, so showPaymentSuccess receives the response
        // and the amount in that order.
        viewModel.transferResult.observe(this) { (creatorDetail, amount) ->
            showPaymentSuccess(creatorDetail to amount)
        }

        viewModel.errorMessage.observe(this) { error ->
            showPaymentError(error)
        }

        // Any emission shows the no-cards dialog, whatever value it carries. The lambda passed to
        // showErrorDialog calls finish().
        viewModel.hintVisible.observe(this) {
            showErrorDialog(getString(R.string.click_radar_no_cards)) { finish() }
        }

        viewModel.receiptResult.observe(this) { isSuccess ->
            val dialog =
                FragmentHelper.findFragmentByTag(this, PaymentStatusDialog::class.java.name) as? PaymentStatusDialog
            // A result that arrives when no status dialog is added and visible is dropped. On
            // failure the loading state is cleared here; on success setLoading is not called.
            if (dialog?.isAdded == true && dialog.isVisible) {
                dialog.showResult(isSuccess)
                if (!isSuccess) {
                    dialog.setLoading(false)
                }
            }
        }

        viewModel.receiptUrl.observe(this) { url ->
            if (!url.isNullOrEmpty()) {
                // runCatching swallows failures such as no app handling the URL, so a bad receipt
                // link leaves the screen as it was.
                runCatching {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                }
            }
        }

        // Collecting in lifecycleScope runs until the activity is destroyed, even while it is
        // stopped. Each event selects page 1, which in turn fires onIndoorsPageSelected through
        // the page callback.
        viewModel.openIndoorsEvent
            .onEach { binding.pager.setCurrentItem(1) }
            .launchIn(lifecycleScope)
    }

    private fun setupClickListeners() {
        // Going through the dispatcher lets any registered back callbacks handle the press before
        // the default finish.
        binding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.infoButton.setOnClickListener {
            val dialog = InfoClickBoomDialog()
            // The listener's onDismiss does nothing, so closing the info dialog changes no state.
            dialog.setListener(
                object : InfoClickBoomDialog.Listener {
                    override fun onDismiss() {
                    }
                },
            )
            dialog.show(supportFragmentManager, InfoClickBoomDialog::class.java.name)

            // Two events are sent, in this order, on every tap.
            sendEvent(ClickboomEvent.InfoView)
            sendEvent(ClickboomEvent.InfoClick)
        }
    }

    /**
     * The tag check keeps a single GPS dialog. Allow opens location settings and then dismisses;
     * Cancel dismisses and finishes the activity.
     */
    private fun showGpsDialog() {
        if (FragmentHelper.findFragmentByTag(this, "TAG_GPS_DIALOG") != null) return

        val dialog =
            EvoAlertDialog.newInstance(
                subTitle = getString(R.string.click_radar_location_required),
                successButtonText = getString(R.string.allow),
                errorButtonText = getString(R.string.cancel),
            )

        dialog.listener =
            object : DialogCallback2 {
                override fun onSuccess() {
                    launchLocationSettings()
                    dialog.dismiss()
                }

                override fun onCancel() {
                    dialog.dismiss()
                    finish()
                }
            }

        dialog.show(supportFragmentManager, "TAG_GPS_DIALOG")
    }

    /**
     * This uses the same texts as the GPS dialog, but Allow launches the permission request, whose
     * result comes back through updateContent.
     */
    private fun showPermissionDialog() {
        if (FragmentHelper.findFragmentByTag(this, "TAG_PERMISSION_DIALOG") != null) return

        val dialog =
            EvoAlertDialog.newInstance(
                subTitle = getString(R.string.click_radar_location_required),
                successButtonText = getString(R.string.allow),
                errorButtonText = getString(R.string.cancel),
            )

        dialog.listener =
            object : DialogCallback2 {
                override fun onSuccess() {
                    permissionLauncher.launch()
                    dialog.dismiss()
                }

                override fun onCancel() {
                    dialog.dismiss()
                    finish()
                }
            }

        dialog.show(supportFragmentManager, "TAG_PERMISSION_DIALOG")
    }

    private fun showPaymentError(errorMessage: String?) {
        // If a status dialog is already showing, success or error, this error is dropped. A null
        // message falls back to the generic error text.
        if (FragmentHelper.findFragmentByTag(this, PaymentStatusDialog::class.java.name) != null) return

        val buttons =
            arrayListOf<PaymentButton2>().apply {
                add(PaymentButton2.SupportButton(viewModel.isUserConfirmed()))
            }

        val paymentStatusDialog =
            PaymentStatusDialog.newInstance(
                mode = UiState.ERROR,
                title = getString(R.string.click_radar_transfer_failed),
                subText = errorMessage ?: getString(R.string.error_occurred),
                buttons = buttons,
                doneButtonText = getString(R.string.close),
            )

        paymentStatusDialog.listener =
            object : PaymentStatusDialog.PaymentStatusDialogListener {
                override fun onCancel() {
                    paymentStatusDialog.dismiss()
                }

                override fun onDismiss() {
                }

                override fun onPaymentResult(paymentEvent: PaymentButton) {
                    if (paymentEvent == PaymentButton.SupportButton) {
                        // The support topic is passed as the enum's ordinal, not as the enum value
                        // itself.
                        routeSpecificallyActivity.openSupport(this@ClickRadarDeviceActivity, SupportTopic.OTHER.ordinal)
                    }
                }
            }

        paymentStatusDialog.show(supportFragmentManager, PaymentStatusDialog::class.java.name)
    }

    private fun showTransferDetail() {
        // There is no tag check, so each userSelected emission adds another sheet under the same
        // tag.
        val dialog = ClickRadarTransferDetailBottomSheetDialog()
        dialog.show(
            supportFragmentManager,
            ClickRadarTransferDetailBottomSheetDialog::class.java.name,
        )
    }

    private fun showPaymentSuccess(paymentResult: Pair<TransferCardsResponse, BigDecimal>) {
        if (FragmentHelper.findFragmentByTag(this, PaymentStatusDialog::class.java.name) != null) return

        // For example, when ofdAvailable is true the buttons are fiscal receipt then reports; when
        // it is false only reports is shown.
        val buttons =
            arrayListOf<PaymentButton2>().apply {
                if (paymentResult.first.ofdAvailable) add(PaymentButton2.FiscalReceiptButton())
                add(PaymentButton2.ReportsButton())
            }

        val paymentStatusDialog =
            PaymentStatusDialog.newInstance(
                mode = UiState.SUCCESS,
                title =
                    getString(R.string.click_radar_transfer_success),
                subAmountText = paymentResult.second.formatDecimal(),
                buttons = buttons,
                doneButtonText = getString(R.string.done),
                serviceName = paymentResult.first.serviceName,
                serviceLogo = paymentResult.first.image,
                serviceParams = paymentResult.first.parameterValue,
                dateTimeSeconds = paymentResult.first.datetime,
            )

        paymentStatusDialog.listener =
            object : PaymentStatusDialog.PaymentStatusDialogListener {
                override fun onCancel() {
                    paymentStatusDialog.dismiss()
                }

                override fun onDismiss() {
                }

                override fun onPaymentResult(paymentEvent: PaymentButton) {
                    if (paymentEvent == PaymentButton.FiscalReceiptButton) {
                        // The fiscal receipt request returns through the receiptResult and
                        // receiptUrl observers, which update this dialog or open the link.
                        viewModel.requestFiscalReceipt(paymentResult.first.ofdBarcodeData)
                    } else if (paymentEvent == PaymentButton.ReportsButton) {
                        routeSpecificallyActivity.openReports(this@ClickRadarDeviceActivity)
                    }
                }
            }

        paymentStatusDialog.show(supportFragmentManager, PaymentStatusDialog::class.java.name)
    }

    override fun onStart() {
        super.onStart()
        // The pulse animation is started every time the activity becomes visible, and FindView is
        // sent each time too, including on return from another screen.
        binding.radarPulse.start()

        sendEvent(ClickboomEvent.FindView)
    }

    companion object
}
