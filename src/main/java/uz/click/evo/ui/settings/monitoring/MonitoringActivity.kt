/*
 * Shows the user's cards with a per-card monitoring action, on a screen where a bottom sheet
 * slides over a top header. initContent builds the list, click handlers and sheet, then collects
 * the view model's UI state into the adapter, the empty view and the progress bar. Tapping a card
 * opens its reports, and the action button opens a dialog whose texts depend on the card's
 * monitoring flag and on stored user details. Sheet sizes come from measured view heights, either
 * at once or after the next layout pass.
 */
package uz.click.evo.ui.settings.monitoring

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.activity.viewModels
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetBehavior

import kotlin.Pair

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import uz.click.evo.ui.mycards.cardinfo.monitoring.MonitoringCardDialog
import uz.click.evo.ui.reports.ReportsActivity
import uz.myid.android.sdk.ActivityMonitoringBinding
import uz.myid.android.sdk.CardSelectionAdapter
import uz.myid.android.sdk.CardsViewModel8
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.DiffItem
import uz.myid.android.sdk.InjectableActivity
import uz.myid.android.sdk.SpacingItemDecoration
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.StringUtils
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

class MonitoringActivity: InjectableActivity<ActivityMonitoringBinding>(ActivityMonitoringBinding::inflate),
    CardSelectionAdapter.Listener {

    companion object {}

    override val viewModel: CardsViewModel8 by viewModels()
    private lateinit var monitoringAdapter:CardSelectionAdapter
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    /**
     * Order matters: monitoringAdapter is lateinit and is first assigned in setupRecyclerView, so
     * it must run before observeState submits lists to the adapter.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(0)
        setupRecyclerView()
        setupClickListeners()
        setupBottomSheet()
        observeState()
    }

    fun getPushMessageSource(): CardsViewModel8 = viewModel

    private fun setupRecyclerView() {
        // The stored-details flag is read once here as a Boolean and passed to the adapter at
        // creation.
        monitoringAdapter = CardSelectionAdapter(viewModel.isUserDetailStored(), this)
        binding.cardsList.adapter = monitoringAdapter
        binding.cardsList.addItemDecoration(SpacingItemDecoration(ContextColors.dpToPx(this, 12)))
        // With no item animator, rows replaced by submitList change without change animations.
        binding.cardsList.itemAnimator = null
    }

    private fun setupClickListeners() {
        binding.leftIcon.setOnClickListener { onBackClick(it) }
        binding.addCard.setOnClickListener { onAddCardClick(it) }
    }

    private fun setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomRightLayout)
        setToolbarTopMargin(binding.filterBar)
        setToolbarTopMargin(binding.topLayout)

        // navBar is added both to the divider height here and to the content frame height below,
        // so both sizes grow with the navigation bar.
        val navBar = ContextColors.navigationBarHeight(this)
        (binding.divider.layoutParams as LinearLayout.LayoutParams).let { params ->
            params.height = ContextColors.dpToPx(this, 50) + navBar
            binding.divider.layoutParams = params
        }

        // The peek height depends on measured sizes, so wait for the container's layout if needed
        if (binding.container.isLaidOut && !binding.container.isLayoutRequested) {
            // Peek height is the container height minus the top layout height, e.g. a 2000 px
            // container with a 400 px top layout gives a 1600 px peek, so the collapsed sheet
            // fills the space below the header.
            bindingOrNull()?.topLayout?.let {
                bottomSheetBehavior.setPeekHeight(binding.container.height - binding.topLayout.height)
                (binding.contentFrame.layoutParams as FrameLayout.LayoutParams).let { params ->
                    params.height = binding.topLayout.height + ContextColors.dpToPx(this, 80) + navBar
                    binding.contentFrame.layoutParams = params
                }
            }
        } else {
            // The views are not measured yet, so the same sizing waits for the container's next
            // layout.
            binding.container.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so the sizing runs once; otherwise every later layout change
                    // would reset the peek height, and setting layoutParams requests yet another
                    // layout.
                    v.removeOnLayoutChangeListener(this)
                    bindingOrNull()?.topLayout?.let {
                        bottomSheetBehavior.setPeekHeight(binding.container.height - binding.topLayout.height)
                        (binding.contentFrame.layoutParams as FrameLayout.LayoutParams).let { params ->
                            params.height = binding.topLayout.height + ContextColors.dpToPx(this@MonitoringActivity, 80) + navBar
                            binding.contentFrame.layoutParams = params
                        }
                    }
                }
            })
        }

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(
                bottomSheet: View,
                slideOffset: Float
            ) {
                // The header appears once the sheet moves above collapsed and hides when it
                // returns exactly to 0. The visibility checks skip redundant calls, and negative
                // offsets leave visibility unchanged.
                if (slideOffset > 0 && binding.headerFrame.visibility == View.GONE) {
                    binding.headerFrame.show()
                } else if (slideOffset == 0F && binding.headerFrame.visibility == View.VISIBLE) {
                    binding.headerFrame.hide()
                }

                // Header alpha tracks the offset, from transparent at 0 (collapsed) to opaque at 1
                // (expanded).
                binding.headerFrame.alpha = slideOffset

                // The title colour is blended between the collapsed and expanded colours by
                // slideOffset, and the same colour tints the back icon so both change together.
                val color = ContextColors.blendColors(
                    this@MonitoringActivity,
                    ContextColors.resolveColor(this@MonitoringActivity, ColorRes.collapsedTitle),
                    ContextColors.resolveColor(this@MonitoringActivity, ColorRes.expandedTitle),
                    slideOffset
                )
                binding.labelTitle.setTextColor(color)
                ImageViewCompat.setImageTintList(binding.leftIcon, ColorStateList.valueOf(color))
            }

            override fun onStateChanged(
                bottomSheet: View,
                newState: Int
            ) {
                // Sets visibility at rest states as well, covering jumps to expanded or hidden
                // that onSlide thresholds may not catch; other states leave it as it is.
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> binding.headerFrame.show()
                    BottomSheetBehavior.STATE_HIDDEN -> binding.headerFrame.hide()
                }
            }
        })
    }

    override fun onItemClicked(item: DiffItem) {
        // Opens the reports screen for the tapped card's cardId.
        startActivity(ReportsActivity.accountIntent(this, item.cardId))
    }

    override fun onCardActionClick(item: DiffItem) {
        // Branch order matters because the first two branches both match an unmonitored card: with
        // stored user details it gets the stored-details enable message, otherwise the plain
        // enable message; a monitored card gets the disable texts.
        val (header, message) = when {
            !item.isMonitored && viewModel.isUserDetailStored() -> Pair(
                getString(StringRes.monitoringEnableTitle),
                getString(StringRes.monitoringEnableStoredMessage)
            )
            !item.isMonitored -> Pair(
                getString(StringRes.monitoringEnableTitle),
                getString(StringRes.monitoringEnableMessage)
            )
            else -> Pair(
                getString(StringRes.monitoringDisableTitle),
                getString(StringRes.monitoringDisableMessage)
            )
        }

        // The last argument is true when the dialog is for enabling monitoring; the class name
        // serves as the fragment tag.
        MonitoringCardDialog
            .newInstance(item.cardId, header, message, !item.isMonitored)
            .show(supportFragmentManager, MonitoringCardDialog::class.java.name)
    }

    private fun observeState() {
        // Collects only while the activity is at least STARTED, stopping in the background and
        // resuming on return. Empty view and progress bar are toggled independently, so both can
        // be visible for the same state.
        viewModel.uiState
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                monitoringAdapter.submitList(state.cards)
                binding.emptyContainer.visibility = if (state.empty) View.VISIBLE else View.GONE
                binding.progressBar.visibility = if (state.initialLoading) View.VISIBLE else View.GONE
            }.launchIn(lifecycleScope)
    }

    private fun onBackClick(view: View) {
        // Going through the dispatcher lets registered back callbacks handle the icon just as they
        // handle system back.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onAddCardClick(view: View) {
        DeepLinkNavigator.openLink(this, getAddCardUrl())
    }

    /**
     * Appends a return_url query parameter pointing to the monitoring page, so the add-card flow
     * opened by DeepLinkNavigator has a page to return to.
     */
    fun getAddCardUrl(): String {
        return StringUtils.appendQueryParam(
            "https://my.wallet.example/app/add-card",
            "return_url",
            "https://my.wallet.example/app/monitoring"
        )
    }
}
