/*
 * Lets the user pick a card for the reports filter inside the side sheet. onCreateView gets a
 * FilterViewModel scoped to the parent fragment and inflates the layout. onViewCreated requests
 * the cards, binds a CardPickerAdapter and refills it each time the observed card list changes. A
 * pick writes the card into the shared filter item, calls updateScreen, then fires the same cancel
 * event as the Cancel button.
 */
package uz.click.evo.ui.reports.sidesheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.fragment_sidesheet_card_picker_filter.view.*

import uz.click.evo.R
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.ui.reports.ReportsViewModel
import uz.click.evo.ui.reports.sidesheet.adapter.CardPickerAdapter

class FilterCardPickerFragment : Fragment() {
    private lateinit var viewModel: FilterViewModel
    private lateinit var parentViewModel: ReportsViewModel
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoping to parentFragment lets the other side-sheet pages share one filter state; the !!
        // throws if this fragment has no parent.
        viewModel = ViewModelProvider(parentFragment!!).get(FilterViewModel::class.java)
        parentViewModel = ViewModelProvider(activity!!).get(ReportsViewModel::class.java)
        return inflater.inflate(R.layout.fragment_sidesheet_card_picker_filter, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.getCards()
        var adapter = CardPickerAdapter()
        requireView().rvCards.adapter = adapter
        requireView().rvCards.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        viewModel.getCardsList().observe(viewLifecycleOwner, Observer {
            adapter.setItems(it, true, null, true)
            adapter.notifyDataSetChanged()
        })
        adapter.setOnCardPickedListener(object : CardPickerAdapter.OnCardPickedListener {
            override fun onCardSelected(card: CardDto) {
                // The card is stored before updateScreen, so the refresh reads the new choice.
                viewModel.getFilterItem().card = card
                viewModel.updateScreen()
                viewModel.getCancelPressed().call()
            }
        })
        requireView().btnCancel.setOnClickListener { viewModel.getCancelPressed().call() }
    }
}
