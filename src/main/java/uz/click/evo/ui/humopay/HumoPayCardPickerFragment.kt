/*
 * Shows the cards from the activity-scoped view model as a vertical list and keeps it in step with
 * the cards-with-hashes live data. A tap on a card is passed to the view model as the selection,
 * and the dismiss button closes the picker by setting the open flag to false.
 */
package uz.click.evo.ui.humopay

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import uz.myid.android.sdk.CardDto
import uz.myid.android.sdk.CardSelectionViewModel
import uz.myid.android.sdk.CardsAdapter
import uz.myid.android.sdk.FragmentPaymentCardPickerBinding

class HumoPayCardPickerFragment :
    Hilt_HumoPayCardPickerFragment<FragmentPaymentCardPickerBinding>(
        FragmentPaymentCardPickerBinding::inflate
    ) {

    /**
     * Being activity-scoped, this instance is shared with the host activity, so selection and
     * closing are seen by any other observer of the same view model.
     */
    override val viewModel by activityViewModels<CardSelectionViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = CardsAdapter(viewModel.externalId)

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed; each
        // emission replaces all items and redraws the whole list.
        viewModel.cardsWithHashes.observe(viewLifecycleOwner) {
            adapter.setItems(it)
            adapter.notifyDataSetChanged()
        }
        adapter.clickListener = object : CardsAdapter.OnItemClickListener {
            override fun onItemClick(card: CardDto) {
                viewModel.selectCard(card)
            }
        }

        binding.cardsRecycler.adapter = adapter
        binding.cardsRecycler.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.dismissButton.setOnClickListener { viewModel.isCardSelectionOpen.value = false }
    }
}
