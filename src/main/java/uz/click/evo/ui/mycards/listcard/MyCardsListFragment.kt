/*
 * Shows the user's cards in a RecyclerView fed by the activity-scoped CardsViewModel7 and sends
 * taps on cards and buttons to other screens. onViewCreated builds the adapter and picks a
 * two-column grid on non-phone devices or a plain list on phones. It then subscribes to the view
 * model: card lists go to onCardsLoaded, masked numbers to the clipboard, hints to a dialog,
 * default-card events to a full rebind, and the blocked state to configureUiFraud. onStart calls
 * refresh every time the screen starts again, and those results arrive through the same
 * subscriptions.
 */
package uz.click.evo.ui.mycards.listcard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uz.click.evo.ui.identification.identificationstatus.IdentificationStatusActivity
import uz.click.evo.ui.mycards.addcard.pickcard.PickCardTypeActivity
import uz.click.evo.ui.mycards.cardinfo.dialog.SelectMainDefaultCardDialog
import uz.click.evo.ui.transfer.history.TransferHistoryActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.myid.android.sdk.DialogCallback2
import uz.myid.android.sdk.AnimRes
import uz.myid.android.sdk.AnalyticsEvent2
import uz.myid.android.sdk.AppEventAnalytics
import uz.click.evo.data.local.dto.card.CardDto
import uz.myid.android.sdk.CardListAdapter
import uz.myid.android.sdk.CardListItem
import uz.myid.android.sdk.CardsAnalyticsEvent
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.ColorResIds
import uz.myid.android.sdk.DeviceTypeUtils
import uz.myid.android.sdk.FragmentListMycardsBinding
import uz.myid.android.sdk.GridSpacingItemDecoration
import uz.myid.android.sdk.CardsViewModel7
import uz.myid.android.sdk.ScreenUtils
import uz.myid.android.sdk.StringRes
import com.app.basemodule.extensions.dpToPx
import com.app.basemodule.extensions.hide
import uz.myid.android.sdk.fadeIn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.app.basemodule.extensions.show
import uz.myid.android.sdk.ToastUtils

/**
 * The Hilt base class is given the binding's inflate function, and binding and bindingOrNull below
 * come from it.
 */
@AndroidEntryPoint
class MyCardsListFragment : Hilt_MyCardsListFragment<FragmentListMycardsBinding>(FragmentListMycardsBinding::inflate) {

    /**
     * Assigned in onViewCreated, so any method that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapterMyCards: CardListAdapter
    /**
     * One scroller is built per view and reused; each scroll only sets a new targetPosition on it.
     */
    lateinit var smoothScroller: RecyclerView.SmoothScroller
    @Inject
    lateinit var appEventAnalytics: AppEventAnalytics

    /**
     * Scoped to the activity, so selectedAccountId, loaded and the cards survive this fragment
     * being recreated.
     */
    private val cardsViewModel by activityViewModels<CardsViewModel7>()

    /**
     * This and the other open methods take a View so they can serve as click handlers; the
     * listeners in onViewCreated pass the clicked view.
     */
    fun openIdentificationStatus(view: View) {
        startActivity(IdentificationStatusActivity.createIntent(requireActivity()))
    }

    fun openTransferHistory(view: View) {
        // The analytics event is sent before navigating, so it is logged even though this screen
        // then loses focus.
        dispatchMessage(CardsAnalyticsEvent.CardsTransferClick)
        startActivity(Intent(requireActivity(), TransferHistoryActivity::class.java))
    }

    private fun copyToClipboard(clipboardManager: ClipboardManager, text: String) {
        // An empty string skips both the clipboard write and the toast, so the user sees no copied
        // message.
        if (text.isEmpty()) return
        // The same text is used as both the clip's label and its content.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(text, text))
        ToastUtils.show(requireActivity(), getString(StringRes.copiedToClipboard))
    }

    private fun onAdapterRefresh(isSuccess: Boolean) {
        // Runs for each defaultCardEvents value; a full rebind redraws every row without
        // submitting a new list.
        adapterMyCards.notifyDataSetChanged()
    }

