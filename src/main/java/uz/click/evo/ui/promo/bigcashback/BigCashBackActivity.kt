/*
 * Shows a big-cashback promo screen: summary amounts, a monthly card stack, and merchant and
 * service lists inside a bottom sheet. initContent wires the views, the adapters and the
 * view-model LiveData observers, and only then asks the view model to load promos and promo info.
 * Clicks in either service adapter go to the view model's handleMerchant or handleServiceItem, and
 * the screen reacts only through the observed states, which open payment, wallet, QR, indoor or
 * store screens or show error dialogs. A bottom-sheet callback keeps the dim overlay in step with
 * how far the sheet is pulled up.
 */
package uz.click.evo.ui.promo.bigcashback

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.databinding.ActivityBigcashbackBannerBinding
import uz.click.evo.ui.indoor.bigcashback.BigcashbackIndoorActivity
import uz.click.evo.ui.indoor.indoorpay.IndoorPaymentActivity
import uz.click.evo.ui.mycards.wallet.CreateWalletActivity
import uz.click.evo.ui.mycards.wallet.activate.ActivateWalletActivity
import uz.click.evo.ui.pay.PayActivity
import uz.click.evo.ui.qrcodereader.QRReaderActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import com.app.basemodule.extensions.formatDecimals
import uz.myid.android.sdk.AnalyticsEvent2
import uz.myid.android.sdk.AppEventAnalytics
import uz.myid.android.sdk.BigCashBackBaseActivity
import uz.click.evo.data.local.dto.promo.BigCashbackInfoDto
import uz.myid.android.sdk.DeepLinkHelper
import uz.myid.android.sdk.DialogCallback2
import uz.click.evo.data.local.dto.promo.EmptyHolder
import uz.click.evo.data.local.dto.promo.Holdable
import uz.myid.android.sdk.BigCashbackData
import uz.myid.android.sdk.HighlightCode
import uz.click.evo.data.local.entity.IndoorService
import uz.myid.android.sdk.LocalizationManager
import uz.myid.android.sdk.MerchantsViewModel
import uz.myid.android.sdk.MonthlyListAdapter
import uz.myid.android.sdk.R
import uz.myid.android.sdk.ServiceAdapter
import uz.myid.android.sdk.ServiceListAdapter2
import uz.myid.android.sdk.ScreenUtils
import uz.myid.android.sdk.ViewTransitions
import com.app.basemodule.extensions.dpToPx
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

class BigCashBackActivity : BigCashBackBaseActivity<ActivityBigcashbackBannerBinding>(ActivityBigcashbackBannerBinding::inflate) {

    companion object {}

    override val viewModel: MerchantsViewModel by viewModels()

    /**
     * Read in onStart to log the screen view; like the other lateinit fields, it must be assigned
     * before first use or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var appEventAnalytics: AppEventAnalytics

    /**
     * Its locale is read once when the monthly adapter is built, so a later locale change does not
     * reach that adapter.
     */
    lateinit var localeConfiguration: LocalizationManager

