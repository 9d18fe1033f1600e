/*
 * Shows the user's own cards in a list inside a side sheet and hands the chosen card back to the
 * hosting screen through a TransferMessageViewModel shared at activity scope. The view model is
 * fetched in onCreateView, so it is ready before onViewCreated wires the list to myCards. Picking
 * a card posts it to selectedCard and then posts false to openCardPickerDrawer. Cancel posts only
 * that false flag and leaves selectedCard untouched.
 */
package uz.click.evo.ui.transfer.message.cardpicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uz.click.evo.R
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.ui.reports.sidesheet.adapter.CardPickerAdapter
import uz.click.evo.ui.transfer.message.TransferMessageViewModel

class CardPickerSheetFragment : Fragment() {

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: TransferMessageViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to the activity so this sheet and its hosting screen share one TransferMessageViewModel,
        // and values posted here reach that screen.
        viewModel = ViewModelProvider(
            activity as ViewModelStoreOwner,
        ).get(TransferMessageViewModel::class.java)
        return inflater.inflate(R.layout.fragment_sidesheet_card_picker, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = CardPickerAdapter()

        requireView().findViewById<RecyclerView>(R.id.rvCards).apply {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        adapter.setOnCardPickedListener(object : CardPickerAdapter.OnCardPickedListener {
            override fun onCardSelected(card: CardDto) {
                // The card is posted before the drawer flag, so an observer of
                // openCardPickerDrawer has the new selection posted first.
                viewModel.selectedCard.postValue(card)
                viewModel.openCardPickerDrawer.postValue(false)
            }
        })

        // Observing with viewLifecycleOwner drops the observer when this view is destroyed, so the
        // adapter of a dead view is never updated. If myCards already holds a list, it is
        // delivered as soon as the view starts.
        viewModel.myCards.observe(viewLifecycleOwner) {
            adapter.setItems(it, true, null, false)
            adapter.notifyDataSetChanged()
        }

        // Closes the sheet without posting a selection, so the previous selectedCard stays as it
        // was.
        requireView().findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            viewModel.openCardPickerDrawer.postValue(false)
        }
    }
}