    private fun showSelectDefaultCardDialog(isVisible: Boolean) {
        // The tag lookup stops a second alert stacking up when hintEvents delivers again, for
        // example when LiveData replays its last value to a new observer after rotation.
        if (childFragmentManager.findFragmentByTag(EvoAlertDialog::class.java.name) == null) {
            EvoAlertDialog.newInstance(
                title = "",
                subTitle = getString(StringRes.defaultCardDialogMessage),
                successButtonText = getString(StringRes.defaultCardDialogPositive),
                errorButtonText = getString(StringRes.defaultCardDialogNegative),
                subTitleTextSize = 20f
            ).apply {
                listener = (object : DialogCallback2 {
                    override fun onCancel() {
                        dismiss()
                    }

                    override fun onSuccess() {
                        // The follow-up dialog goes on the fragment's child manager rather than
                        // the alert's, so it stays after the alert dismisses itself.
                        SelectMainDefaultCardDialog().show(
                            this@MyCardsListFragment.childFragmentManager,
                            SelectMainDefaultCardDialog::class.java.name
                        )
                        dismiss()
                    }
                })
                // Shown under the same tag that the lookup above checks.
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
        // Guards the delayed call posted from onCardsLoaded, which can fire after the fragment is
        // detached.
        if (!isAdded) return
        try {
            // indexOf gives -1 when the selected account is not among the cards.
            val index = cardsViewModel.cards.map { it.accountId }.indexOf(cardsViewModel.selectedAccountId)

            // Indices 0, 1 and -1 leave the list where it is; index 3 sets target 3, and the
            // scroller snaps that row to the top.
            if (index >= 2) {
                smoothScroller.targetPosition = index
                // If no layout manager is set, no scroll happens.
                binding.rvCards.layoutManager?.startSmoothScroll(smoothScroller)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * When blocked, this fades in the fraud layout, hides the list and disables add-card and
     * transfers. The other branch enables transfers whatever the card count, and a later
     * onCardsLoaded with no cards disables them again.
     */
    private fun configureUiFraud(isFraud: Boolean) {
        if (isFraud) {
            binding.fraudLayout.fadeIn()
            binding.rvCards.hide()
            binding.btnAddCard.disable()
            setActionsEnabled(false)
        } else {
            binding.rvCards.show()
            binding.fraudLayout.hide()
            binding.btnAddCard.enable()
            setActionsEnabled(true)
        }
    }

    private fun onCardsLoaded(cardViewTypes: List<CardListItem>) {
        // Transfers are enabled only while the view model holds at least one card.
        setActionsEnabled(cardsViewModel.cards.isNotEmpty())
        if (binding.contentLayout.visibility != View.VISIBLE) {
            binding.contentLayout.fadeIn()
        }

        // Read before submitList, so it describes the previous list: zero items means a first fill
        // after view creation or a fill after an empty list.
        val hasCache = adapterMyCards.itemCount != 0

        // The loaded flag is used up here, so the layout animation is attached once per time the
        // view model sets it to true.
        if (!hasCache && cardsViewModel.loaded) {
            binding.rvCards.layoutAnimation = AnimationUtils.loadLayoutAnimation(
                context,
                AnimRes.layoutAnimation
            )

            cardsViewModel.loaded = false
        }

        adapterMyCards.submitList(cardViewTypes)

        // Runs on every fill of an empty adapter, using whatever layoutAnimation is currently set
        // on the list.
        if (!hasCache) binding.rvCards.scheduleLayoutAnimation()

        // The scroll runs only on a first fill, so refreshes of a populated list keep the user's
        // position; the 300 ms delay runs after the submission.
        if (!hasCache && cardsViewModel.selectedAccountId != null) {
            binding.rvCards.postDelayed({
                scrollToSelectedCard()
            }, 300)
        }
    }

    /**
     * The parameter as named controls enabled state. True enables transfers and colours the label
     * from the theme attribute; false disables it and uses the disabled text colour.
     */
    private fun setActionsEnabled(isVisible: Boolean) {
        if (isVisible) {
            binding.btnTransfers.isEnabled = true
            val typedValue = TypedValue()
            context?.theme?.resolveAttribute(ColorResIds.colorBackground, typedValue, true)
            binding.tvTransfers.setTextColor(typedValue.data)
        } else {
            binding.btnTransfers.isEnabled = false
            binding.tvTransfers.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.disabledText))
        }
    }

    override fun onStart() {
        super.onStart()
        // refresh runs on every start, including returns from the activities opened here.
        cardsViewModel.refresh()
        dispatchMessage(CardsAnalyticsEvent.CardView)
        if (isVisible) {
            // The screen-view event is logged only when the fragment is visible, for example not
            // hidden in its container, while CardView is sent on every start.
            appEventAnalytics.logEvent(AnalyticsEvent2.MY_CARDS_SCREEN_VIEW)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The two view-model flags are read once here, so later changes show only after the view
        // is recreated.
        adapterMyCards = CardListAdapter(
            object : CardListAdapter.CardListener {
                override fun onDetails(card: CardDto) {
                    dispatchMessage(CardsAnalyticsEvent.CardsMyCardClick(card.buttonSet.code))
                    // The card is handed to openCardEvents, and opening its details is left to
                    // whoever observes that stream.
                    cardsViewModel.openCardEvents.setValue(card)
                }

                override fun onDismiss() {
                    dispatchMessage(CardsAnalyticsEvent.CardsAddCardClick)
                    startActivity(Intent(activity, PickCardTypeActivity::class.java))
                }

                override fun onCopyRequested(cardId: Long) {
                    // The masked number comes back through maskedNumberEvents and ends in
                    // copyToClipboard.
                    cardsViewModel.loadMaskedNumber(cardId)
                }
            },
            true,
            cardsViewModel.isSettingsEnabled(),
            cardsViewModel.hasStoredCards()
        )

        // With no activity attached the device type is null, which falls back to the phone layout;
        // any non-phone type counts as a tablet.
        val inset = activity?.let { ScreenUtils.getDeviceType(it) }
        val screenClass = inset
        val isTable = if (screenClass == null) {
            false
        } else {
            !DeviceTypeUtils.isPhone(screenClass)
        }

        binding.rvCards.apply {
            layoutManager = if (isTable) {
                GridLayoutManager(requireContext(), 2)
            } else {
                LinearLayoutManager(this.context)
            }
            smoothScroller = object : LinearSmoothScroller(this.context) {
                // The selected card scrolls to the top of the list.
                override fun getVerticalSnapPreference(): Int = SNAP_TO_START
            }

            // After the adapter is set, change animations are turned off so item updates rebind in
            // place instead of cross-fading.
            adapter = adapterMyCards
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            if (isTable) {
                // Keeps at most one spacing decoration: 2 columns with 16 dp spacing.
                if (itemDecorationCount > 0) removeItemDecorationAt(0)
                addItemDecoration(
                    GridSpacingItemDecoration(
                        2,
                        requireContext().dpToPx(16),
                        true,
                        true,
                    )
                )
            }
        }

        // Any moved range sends the list back to position 0, and the safe call does nothing once
        // there is no binding.
        adapterMyCards.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeMoved(
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int,
            ) {
                bindingOrNull?.rvCards?.scrollToPosition(0)
            }
        })
        binding.btnAddCard.setOnClickListener {
            openPickCardType(it)
        }

        binding.btnTransfers.setOnClickListener {
            openTransferHistory(it)
        }
        // The clipboard service is fetched once per view and shared by every copy.
        val clipboardManager = requireActivity()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cardsViewModel.maskedNumberEvents.observe(viewLifecycleOwner) { copyToClipboard(
            clipboardManager,
            it
        ) }

        // Every observer is tied to viewLifecycleOwner, so callbacks stop when the view is
        // destroyed and binding is no longer touched.
        cardsViewModel.cardListEvents.observe(viewLifecycleOwner) { onCardsLoaded(it) }

        cardsViewModel.hintEvents.observe(
            viewLifecycleOwner,
        ) { showSelectDefaultCardDialog(it) }

        cardsViewModel.defaultCardEvents.observe(
            viewLifecycleOwner,
        ) { onAdapterRefresh(it) }


        // Switches the screen between the normal and the fraud-blocked layout
        cardsViewModel.blockedState.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(::configureUiFraud)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.btnIdentification.setOnClickListener {
            openIdentificationStatus(it)
        }
    }
}
