/*
 * Shows a vertical list of cards that lets the caller pick a card, add a card or close the sheet.
 * newInstance packs six options into a Bundle under string keys, and onViewCreated reads them back
 * under the same keys. Each update of the view model's cards rebuilds the list, with an add-card
 * entry appended if asked, and redraws it. Taps go to the listener's onResult, onStart or
 * onCancel.
 */
package uz.click.evo.ui.cardpicker

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.databinding.FragmentSidesheetCardPickerBinding
import uz.myid.android.sdk.AddCardItem
import uz.myid.android.sdk.CancelableCallback
import uz.myid.android.sdk.CardClickListener
import uz.myid.android.sdk.CardDto
import uz.myid.android.sdk.UiEvent

@AndroidEntryPoint
class CardPickerSheetFragment :
    Hilt_CardPickerSheetFragment<FragmentSidesheetCardPickerBinding>(FragmentSidesheetCardPickerBinding::inflate) {

    override val viewModel: CardPickerViewModel by viewModels()

    /**
     * Set by the caller after creation. While it is null, taps on a card, on add-card or on close
     * do nothing. It is not stored in the arguments Bundle.
     */
    var listener: CancelableCallback? = null

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing or wrongly typed argument falls back to the default after ?:. For example, no
        // BALANCE_VISIBLE gives true, which matches the default in newInstance.
        val balanceVisible = arguments?.get("BALANCE_VISIBLE") as? Boolean ?: true
        val availableCard = arguments?.get("AVAILABLE_CARD") as? ArrayList<String>
        val fromConfirmation = arguments?.get("FROM_CONFIRMATION") as? Boolean ?: false
        val shouldNotAvailableCards = arguments?.get("SHOULD_NOT_AVAILABLE_CARDS") as? Boolean ?: false
        val title = arguments?.get("TITLE") as? String
        // A null or empty title keeps the layout's existing text.
        title?.takeIf { it.isNotEmpty() }?.let {
            binding.tvTitle.text = it
        }

        if (fromConfirmation) {
            dispatchMessage(UiEvent.Confirmation)
        }

        val withAddCardItem = arguments?.get("SHOW_ADD_CARD") as? Boolean ?: false

        val adapter = ItemAdapter(viewModel.cardConfig()).apply {
            // Observing starts before loadCards is called at the end of this method, so the loaded
            // cards reach this adapter. It is tied to the view's lifecycle.
            viewModel.cards.observe(viewLifecycleOwner) { cards ->
                val items = ArrayList<Any>(cards)
                // The add-card entry always goes after every card, so three cards become four
                // items.
                if (withAddCardItem) {
                    items.add(AddCardItem())
                }
                updateCards(
                    balanceVisible = balanceVisible,
                    availableCards = availableCard,
                    shouldNotAvailableCards = shouldNotAvailableCards,
                    newCards = items
                )
                // Items may be added or removed as well as changed, so the whole list is redrawn.
                // This is why the lint warning is suppressed on this method.
                notifyDataSetChanged()
            }
            setListener(object : CardClickListener {
                override fun onCardClick(dto: CardDto) {
                    listener?.onResult(dto)
                }

                override fun onAddCardClick() {
                    listener?.onStart()
                }

            })
        }
        binding.rvCards.adapter = adapter
        binding.rvCards.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.btnClose.setOnClickListener {
            listener?.onCancel()
        }
        viewModel.loadCards()
    }

    companion object {

        fun newInstance(
            balanceVisible : Boolean = true,
            availableCard : ArrayList<String>? = null,
            shouldNotAvailableCards : Boolean = false,
            title : String? = null,
            showAddCard: Boolean = false,
            fromConfirmation: Boolean = false
        ): CardPickerSheetFragment {
            // The options are kept in the arguments Bundle so they survive the fragment being
            // recreated. The keys must match those read in onViewCreated.
            val sheet = CardPickerSheetFragment()
            val bundle = Bundle()
            bundle.putBoolean("BALANCE_VISIBLE", balanceVisible)
            bundle.putStringArrayList("AVAILABLE_CARD", availableCard)
            bundle.putBoolean("SHOULD_NOT_AVAILABLE_CARDS", shouldNotAvailableCards)
            bundle.putString("TITLE", title)
            bundle.putBoolean("SHOW_ADD_CARD", showAddCard)
            bundle.putBoolean("FROM_CONFIRMATION", fromConfirmation)
            sheet.arguments = bundle
            return sheet
        }
    }
}
