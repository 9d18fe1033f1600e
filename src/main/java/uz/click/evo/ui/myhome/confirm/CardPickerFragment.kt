/*
 * Lists the user's cards from a view model scoped to the activity and forwards the picked card
 * back to that view model. The list is redrawn on every emission of cardsLiveData. Tapping the
 * bottom button area closes the drawer by posting false to drawerOpen.
 */
package uz.click.evo.ui.myhome.confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.fragment_payment_card_picker.view.*

import uz.click.evo.R
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.ui.reports.sidesheet.adapter.CardPickerAdapter

class CardPickerFragment : Fragment() {

    private lateinit var viewModel: MyHomePaymentConfirmViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to the activity rather than this fragment, so the card list and the selection are
        // shared with the activity and its other fragments.
        viewModel = ViewModelProvider(requireActivity()).get(MyHomePaymentConfirmViewModel::class.java)
        return inflater.inflate(R.layout.fragment_payment_card_picker, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = CardPickerAdapter()

        viewModel.cardsLiveData.observe(viewLifecycleOwner, {
            // Each emission replaces the whole list. Only the String entries of cardTypes are
            // passed; entries of any other type are dropped.
            adapter.setItems(it, true, ArrayList(viewModel.cardTypes.filterIsInstance<String>()), false)
            adapter.notifyDataSetChanged()
        })

        adapter.setOnCardPickedListener(object : CardPickerAdapter.OnCardPickedListener {
            override fun onCardSelected(card: CardDto) {
                viewModel.onCardSelected(card)
            }
        })
        requireView().rvCards.adapter = adapter
        requireView().rvCards.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().llButtomBtns.setOnClickListener {
            // postValue queues the change for the main thread instead of setting the value at
            // once.
            viewModel.drawerOpen.postValue(false)
        }
    }

}
