package uz.click.evo.ui.mycards.listcard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uz.click.evo.ui.identification.identificationstatus.IdentificationStatusActivity
import uz.click.evo.ui.mycards.addcard.pickcard.PickCardTypeActivity
import uz.click.evo.ui.mycards.cardinfo.dialog.SelectMainDefaultCardDialog
import uz.click.evo.ui.transfer.history.TransferHistoryActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.myid.android.sdk.AlertDialogCallback
import uz.myid.android.sdk.AnimRes
import uz.myid.android.sdk.AppAnalyticsEvent
import uz.myid.android.sdk.AppEventAnalytics
import uz.myid.android.sdk.CardDto
import uz.myid.android.sdk.CardListAdapter
import uz.myid.android.sdk.CardsAnalyticsEvent
import uz.myid.android.sdk.CardsSmoothScroller
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.ColorResIds
import uz.myid.android.sdk.DisplayDensity
import uz.myid.android.sdk.FragmentListMycardsBinding
import uz.myid.android.sdk.GridSpacingItemDecoration
import uz.myid.android.sdk.MyCardsListViewModel
import uz.myid.android.sdk.ScreenClass
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.dpToPx
import uz.myid.android.sdk.getColorCompat
import com.app.basemodule.extensions.hide
import uz.myid.android.sdk.hideFaded
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.app.basemodule.extensions.show
import uz.myid.android.sdk.showFaded
import uz.myid.android.sdk.showToast

/**
 * Hilt-injected fragment listing the user's cards. It shares its view model with the host activity
 * and switches to a two-column grid on tablets.
 */
@AndroidEntryPoint
class MyCardsListFragment : Hilt_MyCardsListFragment<FragmentListMycardsBinding>(FragmentListMycardsBinding::inflate) {

    lateinit var adapterMyCards: CardListAdapter
    lateinit var smoothScroller: RecyclerView.SmoothScroller
    @Inject
    lateinit var appEventAnalytics: AppEventAnalytics

    /**
     * Scoped to the activity, so selectedAccountId, isLoaded and the cards survive this fragment
     * being recreated.
     */
    private val viewModel by activityViewModels<MyCardsListViewModel>()

    fun openIdentificationStatus(view: View) {
        startActivity(IdentificationStatusActivity.createIntent(requireActivity()))
    }

    fun openTransferHistory(view: View) {
        dispatchMessage(CardsAnalyticsEvent.CardsTransferClick)
        startActivity(Intent(requireActivity(), TransferHistoryActivity::class.java))
    }

    private fun copyToClipboard(clipboardManager: ClipboardManager, text: String) {
        // An empty masked number shows no toast and leaves the clipboard unchanged.
        if (text.isEmpty()) return
        clipboardManager.setPrimaryClip(ClipData.newPlainText(text, text))
        requireActivity().showToast(getString(StringRes.copiedToClipboard))
    }

    private fun onAdapterRefresh(isSuccess: Boolean) {
        adapterMyCards.notifyDataSetChanged()
    }

    private fun showSelectDefaultCardDialog(isVisible: Boolean) {
        // The tag lookup stops a second copy of the dialog from stacking up if the event is
        // delivered again while one is showing.
        if (childFragmentManager.findFragmentByTag(EvoAlertDialog::class.java.name) == null) {
            EvoAlertDialog.newInstance(
                title = "",
                body = getString(StringRes.defaultCardDialogMessage),
                positiveText = getString(StringRes.defaultCardDialogPositive),
                negativeText = getString(StringRes.defaultCardDialogNegative),
                messageTextSize = 20f,
                isTitleVisible = false
            ).apply {
                setListener(object : AlertDialogCallback {
                    override fun onCancel() {
                        dismiss()
                    }

                    override fun onSuccess() {
                        // Uses the fragment's child manager, not the dialog's, so the picker
                        // outlives the dismiss() that follows.
                        SelectMainDefaultCardDialog().show(
                            this@MyCardsListFragment.childFragmentManager,
                            SelectMainDefaultCardDialog::class.java.name
                        )
                        dismiss()
                    }
                })
                show(this@MyCardsListFragment.childFragmentManager,EvoAlertDialog::class.java.name)
            }
        }
    }


    fun openPickCardType(view: View) {
        dispatchMessage(CardsAnalyticsEvent.CardsBottomAddCardClick)
        val intent = Intent(activity,PickCardTypeActivity::class.java)
        startActivity(intent)
    }

    private fun scrollToSelectedCard() {
        // Runs from a delayed post, so the fragment may already be detached by then.
        if (!isAdded) return
        try {
            // The index is -1 when the id is null or not in the list. Only index 2 and above
            // scrolls, so positions 0 and 1 never move the list.
            val index = viewModel.cards.map { it.accountId }.indexOf(viewModel.selectedAccountId)

            if (index >= 2) {
                smoothScroller.targetPosition = index
                binding.rvCards.layoutManager?.startSmoothScroll(smoothScroller)
            }
        } catch (e: Exception) {
        }
    }

    private fun configureUiFraud(isFraud: Boolean) {
        if (isFraud) {
            binding.fraudLayout.hideFaded()
            binding.rvCards.hide()
            binding.btnAddCard.d()
            setActionsEnabled(false)
        } else {
            binding.rvCards.show()
            binding.fraudLayout.hide()
            binding.btnAddCard.f()
            setActionsEnabled(true)
        }
    }

