/*
 * Side sheet that lists possible receivers from sendToCards and reports the pick through the
 * TransferMessageViewModel it shares with the activity. The view model is set up in onCreateView
 * before onViewCreated uses it. A tap posts the item to defaultSendToCard and then posts false to
 * openReciverCardPickerDrawer. Cancel posts only the flag.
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
import uz.click.evo.ui.transfer.message.TransferMessageViewModel

class ReciverCardPickerSheetFragment : Fragment() {

    private lateinit var viewModel: TransferMessageViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Activity scope shares this TransferMessageViewModel with the hosting screen, so the picked
        // receiver reaches it.
        viewModel = ViewModelProvider(activity as ViewModelStoreOwner).get(TransferMessageViewModel::class.java)
        return inflater.inflate(R.layout.fragment_sidesheet_reciever_card_picker, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new adapter is created each time the view is created, and the sendToCards observer
        // below fills it again.
        val adapter = RecieverCardPickerAdapter()

        requireView().findViewById<RecyclerView>(R.id.rvCards).apply {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        adapter.setOnCardPickedListener(object : RecieverCardPickerAdapter.OnCardPickedListener {
            override fun onCardSelected(card: Any) {
                // The item is passed on unchanged, so defaultSendToCard may hold either a
                // ParticipantCard or a ClickUser.
                viewModel.defaultSendToCard.postValue(card)
                viewModel.openReciverCardPickerDrawer.postValue(false)
            }
        })

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. Assigning items
        // replaces the whole list, and its setter redraws every row.
        viewModel.sendToCards.observe(viewLifecycleOwner) {
            adapter.items = it
            adapter.notifyDataSetChanged()
        }

        requireView().findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            // Closes the sheet without touching defaultSendToCard.
            viewModel.openReciverCardPickerDrawer.postValue(false)
        }
    }
}