    /**
     * Assigned in initContent before the peek-height runnable is posted, so
     * updateBottomSheetPeekHeight can rely on it.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    lateinit var adapterMonthly: MonthlyListAdapter

    lateinit var adapter: ServiceListAdapter2

    lateinit var adapterService: ServiceAdapter

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(0)
        // OR-ing keeps the existing paint flags and only adds the underline.
        binding.tvAction.paintFlags = binding.tvAction.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)

        setupInsets(binding.contentLayout)
        setupInsets(binding.cashbackInfoLayout)

        // The cast requires the toolbar's parent to be a LinearLayout, or it throws
        // ClassCastException. The height becomes the dpToPx(50) result plus the status-bar height,
        // e.g. 100 + 60 = 160 px.
        val layoutParams = binding.toolbarLayout.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = dpToPx(50) + ScreenUtils.getStatusBarHeight(this)
        binding.toolbarLayout.layoutParams = layoutParams

        // Posted so it runs after layout; before that the measured heights are 0 and the peek
        // height would come out wrong.
        binding.topContent.post {
            updateBottomSheetPeekHeight()
        }

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the expanded and hidden states change the overlay; collapsed, dragging and
                // settling leave it as onSlide set it.
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> binding.dimView.show()
                    BottomSheetBehavior.STATE_HIDDEN -> binding.dimView.hide()
                    else -> {}
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // The overlay is shown as soon as the offset rises above 0 and hidden at exactly
                // 0, with its alpha following the offset, e.g. a sheet halfway to expanded gives
                // offset 0.5 and a half-opaque dim.
                if (slideOffset > 0 && binding.dimView.isGone) {
                    binding.dimView.show()
                } else if (slideOffset == 0f && binding.dimView.isVisible) {
                    binding.dimView.hide()
                }

                binding.dimView.alpha = slideOffset
            }
        })

        adapterMonthly = MonthlyListAdapter(localeConfiguration.locale)

        adapterService = ServiceAdapter(this)

        adapter = ServiceListAdapter2(listener = object : ServiceListAdapter2.ServiceListener {
            override fun onMerchantClick(merchant: ServiceMerchant) {
                viewModel.handleMerchant(merchant)
            }

            override fun onBannerClick(indoorService: IndoorService) {
                viewModel.handleServiceItem(indoorService)
            }

            override fun onHighlightClick(highlight: BigCashbackData) {
                // Only INDOOR leads anywhere; PAYMENT and UNKNOWN highlights ignore the click.
                when (highlight.code) {
                    HighlightCode.PAYMENT, HighlightCode.UNKNOWN -> {}
                    HighlightCode.INDOOR -> startActivity(Intent(this@BigCashBackActivity, BigcashbackIndoorActivity::class.java))
                }
            }
        })

        adapterService.listener = object : ServiceAdapter.OnServiceClickListener {
            override fun onMerchantSelected(merchant: ServiceMerchant) {
                viewModel.handleMerchant(merchant)
            }

            override fun onCategorySelected(indoorService: IndoorService) {
                viewModel.handleServiceItem(indoorService)
            }
        }

        // Each state feeds one handler. The error and Boolean handlers ignore the emitted value,
        // so any emission, true or false, triggers the dialog or navigation.
        viewModel.getDefaultState().observe(this, ::showNetworkError)
        viewModel.getApiVersionState().observe(this, ::showServerError)
        viewModel.getMaintenanceState().observe(this, ::showTimeoutError)
        viewModel.getQrOnlyIdState().observe(this, ::openQrReader)
        viewModel.getWebViewUrlState().observe(this, ::showMessage)
        viewModel.getMaintenanceItemState().observe(this, ::showConfirmDialog)
        viewModel.getVersionedMerchantState().observe(this, ::openPayWithMerchant)
        viewModel.getCashbackItemState().observe(this, ::openIndoorPayment)
        viewModel.getVersionedItemState().observe(this, ::openPayWithCard)

        binding.cardStack.apply {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            // Inside apply, adapter means the RecyclerView's own property, so this assigns the
            // monthly adapter.
            adapter = adapterMonthly
        }

        binding.rvMerchants.apply {
            layoutManager = LinearLayoutManager(this@BigCashBackActivity)
            // The qualified this@BigCashBackActivity is needed here; a plain adapter would resolve
            // to the RecyclerView's property and assign it to itself.
            adapter = this@BigCashBackActivity.adapter
            isNestedScrollingEnabled = true
        }

        binding.rvServices.apply {
            // A horizontal grid with span count 1 lays the services out as a single row that
            // scrolls sideways.
            GridLayoutManager(this@BigCashBackActivity, 1, GridLayoutManager.HORIZONTAL, false).also {
                layoutManager = it
            }
            adapter = adapterService
            isNestedScrollingEnabled = false
            hasFixedSize()
        }

        viewModel.getCashback().observe(this) {
            bindInfo(it)
        }
        viewModel.getMerchants().observe(this) { items ->
            if (!items.isNullOrEmpty())
                adapter.items = items
        }

        viewModel.getCardState().observe(this, ::openCreateWallet)
        viewModel.getShowAddCard().observe(this, ::setLoadingVisible)
        viewModel.getMerchantState().observe(this, ::showUnknownError)
        viewModel.getCardsState().observe(this, ::openActiveCard)
        viewModel.getLoading11().observe(this, ::updateEmptyState)
        viewModel.getPromos().observe(this, ::updateServiceItems)

        // Called after every observer is registered, so no result arrives before a handler exists.
        viewModel.loadPromos()
        viewModel.fetchPromoInfo()

        binding.btnBack.setOnClickListener(::onBackButtonClick)
        binding.tvAction.setOnClickListener(::onActionClick)
    }

    /**
     * A true value means loading: the loader shows and the list hides. When it turns false, the
     * reveal animation runs only if the service adapter has no items yet, i.e. on the first
     * reveal.
     */
    private fun updateEmptyState(empty: Boolean) {
        if (empty) {
            binding.servicesLoader.show()
            binding.rvServices.hide()
        } else {
            binding.servicesLoader.hide()

            if (adapterService.itemCount == 0) {
                ViewTransitions.animate(binding.rvServices)
            }

            binding.rvServices.show()
        }
    }

    private fun bindInfo(info: BigCashbackInfoDto) {
        binding.cashbackInfoLayout.show()

        binding.tvCurrentMonthAmount.text = info.currentMonthAmount.formatDecimals()
        binding.tvTotalAmount.text = info.totalAmount.formatDecimals()

        // Built as a list of Holdable so real month entries and the EmptyHolder placeholder can
        // share one adapter.
        val list = ArrayList<Holdable>()

        // With no months, a single EmptyHolder entry is passed so the adapter has an item to
        // render instead of an empty list.
        if (info.months.isEmpty()) {
            list.add(EmptyHolder)
        } else {
            list.addAll(info.months)
        }

        adapterMonthly.setItems(list)
    }

