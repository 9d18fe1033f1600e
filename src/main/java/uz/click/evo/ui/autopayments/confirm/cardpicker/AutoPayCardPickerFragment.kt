/*
 * Shows the cards held by the shared confirm view model in a vertical list and hands a tapped card
 * back to that view model. Because the view model comes from activityViewModels, the card list,
 * allowedCardTypes and pickerOpen are the same instance the hosting activity's other screens use.
 * cardsState is observed with viewLifecycleOwner, so emissions refill the adapter only while this
 * fragment's view exists.
 */
package uz.click.evo.ui.autopayments.confirm.cardpicker

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.databinding.FragmentAutoPayCardPickerBinding
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.ui.autopayments.confirm.AutoPayConfirmViewModel

@AndroidEntryPoint
class AutoPayCardPickerFragment : Hilt_AutoPayCardPickerFragment<FragmentAutoPayCardPickerBinding>(
    FragmentAutoPayCardPickerBinding::inflate
) {

    override val viewModel: AutoPayConfirmViewModel by activityViewModels()

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = AutoPayCardPickerAdapter()
        viewModel.cardsState.observe(viewLifecycleOwner) { cards ->

            adapter.setItems(cards, true, viewModel.allowedCardTypes, false)

            // Every emission replaces the whole list, so all rows are redrawn; the lint
            // suppression on onViewCreated covers this call.
            adapter.notifyDataSetChanged()
        }

        adapter.setOnCardPickedListener(object : AutoPayCardPickerAdapter.OnCardPickedListener {
            override fun onCardSelected(item: CardDto) {
                // The fragment does no filtering of its own here; whether the card becomes the
                // selection is decided by selectCardIfAllowed.
                viewModel.selectCardIfAllowed(item)
            }
        })
        binding.cardRecycler.adapter = adapter
        binding.cardRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Submitting only resets pickerOpen to false; the chosen card was already passed to the
        // view model on tap.
        binding.submit.setOnClickListener { view ->
            viewModel.pickerOpen.value = false
        }
    }

}
