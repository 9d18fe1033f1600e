/*
 * Shows the user's cards in a vertical list and sends the picked card to a
 * PaymentConfirmationViewModel that is shared through the activity. The view model is fetched in
 * onCreateView, before onViewCreated observes its cardsList. Each emission hands the list and the
 * view model's cardTypes to the adapter and redraws it. Picking a card calls
 * cardClickedFromPicker, and a tap on the bottom buttons area posts false to openCardPickerDrawer.
 */
package uz.click.evo.ui.confirmation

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

    private lateinit var viewModel: PaymentConfirmationViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Scoping to the activity returns the same instance that other fragments of that activity
        // get, so the picked card reaches them.
        viewModel = ViewModelProvider(activity!!).get(PaymentConfirmationViewModel::class.java)
        return inflater.inflate(
            R.layout.fragment_payment_card_picker,
            null
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val cardsAdapter = CardPickerAdapter()

        // Observing with viewLifecycleOwner stops updates once this view is destroyed.
        viewModel.cardsList.observe(viewLifecycleOwner, Observer {
            cardsAdapter.setItems(it,true, viewModel.cardTypes, false)
            cardsAdapter.notifyDataSetChanged()
        })

        cardsAdapter.setOnCardPickedListener(object : CardPickerAdapter.OnCardPickedListener {
            override fun onCardSelected(card: CardDto) {
                viewModel.cardClickedFromPicker(card)
            }

        })

        requireView().findViewById<RecyclerView>(R.id.rvCards).adapter = cardsAdapter
        requireView().findViewById<RecyclerView>(R.id.rvCards).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<LinearLayout>(R.id.llButtomBtns).setOnClickListener { viewModel.openCardPickerDrawer.postValue(false) }
    }


}