    private fun updateBottomSheetPeekHeight() {
        // The posted runnable can run after the view binding is released; in that case it simply
        // returns.
        bindingOrNull?.topContent ?: return

        val containerHeight = binding.rootLayout.height
        val tabsHeight = binding.topContent.height
        val bottomPadding = dpToPx(24)

        // The sheet peeks into the space below the top content, e.g. 1800 px root − 600 px top
        // content − 72 px padding (24 dp at 3×) = 1128 px.
        val peekHeight = containerHeight - tabsHeight - bottomPadding

        bottomSheetBehavior.peekHeight = peekHeight
    }

    override fun onStart() {
        super.onStart()

        // Logged on every onStart, so coming back from another screen logs the view again.
        appEventAnalytics.logEvent(AnalyticsEvent2.BIG_CASHBACK_SCREEN_VIEW)
    }

    private fun onBackButtonClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onActionClick(view: View) {
        viewModel.dispatchCardState()
    }

    /**
     * Nothing opens when the view model has no account id; the emitted Boolean itself is not used.
     */
    private fun openActiveCard(value: Boolean) {
        val accountId = viewModel.getAccountId()
        if (accountId != null) {
            startActivity(ActivateWalletActivity.createIntent(this, accountId, true))
        }
    }

    private fun showUnknownError(value: Boolean) {
        showErrorDialog(getString(R.string.common_error))
    }

    private fun openIndoorPayment(indoor: IndoorService) {
        // The three extras tell IndoorPaymentActivity which service to pay and that it was opened
        // from, and should return to, this screen.
        Intent(this, IndoorPaymentActivity::class.java).also {
            it.putExtra("INDOOR", indoor)
            it.putExtra("FROM_BIG_CASHBACK", true)
            it.putExtra("RETURN_TO_BIG_CASHBACK", true)

            startActivity(it)
        }
    }

    private fun showNetworkError(value: Boolean) {
        showErrorDialog(getString(R.string.network_error_common))
    }

    private fun showServerError(value: Boolean) {
        showErrorDialog(getString(R.string.generic_server_error))
    }

    private fun showTimeoutError(value: Boolean) {
        showErrorDialog(getString(R.string.service_temporary_unavailable))
    }

    private fun openQrReader(serviceId: Long) {
        startActivity(QRReaderActivity.newIntent(serviceId, this))
    }

    private fun openCreateWallet(value: Boolean) {
        startActivity(CreateWalletActivity.createIntent(this, false))
    }

    private fun setLoadingVisible(value: Boolean) {
        if (value) {
            binding.progressBar.show()
        } else {
            binding.progressBar.hide()
        }
    }

    private fun openPayWithCard(item: IndoorService) {
        // A null cardTypes list is passed on as an empty list. The Int version becomes a Long, and
        // a null version stays null.
        val cardTypes = item.cardTypes ?: arrayListOf()

        startActivity(
            PayActivity.newServiceIntent(
                this,
                item.id,
                item.image,
                cardTypes,
                item.version?.toLong(),
                7,
                isFromBanner = true,
                isFromBigCashback = true,
                isFromQr = false,
            )
        )
    }

    private fun showConfirmDialog(value: Boolean) {
        // Not cancelable, so the user must pick either the update button or the close button.
        val dialog = EvoAlertDialog.newInstance(
            title = getString(R.string.minimum_app_version_error_title),
            isCancelable = false,
            successButtonText = getString(R.string.button_update_app),
            errorButtonText = getString(R.string.common_action_close),
        )

        dialog.show(supportFragmentManager, "Alert")
        dialog.listener = object : DialogCallback2 {
            override fun onCancel() {
                dialog.dismiss()
            }

            // Opens the store page built from this app's own package name, then closes the dialog.
            override fun onSuccess() {
                startActivity(Intent(
                    Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
                ))

                dialog.dismiss()
            }
        }
    }

    private fun updateServiceItems(items: List<Any>) {
        // Replaces the whole service list with what the view model emitted; mixed item types are
        // why it is List<Any>.
        adapterService.items = items
    }

    private fun openPayWithMerchant(merchant: ServiceMerchant) {
        // Null favorite and home permissions are passed as false, so a merchant without those
        // flags gets neither option.
        startActivity(
            PayActivity.newServiceIntent(
                this,
                merchant.id,
                merchant.image,
                merchant.cardTypes,
                merchant.version,
                merchant.apiVersion,
                null,
                merchant.favoritePermission ?: false,
                merchant.myHomePermission ?: false,
                true,
                isFromBanner = true,
                isFromBigCashback = true,
            )
        )
    }

    private fun showMessage(value: String) {
        // The emitted string is treated as a URL and handed to DeepLinkHelper to open.
        DeepLinkHelper.openUrl(this, value)
    }
}
