/*
 * Shows the user's main cards in a bottom-to-top list dialog and lets them pick one for the
 * payment being confirmed. The card list comes from a LiveData on the view model shared with the
 * host activity, and each emission is mapped to adapter items. Tapping an active card writes it
 * back to that shared view model and closes the dialog, while the adapter's dismiss callback opens
 * the add-card flow instead. The view binding exists only between onCreateView and onDestroyView.
 */
package uz.click.evo.ui.confirmation.dialogs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import dagger.hilt.android.AndroidEntryPoint

import uz.click.evo.ui.confirmation.PaymentConfirmationViewModel
import uz.click.evo.ui.mycards.addcard.pickcard.PickCardTypeActivity
import uz.click.evo.data.local.dto.card.CardDto
import uz.myid.android.sdk.CardListAdapter
import uz.myid.android.sdk.CardListItem
import uz.myid.android.sdk.ColorIds
import androidx.core.content.res.ResourcesCompat
import uz.myid.android.sdk.DialogSelectMainCardBinding
import uz.myid.android.sdk.PageSnapHelper
import uz.myid.android.sdk.StyleIds

@AndroidEntryPoint
class SelectMainCardDialog : Hilt_SelectMainCardDialog() {

    private var _binding: DialogSelectMainCardBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    val viewModel by activityViewModels<PaymentConfirmationViewModel>()
    lateinit var adapterMyCards: CardListAdapter

    override fun getTheme(): Int {
        return StyleIds.dialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // Safe calls skip the colouring when no dialog window exists, such as when the fragment is
        // shown embedded.
        dialog?.window?.statusBarColor = ResourcesCompat.getColor(
            resources, ColorIds.systemBarColor, null
        )
        dialog?.window?.navigationBarColor = ResourcesCompat.getColor(
            resources, ColorIds.systemBarColor, null
        )
        _binding = DialogSelectMainCardBinding.inflate(inflater)
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapterMyCards = CardListAdapter(getCardListener(), false, allowCopy = false)
        binding.cardsRecyclerView.apply {
            setLayoutManager(LinearLayoutManager(context))
            setAdapter(adapterMyCards)
            (itemAnimator!! as SimpleItemAnimator).setSupportsChangeAnimations(false)
        }
        PageSnapHelper().attachToRecyclerView(binding.cardsRecyclerView)

        // When a new list only reorders cards, jump back to the first card so the snapped page
        // does not land mid-list.
        adapterMyCards.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                binding.cardsRecyclerView.scrollToPosition(0)
            }
        })

        // Tied to the view lifecycle, so no update reaches a nulled binding after onDestroyView.
        viewModel.getMainCards().observe(viewLifecycleOwner) { cards -> updateCards(cards) }
    }

    private fun updateCards(cards: List<CardDto>) {
        // Checked before submitting: the first emission of, say, three cards into an empty adapter
        // animates, and later emissions do not.
        val initial = adapterMyCards.getItemCount() == 0
        adapterMyCards.submitList(cards.map { CardListItem.Card(it) })
        // animate only the first fill of the list
        if (initial) binding.cardsRecyclerView.scheduleLayoutAnimation()
    }

    private fun getCardListener() = object : CardListAdapter.CardListener {
        override fun onDismiss() {
            startActivity(Intent(activity, PickCardTypeActivity::class.java))
        }

        override fun onDetails(card: CardDto) {
            // Taps on inactive cards are ignored and the dialog stays open.
            if (card.isActive) {
                viewModel.selectMainCard(card)
                dismiss()
            }
        }

        override fun onCopyRequested(cardId: Long) {
        }
    }
}
