/*
 * Shows the cards from the activity-scoped AddFinesViewModel in a vertical list and sends the
 * picked card back to that ViewModel. The view is inflated first and the ViewModel is fetched
 * then. Wiring happens only in onViewCreated, after the view exists. Tapping the bottom button
 * area asks the ViewModel to close the picker drawer.
 */
package uz.click.evo.ui.fines.addedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uz.click.evo.R
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.ui.reports.sidesheet.adapter.CardPickerAdapter

class CardPickerFragment : Fragment() {

    private lateinit var viewModel: AddFinesViewModel


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,

        ): View? {

        // Scoping to the activity gives this fragment the same ViewModel instance as the activity
        // and its other fragments, so picks and the drawer state are shared.
        viewModel = ViewModelProvider(requireActivity()).get(AddFinesViewModel::class.java)
        // Inflating with a null parent means the root's layout params are not resolved against the
        // container.
        return inflater.inflate(R.layout.fragment_payment_card_picker, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = CardPickerAdapter()
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed. Each
        // new list replaces the adapter items and redraws the whole list.
        viewModel.cardsList.observe(viewLifecycleOwner, Observer {
            adapter.setItems(it, true, viewModel.cardTypes, false)
            adapter.notifyDataSetChanged()
        })
        adapter.setOnCardPickedListener(object : CardPickerAdapter.OnCardPickedListener {
            override fun onCardSelected(card: CardDto) {
                viewModel.cardClickedFromPicker(card)
            }

        })
        requireView().findViewById<RecyclerView>(R.id.rvCards).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rvCards).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // postValue sends the change to the main thread without blocking, so observers see false
        // on a later frame.
        requireView().findViewById<LinearLayout>(R.id.llButtomBtns).setOnClickListener {
            viewModel.openCardPickerDrawer.postValue(false)
        }

    }
}
