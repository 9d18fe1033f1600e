/*
 * Shows the user's cards in a side sheet and reports the chosen card through a
 * FastPaymentViewModel that is shared with the host activity. The fragment observes cardsList to
 * fill a CardPickerClickPassAdapter. A pick writes selectedCard and then fires the close and
 * selection events. Cancel fires only the close event. An OFFLINE argument changes one flag that
 * is passed to the adapter.
 */
package uz.click.evo.ui.qrcode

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
import uz.click.evo.ui.qrcode.adapter.CardPickerClickPassAdapter

class CardPickerSheetFragment : Fragment() {

    private lateinit var viewModel: FastPaymentViewModel
    private var isOffline = false

     companion object {
        const val OFFLINE = "OFFLINE"

         /**
          * Each read of this property builds a new fragment whose arguments hold OFFLINE = true.
          */
         val offlineInstance: CardPickerSheetFragment get() {
            val bundle = Bundle()
            bundle.putBoolean(OFFLINE, true)
            val instance = CardPickerSheetFragment()
            instance.arguments = bundle
            return instance
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoping to the activity gives this fragment the same view model instance as the activity
        // and its other fragments, so they see selectedCard and the events.
        viewModel = ViewModelProvider(requireActivity()).get(FastPaymentViewModel::class.java)
        return inflater.inflate(R.layout.fragment_sidesheet_card_picker, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The flag is false when there are no arguments or no OFFLINE key, as with a plain
        // constructor call.
        isOffline = arguments?.getBoolean(OFFLINE) ?: false

        val adapter = CardPickerClickPassAdapter()

        viewModel.cardsList.observe(viewLifecycleOwner, Observer {
            val data = it

            // The adapter gets the whole list again on each emission, and notifyDataSetChanged
            // redraws every row.
            adapter.setItems(data, !isOffline, false)
            adapter.notifyDataSetChanged()
        })

        adapter.setOnCardPickedListener(object : CardPickerClickPassAdapter.OnCardPickedListener {
            override fun onCardSelected(card: CardDto) {
                // postValue hands the update to the main thread, so selectedCard may change only
                // after the two events below have fired.
                viewModel.selectedCard.postValue(card)
                viewModel.sidesheetBackPressed.call()
                viewModel.cardSelected.call()
            }
        })

        requireView().findViewById<RecyclerView>(R.id.rvCards).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rvCards).layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )

        requireView().findViewById<TextView>(R.id.btnCancel).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                viewModel.sidesheetBackPressed.call()
            }
        })
    }
}
