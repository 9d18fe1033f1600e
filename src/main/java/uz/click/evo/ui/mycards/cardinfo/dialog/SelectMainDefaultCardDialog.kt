/*
 * Lists the user's cards in a snapping list, and makes a tapped active card the default through
 * the activity-scoped view model, then closes. Cards arrive through cardListEvents, and each
 * emission replaces the adapter's contents. configureWindow colours the system bars.
 */
package uz.click.evo.ui.mycards.cardinfo.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.core.content.res.ResourcesCompat
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.ui.mycards.addcard.pickcard.PickCardTypeActivity
import uz.click.evo.data.local.dto.card.CardDto
import uz.myid.android.sdk.CardListAdapter
import uz.myid.android.sdk.CardListItem
import uz.myid.android.sdk.CardsViewModel7
import uz.myid.android.sdk.DialogSelectMainCardBinding
import uz.myid.android.sdk.PageSnapHelper
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.StyleIds

@AndroidEntryPoint
class SelectMainDefaultCardDialog : Hilt_SelectMainDefaultCardDialog<DialogSelectMainCardBinding>(
    SelectMainDefaultCardDialogInflater
) {

    /**
     * Shared with the host activity, so the default set here is seen by that activity's other
     * screens.
     */
    private val cardsViewModel: CardsViewModel7 by activityViewModels()

    lateinit var adapterMyCards: CardListAdapter

    override fun getTheme(): Int = StyleIds.dialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Details are hidden. Copy is enabled only if stored cards exist, and this is read once,
        // at view creation.
        adapterMyCards = CardListAdapter(
            listener = object : CardListAdapter.CardListener {
                override fun onDetails(card: CardDto) {
                    // A tap on an inactive card is ignored and the dialog stays open.
                    if (card.isActive) {
                        cardsViewModel.setDefaultCard(card)
                        dismiss()
                    }
                }

                override fun onCopyRequested(cardId: Long) {
                    // no action
                }

                // Opens the card-type picker; the dialog itself is not dismissed.
                override fun onDismiss() {
                    startActivity(
                        Intent(activity, PickCardTypeActivity::class.java)
                    )
                }
            },
            showDetails = false,
            allowCopy = cardsViewModel.hasStoredCards()
        )

        binding.cardsRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = adapterMyCards
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        PageSnapHelper().attachToRecyclerView(binding.cardsRecyclerView)

        // Whenever the diff reports moved items, the list returns to its first position.
        adapterMyCards.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                binding.cardsRecyclerView.scrollToPosition(0)
            }
        })

        // The cast assumes every emission is a List of CardListItem.
        cardsViewModel.cardListEvents.observe(
            this,
            LiveDataObserverAdapter { submitCardList(it as List<CardListItem>) }
        )
    }

    private fun submitCardList(list: List<CardListItem>) {
        val oldCount = adapterMyCards.itemCount
        adapterMyCards.submitList(list)
        // Only the first fill into an empty adapter plays the layout animation, which is why the
        // count is read before submitList.
        if (oldCount == 0) {
            binding.cardsRecyclerView.scheduleLayoutAnimation()
        }
    }

    override fun configureWindow(dialog: Dialog?) {
        dialog?.window?.statusBarColor = ResourcesCompat.getColor(resources, ResourceIds18.systemBarColor, null)
        dialog?.window?.navigationBarColor = ResourcesCompat.getColor(resources, ResourceIds18.systemBarColor, null)
    }
}