    private fun onCardsLoaded(cardViewTypes: List<CardDto>) {
        setActionsEnabled(viewModel.cards.isNotEmpty())
        if (binding.contentLayout.visibility != View.VISIBLE) {
            binding.contentLayout.showFaded()
        }

        // A non-empty adapter means an earlier list is already shown. The entry animation and the
        // auto-scroll then apply only when filling an empty list.
        val hasCache = adapterMyCards.itemCount != 0

        if (!hasCache && viewModel.isLoaded) {
            binding.rvCards.layoutAnimation = AnimationUtils.loadLayoutAnimation(
                context,
                AnimRes.layoutAnimation
            )

            // Cleared so the layout animation is loaded once per load.
            viewModel.isLoaded = false
        }

        adapterMyCards.submitList(cardViewTypes)

        if (!hasCache) binding.rvCards.scheduleLayoutAnimation()

        if (!hasCache && viewModel.selectedAccountId != null) {
            // Posted 300 ms later instead of run now, so the scroll starts after the newly
            // submitted list.
            binding.rvCards.postDelayed({
                scrollToSelectedCard()
            }, 300)
        }
    }

    private fun setActionsEnabled(isVisible: Boolean) {
        if (isVisible) {
            binding.btnTransfers.isEnabled = true
            val typedValue = TypedValue()
            // resolveRefs = true follows theme references, so typedValue.data holds the final
            // colour.
            context?.theme?.resolveAttribute(ColorResIds.colorBackground, typedValue, true)
            binding.tvTransfers.setTextColor(typedValue.data)
        } else {
            binding.btnTransfers.isEnabled = false
            binding.tvTransfers.setTextColor(getColorCompat(ColorRes.disabledText))
        }
    }

    override fun onStart() {
        super.onStart()
        // Reloads on every start, so the list updates after returning from adding a card or from
        // transfers.
        viewModel.refresh()
        dispatchMessage(CardsAnalyticsEvent.CardsScreenOpen)
        // The screen-view event is logged only while the fragment is visible; the cards event is
        // sent on every start.
        if (isVisible) {
            appEventAnalytics.logEvent(AppAnalyticsEvent.MY_CARDS_SCREEN_VIEW)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapterMyCards = CardListAdapter(
            object : CardListAdapter.CardListener {
                override fun onDetails(card: CardDto) {
                    dispatchMessage(CardsAnalyticsEvent.CardsMyCardClick(card.buttonSet.type))
                    viewModel.openCardEvents.setValue(card)
                }

                override fun onDismiss() {
                    dispatchMessage(CardsAnalyticsEvent.CardsAddCardClick)
                    startActivity(Intent(activity, PickCardTypeActivity::class.java))
                }

                override fun onCopyRequested(cardId: Long) {
                    viewModel.loadMaskedNumber(cardId)
                }
            },
            true,
            viewModel.isSettingsEnabled(),
            viewModel.hasStoredCards()
        )

        // A missing activity or inset falls back to the phone layout.
        val inset = activity?.let { DisplayDensity.getDensityInset(it) }
        val screenClass = inset?.densityValue
        val isTable = if (screenClass == null) {
            false
        } else {
            screenClass == ScreenClass.tabletBreakpoint
        }

        binding.rvCards.apply {
            layoutManager = if (isTable) {
                GridLayoutManager(requireContext(), 2)
            } else {
                LinearLayoutManager(this.context)
            }
            smoothScroller = CardsSmoothScroller(this.context)

            adapter = adapterMyCards
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            if (isTable) {
                // Keeps exactly one spacing decoration; a second would double the gaps.
                if (itemDecorationCount > 0) removeItemDecorationAt(0)
                addItemDecoration(
                    GridSpacingItemDecoration(
                        spanCount = 2,
                        spacing = requireContext().dpToPx(16),
                        includeEdge = true,
                        true,
                    )
                )
            }
        }

        adapterMyCards.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeMoved(
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int,
            ) {
                // When items move, the list returns to the top. bindingOrNull covers callbacks
                // that arrive after the view is destroyed.
                bindingOrNull?.rvCards?.scrollToPosition(0)
            }
        })
        binding.btnAddCard.setOnClickListener {
            openPickCardType(it)
        }

        binding.btnTransfers.setOnClickListener {
            openTransferHistory(it)
        }
        val clipboardManager = requireActivity()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Observers tied to viewLifecycleOwner stop at onDestroyView, so they never touch a
        // released binding.
        viewModel.maskedNumberEvents.observe(viewLifecycleOwner) { copyToClipboard(
            clipboardManager,
            it
        ) }

        viewModel.cardListEvents.observe(viewLifecycleOwner) { onCardsLoaded(it) }

        viewModel.selectMainDefaultEvents.observe(
            viewLifecycleOwner,
        ) { showSelectDefaultCardDialog(it) }

        viewModel.defaultCardEvents.observe(
            viewLifecycleOwner,
        ) { onAdapterRefresh(it) }


        // Switches the screen between the normal and the fraud-blocked layout
        viewModel.blockedState.flowWithLifecycle(lifecycle)
            .onEach(::configureUiFraud)
            .launchIn(lifecycleScope)

        binding.btnIdentification.setOnClickListener {
            openIdentificationStatus(it)
        }
    }
}
