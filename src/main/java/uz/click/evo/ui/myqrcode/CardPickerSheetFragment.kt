/*
 * Shows the cards from the activity's MyQrCodeViewModel as a vertical list in a side sheet and
 * writes the picked card back to that same view model. Because the view model is scoped to the
 * activity, this sheet shares cardsList, selectedCard and sidesheetBackPressed with the rest of
 * that activity. Picking a card and pressing cancel both fire sidesheetBackPressed, and whatever
 * observes it does the closing.
 */
package uz.click.evo.ui.myqrcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uz.click.evo.R
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.ui.reports.sidesheet.adapter.CardPickerAdapter

class CardPickerSheetFragment:Fragment() {
    private lateinit var viewModel: MyQrCodeViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is fetched here because onViewCreated reads it next; activity!! throws if
        // the fragment is not attached.
        viewModel = ViewModelProvider(activity!!).get(MyQrCodeViewModel::class.java)
        return inflater.inflate(R.layout.fragment_sidesheet_card_picker, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = CardPickerAdapter()
        viewModel.cardsList.observe(viewLifecycleOwner, Observer {
            adapter.setItems(it, true, null, false)
            adapter.notifyDataSetChanged()
        })
        adapter.setOnCardPickedListener(object : CardPickerAdapter.OnCardPickedListener {
            override fun onCardSelected(card: CardDto) {
                // postValue hands the card over on a later main-thread pass, not at once.
                viewModel.selectedCard.postValue(card)
                viewModel.sidesheetBackPressed.call()
            }

        })
        requireView().findViewById<RecyclerView>(R.id.rvCards).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rvCards).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            viewModel.sidesheetBackPressed.call()
        }
    }
}
